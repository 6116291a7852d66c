/*
 * Shows one industry report by chaining two requests: the first fetches the article by newsId, and
 * the second fetches its share details using the product and report serials and the user id. The
 * second callback then binds the title, date and HTML body and rebuilds the top bar with back,
 * disclaimer and share buttons. Response code 100 means data and 101 means empty; any other code
 * or a failed call ends in the FAILED state. PDF links tapped inside the body open in
 * ReportPreviewActivity instead of the web view.
 */
package com.example.zhongyu.activity.news.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.helper.ShareDialogHelper;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.popup.DisclaimerPopup;
import com.example.zhongyu.model.IndstryHotArticalInfo;
import com.example.zhongyu.model.waibu.IndustryHotInfo2;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.view.X5WebView;

import sdk.core.ui.activity.BaseLoadActivity;

import net.chem365.news.R;

import org.json.JSONObject;

public class ReportInfoActivity extends BaseLoadActivity {

	private TextView titleView;
	private TextView timeView;

	private X5WebView webView;

	private IndustryHotInfo2 industryHotInfo;
	private String newsId;
	private String productSn;
	private String reportSn;
	/**
	 * Set only in loadReportDetail. The share button that reads its share url is built in that
	 * same callback, so it cannot be tapped before this is set.
	 */
	IndstryHotArticalInfo articleInfo;

	/**
	 * 获取免责声明
	 */
	private void requestDisclaimer() {
		// The result string is parsed as JSON and the popup shows its explainContent text; a
		// failed request shows nothing.
		addRequestCallToMap("productNewsInfo", ZhongYuApi.getExplainSettingContent("10", (call, response) -> {
			int code = response.code;
			if (code == 100) {
				JSONObject object = new JSONObject(response.result);
				String explainContent = object.optString("explainContent");
				showExplainPopup(explainContent);
			}
		}, (call, error) -> {
		}));
	}

	/**
	 * 获取研报Info
	 */
	private void loadReportDetail() {
		// Runs only after the news request has succeeded, so industryHotInfo is already set when
		// bindReportData reads it in this callback.
		addRequestCallToMap("productNewsInfo", ZhongYuApi.getIndstryHotArticleInfo(productSn, reportSn, newsId, UserSession.getUserId(getPageContext()), (call, response) -> {
			int code = response.code;
			if (code == 100) {
				articleInfo = (IndstryHotArticalInfo) response.object;
				// The top bar is rebuilt here rather than in onCreate, so the back, disclaimer and
				// share buttons appear only once the article info has loaded.
				getTopViewManager().getTopView().removeAllViews();
				getTopViewManager().getTopView().addView(createTopView());
				bindReportData();
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			} else if (code == 101) {
				// 数据为空状态显示
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
			} else {
				// 加载错误状态显示
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
			}
		}, (call, error) -> {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
		}));
	}

	/**
	 * 绑定研报数据
	 */
	private void bindReportData() {
		// Title, date and body all come from the first request's result, not from articleInfo.
		titleView.setText(industryHotInfo.getTitle());
		timeView.setText(industryHotInfo.getRQ());
		// 默认加载250%字体
		webView.getSettings().setTextZoom(250);
		// A fixed base URL is given so relative links and images in the body resolve against one
		// site; no history URL is kept.
		webView.loadDataWithBaseURL("http://www.news-site.example/", industryHotInfo.getContent(), "text/html", "utf-8", null);
	}

	@Override
	protected void onPageLoad() {
		addRequestCallToMap("getNews", ZhongYuApi.getIndustryHotNews(newsId, (call, response) -> {
			int code = response.code;
			if (code == 100) {
				industryHotInfo = (IndustryHotInfo2) response.object;
				loadReportDetail();
				// SUCCESS is set at once, before the detail request answers; that request's
				// callback can later switch the state to NODATA or FAILED.
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			} else if (code == 101) {
				// 数据为空状态显示
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
			} else {
				// 加载错误状态显示
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
			}
		}, (call, error) -> {
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
		}));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newsId = getIntent().getStringExtra("newsId");
		productSn = getIntent().getStringExtra("productZhongYuSN");
		reportSn = getIntent().getStringExtra("reportZhongYuSN");
		getContainerView().removeAllViews();
		getContainerView().addView(createContentView());
		// Tapping the empty-state view only switches the state back to LOADING; nothing in this
		// class calls onPageLoad directly.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	/**
	 * 创建顶部布局
	 **/
	private View createTopView() {
		View topView = View.inflate(getPageContext(), R.layout.include_express_news_details_top, null);
		ImageView backImgView = getViewByID(topView, R.id.iv_back);
		ImageView collectionImgView = getViewByID(topView, R.id.iv_collection);
		ImageView shareImgView = getViewByID(topView, R.id.iv_share);
		collectionImgView.setImageResource(R.drawable.report_disclaimer);

		collectionImgView.setOnClickListener((view) -> requestDisclaimer());
		backImgView.setOnClickListener((view) -> finish());
		shareImgView.setOnClickListener((view) -> {
			HHSoftShareInfo info = new HHSoftShareInfo();
			info.setActivity(ReportInfoActivity.this);
			info.setLocalImagePath(ImageUtils.getLocalImagePath());
			info.setShareTitle(industryHotInfo.getTitle());
			info.setShareDesc(getString(R.string.str_share_info));
			info.setLinkUrl(articleInfo.getShareUrl());
			ShareDialogHelper.showShareDialog(getPageContext(), getAnchorView(), info);
		});
		return topView;
	}

	private View createContentView() {
		View bodyView = View.inflate(getPageContext(), R.layout.activity_report_info, null);
		titleView = getViewByID(bodyView, R.id.tv_title);
		timeView = getViewByID(bodyView, R.id.tv_time);
		TextView sourceView = getViewByID(bodyView, R.id.tv_source);
		webView = getViewByID(bodyView, R.id.webView);
		// 正文里的PDF链接在研报预览页中打开
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The check ignores case, and returning false lets the web view load the URL
				// itself; a link ending in report.PDF opens the preview, while report.pdf?x=1
				// stays in the web view.
				if (!url.toLowerCase().endsWith(".pdf")) {
					return false;
				}
				startActivity(new Intent(getPageContext(), ReportPreviewActivity.class).putExtra("url", url));
				return true;
			}
		});
		return bodyView;
	}

	private void showExplainPopup(String explainContent) {
		PopupWindow updataWindow = new DisclaimerPopup(getPageContext(), explainContent);
		// 页面未销毁且弹窗未显示时，居中显示弹窗
		if (!ReportInfoActivity.this.isDestroyed() && !updataWindow.isShowing()) {
			updataWindow.showAtLocation(getContainerView(), Gravity.CENTER, 0, 0);
		}
	}

}
