/*
 * Builds a full-screen meeting list paged by category. After the class list loads, setupTabs
 * creates an "all" tab plus one tab per meeting class, each backed by a MeetingListFragment given
 * a class ID, and links the tab strip to the pager. The header layout holds the back button,
 * status-bar spacer, tab strip and pager, so those fields are set in onCreate before any load
 * finishes. A selection listener then swaps tab styling as the user moves between pages.
 */
package com.example.zhongyu.activity.news.meeting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.news.list.MeetingListFragment;
import com.example.zhongyu.model.MeetingClassInfo;
import com.google.android.material.tabs.TabLayout;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import sdk.core.adapter.TabFragmentAdapter;
import sdk.core.ui.activity.BaseLoadActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class NewsMeetingActivity extends BaseLoadActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<MeetingClassInfo> meetingClasses;
    private ArrayList<Fragment> fragments;

    @Override
    protected boolean isFullScreenPage() {
        return true;
    }

    @Override
    protected void onPageLoad() {
        // Code 100 carries the class list, 101 shows the no-data view, and other codes or
        // transport errors show the failed state; tabs are built before SUCCESS so the pager is
        // filled when shown.
        addRequestCallToMap("meetingclasslist", ZhongYuApi.getMeetingClassList((call, baseResponse) -> {
            if (baseResponse.code == 100) {
                meetingClasses = (List<MeetingClassInfo>) baseResponse.object;
                setupTabs();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (baseResponse.code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default top bar is emptied and the whole header, tabs and pager included, goes into
        // the container instead.
        getTopViewManager().getTopView().removeAllViews();
        getContainerView().addView(createHeaderView());

        // Tapping the no-data view puts the page back into the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void setupTabs() {
        List<CharSequence> tabs = new ArrayList<>();
        // The first tab is a fixed "all" title, so tab i for i > 0 belongs to meetingClasses.get(i
        // - 1).
        tabs.add(getPageContext().getString(R.string.news_survey_all));
        for (int i = 0; i < meetingClasses.size(); i++) {
            tabs.add(meetingClasses.get(i).getMeetingClassName());
        }
        // The titles are taken one per tab, trimmed, so each class keeps exactly one tab.
        String[] sArray = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            sArray[i] = tabs.get(i).toString().trim();
        }

        fragments = new ArrayList<>();
        for (int i = 0; i < sArray.length; i++) {
            Fragment fragment = new MeetingListFragment();
            Bundle bundle = new Bundle();
            // Tab 0 passes class ID "0"; other tabs shift back by one, so with classes A and B,
            // tab 2 gets B's ID.
            if(i == 0)
            {
                bundle.putString("meetingClassID","0");
            }else {
            bundle.putString("meetingClassID", meetingClasses.get(i - 1).getMeetingClassID());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TabFragmentAdapter signAdapter = new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments, sArray);
        viewPager.setAdapter(signAdapter);
        // The offscreen limit equals the tab count, so with 4 classes and 5 tabs every page is
        // kept once created rather than rebuilt when it leaves the visible range.
        viewPager.setOffscreenPageLimit(tabs.size());

        viewPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the custom views below
        // must be set after this call or they would be discarded.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < sArray.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_main_type);
            // Page 0 is current, so only tab 0 starts with white text and the white shape drawn
            // below the text; the rest get the dimmed color and transparent shape that
            // onTabUnselected also applies.
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_white_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0F));
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white_80_ff));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_transparent_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0F));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setText(sArray[i]);
        }
        // The listener keeps tab styles in step with selection: the unselected tab returns to the
        // dimmed look, and the selected one gets the white look and also moves the pager to its
        // position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white_80_ff));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_transparent_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0F));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_white_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5.0F));
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    private View createHeaderView() {
        View contentView = View.inflate(getPageContext(), R.layout.include_news_meeting_top, null);
        ImageView imgBack = getViewByID(contentView, R.id.iv_back);
        TextView statusBar = getViewByID(contentView, R.id.tv_bar);
        tabLayout = getViewByID(contentView, R.id.tabLayout);
        viewPager = getViewByID(contentView, R.id.vp_pager);

        // The spacer takes the status bar's height and is shown only when the status bar is
        // translucent, so the header starts below it when the page draws behind the status bar.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(getPageContext());
        statusBar.setVisibility(isTranslucentStatusBar() ? View.VISIBLE : View.GONE);

        imgBack.setOnClickListener(v -> finish());

        return contentView;
    }

}
