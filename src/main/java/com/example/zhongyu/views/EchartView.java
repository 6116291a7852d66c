/*
 * Loads the local chart page into a WebView once, on construction, and later passes chart options
 * to it by running a JavaScript call. Both constructors go through the same setup, and
 * refreshChart relies on the page's loadEcharts function already being defined.
 */
package com.example.zhongyu.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.github.abel533.echarts.json.GsonOption;

/**
 * 图表控件：加载 assets/echarts.html，由页面里的 ECharts 按传入的 Option 画图。
 * 页面加载完成（WebViewClient.onPageFinished）之后再调用 {@link #refreshChart(GsonOption)}。
 */
public class EchartView extends WebView {
    private static final String CHART_PAGE = "file:///android_asset/echarts.html";

    public EchartView(Context context) {
        super(context);
        init();
    }

    public EchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        loadUrl(CHART_PAGE);
    }

    /**
     * 用给定的 Option 重画图表
     */
    public void refreshChart(GsonOption option) {
        // The option's text form is pasted in as the argument; the null callback drops whatever
        // the script returns.
        evaluateJavascript("loadEcharts(" + option.toString() + ");", null);
    }
}
