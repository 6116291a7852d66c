/*
 * Shows a paged list of research items, 15 per page, for the classID argument, and opens
 * NewsDetailsNewsDetailsActivity with the research id and mark "1" when a row is tapped. initPage
 * reads the class id, clears the top bar, sets a white list background and sets LOADING. loadData
 * requests the current page and turns the response code into the callback's list.
 */
package com.example.zhongyu.news.list;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.news.special.NewsDetailsNewsDetailsActivity;
import com.example.zhongyu.news.adapter.ResearchAdapter;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.model.ResearchInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class ResearchListFragment extends BaseListFragment<ResearchInfo> {
	/**
	 * Overwritten in initPage; null if the caller set no classID.
	 */
	private String classId = "0";
	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void onItemClick(int postion) {
		startActivity(new Intent(getPageContext(), NewsDetailsNewsDetailsActivity.class)
				.putExtra("newID",getPageDataList().get(postion).getResearchID()).putExtra("mark","1"));
	}
	@Override
	protected void initPage() {
		super.initPage();
		getTopViewManager().getTopView().removeAllViews();
		classId = getArguments().getString("classID");
		getPageListView().setBackgroundColor(getResources().getColor(R.color.white));
		// Tapping the no-data view sets the load state back to LOADING.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,  view -> {getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}
	@Override
	protected void loadData(final ListLoadCallback callback) {
		// Code 100 forwards the list, 101 an empty list, and any other code or a request error
		// null.
		addRequestCallToMap("researchlist", ZhongYuApi.getResearchList(getPageIndex()+"", getPageSize()+"", classId,
				(call, response) -> {
					switch (response.code) {
						case 100:
							callback.onLoaded(response.object);
							break;
						case 101:
							callback.onLoaded(new ArrayList<ResearchInfo>());
							break;
						default:
							callback.onLoaded(null);
							break;
					}
				}, (call, error) -> callback.onLoaded(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<ResearchInfo> list) {
		return new ResearchAdapter(getPageContext(), list);
	}
}
