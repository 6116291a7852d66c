/*
 * Lists the user's special column data 15 per page and returns the tapped entry to the caller.
 * loadData requests one page from UserApi and hands the result to the list callback. onItemClick
 * puts dataID, dataName and unitName into a result intent, sets RESULT_OK and finishes.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.zhongyu.adapter.CreatorCenterAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.CreatorCenterInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.imp.AdapterViewClickListener;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class UserChooseDataActivity extends BaseListActivity<CreatorCenterInfo> {
	@Override
	protected void loadData(
			ListLoadCallback listLoadCallback) {
		addRequestCallToMap("userspecialcolumndata", UserApi.getUserSpecialColumnDataList(getPageIndex() + "", getPageSize() + "", (call1, result) -> {
			int code = result.code;
			// Code 100 passes the fetched page and 101 passes an empty list. Any other code, or a
			// request error, passes null instead.
			if (100 == code) {
				listLoadCallback.onLoaded(result.object);
			} else if (101 == code) {
				listLoadCallback.onLoaded(new ArrayList<>());
			} else {
				listLoadCallback.onLoaded(null);
			}
		}, (call1, e) -> listLoadCallback.onLoaded(null)));
	}

	@Override
	protected BaseAdapter createAdapter(
			List<CreatorCenterInfo> list) {
		// Both adapter click callbacks are empty, so clicks on child views inside a row do nothing
		// here.
		return new CreatorCenterAdapter(getPageContext(), list, "2", new AdapterViewClickListener() {
			@Override
			public void onAdapterChildViewClick(int chooseType, int groupPosition, View view) {
			}

			@Override
			public void onAdapterViewClick(int position, View view) {
			}
		});
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void onItemClick(int position) {
		// position indexes getPageDataList(). The intent has no target because it is only handed
		// back through setResult.
		Intent intent = new Intent();
		intent.putExtra("dataID",
				getPageDataList().get(position).getDataID());
		intent.putExtra("dataName",
				getPageDataList().get(position).getDataName());
		intent.putExtra("unitName", getPageDataList().get(position).getUnitName());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.choose_data);
		getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
		// Tapping the no-data view switches the state back to LOADING.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
				v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}
}
