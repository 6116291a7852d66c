/*
 * Shows a paged list of meetings, 15 per page, filtered by the meetingClassID argument, and opens
 * NewsDetailsNewsDetailsActivity with the meeting id and mark "2" when a row is tapped. initPage
 * reads the class id, clears the top bar, sets a white list background and sets the load view to
 * LOADING. loadData requests the current page and turns the response code into what the callback
 * receives.
 */
package com.example.zhongyu.news.list;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.news.special.NewsDetailsNewsDetailsActivity;
import com.example.zhongyu.news.adapter.MeetingListAdapter;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.model.MeetingInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class MeetingListFragment extends BaseListFragment<MeetingInfo> {
	/**
	 * Overwritten in initPage by the argument value, which is null if the caller set no
	 * meetingClassID.
	 */
	private String meetingClassId = "0";
	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void onItemClick(int postion) {
		startActivity(new Intent(getPageContext(), NewsDetailsNewsDetailsActivity.class)
				.putExtra("newID",getPageDataList().get(postion).getMeetingID()).putExtra("mark","2"));
	}
	@Override
	protected void initPage() {
		super.initPage();
		getTopViewManager().getTopView().removeAllViews();
		meetingClassId = getArguments().getString("meetingClassID");
		getPageListView().setBackgroundColor(getResources().getColor(R.color.white));
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,  view -> {getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}
	@Override
	protected void loadData(final ListLoadCallback callback) {
		// The third argument is sent as an empty string; code 100 forwards the list, 101 an empty
		// list, and any other code or a request error null.
		addRequestCallToMap("meetinglist", ZhongYuApi.getMeetingList(getPageIndex()+"", getPageSize()+"", "", meetingClassId,
				(call, response) -> {
					switch (response.code) {
						case 100:
							callback.onLoaded(response.object);
							break;
						case 101:
							callback.onLoaded(new ArrayList<MeetingInfo>());
							break;
						default:
							callback.onLoaded(null);
							break;
					}
				}, (call, error) -> callback.onLoaded(null)));
	}

	@Override
	protected BaseAdapter createAdapter(List<MeetingInfo> list) {
		return new MeetingListAdapter(getPageContext(), list);
	}
}
