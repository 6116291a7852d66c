/*
 * Shows the user's reward records as a paged list under a header that displays the total reward
 * amount. loadData requests a page of 15, rebuilds the header from each successful response and
 * passes the records to the base list. Tapping a record opens the news, column article or data
 * detail screen that matches its reward type.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.activity.news.IndustryHotInfoActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnArticalDetailsActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnDataDetailsActivity;
import com.example.zhongyu.adapter.RewardRecordAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.RewardRecordInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class UserRewardOrderActivity extends BaseListActivity<RewardRecordInfo> {
	/**
	 * Holds the latest successful response; createTopView reads its total, so it is only called
	 * after this has been set in the code 100 branch.
	 */
	private RewardRecordInfo rewardInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPageListView().setBackgroundColor(getResources().getColor(R.color.white));
		// Tapping the no-data view restarts loading as a retry.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected boolean isFullScreenPage() {
		// As a full-screen page, the custom header from createTopView supplies its own status bar
		// spacing.
		return true;
	}


	private View createTopView() {
		View topView = View.inflate(getPageContext(), R.layout.include_user_reward_top, null);
		final ImageView backImage = getViewByID(topView, R.id.iv_back);
		TextView titleText = getViewByID(topView, R.id.tv_bar);
		TextView moneyText = getViewByID(topView, R.id.tv_money);

		// The bar view works as a spacer the height of the status bar, shown only when the status
		// bar is translucent so the header doesn't sit under it.
		titleText.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getPageContext());
		titleText.setVisibility(isTranslucentStatusBar() ? View.VISIBLE : View.GONE);
		backImage.setOnClickListener(v -> finish());
		moneyText.setText(rewardInfo.getTotalRewardAmount());
		return topView;
	}

	@Override
	protected void loadData(final ListLoadCallback callback) {
		// Page index and size are sent as strings, for example "1" and "15".
		addRequestCallToMap("rewardrecordlist", UserApi.getRewardRecordList(getPageIndex() + "", getPageSize() + "", (call, t) -> {
			int code = t.code;
			if (100 == code) {
				rewardInfo = (RewardRecordInfo) t.object;
				// The header is rebuilt on each successful page, so the total always comes from
				// the newest response.
				getTopViewManager().getTopView().removeAllViews();
				getTopViewManager().getTopView().addView(createTopView());
				callback.onLoaded(rewardInfo.getRewardRecordList());

			}
			else if (101 == code) {
				// Code 101 gives an empty page; any other code, or a network failure, passes null
				// instead.
				callback.onLoaded(new ArrayList<>());
			}
			else {
				callback.onLoaded(null);
			}
		}, (call, t) -> callback.onLoaded(null)));
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected BaseAdapter createAdapter(List<RewardRecordInfo> list) {
		return new RewardRecordAdapter(getPageContext(), list);
	}

	@Override
	protected void onItemClick(int paramInt) {
		// 1资讯 2专栏 3数据
		if ("1".equals(getPageDataList().get(paramInt).getRewardType())) {
			// 资讯
			startActivity(new Intent(getPageContext(),
				IndustryHotInfoActivity.class)
				.putExtra("newsId",
					getPageDataList().get(paramInt).getNewsID())
				.putExtra("produceid", "4786")
				.putExtra("colunmid", "4788")
				.putExtra("zhongYuSN", getPageDataList().get(paramInt).getZhongYuSN()));

		}
		else if ("2".equals(getPageDataList().get(paramInt).getRewardType())) {
			// 专栏
			startActivity(new Intent(getPageContext(),
				SpecialColumnArticalDetailsActivity.class).putExtra(
				"articleID", getPageDataList().get(paramInt).getNewsID()));
		}
		else if ("3".equals(getPageDataList().get(paramInt).getRewardType())) {
			// 数据
			startActivity(new Intent(getPageContext(),
				SpecialColumnDataDetailsActivity.class).putExtra(
				"dataID", getPageDataList().get(paramInt).getNewsID()));
		}

	}


}
