/*
 * This screen inflates an about-us layout under the title bar and wires five views to one click
 * handler. It shows the app's version name twice: once with a "V" prefix on the share view, and
 * once plain. Three rows open WebViewHelperActivity with a fixed explainId and a title string. The
 * version row runs the version-update check. The share view sends users who are not logged in to
 * LoginActivity, and everyone else to UserShareActivity.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.binding.AboutUsBinding;
import com.example.zhongyu.helper.UserSession;
import com.zenvirix.hhsoftsdkkit.utils.AppInfoUtils;
import com.zenvirix.modules.version.VersionUtils;

import kit.ui.base.activity.BaseTitleActivity;

import net.chem365.news.R;

/**
 * 关于我们
 */
public class UserAboutUsActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Created in onCreate. initViews reads it, so the binding must exist before initViews runs.
     */
    private AboutUsBinding binding;

    private void initViews() {
        binding.tvAbout.setOnClickListener(this);
        binding.llVersion.setOnClickListener(this);
        binding.tvService.setOnClickListener(this);
        binding.tvShare.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        // The share view's text becomes "V" plus the installed version name, so a version name of
        // 2.1 displays as V2.1.
        binding.tvShare.setText("V" + AppInfoUtils.getVersionName(HuahanApplication.getAppContext()));
        binding.tvToVersion.setText(AppInfoUtils.getVersionName(HuahanApplication.getAppContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about:
                // Each explain page is told apart only by its explainId string and the title shown
                // above it.
                Intent about = new Intent(getPageContext(), WebViewHelperActivity.class);
                about.putExtra("explainId", "8");
                about.putExtra("title", getPageContext().getString(R.string.about_us));
                startActivity(about);
                break;
            case R.id.ll_version:
                // The update call gets both the context and this activity as its listener. The
                // third argument is passed as true.
                VersionUtils.getInstance().updateNewVersion(getPageContext(), this, true);
                break;
            case R.id.tv_privacy:
                Intent privacy = new Intent(getPageContext(), WebViewHelperActivity.class);
                privacy.putExtra("explainId", "3");
                privacy.putExtra("title", getPageContext().getString(R.string.about_us_to_privacy));
                startActivity(privacy);
                break;
            case R.id.tv_service:
                Intent service = new Intent(getPageContext(), WebViewHelperActivity.class);
                service.putExtra("explainId", "4");
                service.putExtra("title", getPageContext().getString(R.string.about_us_to_service));
                startActivity(service);
                break;
            // The logo with the version name is the share entry.
            case R.id.tv_share:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    // Returning here skips UserShareActivity, so a user who is not logged in only
                    // reaches the login screen.
                    return;
                }
                startActivity(new Intent(getPageContext(), UserShareActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.about_us);
        // The layout goes inside the base container view, not into setContentView, so the base
        // title bar stays above it.
        binding = AboutUsBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        initViews();
    }
}
