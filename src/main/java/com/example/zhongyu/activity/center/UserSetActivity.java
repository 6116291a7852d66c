/*
 * Settings screen that links to password, payment password and feedback pages, which send a
 * logged-out user to the login screen instead. It also clears the cache, opens the account
 * cancellation and about pages, and signs out. Login state is read in initViews to hide the
 * account rows, and again on each tap for the pages that need it.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.zhongyu.MainActivity;
import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.binding.UserSetBinding;
import com.example.zhongyu.config.StoragePaths;
import com.example.zhongyu.helper.CacheManager;
import com.example.zhongyu.helper.DataCleaner;
import com.example.zhongyu.helper.UserSession;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;

import kit.ui.base.activity.BaseTitleActivity;
import common.kit.utils.ConfirmDialog;

import net.chem365.news.R;

public class UserSetActivity extends BaseTitleActivity implements View.OnClickListener {

	private UserSetBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.user_set);
		binding = UserSetBinding.inflate(getLayoutInflater());
		getContainerView().addView(binding.getRoot());
		initViews();
	}

	private void initViews() {
		binding.tvPwd.setOnClickListener(this);
		binding.tvPayPwd.setOnClickListener(this);
		binding.tvFeedback.setOnClickListener(this);
		binding.llCache.setOnClickListener(this);
		binding.tvAbout.setOnClickListener(this);
		binding.tvLogout.setOnClickListener(this);
		binding.tvQuit.setOnClickListener(this);
		// Login state is checked only here, once at creation, so the account cancellation and
		// sign-out rows stay hidden for a logged-out user.
		if (!UserSession.isLoggedIn(getPageContext())) {
			binding.llLogout.setVisibility(View.GONE);
			binding.tvQuit.setVisibility(View.GONE);
		}
		// Measures the cache under StoragePaths.rootDir and writes the size into tvCache; the
		// cache row's click handler then compares against that text.
		CacheManager.getInstance().getCacheSize(StoragePaths.rootDir, binding.tvCache, getPageContext());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_pwd:
				if (UserSession.isLoggedIn(getPageContext())) {
					startActivity(new Intent(getPageContext(), UserUpdatePwdActivity.class));
				}
				else {
					startActivity(new Intent(getPageContext(), LoginActivity.class));
				}
				break;
			case R.id.tv_pay_pwd:
				if (UserSession.isLoggedIn(getPageContext())) {
					startActivity(new Intent(getPageContext(), UserUpdatePayPwdActivity.class));
				}
				else {
					startActivity(new Intent(getPageContext(), LoginActivity.class));
				}
				break;
			case R.id.tv_feedback:
				if (UserSession.isLoggedIn(getPageContext())) {
					startActivity(new Intent(getPageContext(), UserSettingFeedbackActivity.class));
				}
				else {
					startActivity(new Intent(getPageContext(), LoginActivity.class));
				}
				break;
			case R.id.ll_cache:
				// Only text other than exactly "0.00KB" offers clearing; on confirm the cache
				// directory is cleared with tvCache updated, and DataCleaner runs as well.
				if (!"0.00KB".equals(binding.tvCache.getText().toString())) {
					ConfirmDialog.show(getPageContext(), getResources().getString(R.string.
						setting_clear_cache_tip), (dialog, buttonType) -> {
						dialog.dismiss();
						if (HHSoftDialogActionEnum.POSITIVE == buttonType) {
							CacheManager.getInstance().clearCache(StoragePaths.rootDir, binding.tvCache, getPageContext(), true);
							DataCleaner.getInstance().clear(getPageContext());
						}
					});
				}
				else {
					ToastUtils.getInstance().showToast(getPageContext(), R.string.no_clear);
				}
				break;
			case R.id.tv_logout:
				// tv_logout opens the account cancellation screen; signing out is handled by
				// tv_quit.
				startActivity(new Intent(getPageContext(), UserCancelAccountActivity.class));
				break;
			case R.id.tv_about:
				startActivity(new Intent(getPageContext(), UserAboutUsActivity.class));
				break;
			case R.id.tv_quit:
				ConfirmDialog.show(getPageContext(), getResources().getString(R.string.
					quit_login_out), (dialog, buttonType) -> {
					dialog.dismiss();
					if (HHSoftDialogActionEnum.POSITIVE == buttonType) {
						// Clears the session and unbinds the push device. Clearing the task then restarts
						// MainActivity so that no logged-in screen stays on the back stack.
						UserSession.logout(getPageContext(), null, null);
						Intent intent = new Intent(getPageContext(), MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.
							FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					}
				});
				break;
		}
	}
}
