/*
 * Shows one-shot orders as three SubscribeUnitOrderFragment tabs, created with "0", "1" and "2",
 * in a ViewPager kept in step with a RadioGroup. createTopView must run before initPager because
 * it assigns typeGroup and pager. A radio tap moves the pager to the button's index. A page change
 * checks the matching button and bolds only that button's text.
 */
package com.example.zhongyu.activity.center;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.followorder.SubscribeUnitOrderFragment;

import sdk.core.adapter.TabFragmentAdapter;
import kit.ui.base.activity.BaseTitleActivity;

import java.util.ArrayList;

import net.chem365.news.R;

/**
 * Description：个人中心-一招订单页
 */
public class UserOrderShotActivity extends BaseTitleActivity {

    /**
     * Its direct children are expected to be RadioButtons in the same order as the fragments.
     */
    private RadioGroup typeGroup;
    private ViewPager pager;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.order_one_shot);

        getContainerView().addView(createTopView());
        initPager();

    }

    /**
     * 绑定 view
     */
    private View createTopView() {
        View headerView = View.inflate(getPageContext(), R.layout.include_order_shot_top, null);
        typeGroup = getViewByID(headerView, R.id.rg_order);
        // The pager comes from the same inflated header as the radio group.
        pager = getViewByID(headerView, R.id.vp_pager);
        return headerView;
    }


    /**
     * 初始化viewpager
     */
    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(SubscribeUnitOrderFragment.newInstance("0"));
        fragments.add(SubscribeUnitOrderFragment.newInstance("1"));
        fragments.add(SubscribeUnitOrderFragment.newInstance("2"));
        pager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments));
        // The limit equals the tab count, 3, so every fragment stays alive while the user switches
        // tabs.
        pager.setOffscreenPageLimit(fragments.size());
        // The first button is checked and page 0 is selected before any listener is attached, so
        // this setup triggers neither listener.
        typeGroup.check(typeGroup.getChildAt(0).getId());
        pager.setCurrentItem(0);
        // The checked ID is turned into a child index. For example, the second button gives index
        // 1 and therefore the second fragment.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> pager.setCurrentItem(typeGroup.indexOfChild(typeGroup.findViewById(checkedId))));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button raises the group's listener, which then asks the pager for
                // the page it is already on.
                typeGroup.check(typeGroup.getChildAt(position).getId());
                for (int i = 0; i < typeGroup.getChildCount(); i++) {
                    if (i == position) {
                        ((RadioButton) typeGroup.getChildAt(i)).setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        ((RadioButton) typeGroup.getChildAt(i)).setTypeface(Typeface.DEFAULT);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
