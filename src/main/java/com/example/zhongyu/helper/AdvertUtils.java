/*
 * Static helpers used from views. One opens an advert's link in WebViewHelperActivity, one wraps
 * an HTML fragment into a full page for a web view, and two hide the soft keyboard for a view's
 * window.
 */
package com.example.zhongyu.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.model.AdvertInfo;

/**
 * 广告跳转、文章网页包装和软键盘的工具方法
 */
public class AdvertUtils {

    /**
     * 打开广告：类型"2"为H5链接，在网页页面中打开；其他类型没有可打开的页面
     */
    public static void openAdvert(Context context, AdvertInfo advertInfo) {
        if ("2".equals(advertInfo.getAdvertType())) {
            // The advert title and link go in as the title and url extras, so
            // WebViewHelperActivity loads the link directly instead of looking one up by
            // explainId.
            context.startActivity(new Intent(context, WebViewHelperActivity.class)
                    .putExtra("title", advertInfo.getAdvertTitle())
                    .putExtra("url", advertInfo.getLinkUrl()));
        }
    }

    /**
     * 把文章正文包成完整的网页，图片按屏幕宽度缩放
     */
    public static String formatHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + body + "</body></html>";
    }

    /**
     * 隐藏view所在窗口的软键盘
     */
    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is taken from the view, so the view must be attached to a window for
        // the keyboard to be found.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 同hideSoftInput，输入法服务取自传入的context
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
