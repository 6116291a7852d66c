/*
 * Application class that sets up shared UI defaults and third-party services when the process
 * starts. Top bar and load view styling are written into static SDK settings. Push and sharing
 * SDKs start here only if the stored "is_agree_privacy_protect" flag is "1". Font scale is pinned
 * to 1.0 so text ignores the system font size.
 */
package com.example.zhongyu.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.example.zhongyu.utils.getui.GetuiIntentService;
import com.example.zhongyu.utils.getui.GetuiPushService;
import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;
import com.zenvirix.hhsoftsdkkit.manager.HHSoftTopManager;
import com.zenvirix.hhsoftsdkkit.model.HHSoftTopInfo;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;
import com.igexin.sdk.PushManager;

import androidx.multidex.MultiDex;

import hhsoft.frame.ui.activity.BaseApplication;
import hhsoft.frame.utils.TokenStorage;

import java.util.HashMap;
import java.util.Map;

import net.chem365.news.R;

public class HuahanApplication extends BaseApplication {

	/**
	 * Assigned in onCreate after initSdk, so getAppContext relies on onCreate having run.
	 */
	private static HuahanApplication instance;

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		// MultiDex is installed in attachBaseContext, before onCreate, so classes in secondary dex
		// files can load.
		MultiDex.install(this);
	}

	@Override
	protected HHSoftLoadViewManager.LoadMode getLoadMode() {
		return HHSoftLoadViewManager.LoadMode.PROGRESS;
	}

	@Override
	protected void initSdk() {
		//设置加载页标题字体信息
		HHSoftTopInfo hhSoftTopInfo = HHSoftTopManager.topInfo;
		hhSoftTopInfo.titleSize = 18;
		hhSoftTopInfo.titleColor = "#1A1A1A";
		hhSoftTopInfo.dividerColor = "#F7F7F7";
		// A divider height of 0 hides the top bar divider, even though a color is set.
		hhSoftTopInfo.dividerHeight = 0;
		hhSoftTopInfo.backDrawable = R.drawable.top_back_black;
		hhSoftTopInfo.backgroundColor = "#FFFFFF";
		HHSoftLoadViewManager.loadViewInfo.backgroundColor = "#FFFFFF";
		//在应用启动的时候初始化推送
		if ("1".equals(TokenStorage.get(this,"is_agree_privacy_protect"))) {
			//初始化推送
			PushManager.getInstance().initialize(this.getApplicationContext(), GetuiPushService.class);
			//添加初始化配置(在需要时进行第三方服务配置)
			PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GetuiIntentService.class);
		}
		initExtras();
	}


	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// If the system font scale is not 1.0, the configuration is rewritten to 1.0, e.g. a user
		// scale of 1.3 is reset so layouts keep their designed text size.
		if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
			Configuration configuration = resources.getConfiguration();
			configuration.fontScale = 1.0f;
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Calling getResources here reapplies the 1.0 font scale before the change is passed on.
		if (newConfig.fontScale != 1) { // 非默认值
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		//自己初始化类
		initSdk();
		instance = this;
		// The sharing SDK receives the app ids under fixed keys and is skipped until privacy
		// consent is stored.
		if ("1".equals(TokenStorage.get(this,"is_agree_privacy_protect"))) {
			//其他SDK初始化
			Map<String, String> infoMap = new HashMap<>();
			infoMap.put("key_wechat_app_id", "YOUR_WECHAT_APP_ID");
			infoMap.put("key_qq_app_id", "YOUR_QQ_APP_ID");
			infoMap.put("key_sina_app_id", "YOUR_SINA_APP_ID");
			HHSoftThirdTools.init(getApplicationContext(), infoMap);
		}
	}

	@Override
	protected boolean isNightMode() {
		return false;
	}

	private void initExtras() {
	}
}
