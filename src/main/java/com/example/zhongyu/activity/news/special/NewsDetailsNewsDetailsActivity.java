/*
 * Shows the detail page for one of three content kinds, chosen by the "mark" extra: "0" requests a
 * special-topic news item, "1" a research item and "2" a meeting item, each looked up by the
 * "newID" extra. onCreate adds the content view and switches the load view to LOADING, and
 * onPageLoad sends the request that matches mark. On a successful response the callback stores the
 * model in its own field and calls updateContent, which branches on the same mark to fill the
 * title, time and source views and load the content URL into the web view. Research and meeting
 * pages also get a share button in the top bar.
 */
package com.example.zhongyu.activity.news.special;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.helper.ShareDialogHelper;
import com.example.zhongyu.model.MeetingInfo;
import com.example.zhongyu.model.ResearchInfo;
import com.example.zhongyu.model.SpecialTopicNewInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.view.X5WebView;

import sdk.core.ui.activity.BaseLoadActivity;

import net.chem365.news.R;

/**
 * 专题新闻详情、调研、会议详情
 */
public class NewsDetailsNewsDetailsActivity extends BaseLoadActivity {
	/**
	 * Only the one of these three models that matches mark is ever set, by the request callback in
	 * onPageLoad, and updateContent reads only that same one.
	 */
	private SpecialTopicNewInfo newsInfo;
	private ResearchInfo researchInfo;
	private MeetingInfo meetingInfo;
	private String newsId;
	/**
	 * The default "0" is overwritten in onCreate by the "mark" extra; getStringExtra returns null
	 * when that extra is absent, and then no branch in onPageLoad or updateContent matches, so no
	 * request is sent.
	 */
	private String mark = "0";
	private TextView titleView;
	private TextView timeView;
	private TextView sourceView;
	private X5WebView webView;

	/**
	 * Inflates the detail layout and keeps the views that updateContent fills; onCreate runs this
	 * before any request can be sent, so the fields are set by the time a response arrives.
	 */
	private View createContentView() {
		View view = View.inflate(getPageContext(), R.layout.activity_news_special_details_new_details, null);
		titleView = getViewByID(view, R.id.tv_tittle);
		timeView = getViewByID(view, R.id.tv_time);
		sourceView = getViewByID(view, R.id.tv_source);
		TextView meetDateView = getViewByID(view, R.id.tv_meet_date);
		webView = getViewByID(view, R.id.webview);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContainerView().addView(createContentView());
		Intent intent = getIntent();
		newsId = intent.getStringExtra("newID");
		// NewsSpecialDetailsActivity opens this page with mark "0" for items in its news list.
		mark = intent.getStringExtra("mark");
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new OnClickListener() {
			@Override
			public void onClick(View v) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
			}
		});
		// onCreate sends no request itself; requests are sent in onPageLoad.
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void onPageLoad() {
		// In every branch, code 100 stores the model and shows content, 101 shows the no-data
		// state, and any other code or a transport error shows the failed state.
		if ("0".equals(mark)) {
			addRequestCallToMap("specialtopicnewmodel", ZhongYuApi.getSpecialTopicNewDetail(newsId, (call, response) -> {
				int code = response.code;
				if (100 == code) {
					newsInfo = (SpecialTopicNewInfo) response.object;
					updateContent();
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
				} else if (101 == code) {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
				} else {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
				}
			}, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
		} else if ("1".equals(mark)) {
			addRequestCallToMap("researchmodel", ZhongYuApi.getResearchDetail(newsId, (call, response) -> {
				int code = response.code;
				if (100 == code) {
					researchInfo = (ResearchInfo) response.object;
					// The share icon and its listener are added only once research data has
					// arrived, so the listener reads a researchInfo that was already set by this
					// callback.
					getTopViewManager().moreTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.main_share, 0);
					getTopViewManager().moreTextView().setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							HHSoftShareInfo shareInfo = new HHSoftShareInfo();
							shareInfo.setActivity(NewsDetailsNewsDetailsActivity.this);
							shareInfo.setLocalImagePath(ImageUtils.getLocalImagePath());
							shareInfo.setShareTitle(researchInfo.getShareTitle());
							String shareContext = researchInfo.getShareContent();
							// The share description is cut to its first 20 characters; for
							// example, 35 characters of content become the first 20, and null or
							// empty content becomes "".
							if (shareContext != null && !TextUtils.isEmpty(shareContext)) {
								if (shareContext.length() > 20) {
									shareContext = shareContext.substring(0, 20);
								}
							} else {
								shareContext = "";
							}
							shareInfo.setShareDesc(shareContext);
							shareInfo.setLinkUrl(researchInfo.getShareUrl());
							ShareDialogHelper.showShareDialog(getPageContext(), getAnchorView(), shareInfo);
						}
					});
					updateContent();
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
				} else if (101 == code) {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
				} else {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
				}
			}, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
		}else if ("2".equals(mark)) {
			addRequestCallToMap("meetingmodel", ZhongYuApi.getMeetingDetail(newsId, (call, response) -> {
				int code = response.code;
				if (100 == code) {
					meetingInfo = (MeetingInfo) response.object;
					getTopViewManager().moreTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.main_share, 0);
					getTopViewManager().moreTextView().setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							HHSoftShareInfo shareInfo = new HHSoftShareInfo();
							shareInfo.setActivity(NewsDetailsNewsDetailsActivity.this);
							shareInfo.setLocalImagePath(ImageUtils.getLocalImagePath());
							shareInfo.setShareTitle(meetingInfo.getShareTitle());
							// Unlike the research branch, the meeting share description is passed
							// through as it is, without the 20-character cut.
							shareInfo.setShareDesc(meetingInfo.getShareContent());
							shareInfo.setLinkUrl(meetingInfo.getShareUrl());
							ShareDialogHelper.showShareDialog(getPageContext(), getAnchorView(), shareInfo);
						}
					});
					updateContent();
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
				} else if (101 == code) {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
				} else {
					getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
				}
			}, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
		}
	}

	/**
	 * Must run only after the model field for the current mark has been set, since each branch
	 * reads its model without a null check.
	 */
	private void updateContent() {
		if ("0".equals(mark)) {
			// The source line is shown only for mark "0"; the research and meeting branches hide
			// it and fill only the title and time.
			sourceView.setVisibility(View.VISIBLE);
			titleView.setText(newsInfo.getNewsTitle());
			timeView.setText(newsInfo.getAddTime());
			sourceView.setText(newsInfo.getNewsSource());

			loadWebContent(webView, newsInfo.getNewsContentUrl());
		} else if ("1".equals(mark)) {
			sourceView.setVisibility(View.GONE);
			titleView.setText(researchInfo.getResearchTitle());
			timeView.setText(researchInfo.getAddTime());

			loadWebContent(webView, researchInfo.getResearchContentUrl());
		} else if ("2".equals(mark)) {
			sourceView.setVisibility(View.GONE);
			titleView.setText(meetingInfo.getMeetingTitle());
			timeView.setText(meetingInfo.getAddTime());

			loadWebContent(webView, meetingInfo.getMeetingContentUrl());
		}
	}

	protected void loadWebContent(X5WebView detailWeb, String url) {
		// A colour of 0 is fully transparent, so the page background shows through the web view
		// until its content is drawn.
		detailWeb.setBackgroundColor(0);
		try {
			// Hardware acceleration is requested on the window before loading; any exception from
			// setFlags is dropped, so the URL is still loaded.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		} catch (Exception e) {
		}
		detailWeb.loadUrl(url);
		detailWeb.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(detailWeb, newProgress);
			}
		});
	}
}
