/*
 * Shows a paged list of report news items, 15 per page, using the same industry hot list request
 * as the hot-news list, keyed by a product id and a report id. A tap opens ReportInfoActivity when
 * the subscription flag is "1" and shows a toast when it is "0". setSubscribe lets the host change
 * that flag after creation. The flag is static, so every instance reads and writes one value.
 */
package com.example.zhongyu.news.list;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.news.report.ReportInfoActivity;
import com.example.zhongyu.news.adapter.IndustryHotAdapter;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.model.IndustryHotInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class ReportNewsFragment extends BaseListFragment<IndustryHotInfo> {
	private String productZhongYuSN = "";
	private String reportZhongYuSN = "";
	//所有实例共用的订阅状态
	private static String isSubscribe = "";
	public static ReportNewsFragment newInstance(String productZhongYuSN, String reportZhongYuSN, String isSubscribe) {
		ReportNewsFragment fragment = new ReportNewsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("productZhongYuSN", productZhongYuSN);
		bundle.putString("reportZhongYuSN", reportZhongYuSN);
		bundle.putString("isSubscribe", isSubscribe);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void onItemClick(int postion) {
		Log.i("dev", "itemClickListener: "+isSubscribe+","+this);
		// Any value other than "0" or "1", including null, makes a tap do nothing.
		if ("0".equals(isSubscribe)) {
			ToastUtils.getInstance().showToast(getPageContext(), getPageContext().getResources().getString(R.string.not_subscribe_product_please));
		} else if ("1".equals(isSubscribe)) {
			startActivity(new Intent(getPageContext(), ReportInfoActivity.class)
					.putExtra("newsId", getPageDataList().get(postion).getNewsid())
					.putExtra("productZhongYuSN", productZhongYuSN)
					.putExtra("reportZhongYuSN", reportZhongYuSN));
		}
	}

	/**
	 * Writes the static flag, so the change reaches every instance, not just this one.
	 */
	public void setSubscribe(String subscribe) {
		isSubscribe = subscribe;
		Log.i("dev", "OnSubscribeChanged: subscribe==="+subscribe+",isSubscribe="+isSubscribe);
	}

	@Override
	protected void initPage() {
		super.initPage();
		productZhongYuSN = getArguments().getString("productZhongYuSN");
		reportZhongYuSN = getArguments().getString("reportZhongYuSN");
		// Each initPage overwrites the shared flag with this instance's argument, so the most
		// recently initialized instance sets it for all instances.
		isSubscribe = getArguments().getString("isSubscribe");

		getTopViewManager().getTopView().removeAllViews();
		// Tapping the no-data view sets the load state back to LOADING.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void loadData(final ListLoadCallback callback) {
		// The product id goes in the first id slot and the report id in the second; code 100 maps
		// to the list, 101 to an empty list, and anything else or an error to null.
		addRequestCallToMap("getNews", ZhongYuApi.getIndustryHotList(productZhongYuSN, reportZhongYuSN, getPageIndex()+"",
				getPageSize() + "",
				(call, response) -> {
					switch (response.code) {
						case 100:
							callback.onLoaded(response.object);
							break;
						case 101:
							callback.onLoaded(new ArrayList<IndustryHotInfo>());
							break;
						default:
							callback.onLoaded(null);
							break;
					}
				}, (call, error) -> {
					callback.onLoaded(null);
				}));
	}

	@Override
	protected BaseAdapter createAdapter(List<IndustryHotInfo> list) {
		return new IndustryHotAdapter(getPageContext(), list);
	}
}
