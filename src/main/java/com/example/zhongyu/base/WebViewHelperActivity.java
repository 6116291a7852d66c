/*
 * Shows a web page in a full-size X5WebView whose title comes from the intent. If the intent
 * carries a url, it is loaded at once. Otherwise the page enters the loading state and onPageLoad
 * asks UserApi for an address using the intent's explainId, then sets the load view from the
 * response code and loads the returned address.
 */
package com.example.zhongyu.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.example.zhongyu.api.UserApi;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.view.X5WebView;

import kit.ui.util.ErrorHandler;
import sdk.core.ui.activity.BaseLoadActivity;

/**
 * 网页页面：标题取自"title"；"url"有值时直接打开，否则按"explainId"取协议、说明页的地址再打开
 */
public class WebViewHelperActivity extends BaseLoadActivity {
    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(getIntent().getStringExtra("title"));
        webView = new X5WebView(getPageContext());
        getContainerView().addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            // When no url is given, a tap on the no-data view puts the page back into the loading
            // state.
            getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("explainsettingurl", UserApi.getExplainSettingUrl(getIntent().getStringExtra("explainId"), (call, response) -> {
            // Only code 100 with a non-empty result loads a page. For example, code 100 with an
            // empty result matches neither branch and ends as FAILED, as does any code other than
            // 100 or 101.
            if (100 == response.code && !TextUtils.isEmpty(response.result)) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                webView.loadUrl(response.result);
            } else if (101 == response.code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }
}
