// Stand-in for the maker's list view that measures all its rows, so it can sit inside a ScrollView.
package com.zenvirix.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HHAtMostListView extends ListView {

    public HHAtMostListView(Context context) {
        super(context);
    }

    public HHAtMostListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
