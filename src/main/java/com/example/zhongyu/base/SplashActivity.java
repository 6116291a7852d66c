/*
 * Launch screen that loads the splash image and reads the stored privacy consent. The start flow
 * waits for the first window focus. With consent it sets up sharing and push SDKs, fetches the
 * splash image path for the next launch and opens MainActivity after three seconds. Without
 * consent it shows a non-cancelable privacy dialog: agreeing stores "1" and runs the same flow,
 * and disagreeing closes the app screen. A saved "isDo" flag keeps the one-time steps from running
 * again after recreation.
 */
package com.example.zhongyu.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.zhongyu.MainActivity;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.UserInfo;
import com.example.zhongyu.utils.getui.GetuiIntentService;
import com.example.zhongyu.utils.getui.GetuiPushService;
import com.zenvirix.hhsoftsdkkit.third.HHSoftThirdTools;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.igexin.sdk.PushManager;

import kit.ui.base.activity.BaseTitleActivity;
import hhsoft.frame.utils.TokenStorage;

import java.util.HashMap;
import java.util.Map;

import net.chem365.news.R;

/**
 * APP启动页
 */
public class SplashActivity extends BaseTitleActivity {

    /**
     * Guards onWindowFocusChanged so the start flow runs only once for this activity.
     */
    private boolean hasShownSplash = false;
    // 启动图
    private ImageView splashImage;
    private CountDownTimer countDownTimer;
    /**
     * Delay before MainActivity opens, in milliseconds; the timer ticks every 1000 ms but the
     * ticks do nothing.
     */
    private long splashDuration = 3000;

    /**
     * Highlight color given to the 《…》 links in the privacy text.
     */
    private String linkColor = "#FFC600";


    private Dialog privacyDialog;

    /**
     * "1" means consent was given, as read from storage or set by the agree button; any other
     * value shows the dialog.
     */
    private String agreeFlag; //隐私协议的标志位


    private void startSplashTimer() {
        // Without stored consent the timer is not started; the dialog leads to it through the
        // agree button.
        if ("1".equals(agreeFlag)) {
            countDownTimer = new CountDownTimer(splashDuration, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    goToMain();
                }
            };
            countDownTimer.start();
        } else {
            //隐私协议
            showPrivacyDialog();
        }
    }

    private void initSdkAndStart() {
        //其他SDK初始化
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("key_wechat_app_id", "YOUR_WECHAT_APP_ID");
        infoMap.put("key_qq_app_id", "YOUR_QQ_APP_ID");
        infoMap.put("key_sina_app_id", "YOUR_SINA_APP_ID");
        HHSoftThirdTools.init(getApplicationContext(), infoMap);

        //初始化推送
        PushManager.getInstance().initialize(this.getApplicationContext(), GetuiPushService.class);
        //添加初始化配置(在需要时进行第三方服务配置)
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GetuiIntentService.class);



        // The fetched image path is only stored, so it is used by loadSplashImage on a later
        // launch.
        fetchSplashImage();



        //延迟跳转
        startSplashTimer();

    }

    private int getSplashDrawableRes() {
        // Screens taller than 1920 px get the larger drawable, e.g. 2340 px uses splash and 1920
        // px uses splash_1920.
        if (ScreenUtils.getScreenHeight(getPageContext()) > 1920) {
            return R.drawable.splash;
        }
        return R.drawable.splash_1920;
    }

    private void loadSplashImage() {

        //隐私协议
        Map<String, String> map = new HashMap<>();
        // The map holds the defaults; stored values replace them, so consent and the last
        // splash path are kept across launches.
        map.put("preference_splash_drawable_local_path", "");
        map.put("is_agree_privacy_protect", "0");
        //数据管理类，SharedPreferences 存储类
        TokenStorage.getAll(getPageContext(), map);

        //启动图-上次的启动图
        agreeFlag = map.get("is_agree_privacy_protect");
        String splashPath = map.get("preference_splash_drawable_local_path");

        // A stored path is loaded by Glide, with the bundled drawable shown until it arrives.
        if (!TextUtils.isEmpty(splashPath)) {
            Log.i("zly===haha==网络图", "initValues: ");
            try {
                Glide.with(this)
                        .load(splashPath)
                        .placeholder(getSplashDrawableRes())
                        .into(splashImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.i("zly===haha==本地图", "initValues: ");
            splashImage.setImageResource(getSplashDrawableRes());
        }

    }


    private View createContentView() {
        View contentView = View.inflate(getPageContext(), R.layout.activity_splash, null);
        splashImage = contentView.findViewById(R.id.hh_img_splash);
        return contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreation restores whether the first-focus flow already ran.
            hasShownSplash = savedInstanceState.getBoolean("isDo", false);
        }
        //清空 起始页的 title内容
        getTopViewManager().getTopView().removeAllViews();
        getContainerView().addView(createContentView());
        //加载初始页
        loadSplashImage();
        if (hasShownSplash) {
            // The SDKs are set up once; the dialog and the timer do not survive recreation, so they
            // start again.
            startSplashTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled on every destroy, so onFinish does not launch the main screen
        // after the user has left or the page is recreated.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the same "isDo" flag as onCreate, in case the state comes back here.
        hasShownSplash = savedInstanceState.getBoolean("isDo", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isDo", hasShownSplash);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain starts the flow; later focus changes, such as after the dialog
        // closes, do nothing.
        if (hasFocus && !hasShownSplash) {
            //如果有焦点并且值默认值为 false ，则将标识设置为  true ,防止第二次进入 页面
            hasShownSplash = true;
            if ("1".equals(agreeFlag)) {
                initSdkAndStart();
            } else {
                //隐私协议
                showPrivacyDialog();
            }

        }
    }

    private void goToMain() {
        // finish() after starting MainActivity removes the splash from the back stack.
        startActivity(new Intent(getPageContext(),
                MainActivity.class));
        //新建页面销毁当前页
        finish();
    }

    /*
     * 隐私协议相关
     * */

    private void openPrivacyAppointment() {
        Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
        intent.putExtra("title", getString(R.string.privacy_appointment));
        // "4" and "3" are the explainId values passed to WebViewHelperActivity for the two
        // documents.
        intent.putExtra("explainId", "4");
        startActivity(intent);
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
        intent.putExtra("title", getString(R.string.privacy_policy));
        intent.putExtra("explainId", "3");
        startActivity(intent);
    }





    public abstract static class LinkClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links use the paint's link color without underline or shadow; the extra
            // ForegroundColorSpan sets the color shown.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }

    /*
     * 显示启动 图
     * */
    private void fetchSplashImage() {
        //获取启动图的的 type
        int imgType = 1;
        // Same 1920 px threshold as getSplashDrawableRes: type 2 for taller screens, otherwise 1.
        if (ScreenUtils.getScreenHeight(getPageContext()) > 1920) {
            imgType = 2;
        }
        //加载启动图
        UserApi.getStartPage(imgType + "", (call, response) -> {
            if (response.code == 100) {
                UserInfo startPageInfo = (UserInfo) response.object;
                // Only code 100 stores the new path; other codes and errors keep the previous one.
                TokenStorage.put(getPageContext(), "preference_splash_drawable_local_path", startPageInfo.getStartPage());
            }
        }, (call, error) -> {
        });
    }

    private void showPrivacyDialog() {
        // The dialog is built once and reused if the flow shows it again.
        if (privacyDialog == null) {
            privacyDialog = new Dialog(getPageContext(), R.style.ZenviRix_Dialog_Base);
            View dialog = View.inflate(getPageContext(), R.layout.dialog_privacy_protect, null);
            privacyDialog.setContentView(dialog);
            WindowManager.LayoutParams attributes = privacyDialog.getWindow().getAttributes();
            // The dialog is four fifths of the screen width, e.g. 864 px on a 1080 px screen.
            attributes.width = ScreenUtils.getScreenWidth(getPageContext()) * 4 / 5;
            privacyDialog.getWindow().setAttributes(attributes);
            // Not cancelable, so back or an outside tap cannot skip the choice.
            privacyDialog.setCancelable(false);
//            Set click listener for service agreement.
            TextView serviceAgreementView = dialog.findViewById(R.id.tv_dpp_service_agreement);
            TextView reject = dialog.findViewById(R.id.tv_dpp_disagree);
            TextView agree = dialog.findViewById(R.id.tv_dpp_agree);

            String serviceAgreementText = getString(R.string.privacy_protect_hint);
            SpannableString serviceAgreementSpannable = new SpannableString(serviceAgreementText);
            serviceAgreementSpannable.setSpan(new LinkClickSpan() {

                @Override
                public void onClick(View widget) {
                    openPrivacyPolicy();
                }
            }, serviceAgreementText.indexOf("《"), serviceAgreementText.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            serviceAgreementSpannable.setSpan(new ForegroundColorSpan(Color.parseColor(linkColor)), serviceAgreementText.indexOf("《"), serviceAgreementText.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            serviceAgreementSpannable.setSpan(new LinkClickSpan() {

                @Override
                public void onClick(View widget) {
                    openPrivacyAppointment();
                }
            }, serviceAgreementText.lastIndexOf("《"), serviceAgreementText.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            serviceAgreementSpannable.setSpan(new ForegroundColorSpan(Color.parseColor(linkColor)), serviceAgreementText.lastIndexOf("《"), serviceAgreementText.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            serviceAgreementView.setText(serviceAgreementSpannable);
            //将ClickableSpan的背景色设置为不可见
            serviceAgreementView.setHighlightColor(Color.TRANSPARENT);
            //设置点击监听
            serviceAgreementView.setMovementMethod(LinkMovementMethod.getInstance());

            reject.setOnClickListener(v -> {
                privacyDialog.dismiss();
                // Refusing closes the splash without storing consent, so the dialog returns on the
                // next launch.
                finish();
            });

            agree.setOnClickListener(v -> {
                privacyDialog.dismiss();
                agreeFlag = "1";
                // Consent is stored before the SDKs start, so HuahanApplication also initializes
                // them on later launches.
                TokenStorage.put(getPageContext(), "is_agree_privacy_protect", agreeFlag);
                initSdkAndStart();
            });
        }

        // Guards against showing the same dialog twice.
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }


}
