/*
 * Shows orders of one kind, chosen by the orderType extra, as two SubscribeOrderFragment tabs in a
 * ViewPager synced with a RadioGroup. The same orderType goes to both fragments, with "1" and "2"
 * as their second argument. createTopView must run before initPager because it assigns typeGroup
 * and pager. A radio tap moves the pager, and a page change checks the matching button and bolds
 * it.
 */
package com.example.zhongyu.activity.center;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.followorder.SubscribeOrderFragment;

import sdk.core.adapter.TabFragmentAdapter;
import kit.ui.base.activity.BaseTitleActivity;

import java.util.ArrayList;

import net.chem365.news.R;

/**
 * Description：个人中心-订单分类页
 */
public class UserOrderTypeActivity extends BaseTitleActivity {

    private RadioGroup typeGroup;
    private ViewPager pager;
    private ArrayList<Fragment> fragments;
    /**
     * Read once from the intent in onCreate, then passed unchanged to both fragments.
     */
    private String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderType = getIntent().getStringExtra("orderType");
        // Only "1" to "4" set a title; a missing or any other value leaves the title text unset.
        if ("1".equals(orderType)) {
            getTopViewManager().titleTextView().setText(R.string.order_product);
        } else if ("2".equals(orderType)) {
            getTopViewManager().titleTextView().setText(R.string.order_data);
        } else if ("3".equals(orderType)) {
            getTopViewManager().titleTextView().setText(R.string.order_report);
        } else if ("4".equals(orderType)) {
            getTopViewManager().titleTextView().setText(R.string.order_column);
        }

        getContainerView().addView(createTopView());
        initPager();

    }

    /**
     * 绑定 view
     */
    private View createTopView() {
        View headerView = View.inflate(getPageContext(), R.layout.include_order_type_top, null);
        typeGroup = getViewByID(headerView, R.id.rg_order);
        pager = getViewByID(headerView, R.id.vp_pager);
        return headerView;
    }


    /**
     * 初始化viewpager
     */
    private void initPager() {
        fragments = new ArrayList<>();
        // Both tabs get the same orderType and differ only in their second argument.
        fragments.add(SubscribeOrderFragment.newInstance(orderType, "1"));
        fragments.add(SubscribeOrderFragment.newInstance(orderType, "2"));
        pager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments));
        // With two fragments the limit is 2, so both tabs stay loaded.
        pager.setOffscreenPageLimit(fragments.size());
        // The initial check happens before the listeners are attached, so it does not move the
        // pager.
        typeGroup.check(typeGroup.getChildAt(0).getId());
        pager.setCurrentItem(0);
        // The checked button's index among the group's children is used directly as the page
        // index.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> pager.setCurrentItem(typeGroup.indexOfChild(typeGroup.findViewById(checkedId))));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button here also fires the radio listener, which selects the same
                // page again.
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
