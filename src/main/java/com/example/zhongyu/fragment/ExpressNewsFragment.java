/*
 * Builds the express-news screen: a header with a search box, a price shortcut, and a tab strip
 * over a pager. initPage inflates the header and puts the load manager into its loading state.
 * onPageLoad fetches the news class list and, on code 100 or 101, calls initTabs, which turns two
 * fixed titles plus one title per class into pages and styled tabs before the state switches to
 * success. createHeaderView assigns the tab and pager fields, and initTabs needs them in place.
 * The class list is the only data kept between calls.
 */
package com.example.zhongyu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.activity.SearchActivity;
import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.activity.main.FollowPriceActivity;
import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.fragment.news.ExpressNewsListFragment;
import com.example.zhongyu.expressnews2.ProductColumnFragment;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.ExpressNewsClassInfo;
import com.google.android.material.tabs.TabLayout;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import sdk.core.adapter.TabFragmentAdapter;
import sdk.ui.base.fragment.BaseLoadFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 描述:快讯
 */

public class ExpressNewsFragment extends BaseLoadFragment {
    /**
     * Both view fields are filled by createHeaderView from the inflated header; initTabs later
     * attaches the adapter and the tabs to them.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    /**
     * Holds the classes from the last code-100 response. If the server answered 101 or failed
     * before any success, it stays null and only the two fixed tabs are built.
     */
    private List<ExpressNewsClassInfo> expressNewsClasses;

    /**
     * Builds titles, pages and tab views in one pass, so the same index in the title array, the
     * fragment list and the tab strip always describes the same page.
     */
    private void initTabs() {
        List<String> title = new ArrayList<>();
        title.add(getPageContext().getString(R.string.main_news));
        title.add(getPageContext().getString(R.string.main_product_express));
        // Positions 0 and 1 are fixed, so class k from the list ends up at position k + 2.
        if (expressNewsClasses != null && expressNewsClasses.size() > 0) {
            for (int i = 0; i < expressNewsClasses.size(); i++) {
                title.add(expressNewsClasses.get(i).getExpressNewsClassName());
            }
        }
        // The tab titles are copied from the title list, trimmed, so a class name containing a
        // comma stays a single title and matches the class list.
        String[] split = new String[title.size()];
        for (int i = 0; i < title.size(); i++) {
            split[i] = title.get(i).trim();
        }

        fragments = new ArrayList<>();
        // Worked example with two classes A and B. Position 0 gets a list page with class ID "0"
        // and mark "0". Position 1 gets the product column page. Position 2 gets a list page with
        // A's ID and mark "2", and position 3 gets B's ID and mark "3".
        for (int i = 0; i < split.length; i++) {
            if (i == 1) {
                ProductColumnFragment fragment = new ProductColumnFragment();
                fragments.add(fragment);
            } else {
                Fragment fragment = new ExpressNewsListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mark", "" + i);
                if (i == 0) {
                    bundle.putString("expressNewsClassID", "0");
                } else {
                    // Only positions from 2 upward reach this branch, and those exist only when
                    // the class list is non-empty, so i - 2 stays inside the list.
                    bundle.putString("expressNewsClassID", expressNewsClasses.get(i - 2).getExpressNewsClassID());
                }
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager(), getPageContext(), fragments, split);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count means no page is ever far enough from the current one to
        // be torn down while swiping.
        viewPager.setOffscreenPageLimit(title.size());
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets the custom layout. The first tab starts in the selected look (base color,
        // main underline drawable) and the rest in the unselected look, matching setCurrentItem(0)
        // above.
        for (int i = 0; i < split.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_main_type);
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.main_base_color));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_main_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0F));
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.text_white_blue));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_white_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0F));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setText(split[i]);
        }
        // After setup, this listener keeps the look in step with selection. The newly selected tab
        // gets the base color and main drawable; the tab losing selection goes back to the
        // white-blue color and white drawable.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.main_base_color));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_main_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0F));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.text_white_blue));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_white_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0F));
            }

            // Tapping the already selected tab changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Besides wiring the two buttons, this assigns tabLayout and viewPager, which initTabs
     * dereferences. It therefore runs from initPage, before any load result can arrive.
     */
    private View createHeaderView() {
        View headerView = View.inflate(getPageContext(), R.layout.include_main_top, null);
        TextView tv_main_search = getViewByID(headerView, R.id.tv_main_search);
        tabLayout = getViewByID(headerView, R.id.tabLayout);
        viewPager = getViewByID(headerView, R.id.vp_pager);
        ImageView iv_price = getViewByID(headerView, R.id.iv_price);
        /**
         * 输入框点击
         */
        tv_main_search.setOnClickListener(v -> startActivity(new Intent(getPageContext(), SearchActivity.class).putExtra("type", "3")));
        // The session is checked on each tap, so a login made later takes effect without
        // rebuilding the header. Without a session the tap opens the login screen; with one it
        // opens the price-follow screen.
        iv_price.setOnClickListener(v -> {
            if (!UserSession.isLoggedIn(getPageContext())) {
                startActivity(new Intent(getPageContext(), LoginActivity.class));
            } else {
                startActivity(new Intent(getPageContext(), FollowPriceActivity.class));
            }
        });
        return headerView;
    }

    @Override
    protected void initPage() {
        // Clears the base top bar, since the inflated header supplies its own search box and tab
        // strip.
        getTopViewManager().getTopView().removeAllViews();
        getContainerView().addView(createHeaderView());
        // Tapping the no-data view puts the state back to loading, the same state this method sets
        // on its last line.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // Code 100 stores the returned classes before building tabs. Code 101 builds tabs from
        // whatever list is already held; before any success that list is null, giving only the two
        // fixed tabs. Any other code, or the failure callback, shows the failed state.
        ExpressNewsApi.getExpressNewsClassList((call, response) -> {
            if (response.code == 100) {
                expressNewsClasses = (List<ExpressNewsClassInfo>) response.object;
                initTabs();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (response.code == 101) {
                initTabs();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, response) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED));
    }
}
