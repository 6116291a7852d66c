/*
 * Forced-logout screen: every creation and every new intent wipes the stored user info and logs
 * the session out. Its only button starts the login screen in a fresh task and closes this one.
 * Back presses are ignored, so the user can leave only through login.
 */
package com.example.zhongyu.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.helper.UserSession;

import net.chem365.news.R;

public class DiaLogActivity extends Activity implements View.OnClickListener {

	private TextView rightTextView;

	private void bindClickListeners() {
		rightTextView.setOnClickListener(this);
	}

	private void resetUserData() {
		UserSession.clearUserInfo(this);

		// Logout runs with the application context after the local user info has been cleared.
		UserSession.logout(getApplicationContext(), null, null);
	}

	private View createContentView() {
		View resultView = View.inflate(this,
				R.layout.hhsoft_base_layout_package_no_same, null);
		rightTextView = (TextView) resultView
				.findViewById(R.id.tv_dialog_no_same_car_right);
		return resultView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dialog_no_same_car_right:
			Intent loginIntent = new Intent(DiaLogActivity.this,
					LoginActivity.class);
			// CLEAR_TASK with NEW_TASK drops every activity in the task, so login becomes the new
			// root and back cannot return to pages of the old session.
			loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(loginIntent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createContentView());
		resetUserData();
		bindClickListeners();
	}

	// 禁用back键
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The activity may be reused for a new intent, so the user data is cleared again each time
		// it arrives.
		setIntent(intent);
		resetUserData();
		bindClickListeners();
	}

}
