// Stand-in for the maker's page framework: the pull-to-refresh header of the refresh pages and lists.
package com.zenvirix.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import net.chem365.news.R;

/**
 * A line of text over the content: "pull to refresh", "release to refresh", "refreshing".
 */
public class HHSoftRefreshHeader extends SimpleComponent implements RefreshHeader {
    private final TextView textView;

    public HHSoftRefreshHeader(Context context) {
        super(context, null, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.hhsoft_pull_to_refresh);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * getResources().getDisplayMetrics().density)));
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        textView.setText(newState == RefreshState.ReleaseToRefresh ? R.string.hhsoft_release_to_refresh
                : newState == RefreshState.Refreshing ? R.string.hhsoft_refreshing : R.string.hhsoft_pull_to_refresh);
    }
}
