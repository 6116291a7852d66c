/*
 * Hosts two SpecialColumnSelectFragment pages, built with "3" and "4", in a ViewPager kept in step
 * with a RadioGroup of tabs. onCreate inflates the tab bar and pager, then setupPager wires them.
 * Checking a tab moves the pager, and swiping the pager checks the matching tab and bolds its
 * label.
 */
package com.example.zhongyu.activity.center;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.followorder.SpecialColumnSelectFragment;

import sdk.core.adapter.TabFragmentAdapter;
import kit.ui.base.activity.BaseTitleActivity;

import java.util.ArrayList;

import net.chem365.news.R;

public class UserChooseColumnActivity extends BaseTitleActivity {

	private RadioGroup tabGroup;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;

	/**
	 * Radio child i and fragment i share an index, so the group must hold exactly as many children
	 * as there are fragments. Each child must be a RadioButton for the casts in onPageSelected.
	 */
	private void setupPager() {
		fragments = new ArrayList<>();
		fragments.add(SpecialColumnSelectFragment.newInstance("3"));
		fragments.add(SpecialColumnSelectFragment.newInstance("4"));
		viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments));
		// A limit equal to the page count, 2 here, keeps every page alive while swiping.
		viewPager.setOffscreenPageLimit(fragments.size());
		tabGroup.check(tabGroup.getChildAt(0).getId());
		viewPager.setCurrentItem(0);
		tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
			int pager = tabGroup.indexOfChild(tabGroup.findViewById(checkedId));
			viewPager.setCurrentItem(pager);
		});
		// Registered after the initial setCurrentItem(0), so the bolding loop runs only on later
		// page changes. The check call inside it also fires the group listener with the same
		// index.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				tabGroup.check(tabGroup.getChildAt(position).getId());
				for (int i = 0; i < tabGroup.getChildCount(); i++) {
					if (i == position) {
						((RadioButton) tabGroup.getChildAt(i))
								.setTypeface(Typeface.DEFAULT_BOLD);
					} else {
						((RadioButton) tabGroup.getChildAt(i))
								.setTypeface(Typeface.DEFAULT);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private View createTopView() {
		View view = View.inflate(getPageContext(), R.layout.include_choose_column_top, null);
		tabGroup = getViewByID(view, R.id.rg_column);
		viewPager = getViewByID(view, R.id.vp_pager);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.choose_column);
		getContainerView().addView(createTopView());
		setupPager();
	}
}
