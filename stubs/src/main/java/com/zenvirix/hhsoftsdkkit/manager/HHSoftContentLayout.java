// Stand-in for the maker's page framework: the content container; a view added without layout params fills the page.
package com.zenvirix.hhsoftsdkkit.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HHSoftContentLayout extends LinearLayout {

    public HHSoftContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 页面不带布局参数加入的内容占满剩余高度
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
    }
}
