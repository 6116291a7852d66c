/*
 * Hosts four price tables (enterprise, market, index and international) in a ViewPager driven by a
 * RadioGroup of tabs, with a title TextView naming the current table. initPage reads the record
 * ids from the arguments and inflates the header, then setupPages builds the pages and links tabs
 * and pager in both directions. Each tab or page change passes the position and priceId to the
 * host NewsPriceCenterActivity through ignoreEvent.
 */
package com.example.zhongyu.pricecenter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.activity.news.price.NewsPriceCenterActivity;

import sdk.core.adapter.TabFragmentAdapter;
import sdk.kit.ui.fragment.BaseFragment;

import java.util.ArrayList;

import net.chem365.news.R;

public class PriceCenterFragment extends BaseFragment {
    private RadioGroup priceRadioGroup;
    private ViewPager pageViewPager;
    private ArrayList<Fragment> pageFragments;
    /**
     * internationalPriceId is passed only to the international page; the other pages get priceId.
     */
    private String priceId, productId, serialNumber, isFollow, productName = "", internationalPriceId;
    private TextView titleTextView;

    @Override
    protected void initPage() {
        priceId = getArguments().getString("priceID");
        productId = getArguments().getString("productID");
        serialNumber = getArguments().getString("zhongYuSN");
        isFollow = getArguments().getString("isFollow");
        productName = getArguments().getString("productName");
        internationalPriceId = getArguments().getString("internationalPriceID");
        getTopViewManager().getTopView().removeAllViews();
        View view = createView();
        getContainerView().addView(view);
        setupPages();
    }

    private void setupPages() {
        pageFragments = new ArrayList<>();
        // Each factory stores its arguments by position, so this argument order decides the id
        // each page requests with. The first three pages end up with priceId, and the
        // international page ends up with internationalPriceId.
        pageFragments.add(EnterpriseFollowPriceFragment.newInstance(isFollow, serialNumber, priceId, priceId, productId, productName));
        pageFragments.add(MarketPriceFragment.newInstance(isFollow, priceId, priceId, productId, productName, serialNumber));
        pageFragments.add(IndexPriceFragment.newInstance(isFollow, priceId, priceId, productId, productName, serialNumber));
        pageFragments.add(InternationalPriceFragment.newInstance(isFollow, priceId, internationalPriceId, productId, productName, serialNumber));
        pageViewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), getPageContext(), pageFragments));
        // A limit equal to the page count keeps all four pages alive beside whichever one is
        // current, so each table is not recreated by swiping.
        pageViewPager.setOffscreenPageLimit(pageFragments.size());

        // Tab 0 and page 0 are selected before either listener is attached, so neither listener
        // runs for this first selection.
        priceRadioGroup.check(priceRadioGroup.getChildAt(0).getId());
        pageViewPager.setCurrentItem(0);
        priceRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The position is the checked button's index among the group's children, so the
            // buttons must be direct children in the same order as pageFragments.
            int position = priceRadioGroup.indexOfChild(priceRadioGroup.findViewById(checkedId));
            pageViewPager.setCurrentItem(position);
            if (position == 0) {
                titleTextView.setText(getPageContext().getString(R.string.follow_price_enterprise));
            } else if (position == 1) {
                titleTextView.setText(getPageContext().getString(R.string.follow_price_market));
            } else if (position == 2) {
                titleTextView.setText(getPageContext().getString(R.string.follow_price_index));
            } else if (position == 3) {
                titleTextView.setText(getPageContext().getString(R.string.follow_price_international));
            }
            ((NewsPriceCenterActivity) getActivity()).ignoreEvent(position + "", priceId);
        });

        pageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                int position = i;
                // When a swipe changes the checked button, this also runs the radio listener
                // above, so the title update and ignoreEvent happen from both listeners.
                priceRadioGroup.check(priceRadioGroup.getChildAt(position).getId());

                if (position == 0) {
                    titleTextView.setText(getPageContext().getString(R.string.follow_price_enterprise));
                } else if (position == 1) {
                    titleTextView.setText(getPageContext().getString(R.string.follow_price_market));
                } else if (position == 2) {
                    titleTextView.setText(getPageContext().getString(R.string.follow_price_index));
                } else if (position == 3) {
                    titleTextView.setText(getPageContext().getString(R.string.follow_price_international));
                }

                // Makes only the selected tab bold and resets every other child, each cast to
                // RadioButton.
                for (int j = 0; j < priceRadioGroup.getChildCount(); j++) {
                    if (j == position) {
                        ((RadioButton) priceRadioGroup.getChildAt(j)).setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        ((RadioButton) priceRadioGroup.getChildAt(j)).setTypeface(Typeface.DEFAULT);
                    }
                }
                ((NewsPriceCenterActivity) getActivity()).ignoreEvent(position + "", priceId);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private View createView() {
        View view = View.inflate(getPageContext(), R.layout.include_fragment_news_price_center_top, null);
        priceRadioGroup = getViewByID(view, R.id.rg_price);
        pageViewPager = getViewByID(view, R.id.vp_pager);
        titleTextView = getViewByID(view, R.id.tv_tittle);
        return view;
    }
}
