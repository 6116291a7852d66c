/*
 * Full-screen popup offering three creator actions. Tapping one reports its index, 0, 1 or 2,
 * through the callback, and tapping elsewhere on the content dismisses the popup. Choosing an
 * action does not dismiss it, so closing is left to the callback.
 */
package com.example.zhongyu.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import net.chem365.news.R;

public class CreatorCenterPopup extends PopupWindow {
    public CreatorCenterPopup(Context context, final ListLoadCallback listLoadCallback) {
        View inflate = View.inflate(context, R.layout.window_user_creator_center, null);
        TextView textView = inflate.findViewById(R.id.tv_publish);
        TextView columnTextView = inflate.findViewById(R.id.tv_column);
        TextView dataTextView = inflate.findViewById(R.id.tv_data);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.ZenviRix_Window_Fade_Anim);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        // Focusable, with outside touches off, so taps outside the window do not dismiss it; at
        // match-parent size the content root handles those taps instead.
        setFocusable(true);
        setOutsideTouchable(false);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        textView.setOnClickListener(view -> {
            if (listLoadCallback != null) {
                listLoadCallback.onLoaded(0);
            }
        });
        columnTextView.setOnClickListener(view -> {
            if (listLoadCallback != null) {
                listLoadCallback.onLoaded(1);
            }
        });
        dataTextView.setOnClickListener(view -> {
            if (listLoadCallback != null) {
                listLoadCallback.onLoaded(2);
            }
        });
        // Clicks on the three option views are taken by their own listeners, so only taps on the
        // rest of the layout reach this one.
        inflate.setOnClickListener(view -> {
            CreatorCenterPopup.this.dismiss();
        });
    }

    @Override
    public void showAsDropDown(View view) {
        // From API 24 the height is recomputed as window height minus 48 dp minus the status bar.
        // For example, 1920 px, 48 dp at density 3 (144 px) and a 72 px status bar give 1704 px.
        // Older versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setHeight(ScreenUtils.getWindowHeight(view.getContext()) - DensityUtils.dip2px(view.getContext(), 48.0f) - ScreenUtils.getStatusBarHeight(view.getContext()));
        }
        super.showAsDropDown(view, 0, 0);
    }
}
