/*
 * Lists the current user's company products page by page, 15 per page, with a swipe-out delete on
 * each row and two buttons below the list. A delete asks for confirmation, sends the product id
 * with the user id, and on success reloads from page 1. The title bar's extra button opens the add
 * screen and the bottom update button opens the price update screen, both for a result. A
 * RESULT_OK from either also reloads from page 1; the price center screen opens without a result.
 */
package com.example.zhongyu.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.company.adapter.CompanyProductAdapter;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.CompanyProductInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.view.swipe.SwipeMenuItem;

import app.base.ui.activity.BaseListActivity;
import common.kit.utils.ConfirmDialog;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import com.example.zhongyu.api.CompanyApi;

/**
 * 企业产品列表界面
 * 
 */
public class EnterpriseProductListActivity extends BaseListActivity<CompanyProductInfo> implements View.OnClickListener {

	private TextView priceCenterView;
	private TextView priceUpdateView;

	/**
	 * position is the row index from the swipe menu. It must still be valid in getPageDataList
	 * here, since the product id is read when the request is built.
	 */
	private void deleteProduct(final int position) {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);

		addRequestCallToMap("delCompanyPurchaseInfo", CompanyApi.deleteCompanyProductInfo(((CompanyProductInfo) getPageDataList().get(position)).getProductID(),
				UserSession.getUserId(getPageContext()), (call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();

					// The server's message is shown for every reply, success or not; only code 100
					// triggers the reload.
					ToastUtils.getInstance().showToast(getPageContext(), response.msg);
					if (100 == response.code) {
						// Resetting to page 1 before onPageLoad makes the reload start from the
						// first page, not the last page loaded.
						setPageIndex(1);
						onPageLoad();
					}
				}, (call, error) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					ErrorHandler.handleError(getPageContext(), call);
				}));
	}

	/**
	 * The dialog is dismissed for any action, and only the positive action goes on to
	 * deleteProduct.
	 */
	private void confirmDelete(int position) {
		ConfirmDialog.show(getPageContext(), getPageContext().getString(R.string.quit_delete), (dialog,action)-> {
			dialog.dismiss();
			if (HHSoftDialogActionEnum.POSITIVE == action) {
				deleteProduct(position);
			}
		});
	}

	private void bindClickListeners() {
		priceCenterView.setOnClickListener(this);
		priceUpdateView.setOnClickListener(this);
	}

	/**
	 * init menu creator
	 */
	private void initMenu() {
		// Every row gets one red delete item, 80dp wide, with a white title of size 16.
		getPageListView().setMenuCreator((menu,viewType)-> {
			SwipeMenuItem menuItem = new SwipeMenuItem(EnterpriseProductListActivity.this.getPageContext());
			menuItem.setBackground(ContextCompat.getDrawable(getPageContext(), R.color.text_red));
			menuItem.setWidth(DensityUtils.dip2px(getPageContext(), 80));
			menuItem.setTitle(R.string.delete);
			menuItem.setTitleColor(getResources().getColor(R.color.white));
			menuItem.setTitleSize(16);
			menu.addMenuItem(menuItem);

			return true;
		});
		// The menu has a single item, so any tap on it opens the delete confirmation for that row.
		getPageListView().setOnMenuItemClickListener((position,menu,index) -> {
			confirmDelete(position);
			return false;
		});
	}

	/**
	 * 加载产品列表数据
	 */
	@Override
	protected void loadData(final ListLoadCallback callback) {
		// Code 100 passes the server's list on and 101 an empty list. Any other code, or a network
		// error, passes null.
		addRequestCallToMap("companyPurchaseList", CompanyApi.getCompanyProductList(UserSession.getUserId(getPageContext()), getPageIndex() + "",
				getPageSize() + "", (call, response) -> {
					if (response.code == 100) {// 获取数据成功
						callback.onLoaded(response.object);
					} else if (response.code == 101) {// 数据为空
						callback.onLoaded(new ArrayList<CompanyProductInfo>());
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

	/*
	 * 基本操作方法
	 */
	@Override
	protected BaseAdapter createAdapter(List<CompanyProductInfo> dataList) {
		return new CompanyProductAdapter(getPageContext(), dataList);
	}

	@Override
	protected int getPageSize() {
		return 15;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1000 (add) and 1001 (price update) are handled the same way: reload from
		// page 1. Other codes and results are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1000) {
				// 新添加的产品
				setPageIndex(1);
				onPageLoad();
			} else if (requestCode == 1001) {
				// 价格更新返回
				setPageIndex(1);
				onPageLoad();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.tv_product_price_center:
                // Passes the company and user ids from the session. No result comes back, so the
                // list is not reloaded afterwards.
                startActivity(new Intent(getPageContext(), EnterpriseProductPriceCenterActivity.class)
                        .putExtra("companyID", UserSession.getCompanyId(getPageContext())).putExtra("userID", UserSession.getUserId(getPageContext())));
			break;
            case R.id.tv_product_price_update:
                // 价格更新
                startActivityForResult(new Intent(getPageContext(), EnterpriseProductPriceUpdateActivity.class), 1001);
                break;
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTopViewManager().titleTextView().setText(getResources().getString(R.string.enterprise_product));
		getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.enterprise_dynamic_publish, 0, 0, 0);
		getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EnterpriseProductListActivity.this.finish();
			}
		});
		// The add screen opens with request code 1000, so onActivityResult reloads the list after
		// a product is added.
		getTopViewManager().moreTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转到新增产品界面
				startActivityForResult(new Intent(getPageContext(), EnterpriseProductAddActivity.class)
						.putExtra("purchaseID", "0"), 1000);
			}
		});
		initMenu();

		// The bottom bar is added to the container with 30dp side margins and 20dp top and bottom
		// margins. Its two views are looked up here, before bindClickListeners uses them.
		View bottomView = View.inflate(getPageContext(), R.layout.activity_enterprise_product_bottom, null);
		priceCenterView = getViewByID(bottomView,R.id.tv_product_price_center);
		priceUpdateView = getViewByID(bottomView,R.id.tv_product_price_update);
		LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pa.setMargins(DensityUtils.dip2px(getPageContext(), 30),DensityUtils.dip2px(getPageContext(), 20),
				DensityUtils.dip2px(getPageContext(), 30),DensityUtils.dip2px(getPageContext(), 20));
		getContainerView().addView(bottomView,pa);
		bindClickListeners();

		getPageListView().setBackgroundColor(getResources().getColor(R.color.background));

		// Tapping the no-data view returns the screen to the loading state, as onCreate does once
		// at its end.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, (v) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}
}
