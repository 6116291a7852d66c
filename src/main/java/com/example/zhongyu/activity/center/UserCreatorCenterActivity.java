/*
 * Builds a titled screen with two swipeable pages, CreatorCenterFragment instances created with
 * "0" and "1", and keeps them in step with a row of radio-button tabs. A title-bar button opens a
 * drop-down menu. onCreate sets up the title bar, inflates the tab row and pager through
 * createTopView, and then calls initViewPager, which needs both views to be looked up already.
 * Each menu entry starts another screen for a result. onActivityResult maps the request code back
 * to a page: code 1 refreshes the first page, and codes 2 and 3 refresh the second.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.popup.CreatorCenterPopup;
import com.example.zhongyu.followorder.CreatorCenterFragment;

import sdk.core.adapter.TabFragmentAdapter;
import kit.ui.base.activity.BaseTitleActivity;

import java.util.ArrayList;

import net.chem365.news.R;

/**
 * 创作中心
 */
public class UserCreatorCenterActivity extends BaseTitleActivity {
    /**
     * Child order must match page order, because a child's index is used directly as the page
     * index in both directions.
     */
    private RadioGroup tabGroup;

    private ViewPager viewPager;
    /**
     * Holds the pages in tab order; onActivityResult indexes into it, so it is only usable after
     * initViewPager has run.
     */
    private ArrayList<Fragment> fragments;


    /**
     * Created on the first menu tap and reused on later taps.
     */
    private CreatorCenterPopup popupMenu;

    /**
     * The first tab is checked before the checked-change listener is attached, so that initial
     * check does not itself move the pager.
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        fragments.add(CreatorCenterFragment.newInstance("0"));
        fragments.add(CreatorCenterFragment.newInstance("1"));
        //设置ViewPager适配器
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments));
        // A limit equal to the page count (2) keeps both fragments alive, so onActivityResult can
        // refresh a page that is not on screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabGroup.check(tabGroup.getChildAt(0).getId());
        viewPager.setCurrentItem(0);
        // Maps the checked button to its position, e.g. checking the second radio button gives
        // index 1 and shows the second page.
        tabGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
            int index = tabGroup.indexOfChild(tabGroup.findViewById(checkId));
            viewPager.setCurrentItem(index);
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Assumes one RadioButton child per page, with no other children, since
                // getChildAt(i) is cast; only the selected tab's label is bold.
                tabGroup.check(tabGroup.getChildAt(i).getId());
                for (int j = 0; j < tabGroup.getChildCount(); j++) {
                    if (j == i) {
                        ((RadioButton) tabGroup.getChildAt(j)).setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        ((RadioButton) tabGroup.getChildAt(j)).setTypeface(Typeface.DEFAULT);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Assigns tabGroup and viewPager, which initViewPager uses, so this must run first.
     */
    private View createTopView() {
        View topView = View.inflate(getPageContext(), R.layout.include_creator_center_top, null);

        tabGroup = getViewByID(topView, R.id.rg_creator);
        viewPager = getViewByID(topView, R.id.vp_pager);
        return topView;
    }

    /**
     * 显示弹框
     */
    private void showPopupMenu() {
        // An already open menu is closed first and then shown again below the title bar.
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
        if (popupMenu == null)
            popupMenu = new CreatorCenterPopup(getPageContext(), o -> {
                popupMenu.dismiss();
                switch ((int) o) {
                    case 0:

                        // Request codes 1, 2 and 3 are the ones onActivityResult matches to decide
                        // which page to refresh.
                        startActivityForResult(new Intent(getPageContext(), UserPublicColumnActivity.class).putExtra("articleID", "0"), 1);
                        break;

                    case 1:
                        startActivityForResult(new Intent(getPageContext(), UserAddDataActivity.class).putExtra("dataID", "0"), 2);
                        break;

                    case 2:
                        startActivityForResult(new Intent(getPageContext(), UserUpdateDataActivity.class), 3);
                        break;
                }
            });
        // The menu is shown only while the activity has not been destroyed.
        if (!isDestroyed()) {
            popupMenu.showAsDropDown(getTopViewManager().getTopView());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or failed returns refresh nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1:
                    ((CreatorCenterFragment) fragments.get(0)).refresh();
                    break;
                case 2:
                case 3:
                    ((CreatorCenterFragment) fragments.get(1)).refresh();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.creator_center);
        // The title bar's "more" view gets an end icon and becomes the menu trigger.
        getTopViewManager().moreTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.center_add, 0);
        getTopViewManager().moreTextView().setOnClickListener(v -> showPopupMenu());
        getContainerView().addView(createTopView());
        initViewPager();
    }
}
