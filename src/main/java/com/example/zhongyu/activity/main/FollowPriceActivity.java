/*
 * Hosts four price-follow lists in a ViewPager switched by a radio group inside a full-screen
 * custom header. createHeaderView inflates the header that holds the group, pager and title, then
 * initPager fills the pager and keeps the tabs, page and title in step both ways. Checking a radio
 * button moves the pager, and a selected page checks its button, sets the title and bolds that
 * button. Positions 0 to 3 map to the enterprise, market, index and international titles.
 */
package com.example.zhongyu.activity.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.followorder.FollowPriceFragment;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import sdk.core.adapter.TabFragmentAdapter;
import kit.ui.base.activity.BaseTitleActivity;

import java.util.ArrayList;

import net.chem365.news.R;

/**
 * 价格跟随
 */
public class FollowPriceActivity extends BaseTitleActivity {
    private RadioGroup typeGroup;
    private ViewPager pager;
    private ArrayList<Fragment> fragments;
    private TextView titleView;

    /**
     * The fragments get type arguments "1" to "4" in tab order, so tab position i shows type i+1.
     */
    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(FollowPriceFragment.newInstance("1"));
        fragments.add(FollowPriceFragment.newInstance("2"));
        fragments.add(FollowPriceFragment.newInstance("3"));
        fragments.add(FollowPriceFragment.newInstance("4"));
        pager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments));
        // A limit equal to the page count (4) keeps every fragment alive, so switching tabs does
        // not rebuild them.
        pager.setOffscreenPageLimit(fragments.size());
        // 初始化为默认选择项
        typeGroup.check(typeGroup.getChildAt(0).getId());
        pager.setCurrentItem(0);
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // 获取用户选择项的位置
            int position = typeGroup.indexOfChild(typeGroup.findViewById(checkedId));
            pager.setCurrentItem(position);
            if (position == 0) {
                titleView.setText(getPageContext().getString(R.string.follow_price_enterprise));
            } else if (position == 1) {
                titleView.setText(getPageContext().getString(R.string.follow_price_market));
            } else if (position == 2) {
                titleView.setText(getPageContext().getString(R.string.follow_price_index));
            } else if (position == 3) {
                titleView.setText(getPageContext().getString(R.string.follow_price_international));
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step when the user swipes; getChildAt relies on the
                // group having at least as many buttons as pages.
                typeGroup.check(typeGroup.getChildAt(position).getId());
                if (position==0){
                    titleView.setText(getPageContext().getString(R.string.follow_price_enterprise));
                }else if (position==1){
                    titleView.setText(getPageContext().getString(R.string.follow_price_market));
                }else if (position==2){
                    titleView.setText(getPageContext().getString(R.string.follow_price_index));
                }else if (position==3){
                    titleView.setText(getPageContext().getString(R.string.follow_price_international));
                }
                // Only the button for the selected page is bold.
                for (int i = 0; i < typeGroup.getChildCount(); i++) {
                    if (i == position) {
                        ((RadioButton) typeGroup.getChildAt(i)).setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        ((RadioButton) typeGroup.getChildAt(i)).setTypeface(Typeface.DEFAULT);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private View createHeaderView() {
        View headerView = View.inflate(getPageContext(), R.layout.include_follow_price_top, null);
        typeGroup = getViewByID(headerView, R.id.rg_price);
        pager = getViewByID(headerView, R.id.vp_pager);
        titleView = getViewByID(headerView, R.id.tv_tittle);
        ImageView back = getViewByID(headerView, R.id.iv_back);
        TextView tvBar = getViewByID(headerView, R.id.tv_bar);
        // Spacer sized to the status bar height, shown only when the status bar is translucent so
        // the header content sits below it.
        tvBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getPageContext());
        tvBar.setVisibility(isTranslucentStatusBar()? View.VISIBLE : View.GONE);
        back.setOnClickListener(v ->
                finish()
        );
        return headerView;
    }

    @Override
    protected boolean isFullScreenPage() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default top bar is removed; the inflated header, pager included, goes into the
        // container instead.
        getTopViewManager().getTopView().removeAllViews();
        getContainerView().addView(createHeaderView());
        initPager();
    }
}
