/*
 * Pages through the user's account change records, 15 per request, and shows them with
 * AccountChangeAdapter. The "mark" extra picks the mode. "0" shows the consumption title, adds a
 * top-bar button to UserInvoiceActivity and requests record type "1". Any other value shows the
 * invoicing title and requests type "2".
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.example.zhongyu.adapter.AccountChangeAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.AccountChangeRecord;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class UserConsumptionDetailsActivity extends BaseListActivity<AccountChangeRecord> {
	private String mark = "0";

	@Override
	protected void loadData(ListLoadCallback listLoadCallback) {
		// A mark of "0" maps to "1", and anything else, including null from a missing extra, maps
		// to "2".
		String recordType = "0".equals(mark) ? "1" : "2";
		addRequestCallToMap("accountchangerecordlist", UserApi.getAccountChangeRecordList(getPageIndex() + "",
				getPageSize() + "", recordType, (call1, result) -> {
					int code = result.code;
					// Code 100 passes the page and 101 passes an empty list. Other codes, and
					// request errors, pass null.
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
	protected BaseAdapter createAdapter(List<AccountChangeRecord> list) {
		// The same mark goes to the adapter as to the request type.
		return new AccountChangeAdapter(getPageContext(), list, mark);
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void onItemClick(int position) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Overwrites the default "0" and is read before the load state is set below.
		mark = getIntent().getStringExtra("mark");
		if ("0".equals(mark)) {
			getTopViewManager().titleTextView().setText(R.string.consumption_details);
			getTopViewManager().moreTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
					R.drawable.center_consumption_details_icon, 0);
			getTopViewManager().moreTextView().setOnClickListener(v -> startActivity(new Intent(getPageContext(), UserInvoiceActivity.class)));
		} else {
			getTopViewManager().titleTextView().setText(R.string.invoicing_flowing_water);
		}
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
				v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}
}
