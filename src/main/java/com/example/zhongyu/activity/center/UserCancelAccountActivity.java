/*
 * Shows the account cancellation page: a notice line whose bracketed part opens a web page, a list
 * of explanation items fetched from UserApi, and an apply button. onCreate builds and wires the
 * views, then sets the load state to LOADING. onPageLoad fills the list and picks the SUCCESS,
 * FAILED or NODATA state from the response code. Tapping apply opens a confirm dialog, and only
 * its positive button calls submitCancellation, which on code 100 logs the session out and
 * restarts the app at LoginActivity.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.adapter.CancelAccountAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.viewModel.CancelAccountInfo;
import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.ui.activity.BaseLoadActivity;
import common.kit.utils.ConfirmDialog;
import kit.ui.util.ErrorHandler;

import java.util.List;

import net.chem365.news.R;

public class UserCancelAccountActivity extends BaseLoadActivity
		implements View.OnClickListener {

	private TextView noticeText;
	private TextView applyButton;
	private HHAtMostListView listView;

	/**
	 * Clickable span drawn in the paint's link colour with no underline and no shadow, so the
	 * linked text looks like plain coloured text.
	 */
	private abstract class NoUnderlineClickableSpan extends ClickableSpan {
		@Override
		public void updateDrawState(@NonNull TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);
			ds.clearShadowLayer();
		}
	}

	/**
	 * Builds a new adapter on each call, so a reload replaces the previous list rather than
	 * appending to it.
	 */
	private void showReasons(List<CancelAccountInfo> informationList) {
		CancelAccountAdapter adapter = new CancelAccountAdapter(getPageContext(), informationList);
		listView.setAdapter(adapter);
	}

	private void setupApplyButton() {
		applyButton.setOnClickListener(this);
	}

	/**
	 * The hint string must contain both 《 and 》, because the span range runs from the index of 《
	 * to one past 》. With 《 at 5 and 》 at 9 the range is 5 to 10, and since the end is exclusive
	 * both brackets are included.
	 */
	private void setupNoticeText() {
		String noticeText = getString(R.string.click_apply_cancel_account_hint);
		SpannableString spannableNotice = new SpannableString(noticeText);
		spannableNotice.setSpan(new NoUnderlineClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
				intent.putExtra("title",
						getString(R.string.important_notice));
				intent.putExtra("explainId", "18");
				startActivity(intent);
			}
		}, noticeText.indexOf("《"), noticeText.indexOf("》") + 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableNotice.setSpan(
				new ForegroundColorSpan(
						ContextCompat.getColor(getPageContext(), R.color.main_base_color)),
				noticeText.indexOf("《"), noticeText.indexOf("》") + 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
		// highlight hides the pressed-state background.
		this.noticeText.setText(spannableNotice);
		this.noticeText.setHighlightColor(Color.TRANSPARENT);
		this.noticeText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void findViews() {
		noticeText = findViewById(R.id.tv_aca_notice);
		applyButton = findViewById(R.id.tv_aca_apply_cancel);
		listView = findViewById(R.id.lv_aca_content);
	}

	// 提交注销
	private void submitCancellation() {
		ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		// The result toast is shown for every response code, but only code 100 ends the session.
		addRequestCallToMap("edituserinfo", UserApi.editUserInfo("", "3", (call1, result) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			ToastUtils.getInstance().showToast(getPageContext(), result.msg);
			if (result.code == 100) {
				UserSession.logout(getPageContext(), null, null);
				Intent intent = new Intent(getPageContext(), LoginActivity.class);
				// CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the login
				// screen cannot return to signed-in pages.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		}, (call1, error) -> ErrorHandler.handleError(getPageContext(), call1)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.user_set_cancellation);
		View contentView = View.inflate(getPageContext(), R.layout.activity_apply_cancel_account, null);
		getContainerView().addView(contentView);
		findViews();
		setupNoticeText();
		setupApplyButton();
		// Tapping the no-data view switches the state back to LOADING.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA,
				v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_aca_apply_cancel) {
			ConfirmDialog.show(getPageContext(),
					getResources().getString(R.string.quit_cancellation),
					(dialog1, which) -> {
						dialog1.dismiss();
						// The dialog is dismissed for either button, and only POSITIVE submits.
						if (HHSoftDialogActionEnum.POSITIVE == which) {
							submitCancellation();
						}

					});
		}
	}

	@Override
	protected void onPageLoad() {
		addRequestCallToMap("cancellationexplainlist", UserApi.getCancellationExplainList((call1, result) -> {
			int code = result.code;
			// Code 100 carries the list in result.object. Code 100001 shows the failed view, and
			// any other code shows the no-data view. A request error also shows the failed view.
			if (code == 100) {
				showReasons((List<CancelAccountInfo>) result.object);
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			} else if (code == 100001) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
			} else {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
			}
		}, (call1, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
	}
}
