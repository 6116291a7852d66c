/*
 * Shows the user's own columns on three UserColumnFragment pages, built with "2", "1" and "3", in
 * a ViewPager synced both ways with a RadioGroup. The top bar's more button starts
 * UserAddColumnActivity with columnID "0" under request code 1. A RESULT_OK for that code
 * refreshes all three pages. The public setColumnCounts rewrites the three tab labels from count
 * strings.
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

import com.example.zhongyu.followorder.UserColumnFragment;

import sdk.core.adapter.TabFragmentAdapter;
import kit.ui.base.activity.BaseTitleActivity;

import java.util.ArrayList;

import net.chem365.news.R;

public class UserColumnActivity extends BaseTitleActivity {

	private RadioGroup tabGroup;
	private ViewPager viewPager;
	/**
	 * Filled by setupPager. Index i is both the pager page and radio child i, and onActivityResult
	 * casts by that index.
	 */
	private ArrayList<Fragment> fragments;

	private void setupPager() {
		fragments = new ArrayList<>();
		fragments.add(UserColumnFragment.newInstance("2"));
		fragments.add(UserColumnFragment.newInstance("1"));
		fragments.add(UserColumnFragment.newInstance("3"));
		viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments));
		// A limit of 3 keeps all three pages alive while swiping.
		viewPager.setOffscreenPageLimit(fragments.size());
		tabGroup.check(tabGroup.getChildAt(0).getId());
		viewPager.setCurrentItem(0);
		tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
			int pager = tabGroup.indexOfChild(tabGroup.findViewById(checkedId));
			viewPager.setCurrentItem(pager);
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			// Checking the tab fires the group listener, which sets the pager to this same
			// position. The loop then bolds only the selected label.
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
		View topView = View.inflate(getPageContext(), R.layout.include_user_column_top, null);
		tabGroup = getViewByID(topView, R.id.rg_column);
		viewPager = getViewByID(topView, R.id.vp_pager);
		return topView;
	}

	/**
	 * 设置栏目数量
	 *
	 * @param isAlreadyColumnCounts 已经审批通过栏目数量
	 * @param isCheckColumnCounts   等待审批栏目数量
	 * @param isFailColumnCounts    未通过栏目数量
	 */
	public void setColumnCounts(String isAlreadyColumnCounts, String isCheckColumnCounts,
	                            String isFailColumnCounts) {
		// Only the exact string "0" shows the plain label. Any other string, null included, is
		// formatted into the _num label, so "5" fills 5 into my_column_approved_num. Tab indices
		// 0, 1 and 2 must match the fragment order in setupPager.
		if ("0".equals(isAlreadyColumnCounts)) {
			((RadioButton) tabGroup.getChildAt(0)).setText(R.string.my_column_approved);
		} else {
			((RadioButton) tabGroup.getChildAt(0)).setText(String
					.format(getPageContext().getString(R.string.my_column_approved_num),
							isAlreadyColumnCounts));
		}
		if ("0".equals(isCheckColumnCounts)) {
			((RadioButton) tabGroup.getChildAt(1)).setText(R.string.my_column_review);
		} else {
			((RadioButton) tabGroup.getChildAt(1)).setText(String
					.format(getPageContext().getString(R.string.my_column_review_num),
							isCheckColumnCounts));
		}
		if ("0".equals(isFailColumnCounts)) {
			((RadioButton) tabGroup.getChildAt(2)).setText(R.string.my_column_no_pass);
		} else {
			((RadioButton) tabGroup.getChildAt(2)).setText(String
					.format(getPageContext().getString(R.string.my_column_no_pass_num),
							isFailColumnCounts));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the add-column launch in onCreate, so results from other requests
		// are ignored.
		if (resultCode == RESULT_OK && requestCode == 1) {
			((UserColumnFragment) fragments.get(0)).refresh();
			((UserColumnFragment) fragments.get(1)).refresh();
			((UserColumnFragment) fragments.get(2)).refresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.choose_column_my);
		getTopViewManager().moreTextView()
				.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.center_add, 0);
		// columnID "0" is passed as a literal, and the result comes back to onActivityResult under
		// request code 1.
		getTopViewManager().moreTextView().setOnClickListener(view -> startActivityForResult(
				new Intent(getPageContext(), UserAddColumnActivity.class).putExtra("columnID",
						"0"), 1));
		getContainerView().addView(createTopView());
		setupPager();
	}
}
