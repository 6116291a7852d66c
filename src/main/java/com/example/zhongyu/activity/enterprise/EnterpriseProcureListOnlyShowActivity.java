/*
 * Shows a paged, read-only list of one company's purchase entries; tapping a row does nothing.
 * onCreate reads the company id from the "companyID" extra before any load. loadData sends that id
 * with the current page index and a page size of 15, and turns the server's reply into what the
 * list callback expects.
 */
package com.example.zhongyu.activity.enterprise;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.zhongyu.company.adapter.CompanyPurchaseOnlyShowAdapter;
import com.example.zhongyu.model.CompanyPurchaseInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import com.example.zhongyu.api.CompanyApi;

/**
 * 仅仅展示采购信息列表
 * 
 */
public class EnterpriseProcureListOnlyShowActivity extends BaseListActivity<CompanyPurchaseInfo> {

	/**
	 * Empty until onCreate fills it from the intent, and null if that extra is absent.
	 */
	private String companyId = "";

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void loadData(final ListLoadCallback callback) {
		// 这里只要展示就可以了
		addRequestCallToMap("companyPurchaseList", CompanyApi.getCompanyPurchaseList(companyId, "0", getPageIndex() + "", getPageSize() + "",
				(call, response) -> {
					// Code 100 hands on the server's list and code 101 an empty list. Any other
					// code, or a network error, passes null, which keeps a failure apart from an
					// empty result.
					if (response.code == 100) {// 获取数据成功
						callback.onLoaded(response.object);
					} else if (response.code == 101) {// 数据为空
						callback.onLoaded(new ArrayList<CompanyPurchaseInfo>());
					} else {// 获取数据失败
						callback.onLoaded(null);
					}
				}, (call, error) -> {
					callback.onLoaded(null);
				}));
	}

	@Override
	protected void onItemClick(int position) {
	}

	@Override
	protected BaseAdapter createAdapter(List<CompanyPurchaseInfo> dataList) {
		return new CompanyPurchaseOnlyShowAdapter(getPageContext(), dataList);
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read before the loading state is set at the end of onCreate, since loadData sends this
		// id.
		companyId = getIntent().getStringExtra("companyID");


		getTopViewManager().titleTextView().setText(getResources().getString(R.string.enterprise_procure_info));
		getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EnterpriseProcureListOnlyShowActivity.this.finish();
			}
		});

		getPageListView().setBackgroundColor(getResources().getColor(R.color.background));

		// Tapping the no-data view puts the screen back into the loading state, the same state
		// onCreate sets once at its end.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, (v) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}
}
