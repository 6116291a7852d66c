/*
 * Shows four collection lists in a ViewPager paired with a RadioGroup: two NewsCollectionFragment
 * pages and two SpecialColumnCollectionFragment pages. Each pair is built with "0" and "1" plus
 * the mark from the launching intent. Tabs and pages stay in sync both ways, and the selected
 * tab's label is bolded. A RESULT_OK from any started activity refreshes all four pages.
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

import com.example.zhongyu.followorder.NewsCollectionFragment;
import com.example.zhongyu.followorder.SpecialColumnCollectionFragment;

import sdk.core.adapter.TabFragmentAdapter;
import kit.ui.base.activity.BaseTitleActivity;

import java.util.ArrayList;

import net.chem365.news.R;

public class UserCollectionActivity extends BaseTitleActivity {

	private RadioGroup tabGroup;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	/**
	 * Overwritten from the intent's "mark" extra in onCreate. "0" picks the collection title, and
	 * any other value, null included, picks the other title.
	 */
	private String mark = "0";

	/**
	 * Must run after mark is read in onCreate, since each fragment receives mark when it is
	 * created. Radio child i matches fragment i, so the group needs four RadioButton children.
	 */
	private void setupPager() {
		fragments = new ArrayList<>();
		fragments.add(NewsCollectionFragment.newInstance(mark, "0"));
		fragments.add(NewsCollectionFragment.newInstance(mark, "1"));
		fragments.add(new SpecialColumnCollectionFragment().newInstance(mark, "0"));
		fragments.add(new SpecialColumnCollectionFragment().newInstance(mark, "1"));
		viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments));
		viewPager.setOffscreenPageLimit(fragments.size());
		tabGroup.check(tabGroup.getChildAt(0).getId());
		viewPager.setCurrentItem(0);
		tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
			int pager = tabGroup.indexOfChild(tabGroup.findViewById(checkedId));
			viewPager.setCurrentItem(pager);
		});
		// Added after the initial setCurrentItem(0), so the bolding loop runs only on later page
		// changes.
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
		View topView = View.inflate(getPageContext(), R.layout.include_user_collection_top, null);
		tabGroup = getViewByID(topView, R.id.rg_column);
		viewPager = getViewByID(topView, R.id.vp_pager);
		return topView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts here. The casts rely on the fragment order in setupPager: news
		// pages at 0 and 1, special column pages at 2 and 3.
		if (resultCode == RESULT_OK) {
			((NewsCollectionFragment) fragments.get(0)).refresh();
			((NewsCollectionFragment) fragments.get(1)).refresh();
			((SpecialColumnCollectionFragment) fragments.get(2)).refresh();
			((SpecialColumnCollectionFragment) fragments.get(3)).refresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mark = getIntent().getStringExtra("mark");
		if ("0".equals(mark)) {
			getTopViewManager().titleTextView().setText(R.string.my_collection);
		} else {
			getTopViewManager().titleTextView().setText(R.string.my_prise);
		}
		getContainerView().addView(createTopView());
		setupPager();
	}
}
