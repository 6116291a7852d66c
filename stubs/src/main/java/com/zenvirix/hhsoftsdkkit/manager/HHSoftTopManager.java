// Stand-in for the maker's page framework: the top-bar container of a page and its default bar.
package com.zenvirix.hhsoftsdkkit.manager;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.model.HHSoftTopInfo;

import net.chem365.news.R;

/**
 * The top-bar container holds the default bar (back, title, more), styled from {@link #topInfo}.
 * Pages may clear the container and add their own header.
 */
public class HHSoftTopManager {
    public static HHSoftTopInfo topInfo = new HHSoftTopInfo();

    private final LinearLayout topView;
    private final TextView backTextView;
    private final TextView titleTextView;
    private final TextView moreTextView;

    /**
     * @param statusBarPadding top padding of the default bar (status bar height on full-screen pages)
     */
    public HHSoftTopManager(LinearLayout topView, int statusBarPadding) {
        this.topView = topView;
        View bar = View.inflate(topView.getContext(), R.layout.hhsoft_top_default, null);
        topView.addView(bar);
        bar.setPadding(0, statusBarPadding, 0, 0);
        bar.setBackgroundColor(Color.parseColor(topInfo.backgroundColor));
        backTextView = bar.findViewById(R.id.hhsoft_top_back);
        titleTextView = bar.findViewById(R.id.hhsoft_top_title);
        moreTextView = bar.findViewById(R.id.hhsoft_top_more);
        View divider = bar.findViewById(R.id.hhsoft_top_divider);
        titleTextView.setTextSize(topInfo.titleSize);
        titleTextView.setTextColor(Color.parseColor(topInfo.titleColor));
        if (topInfo.backDrawable != 0) {
            backTextView.setCompoundDrawablesWithIntrinsicBounds(topInfo.backDrawable, 0, 0, 0);
        }
        divider.setBackgroundColor(Color.parseColor(topInfo.dividerColor));
        divider.getLayoutParams().height = (int) (topInfo.dividerHeight * topView.getResources().getDisplayMetrics().density);
    }

    public TextView titleTextView() {
        return titleTextView;
    }

    public TextView getBackTextView() {
        return backTextView;
    }

    public TextView moreTextView() {
        return moreTextView;
    }

    public LinearLayout getTopView() {
        return topView;
    }
}
