/*
 * Serves both publishing a new purchase entry and editing an existing one, chosen by the
 * "purchaseID" extra: "0" means new and any other id means edit. onCreate builds the form through
 * the view binding and wires the submit button. For an edit it enters the loading state, and
 * onPageLoad fetches the entry and fills the form. submitPurchase checks both fields, then sends
 * the id with the current user id, name and quantity, and closes the screen on success.
 */
package com.example.zhongyu.activity.enterprise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.zhongyu.binding.EnterprisePurchasePublicBinding;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.CompanyPurchaseInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

import com.example.zhongyu.api.CompanyApi;

/**
 * 发布或修改采购信息
 * 
 */
public class EnterpriseProcurePublicActivity extends BaseLoadActivity {
	// datas
	private String purchaseId = "";
	/**
	 * Set only by onPageLoad on a code-100 reply and stays null for a new entry; fillForm reads
	 * it, so it is called only after this is set.
	 */
	CompanyPurchaseInfo purchaseInfo;
	private EnterprisePurchasePublicBinding binding;

	private void bindSubmitClick() {
		binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitPurchase();
			}
		});
	}

	/**
	 * Switches the title to the edit wording and places the cursor at the end of the loaded
	 * product name.
	 */
	private void fillForm() {
		getTopViewManager().titleTextView().setText(getResources().getString(R.string.enterprise_procure_modify));
		binding.etProductName.setText(purchaseInfo.getProductName());
		binding.etProductName.setSelection(purchaseInfo.getProductName().length());
		binding.etProductNums.setText(purchaseInfo.getProductNum());
	}

	/**
	 * Replaces whatever the container held with the bound layout; binding must exist before
	 * bindSubmitClick or fillForm touch its views.
	 */
	private void initContentView() {
		getContainerView().removeAllViews();

		LayoutInflater layoutInflater = getLayoutInflater();
		layoutInflater.inflate(R.layout.activity_enterprise_purcure_public, null);
		binding = EnterprisePurchasePublicBinding.inflate(layoutInflater);
		getContainerView().addView(binding.getRoot());
	}

	/**
	 * Both fields are trimmed, so input made only of spaces counts as empty and is rejected with a
	 * toast before any request is sent.
	 */
	private void submitPurchase() {
		// 获取填写的信息内容
		String productName = binding.etProductName.getText().toString().trim();
		String productNums = binding.etProductNums.getText().toString().trim();

		if (TextUtils.isEmpty(productName)) {
			ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.enterprise_procure_product_name_please));
			return;
		}
		if (TextUtils.isEmpty(productNums)) {
			ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.enterprise_procure_nums_please));
			return;
		}

		// This non-cancelable dialog is dismissed in both callbacks below: on success, on server
		// rejection and on network error.
		ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);

		// The same purchaseId selects add or edit: "0" for a new entry, the loaded id for a
		// change.
		addRequestCallToMap("addOrEditCompanyPurchaseInfo",
				CompanyApi.addOrEditCompanyPurchaseInfo(purchaseId, UserSession.getUserId(getPageContext()), productName, productNums,
						(call, response) -> {
                            ToastUtils.getInstance().dismissProgressDialog();
                            // Only code 100 returns RESULT_OK and closes the screen. Any other
                            // code keeps the form open with the server's message.
                            if (response.code == 100) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                            }
                        }, (call, error) -> {
                            ToastUtils.getInstance().dismissProgressDialog();
                            ErrorHandler.handleError(getPageContext(), call);
                        }));
	}

	@Override
	protected void onPageLoad() {
		addRequestCallToMap("companyPurchaseInfo", CompanyApi.getCompanyPurchaseInfo(purchaseId, (call, response) -> {
			// Only code 100 stores the entry, fills the form and shows the content. Code 101 shows
			// the no-data state; any other code or a network error shows the failed state.
			if (response.code == 100) {
				purchaseInfo = (CompanyPurchaseInfo) response.object;
				fillForm();
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			} else {
				getLoadViewManager().changeLoadState(response.code == 101 ? HHSoftLoadStatus.NODATA : HHSoftLoadStatus.FAILED);
			}
		}, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be read before the check at the end of onCreate; a new entry is opened with "0".
		purchaseId = getIntent().getStringExtra("purchaseID");

		getTopViewManager().titleTextView().setText(getResources().getString(R.string.enterprise_procure_public));
		getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EnterpriseProcurePublicActivity.this.finish();
			}
		});
		initContentView();
		bindSubmitClick();

		// A new entry skips the fetch and keeps the blank form under the publish title set above.
		if (!"0".equals(purchaseId)) {
			// 修改已有采购时加载详情
			getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		}
	}
}
