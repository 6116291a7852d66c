/*
 * Shows three UserCouponFragment pages, built with "1", "2" and "3", in a ViewPager synced both
 * ways with the coupon RadioGroup. The selected tab's label is bolded. The public setCouponCounts
 * rewrites the three tab labels from count strings, adding the count only when it is not "0".
 */
package com.example.zhongyu.activity.center;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.followorder.UserCouponFragment;

import sdk.core.adapter.TabFragmentAdapter;
import kit.ui.base.activity.BaseTitleActivity;

import java.util.ArrayList;

import net.chem365.news.R;

public class UserCouponActivity extends BaseTitleActivity {

	private RadioGroup tabGroup;
	private ViewPager viewPager;
	/**
	 * Index i is both the pager page and radio child i, so the group needs three RadioButton
	 * children.
	 */
	private ArrayList<Fragment> fragments;

	private void setupPager() {
		fragments = new ArrayList<>();
		fragments.add(UserCouponFragment.newInstance("1"));
		fragments.add(UserCouponFragment.newInstance("2"));
		fragments.add(UserCouponFragment.newInstance("3"));
		viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments));
		// A limit of 3 keeps all three coupon pages alive while swiping.
		viewPager.setOffscreenPageLimit(fragments.size());
		tabGroup.check(tabGroup.getChildAt(0).getId());
		viewPager.setCurrentItem(0);
		// Maps the checked id back to its child index, so the third button gives 2 and shows the
		// third page.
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
		View topView = View.inflate(getPageContext(), R.layout.include_user_coupon_top, null);
		tabGroup = getViewByID(topView, R.id.rg_coupon);
		viewPager = getViewByID(topView, R.id.vp_pager);
		return topView;
	}

	/**
	 * 设置优惠券数量
	 *
	 * @param isNotUsedCount 未使用的优惠券数量
	 * @param isUsedCount    已使用的优惠券数量
	 * @param isCancelCount  已过期的优惠券数量
	 */
	public void setCouponCounts(String isNotUsedCount, String isUsedCount,
	                            String isCancelCount) {
		// Only the exact string "0" shows the plain label. Anything else, null included, is
		// formatted into the _num string, so "2" fills 2 into coupon_no_use_num. Labels go to
		// children 0, 1 and 2 in that fixed order.
		if ("0".equals(isNotUsedCount)) {
			((RadioButton) tabGroup.getChildAt(0)).setText(R.string.coupon_no_use);
		} else {
			((RadioButton) tabGroup.getChildAt(0)).setText(String
					.format(getPageContext().getString(R.string.coupon_no_use_num), isNotUsedCount));
		}
		if ("0".equals(isUsedCount)) {
			((RadioButton) tabGroup.getChildAt(1)).setText(R.string.coupon_used);
		} else {
			((RadioButton) tabGroup.getChildAt(1)).setText(String
					.format(getPageContext().getString(R.string.coupon_used_num), isUsedCount));
		}
		if ("0".equals(isCancelCount)) {
			((RadioButton) tabGroup.getChildAt(2)).setText(R.string.coupon_overdue);
		} else {
			((RadioButton) tabGroup.getChildAt(2)).setText(String
					.format(getPageContext().getString(R.string.coupon_overdue_num), isCancelCount));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopViewManager().titleTextView().setText(R.string.my_coupon);
		getContainerView().addView(createTopView());
		setupPager();
	}
}
