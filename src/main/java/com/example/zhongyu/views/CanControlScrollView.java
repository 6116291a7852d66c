/*
 * Wraps ScrollView so a flag can switch off finger scrolling. While the flag is false, both touch
 * hooks return false without running the parent logic. Code can still move the view through the
 * inherited scroll methods.
 */
package com.example.zhongyu.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可以禁止手指滑动的 ScrollView（付费内容未解锁时不许往下滑）
 */
public class CanControlScrollView extends ScrollView {
    private boolean canScroll = true;

    public CanControlScrollView(Context context) {
        super(context);
    }

    public CanControlScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param canScroll false 时手指滑动无效
     */
    public void setScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves the touches to the children instead of taking them for a
        // drag.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
