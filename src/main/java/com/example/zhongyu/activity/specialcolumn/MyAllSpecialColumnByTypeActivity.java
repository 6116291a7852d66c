/*
 * Shows the user's subscriptions as four swipeable pages under a row of radio tabs. There are
 * three product lists (types "1", "2", "3") and a special-column list in the second slot. The
 * intent's "from" value chooses the starting tab. Page swipes and tab checks update each other,
 * and a title-bar button opens the purchase screen.
 */
package com.example.zhongyu.activity.specialcolumn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.activity.center.UserOrderShotActivity;
import com.example.zhongyu.specialcolumn.SubscribedProductListFragment;
import com.example.zhongyu.specialcolumn.SpecialColumnListFragment;

import sdk.core.adapter.TabFragmentAdapter;
import kit.ui.base.activity.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class MyAllSpecialColumnByTypeActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener{

    /**
     * Page order must match the order of the radio buttons, since both sides map by index.
     */
    List<Fragment> fragments=new ArrayList<>();
    private RadioGroup tabGroup;
    private ViewPager viewPager;
    private String from = "";

    /**
     * Requires createTopView to have run first, because it assigns viewPager and tabGroup.
     */
    private void setupPages() {
        fragments.add(SubscribedProductListFragment.newInstance("1"));
        fragments.add(new SpecialColumnListFragment());
        fragments.add(SubscribedProductListFragment.newInstance("2"));
        fragments.add(SubscribedProductListFragment.newInstance("3"));
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(),getPageContext(),fragments));
        // "specialColumn" opens on the column page at index 1; every other value, including null,
        // opens page 0.
        if ("specialColumn".equals(from)){
            viewPager.setCurrentItem(1);
            tabGroup.check(tabGroup.getChildAt(1).getId());
        }else if ("news".equals(from)){
            viewPager.setCurrentItem(0);
            tabGroup.check(tabGroup.getChildAt(0).getId());
        }else {
            viewPager.setCurrentItem(0);
            tabGroup.check(tabGroup.getChildAt(0).getId());
        }
        // A limit equal to the page count (4) keeps every fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Listeners are attached after the first selection, so setting the starting tab does not
        // call back into this class.
        viewPager.addOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(this);
    }

    private View createTopView(){
        View headerView = View.inflate(getPageContext(), R.layout.activity_my_all_special_column, null);
        tabGroup=getViewByID(headerView, R.id.rg_my_subcribe);
        TextView tvLine = getViewByID(headerView,R.id.tv_line);
        viewPager = getViewByID(headerView,R.id.viewpage);

        return headerView;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the tab row in step with a swipe, with the child at the page index taken as that
        // page's tab.
        tabGroup.check(tabGroup.getChildAt(i).getId());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int disID) {
        // Maps the checked button back to its child index; the resulting setCurrentItem targets
        // the page already shown when the check came from a swipe.
        int index=tabGroup.indexOfChild(tabGroup.findViewById(disID));
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        from = getIntent().getStringExtra("from");

        getTopViewManager().titleTextView().setText(getResources().getString(R.string.my_subscribe));
        getTopViewManager().moreTextView().setText(R.string.data_or_artical_goumai_single);
        getTopViewManager().moreTextView().setOnClickListener(view -> {
            startActivity(new Intent(getPageContext(), UserOrderShotActivity.class));
        });

        // The inflated layout, holding the tabs and pager, replaces the container's default
        // content.
        getContainerView().removeAllViews();
        getContainerView().addView(createTopView());

        setupPages();
    }
}
