/*
 * Lists the reports of one product as tabs and handles following and subscribing to it. onPageLoad
 * fetches the product state using the serial from the intent and binds the name and the follow and
 * subscribe labels. It then sends two requests with the product id that step yields: the report
 * list, which builds one tab and fragment per entry, and a visit record whose answer is not used.
 * Tapping the subscribe label on an unsubscribed product fetches price options, shows a price
 * dialog and starts PayForSubscribeActivity for result 101. A successful result marks the product
 * as subscribed on the page. Follow and subscribe states are kept as "0" or "1" strings.
 */
package com.example.zhongyu.activity.news.report;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.binding.ReportBinding;
import com.example.zhongyu.event.FollowChangeEvent;
import com.example.zhongyu.news.list.ReportNewsFragment;
import com.example.zhongyu.popup.SubscribePricePopup;
import com.example.zhongyu.model.ReportNewInfo;
import com.example.zhongyu.model.SubscribePriceInfo;
import com.example.zhongyu.model.ZhongYuSNInfo;
import com.example.zhongyu.views.AmountView;
import com.google.android.material.tabs.TabLayout;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.adapter.TabFragmentAdapter;
import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;

public class ReportListActivity extends BaseLoadActivity implements View.OnClickListener {

	private ReportBinding binding;
	private String productSn = "";

	private ZhongYuSNInfo productInfo;
	/**
	 * Holds the server's follow flag as "0" or "1". toggleFollow flips it locally after each
	 * successful request instead of reloading the product.
	 */
	private String followState = "";
	private String productId = "";
	private ArrayList<Fragment> fragments;
	List<ReportNewInfo> reportList;
	/**
	 * Number of units chosen in the price dialog. It is reset to 1 each time the dialog opens and
	 * is updated by the amount view's listener.
	 */
	private int buyNum;
	List<SubscribePriceInfo> subscribePrices;
	/**
	 * After setupTabs this holds the last fragment created, which is the one onActivityResult
	 * tells about a new subscription.
	 */
	ReportNewsFragment currentFragment;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		buyNum = 1;
		productSn = getIntent().getStringExtra("productZhongYuSN");
		initContentView();
		bindClickListeners();
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}




	@Override
	protected boolean isFullScreenPage() {
		return true;
	}

	/**
	 * 初始化界面
	 */
	private void initContentView() {
		getContainerView().removeAllViews();
		LayoutInflater layoutInflater = getLayoutInflater();
		View contentView = layoutInflater.inflate(R.layout.activity_report, null);
		// 添加到页面容器中
		binding = ReportBinding.inflate(layoutInflater);
		getContainerView().addView(binding.getRoot());
		// The top padding equals the status bar height so the bar's content starts below the
		// status bar; the left, right and bottom padding are cleared to 0.
		binding.llTop.setPadding(0, ScreenUtils.getStatusBarHeight(getPageContext()), 0, 0);
	}

	/**
	 * 界面布局中的控件事件绑定
	 */
	private void bindClickListeners() {
		binding.ivBack.setOnClickListener(this);
		binding.tvFocusNot.setOnClickListener(this);
		binding.tvSubscribeNot.setOnClickListener(this);
	}

	/**
	 * 获取产品状态
	 */
	@Override
	protected void onPageLoad() {
		addRequestCallToMap("getProductState", ZhongYuApi.getProductState(productSn, (call, response) -> {
			int code = response.code;
			if (code == 100) {
				productInfo = (ZhongYuSNInfo) response.object;
				// The top view is emptied and nothing is added to it, so the llTop bar in the
				// content layout is the only header.
				getTopViewManager().getTopView().removeAllViews();
				// bindProductInfo must run first because it sets productId, which both of the
				// following requests send.
				bindProductInfo();
				loadReportList();
				// The load state stays LOADING here; only the report list callback moves it to
				// SUCCESS, NODATA or FAILED.
				recordVisit();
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
	 * 绑定产品信息
	 */
	private void bindProductInfo() {
		productId = productInfo.getProductID();
		binding.tvTitle.setText(productInfo.getProductName());
		followState = productInfo.getIsFollow();
		// Any follow value other than "0" shows the followed label, and the subscribe label below
		// follows the same rule.
		binding.tvFocusNot.setText(("0".equals(productInfo.getIsFollow())) ? getString(R.string.enterprise_focus) : getString(R.string.enterprise_focus_has));
		binding.tvSubscribeNot.setText(("0".equals(productInfo.getIsSubscribe())) ? getString(R.string.my_subscribe_column_dingyue) : getString(R.string.my_subscribe_column_has_dingyue));
	}

	/**
	 * 获取研报列表
	 */
	private void loadReportList() {
		addRequestCallToMap("productColumnList", ZhongYuApi.getProductReportList(productId, (call, response) -> {
			int code = response.code;
			if (code == 100) {
				// The response object is cast to a list of ReportNewInfo without a check.
				reportList = (List<ReportNewInfo>) response.object;
				setupTabs();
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
	 * 添加产品访问记录
	 */
	private void recordVisit() {
		// The outcome is not used; neither success nor failure changes the page.
		addRequestCallToMap("productvisitrecordadd", ZhongYuApi.addProductVisitRecord(productId, (call, response) -> {
			int code = response.code;
		}, (call, error) -> {
		}));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// 101 is the request code passed with PayForSubscribeActivity in showSubscribeDialog;
			// other codes and cancelled results change nothing.
			if (requestCode == 101) {
				Log.i("ReportLog", "onActivityResult:订阅返回 ");
				// The labels and the stored product are updated here instead of reloading, so
				// later taps on the subscribe label are ignored because the flag is no longer "0".
				binding.tvSubscribeNot.setText(getString(R.string.my_subscribe_column_has_dingyue));
				productInfo.setIsSubscribe("1");
				// Only the fragment held in currentFragment, which is the last one created in
				// setupTabs, receives the new flag.
				currentFragment.setSubscribe("1");

			}
		}

	}

	/**
	 * 生成tabs
	 */
	private void setupTabs() {
		// Tabs and fragments follow the list's order: tab i is titled with report i's type, and
		// fragment i is built from report i's two serials and the product's subscribe flag. An
		// empty list yields no tabs and leaves currentFragment as it was.
		int index = reportList.size();
		String[] tabs = new String[index];
		for (int i = 0; i < reportList.size(); i++) {
			ReportNewInfo reportNewInfo = reportList.get(i);
			tabs[i] = reportNewInfo.getReportType();
		}
		fragments = new ArrayList<>();

		for (int i = 0; i < index; i++) {
			currentFragment = ReportNewsFragment.newInstance(reportList.get(i).getZhongYuSN(), reportList.get(i).getReportZhongYuSN(), productInfo.getIsSubscribe());
			fragments.add(currentFragment);
		}
		TabFragmentAdapter mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments, tabs);
		binding.vpPager.setAdapter(mAdapter);//viewPager设置数据适配器
		// A limit equal to the tab count keeps every page once it is built; with 3 tabs the pager
		// keeps up to 3 pages on each side of the current one, which covers all of them.
		binding.vpPager.setOffscreenPageLimit(index);// 设置viewPage的预加载数量大小
		binding.vpPager.setCurrentItem(0);// 显示第0个页面
		// setupWithViewPager recreates the tabs from the adapter's titles, so the custom views
		// must be set after this call.
		binding.tabLayout.setupWithViewPager(binding.vpPager);//TabLayout绑定ViewPager
		// 设置tabs样式
		for (int i = 0; i < index; i++) {//遍历拿到tabLayout里的子Tab
			TabLayout.Tab tabAt = binding.tabLayout.getTabAt(i);
			tabAt.setCustomView(R.layout.item_main_type);
			// The first tab is styled by hand because it is already selected before the listener
			// below is added, and onTabSelected never fires for it.
			if (i == 0) {//单独给第一个Tab里的TextView设置选中样式
				((TextView) tabAt.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white));
				((TextView) tabAt.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_classify_line_white);
				((TextView) tabAt.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0f));
			} else {
				((TextView) tabAt.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white_80_ff));
				((TextView) tabAt.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_classify_line_transparent);
				((TextView) tabAt.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0f));
			}
			((TextView) tabAt.getCustomView().findViewById(R.id.tab_text)).setText(tabs[i]);
		}

		// The listener methods restyle tabs as selection changes: onTabUnselected styles a tab as
		// unselected, and onTabSelected styles it as selected and moves the pager to its position.
		binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white_80_ff));
				((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_classify_line_transparent);
				((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0f));
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white));
				((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_classify_line_white);
				((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0f));
				binding.vpPager.setCurrentItem(tab.getPosition());

			}
		});
	}

	/**
	 * 关注取消关注
	 */
	private void toggleFollow() {
		// The progress dialog cannot be cancelled by the user; the success callback dismisses it.
		ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
		// The same call is sent whether following or unfollowing, and the page infers the new
		// state from followState when the server answers 100.
		addRequestCallToMap("followAdd", ExpressNewsApi.followAdd(productId, "1", "", (call, response) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			// The server's message is shown for every answer, whether the request succeeded or
			// not.
			ToastUtils.getInstance().showToast(getPageContext(), response.msg);
			if (100 == response.code) {
				// Only "0" and "1" are flipped; any other value leaves the label and state
				// unchanged, but the event below is still posted.
				if ("0".equals(followState)) {
					binding.tvFocusNot.setText(getResources().getString(R.string.enterprise_focus_has));

					followState = "1";
				} else if ("1".equals(followState)) {
					binding.tvFocusNot.setText(getResources().getString(R.string.enterprise_focus));
					followState = "0";
				}
				// A sticky post stays stored in EventBus, so subscribers that register later still
				// receive the latest FollowChangeEvent.
				EventBus.getDefault().postSticky(new FollowChangeEvent());
			}

		}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}



	/*
	 * 显示价格选择弹窗
	 * */
	private void showSubscribeDialog() {
		// Reset so a quantity from an earlier dialog is not reused; the amount view's listener
		// updates it from this point on.
		buyNum = 1;
		final SubscribePricePopup subscribeDialog = new SubscribePricePopup(getPageContext(), R.style.BottomSheetDialog);
		subscribeDialog.setItems(getPageContext(), subscribePrices);
		if (!subscribeDialog.isShowing()) {
			subscribeDialog.show();
		}
		subscribeDialog.getNameHintView().setText(String.format(getString(R.string.subcribe_pop_hint), productInfo.getProductName()));
		subscribeDialog.getSubscribeView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A quantity of -1 is treated as no price type chosen, and buyNum of 0 or less as
				// no units chosen; either case keeps the dialog open and shows a hint.
				if (subscribeDialog.getQuantity() == -1) {
					ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_types));
					return;
				} else if (buyNum <= 0) {
					ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_nums));
					return;
				}
				// The dialog is dismissed before the payment page starts, and the request code 101
				// passed below is the one onActivityResult checks.
				subscribeDialog.dismiss();

				// The total is computed client-side; for example, 3 units at price "20.5" gives
				// "61.50". A non-numeric price throws NumberFormatException.
				startActivityForResult(new Intent(getPageContext(), PayForSubscribeActivity.class).putExtra("payMark", "1").
						putExtra("buyNum", "" + buyNum).
						putExtra("totalPrice", NumberUtils.formatDecimal(buyNum * Double.parseDouble(subscribeDialog.getSelectedPrice()), 2)).
						putExtra("columnID", productSn)
						.putExtra("priceType", "" + subscribeDialog.getQuantity())
						.putExtra("orderType", "3")
						.putExtra("priceID", subscribeDialog.getSelectedPriceId()), 101);
			}
		});

		subscribeDialog.getAmountView().setOnAmountChangeListener(new AmountView.AmountChangeListener() {
			@Override
			public void onAmountChange(View view, int amount) {
				buyNum = amount;
			}
		});
	}

	/**
	 * 获取订阅价格列表
	 */
	private void requestSubscribePrices() {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
		// Prices are fetched on every tap rather than cached. Code 101 shows the server's message,
		// and any other non-100 code only closes the progress dialog.
		addRequestCallToMap("followAdd", SpecialColumnApi2.getSubscribePriceList(productSn, (call, response) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			int code = response.code;
			if (100 == code) {
				subscribePrices = (List<SubscribePriceInfo>) response.object;
				showSubscribeDialog();
			} else if (101 == code) {
				ToastUtils.getInstance().showToast(getPageContext(), response.msg);
			}
		}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));

	}

	/***
	 * 点击事件
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// Each case matches one of the three views given this listener in bindClickListeners.
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_focus_not://关注
				toggleFollow();
				break;
			case R.id.tv_subscribe_not://订阅
				// Already-subscribed products ignore the tap, and so does a tap before the product has
				// loaded.
				if (productInfo != null && "0".equals(productInfo.getIsSubscribe())) {//未订阅
					requestSubscribePrices();
				}
				break;

		}
	}
}
