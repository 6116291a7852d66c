/*
 * Makes a span of text open the phone dialer, prefilled with the given number, when tapped; the
 * intent is started from the held fragment, and the span is drawn without an underline.
 */
package com.example.zhongyu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 客服电话点击：打开拨号界面并填入号码（ACTION_DIAL 不需要拨打权限）
 */
public class ContactServiceClickSpan extends ClickableSpan {
    private final Fragment fragment;
    private final String phone;

    public ContactServiceClickSpan(Fragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        // Fragment.startActivity needs the fragment to be attached to an activity at the moment of
        // the click.
        fragment.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // 颜色由调用处的 ForegroundColorSpan 决定，这里只去掉下划线
        ds.setUnderlineText(false);
    }
}
