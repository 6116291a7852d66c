/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each page object is the view itself,
 * added to the container when instantiated and removed when destroyed, so isViewFromObject is a
 * plain identity check.
 */
package com.example.zhongyu.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GridPagerAdapter extends PagerAdapter {
    private List<? extends View> views;

    /**
     * The context is not stored, and the list is kept as the same reference, not copied.
     */
    public GridPagerAdapter(Context context, List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View) object);
    }
}
