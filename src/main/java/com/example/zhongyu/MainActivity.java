/*
 * Hosts four bottom tabs, each backed by a fragment that is created once, tagged with its radio
 * button id, and afterwards only hidden or shown. onCreate clears the title bar, inflates the
 * layout, shows the first tab, then attaches the tab listener. Because the listener is registered
 * last, checking the first button during setup neither reshows it nor posts FirstTabSelectedEvent.
 * A new intent can switch tabs by index, and the back key needs two presses within three seconds
 * to close the screen.
 */
package com.example.zhongyu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.zhongyu.event.FirstTabSelectedEvent;
import com.example.zhongyu.fragment.ExpressNewsFragment;
import com.example.zhongyu.fragment.NewsHomeFragment;
import com.example.zhongyu.fragment.SpecialColumnFragment;
import com.example.zhongyu.fragment.UserCenterFragment;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.modules.version.VersionUtils;

import kit.ui.base.activity.BaseTitleActivity;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseTitleActivity {

	private RadioGroup radioGroup;
	private FragmentManager fragmentManager;
	private Fragment currentFragment;
	// 记录用户上次点击返回键的时间
	private long lastBackPressTime = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTopViewManager().getTopView().removeAllViews();
		View v = View.inflate(getPageContext(), R.layout.activity_main, null);
		getContainerView().addView(v);
		initViews();
		initDefaultTab();
		initListeners();

	}
	private void initViews() {
		// 获得radiogroup
		radioGroup = findViewById(R.id.rg_main);

	}
	private void initListeners() {
		// 设置监听是决定底部tabbar的显示fragment
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {



				if (checkedId==radioGroup.getChildAt(0).getId()){
					Log.i("zly", "initListeners: ");
					EventBus.getDefault().post(new FirstTabSelectedEvent());
				}

				showFragment(checkedId);
			}
		});

	}
	private void initDefaultTab() {
		//检查版本更新
		VersionUtils.getInstance().updateNewVersion(getPageContext(), this, false);
		fragmentManager = getSupportFragmentManager();
		showFragment(radioGroup.getChildAt(0).getId());
		((RadioButton) findViewById(radioGroup.getChildAt(0).getId())).setChecked(true);

	}

	/**
	 * Looks the fragment up using the id as a string tag, so a tab is built only on its first
	 * visit and reused after that. The previous fragment is hidden rather than removed, which
	 * keeps its state. executePendingTransactions runs the commit at once, so the fragment is
	 * attached before the method returns.
	 */
	public void showFragment(int checkId) {

		Log.i("yyp" , "checkId'=====:" + checkId);

		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		Fragment tabFragment = fragmentManager .findFragmentByTag("" + checkId);

		if (tabFragment == null) {
			if (checkId == R.id.rb_main_1) {
				tabFragment = new ExpressNewsFragment();
			} else if (checkId == R.id.rb_main_2) {
				tabFragment = new NewsHomeFragment();
			} else if (checkId == R.id.rb_main_3) {
				tabFragment = new SpecialColumnFragment();
			} else if (checkId == R.id.rb_main_4) {
				tabFragment = new UserCenterFragment();
			}
			fragmentTransaction.add(R.id.fl_main, tabFragment,
					"" + checkId);
		}
		if (currentFragment != null) {
			currentFragment.onPause();
			fragmentTransaction.hide(currentFragment);
		}

		currentFragment = tabFragment;
		fragmentTransaction.show(tabFragment);

		fragmentTransaction.commit();

		fragmentManager.executePendingTransactions();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()
				== KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			handleBackPress();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Example: a press at 10000 ms shows the toast and stores 10000; a press at 12000 ms is 2000
	 * ms later, not over 3000, so finish runs. Because the field starts at 0, the first press
	 * always shows the toast.
	 */
	private void handleBackPress() {
		long currentTime = System.currentTimeMillis();
		if ((currentTime - lastBackPressTime) > 3000) {
			// 距上次按下超过3秒，显示 Toast 提示
			ToastUtils.getInstance().showToast(getPageContext(),
					R.string.exit_soft);
			lastBackPressTime = currentTime;
		} else {
			// 3秒内再次按下，退出程序
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing "index" extra falls back to 0, the first tab. When that button was not yet
		// checked, setChecked also fires the tab listener, which calls showFragment again for the
		// same id and finds the tagged fragment.
		int index = intent.getIntExtra("index", 0);
		showFragment(radioGroup.getChildAt(index).getId());
		((RadioButton) findViewById(radioGroup.getChildAt(index).getId())).setChecked(true);

	}

}
