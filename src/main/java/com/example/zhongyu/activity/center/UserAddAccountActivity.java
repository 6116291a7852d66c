/*
 * This screen hosts three account-entry pages in a ViewPager under a row of radio buttons. The
 * pages are a bank page and two AlipayAccountFragment pages created with "1" and "2". The radio
 * group and the pager are kept in step both ways, so the i-th radio child must match the i-th
 * fragment. A page change also makes the selected button's text bold and the others normal.
 * Activity results are forwarded to the fragment that is currently shown. The header view must be
 * created before initPager, because it assigns the radio group and pager that initPager uses.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.followorder.AlipayAccountFragment;
import com.example.zhongyu.followorder.BankAccountFragment;

import sdk.core.adapter.TabFragmentAdapter;
import kit.ui.base.activity.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 添加账号
 */
public class UserAddAccountActivity extends BaseTitleActivity {
    private RadioGroup radioGroup;
    /**
     * The list order defines the page indexes that the radio buttons and onActivityResult rely on.
     */
    private ArrayList<Fragment> fragments;
    private ViewPager viewPager;

    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(new BankAccountFragment());
        fragments.add(AlipayAccountFragment.newInstance("1"));
        fragments.add(AlipayAccountFragment.newInstance("2"));
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments));
        // Setting the limit to the page count, three here, keeps every page's fragment alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The first button is checked before the listener below is attached, so this call does not
        // move the pager.
        radioGroup.check(radioGroup.getChildAt(0).getId());
        viewPager.setCurrentItem(0);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked button's position among the group's children becomes the page index. For
            // example, the third button selects page 2.
            int index = radioGroup.indexOfChild(radioGroup.findViewById(checkedId));
            viewPager.setCurrentItem(index);
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button that is already checked does not change the selection, so
                // syncing from the pager back to the group stops here.
                radioGroup.check(radioGroup.getChildAt(position).getId());
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    if (i == position) {
                        ((RadioButton) radioGroup.getChildAt(i)).setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        ((RadioButton) radioGroup.getChildAt(i)).setTypeface(Typeface.DEFAULT);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private View createHeaderView() {
        // The views are looked up in this inflated header, which is why radioGroup and viewPager
        // are set only after this call.
        View view = View.inflate(getPageContext(), R.layout.include_user_add_account_top, null);
        radioGroup = getViewByID(view, R.id.rg_account);
        viewPager = getViewByID(view, R.id.vp_pager);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page on show gets the result: the Alipay and WeChat pages are the same fragment
        // class, and each would take the picked QR image.
        fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.user_account_add);
        getContainerView().addView(createHeaderView());
        initPager();
    }
}
