/*
 * Full-screen popup that shows a disclaimer rendered from HTML and closes when its acknowledge
 * view is tapped.
 */
package com.example.zhongyu.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.chem365.news.R;

public class DisclaimerPopup extends PopupWindow {
    /**
     * Used only by the constructor, for the inflate and the colour lookup.
     */
    private Context context;

    public DisclaimerPopup(Context context, String disclaimerInfo) {
        this.context = context;
        View inflate = View.inflate(this.context, R.layout.item_disclaimer_pop, null);
        TextView textView = inflate.findViewById(R.id.tv_content_disclaimer);
        TextView textView2 = inflate.findViewById(R.id.tv_i_know);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.ZenviRix_Window_Fade_Anim);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context, R.color.transparent)));
        setFocusable(true);
        // With outside touches off, the only dismiss call in this class is the one on the
        // acknowledge view.
        setOutsideTouchable(false);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        textView2.setOnClickListener(view -> {
            DisclaimerPopup.this.dismiss();
        });
        // A null disclaimer becomes an empty string before parsing, so the text view is left
        // blank.
        textView.setText(Html.fromHtml(disclaimerInfo == null ? "" : disclaimerInfo));
    }
}
