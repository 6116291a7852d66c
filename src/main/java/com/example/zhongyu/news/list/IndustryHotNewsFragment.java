/*
 * Shows a paged list of industry hot-news items, 15 per page, for one product id and column id,
 * and opens IndustryHotInfoActivity when a row is tapped. newInstance stores the two ids as
 * arguments. initPage reads them into fields, and updateIds can replace them later. loadData sends
 * whichever ids are current, with the page index and page size, and turns the response code into
 * the list it passes to the callback.
 */
package com.example.zhongyu.news.list;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.news.IndustryHotInfoActivity;
import com.example.zhongyu.news.adapter.IndustryHotAdapter;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.model.IndustryHotInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class IndustryHotNewsFragment extends BaseListFragment<IndustryHotInfo> {
	/**
	 * Empty until initPage reads the arguments; Bundle.getString returns null for a missing key,
	 * so either id can become null there.
	 */
	private String produceId = "";
	private String columnId = "";

	public static IndustryHotNewsFragment newInstance(String id, String colunmid) {
		IndustryHotNewsFragment fragment = new IndustryHotNewsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("produceid", id);
		bundle.putString("colunmid", colunmid);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void onItemClick(int postion) {
		// The tapped row supplies newsId, and produceId is sent twice, as both produceid and
		// zhongYuSN.
		startActivity(new Intent(getPageContext(), IndustryHotInfoActivity.class)
				.putExtra("newsId",getPageDataList().get(postion).getNewsid())
				.putExtra("produceid",produceId)
				.putExtra("colunmid",columnId)
				.putExtra("zhongYuSN",produceId));
	}

	public void updateIds(String produceId, String colunmid) {
		this.produceId = produceId;
		this.columnId = colunmid;
		Log.i("dev--produceid-update", "onCreate: "+produceId);
		Log.i("dev--colunmid-update", "onCreate: "+columnId);
		// Resets to page 1 so the next request with the new ids starts from the first page rather
		// than the old page index, then sets the load view to LOADING.
		setPageIndex(1);
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void initPage() {
		super.initPage();
		produceId = getArguments().getString("produceid");
		columnId = getArguments().getString("colunmid");
		Log.i("dev--produceid", "onCreate: "+produceId);
		Log.i("dev--colunmid", "onCreate: "+columnId);
		getTopViewManager().getTopView().removeAllViews();
		// Tapping the no-data view sets the load state back to LOADING.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,  view -> {getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}
	@Override
	protected void loadData(final ListLoadCallback callback) {
		addRequestCallToMap("getNews", ZhongYuApi.getIndustryHotList(produceId, columnId, getPageIndex()+"",
				getPageSize() + "",
				(call, response) -> {
					// Code 100 forwards the returned list, 101 forwards an empty list, and any
					// other code or a failed request forwards null.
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
