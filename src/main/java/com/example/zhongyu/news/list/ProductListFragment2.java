/*
 * Shows products grouped by class in an expandable list and routes a tapped product by the from
 * argument. For "1" and "4" it opens the product letters or report list directly. For "2" and "3"
 * it first checks the product's subscription flag, then opens the price center or data page, or
 * offers a subscription. The subscribe path runs showNotSubscribeDialog, then requestSubscribe to
 * fetch price options, then showSubscribePop, which starts PayForSubscribeActivity with request
 * code 101; onActivityResult then marks the product subscribed. selectedProduct, selectedPosition,
 * subscribePrices and buyNum carry state between these steps, and a ZoneEvent from the EventBus
 * sets the list back to LOADING.
 */
package com.example.zhongyu.news.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.activity.news.data.DataInfoActivity;
import com.example.zhongyu.activity.news.price.NewsPriceCenterActivity;
import com.example.zhongyu.activity.news.product.SpecificProductLettersActivity;
import com.example.zhongyu.activity.news.report.ReportListActivity;
import com.example.zhongyu.news.adapter.ProductClassAdapter;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.event.ZoneEvent;
import com.example.zhongyu.popup.SubscribePricePopup;
import com.example.zhongyu.model.ProductClassInfo;
import com.example.zhongyu.model.ProductInfo;
import com.example.zhongyu.model.SubscribePriceInfo;
import com.example.zhongyu.views.AmountView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.ExpandableItemClickListener;

import sdk.kit.ui.fragment.BaseListFragment;
import common.kit.utils.ConfirmDialog;
import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductListFragment2 extends BaseListFragment<ProductClassInfo> {
	/**
	 * Kept from createAdapter so onActivityResult can refresh the tapped row.
	 */
	private ProductClassAdapter adapter;
	/**
	 * Set on each child click and read by every later subscribe step, so a new tap before payment
	 * returns changes the product those steps act on.
	 */
	ProductInfo selectedProduct;
	/**
	 * Filled by requestSubscribe and handed to the popup in showSubscribePop.
	 */
	List<SubscribePriceInfo> subscribePrices;
	private String mark = "", from = "", classType = "", productClassId = "";
	/**
	 * Child index within its group of the last tapped product; -1 until the first tap.
	 */
	private int selectedPosition = -1;
	/**
	 * Quantity taken from the popup's amount view.
	 */
	private int buyNum = 1;

	@Override
	protected int getPageSize() {
		// The product request sends no page index or size, so this value never reaches the server.
		return Integer.MAX_VALUE;
	}

	public static ProductListFragment2 newInstance(String mark, String from, String classType, String productClassId) {
		ProductListFragment2 fragment = new ProductListFragment2();
		Bundle bundle = new Bundle();
		bundle.putString("mark", mark);
		bundle.putString("from", from);
		bundle.putString("classType", classType);
		bundle.putString("productClassID", productClassId);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	protected void onItemClick(int postion) {

	}
	/**
	 * Called from initPage; onDestroy unregisters the same instance.
	 */
	private void registerEventBus() {
		EventBus.getDefault().register(this);

	}
	//订阅产品
	private void showNotSubscribeDialog() {
		ConfirmDialog.show(getPageContext(), getPageContext().getString(R.string.not_subscribe_product),
				(dialog, action) -> {
					dialog.dismiss();
					if (HHSoftDialogActionEnum.POSITIVE == action) {//点击了订阅按钮
						requestSubscribe(); //请求后台查询可订阅的类型
					}
				});
	}

	//显示订阅框
	private void showSubscribePop() {
		// Reset on every popup so a quantity from an earlier popup is not carried over.
		buyNum = 1;
		SubscribePricePopup popup = new SubscribePricePopup(getPageContext(), R.style.BottomSheetDialog);
		popup.setItems(getPageContext(),subscribePrices);
		if (!popup.isShowing()) {
			popup.show();
		}
		Log.i("dev--popwindow", "toShowSubscribePop: "+selectedProduct.getProductName());
		popup.getNameHintView().setText(String.format(getString(R.string.subcribe_pop_hint),
				selectedProduct.getProductName()));
		popup.getSubscribeView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A quantity of -1 means no subscription type is chosen, and payment is refused
				// until one is.
				if (popup.getQuantity() == -1) {
					ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_types));
					return;
				}
				if (buyNum <= 0) {
					ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_nums));
					return;
				}
				// The total is buyNum times the parsed selected price, formatted by NumberUtils
				// with 2 as the digit count; for example, buyNum 3 and price "20" give 60.0 before
				// formatting. Double.parseDouble throws if the price string is not numeric.
				popup.dismiss();

				//这里要执行支付订阅的逻辑
				Intent intent = new Intent(getPageContext(), PayForSubscribeActivity.class)
						.putExtra("payMark", "1")
						.putExtra("buyNum", buyNum + "")   //购买数量
						.putExtra("totalPrice", NumberUtils.formatDecimal(buyNum * Double.parseDouble(popup.getSelectedPrice()), 2))
						.putExtra("columnID", selectedProduct.getZhongYuSN())   //产品id
						.putExtra("priceType", popup.getQuantity() + "")   //订阅类型ID
						.putExtra("priceID", popup.getSelectedPriceId());    //价格ID
				// from "2" sends orderType 1 and from "3" sends orderType 2; other from values
				// send no orderType.
				if ("2".equals(from)) {
					intent.putExtra("orderType", "1");
				} else if ("3".equals(from)) {
					intent.putExtra("orderType", "2");
				}
				// onActivityResult checks for this request code before marking the product
				// subscribed.
				startActivityForResult(intent, 101);
			}
		});

		popup.getAmountView().setOnAmountChangeListener(new AmountView.AmountChangeListener() {
			@Override
			public void onAmountChange(View view, int amount) {
				// Stored so the subscribe click reads the latest amount; that click rejects zero
				// or less.
				buyNum = amount;
			}
		});
	}

	private void requestSubscribe() {
		// Shown until the price-list response arrives.
		ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
		addRequestCallToMap("followAdd",
				SpecialColumnApi2.getSubscribePriceList(selectedProduct.getZhongYuSN(), (call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					switch (response.code) {
						case 100:
							// Unchecked cast: the response object is taken to be the list of price
							// options.
							subscribePrices = (List<SubscribePriceInfo>) response.object;
							showSubscribePop();
							break;
						// 101 falls through to default, so it and any other non-100 code just show
						// the server message.
						case 101:
						default:
							ToastUtils.getInstance().showToast(getPageContext(), response.msg);
							break;
					}
				}, (call, error) -> {
					// Request failures are passed to ErrorHandler with the call instead of showing
					// a toast.
					ErrorHandler.handleError(getPageContext(), call);
				}));
	}


	/**
	 * Replaces all four request parameters and sets LOADING without touching the page index.
	 */
	public void updateParams(String mark, String from, String classType, String productClassId) {
		this.mark = mark;
		this.from = from;
		this.classType = classType;
		this.productClassId = productClassId;
		getPageListView().setBackgroundColor(getResources().getColor(R.color.white));
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result from the pay screen started with code 101 marks the product.
		if (resultCode == Activity.RESULT_OK && requestCode == 101) {
			Log.i("dev===position===", "onActivityResult: " + selectedPosition);

			// Refreshes by child index alone, then sets isSubscribe to "1" on selectedProduct, so
			// a later tap on it skips the subscribe dialog.
			adapter.refresh(selectedPosition);
			selectedProduct.setIsSubscribe("1");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread because the handler changes views; it reinstalls the NODATA
	 * listener and sets LOADING, the same way initPage does.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onZoneEvent(ZoneEvent event) {
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected void initPage() {
		super.initPage();
		// Arguments overwrite the empty defaults after super.initPage; a missing key gives null,
		// which matches no from branch, so product taps then do nothing.
		mark = getArguments().getString("mark");
		from = getArguments().getString("from");
		classType = getArguments().getString("classType");
		productClassId = getArguments().getString("productClassID");
		registerEventBus();
		getTopViewManager().getTopView().removeAllViews();
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

	}

	@Override
	protected void loadData(final ListLoadCallback callback) {
		// Code 100 forwards the list, 101 an empty list, and any other code or a request error
		// null.
		addRequestCallToMap("productlist", ZhongYuApi.getProductList(productClassId, mark, classType,
				(call, response) -> {
					switch (response.code) {
						case 100:
							callback.onLoaded(response.object);
							break;
						case 101:
							callback.onLoaded(new ArrayList<ProductClassInfo>());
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
	protected BaseAdapter createAdapter(final List<ProductClassInfo> productClasses) {
		// The adapter is saved to the field as it is returned, and the listener closes over
		// productClasses, the list passed in here.
		return adapter = new ProductClassAdapter(getPageContext(), productClasses, new ExpandableItemClickListener() {
			@Override
			public void onChildClick(int groupPosition, int childPosition, View view) {
				// Position and product are recorded before branching because the subscribe flow
				// and onActivityResult read them later.
				selectedPosition = childPosition;
				selectedProduct = productClasses.get(groupPosition).getProductList().get(childPosition);
				if ("1".equals(from)) {
					startActivity(new Intent(getPageContext(), SpecificProductLettersActivity.class)
							.putExtra("productZhongYuSN", selectedProduct.getZhongYuSN())
							.putExtra("mark", "1"));
				} else if ("2".equals(from)) {
					// Only the exact string "0" counts as not subscribed; any other value,
					// including null, goes straight to the price center.
					if ("0".equals(selectedProduct.getIsSubscribe())) {//没有订阅此产品
						showNotSubscribeDialog();
					} else {  //跳转到价格中心
						Intent intent = new Intent(getPageContext(), NewsPriceCenterActivity.class);
						intent.putExtra("productID", selectedProduct.getProductID());
						intent.putExtra("zhongYuSN", selectedProduct.getZhongYuSN());
						intent.putExtra("isSubscribe", selectedProduct.getIsSubscribe());
						intent.putExtra("isFollow", selectedProduct.getIsFollow());
						intent.putExtra("productName", selectedProduct.getProductName());
						Log.i("dev-productID", "adapterClickListener: "+selectedProduct.getProductID());
						startActivity(intent);
					}
				} else if ("3".equals(from)) {
					// Same subscription check as the "2" branch, but a subscribed product opens
					// the data page.
					if ("0".equals(selectedProduct.getIsSubscribe())) {
						showNotSubscribeDialog();
					} else {
						startActivity(new Intent(getPageContext(), DataInfoActivity.class)
								.putExtra("dataID", selectedProduct.getProductID())
								.putExtra("productZhongYuSN", selectedProduct.getZhongYuSN()));
					}
				} else if ("4".equals(from)) {
					// from "4" opens the report list with no subscription check.
					startActivity(new Intent(getPageContext(), ReportListActivity.class).putExtra("productZhongYuSN", selectedProduct.getZhongYuSN()));
				}
			}

			@Override
			public void onGroupClick(int groupPosition, View view) {
			}
		});
	}
}
