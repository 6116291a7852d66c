/*
 * Research screen with a custom header holding a back button, a tab strip and a pager. onCreate
 * sets up the header and enters LOADING, and onPageLoad fetches the research classes. On success,
 * initTabs builds one "all" tab plus one tab per class, each backed by a ResearchListFragment that
 * gets the class ID as its argument. Tab text colour and underline drawable follow the selected
 * state.
 */
package com.example.zhongyu.activity.news.survey;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.news.list.ResearchListFragment;
import com.example.zhongyu.model.ResearchClassInfo;
import com.google.android.material.tabs.TabLayout;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import sdk.core.adapter.TabFragmentAdapter;
import sdk.core.ui.activity.BaseLoadActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 行业调研
 */
public class NewsSurveyActivity extends BaseLoadActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    /**
     * Server-supplied classes; their order sets tabs 1..n, and tab 0 is always the "all" tab.
     */
    private List<ResearchClassInfo> classList;

    /**
     * Needs classList to be set and createTopBar to have assigned tabLayout and viewPager; it runs
     * from the success branch of onPageLoad.
     */
    private void initTabs() {
        List<String> tabs = new ArrayList<>();
        tabs.add(getPageContext().getString(R.string.news_survey_all));
        for (int i = 0; i < classList.size(); i++) {
            tabs.add(classList.get(i).getClassName());
        }
        // Tab titles are taken straight from the trimmed names, one per tab, so tab i still maps
        // to classList entry i - 1.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.set(i, tabs.get(i).trim());
        }
        String[] arr = tabs.toArray(new String[0]);

        fragments = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            Fragment fragment = new ResearchListFragment();
            Bundle bundle = new Bundle();
            // Example: classList [A, B] gives the tabs all, A and B, with classIDs "0", A's ID and
            // B's ID.
            if (i == 0) {
                bundle.putString("classID", "0");
            } else {
                bundle.putString("classID", classList.get(i - 1).getClassID());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TabFragmentAdapter mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments, arr);
        viewPager.setAdapter(mAdapter);
        // An offscreen limit equal to the tab count keeps every fragment alive instead of
        // recreating it when swiping.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setCurrentItem(0);
        // Tabs are created from the adapter here, so the custom-view loop below has to come after
        // this call.
        tabLayout.setupWithViewPager(viewPager);
        //循环注入标签
        for (int i = 0; i < arr.length; i++) {
            // Tab 0 gets the selected look because the pager starts at item 0; the other tabs get
            // the dimmed text and the transparent underline.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_main_type);
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_white_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5f));
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white_80_ff));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_transparent_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5f));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setText(arr[i]);
        }
        //给标签注入点击事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //未选中
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white_80_ff));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_transparent_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5f));

            }

            //选中
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_white_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5f));
                // Moves the pager to the chosen tab's index.
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    //创建顶部布局
    private View createTopBar() {
        // Assigns tabLayout and viewPager as a side effect, and initTabs needs both.
        View view = View.inflate(getPageContext(), R.layout.include_news_survey_top, null);
        ImageView back = getViewByID(view, R.id.iv_back);
        TextView tv_bar = getViewByID(view, R.id.tv_bar);
        tabLayout = getViewByID(view, R.id.tabLayout);
        viewPager = getViewByID(view, R.id.vp_pager);
        // The spacer matches the status bar height and shows only when the status bar is
        // translucent, which keeps the header below it.
        tv_bar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getPageContext());
        tv_bar.setVisibility(isTranslucentStatusBar() ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> {
            finish();
        });
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the default top view, since the inflated header has its own back button.
        getTopViewManager().getTopView().removeAllViews();
        getContainerView().addView(createTopBar());
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("researchclasslist", ZhongYuApi.getResearchClassList((call, response) -> {
            // 100 builds the tabs, 101 shows the no-data state, and any other code or a network
            // error shows FAILED.
            if (response.code == 100) {
                //获取数据成功
                classList = (List<ResearchClassInfo>) response.object;
                // classList is assigned first because initTabs reads it.
                initTabs();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (response.code == 101) {//无数据
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {//获取数据失败
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected boolean isFullScreenPage() {
        return true;
    }
}
