/*
 * Shows three CompanySearchFragment pages for one keyword, with types "1", "2" and "3", under a
 * RadioGroup that works as the tab strip. The activity listens to both widgets: a page change
 * checks the matching radio button, and checking a button moves the pager. Pager index i always
 * matches radio child i.
 */
package com.example.zhongyu.activity.searchresultpage;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.news.list.CompanySearchFragment;

import sdk.core.adapter.TabFragmentAdapter;
import kit.ui.base.activity.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class EnterpriseProductSearchResultActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private RadioGroup tabGroup;
    private ViewPager pager;
    private String keyWords = "";
    /**
     * The order here must match the order of the radio children, because both sync directions map
     * by index.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Must run after createTopBar has assigned tabGroup and pager, and after keyWords has been
     * read.
     */
    private void setupPager() {
        fragments.add(CompanySearchFragment.newInstance("1", keyWords));
        fragments.add(CompanySearchFragment.newInstance("2", keyWords));
        fragments.add(CompanySearchFragment.newInstance("3", keyWords));
        pager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments));
        pager.setCurrentItem(0);
        // The first button is checked before the checked-change listener is attached, so this
        // initial check does not move the pager.
        tabGroup.check(tabGroup.getChildAt(0).getId());
        // Keeps all three fragments in memory.
        pager.setOffscreenPageLimit(fragments.size());
        pager.addOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(this);

    }


    private View createTopBar() {
        View view = View.inflate(getPageContext(), R.layout.activity_enterprise_product_search_result, null);
        tabGroup = getViewByID(view, R.id.rg_enterprise);
        pager = getViewByID(view, R.id.viewpage);
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager to radio: checks the child at the same index.
        tabGroup.check(tabGroup.getChildAt(position).getId());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Radio to pager: the checked ID is turned back into a child index.
        int indexOfChild = tabGroup.indexOfChild(tabGroup.findViewById(checkedId));
        pager.setCurrentItem(indexOfChild);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first, because it sets the title and is passed to every fragment in setupPager.
        keyWords = getIntent().getStringExtra("keyWords");
        getTopViewManager().titleTextView().setText(keyWords);
        getContainerView().removeAllViews();
        getContainerView().addView(createTopBar());
        setupPager();
    }
}
