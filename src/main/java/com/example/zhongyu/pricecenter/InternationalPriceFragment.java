/*
 * Shows international prices as a left column of product names beside a content table of price
 * rows, with a label row at the top of each. onPageLoad fetches the records, bindAdapters fills
 * both lists only when the result is non-empty, and the load view moves from LOADING to SUCCESS,
 * NODATA or FAILED. The lists stay level because each holds one header entry plus one entry per
 * record, and each list's scroll listener copies its offset to the other.
 */
package com.example.zhongyu.pricecenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.model.waibu.EnterprisePriceInfo;
import com.example.zhongyu.news.adapter.PriceCenterInternationalAdapter;
import com.example.zhongyu.news.adapter.PriceCenterLeftAdapter;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;
import sdk.ui.base.fragment.BaseLoadFragment;

public class InternationalPriceFragment extends BaseLoadFragment {
    private RecyclerView titleRecyclerView;
    private RecyclerView contentRecyclerView;
    /**
     * Null until a code-100 response is received; onPageLoad assigns it before calling
     * bindAdapters.
     */
    private List<EnterprisePriceInfo> internationalPriceList;
    private String productId, isFollow, productCode, productName = "", serialNumber = "";

    /**
     * For two records, the left list becomes [title, name1, name2] and the content list becomes
     * [label row, record1, record2]. The matching sizes keep each name beside its row.
     */
    private void bindAdapters() {
        List<String> strings = new ArrayList<>();
        List<EnterprisePriceInfo> infoList = new ArrayList<>();
        if (internationalPriceList != null && internationalPriceList.size() != 0) {
            strings.add(0, getPageContext().getString(R.string.news_price_center_price_name));
            for (EnterprisePriceInfo priceInfo : internationalPriceList) {
                strings.add(priceInfo.getProductname());
            }
            PriceCenterLeftAdapter leftAdapter = new PriceCenterLeftAdapter(getPageContext(), strings, "2");
            titleRecyclerView.setAdapter(leftAdapter);

            // A label-only record whose eight text fields hold column titles instead of values, so
            // it can head the same list as the data.
            EnterprisePriceInfo infoTitle = new EnterprisePriceInfo();
            infoTitle.setArea(getPageContext().getString(R.string.follow_price_price_point));
            infoTitle.setPricetype(getPageContext().getString(R.string.follow_price_price_type));
            infoTitle.setPrice(getPageContext().getString(R.string.news_price_center_price_center));
            infoTitle.setChange(getPageContext().getString(R.string.news_price_center_fluctuation_range));

            infoTitle.setMin(getPageContext().getString(R.string.news_price_center_price_low));
            infoTitle.setMax(getPageContext().getString(R.string.news_price_center_price_high));
            infoTitle.setUnit(getPageContext().getString(R.string.news_price_center_price_unit));
            infoTitle.setOutdate(getPageContext().getString(R.string.news_price_center_price_date));

            infoList.add(0, infoTitle);
            infoList.addAll(internationalPriceList);

            // Unlike NewsPriceAdapter, this adapter takes no type string; the left adapter above
            // was given "2".
            PriceCenterInternationalAdapter adapter = new PriceCenterInternationalAdapter(getPageContext(), infoList, productId, isFollow, productCode, productName, serialNumber);
            contentRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Keys are filled by position: priceID from classID, productID from priceID, productId from
     * catID, productName from productID and zhongYuSN from productName. PriceCenterFragment passes
     * its internationalPriceId third, so this page's productId, and therefore its request id, is
     * that value instead of priceId.
     */
    public static InternationalPriceFragment newInstance(String isFollow, String classID, String priceID, String catID, String productID, String productName) {
        InternationalPriceFragment fragment = new InternationalPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isFollow", isFollow);
        bundle.putString("priceID", classID);
        bundle.putString("productID", priceID);
        bundle.putString("productId", catID);
        bundle.putString("productName", productID);
        bundle.putString("zhongYuSN", productName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPage() {
        isFollow = getArguments().getString("isFollow");
        getArguments().getString("priceID");
        productId = getArguments().getString("productID");
        productCode = getArguments().getString("productId");
        productName = getArguments().getString("productName");
        serialNumber = getArguments().getString("zhongYuSN");
        getTopViewManager().getTopView().removeAllViews();
        View view = createView();
        getContainerView().addView(view);
        // Tapping the no-data view switches the page back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // Registered under the key "internationaltable". A code-100 response's object is cast to a
        // list of EnterprisePriceInfo records.
        addRequestCallToMap("internationaltable", ZhongYuApi.getInternationalPriceTable(productId, "0", (call, response) -> {
            // Code 100 with no records and code 101 both show NODATA. Any other code, or the
            // failure callback, shows FAILED.
            switch (response.code) {
                case 100:
                    internationalPriceList = (List<EnterprisePriceInfo>) response.object;
                    if (internationalPriceList.size() == 0) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        bindAdapters();
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    }
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (call, e) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private View createView() {
        View view = View.inflate(getPageContext(), R.layout.activity_follow_price, null);
        titleRecyclerView = getViewByID(view, R.id.rc_tittle);
        contentRecyclerView = getViewByID(view, R.id.rv_content);
        // The name column is fixed at 80dp wide, wider than the enterprise table's 68dp, and its
        // height wraps its rows.
        titleRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(getPageContext(), 80.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Keeps the title column and the content table scrolling together.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The guard passes only for the list the user is moving. The partner scrolled
                // through scrollBy stays idle, so it does not echo the offset back.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    contentRecyclerView.scrollBy(dx, dy);
                }
            }
        };
        titleRecyclerView.addOnScrollListener(onScrollListener);
        RecyclerView.OnScrollListener rightScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    titleRecyclerView.scrollBy(dx, dy);
                }
            }
        };
        contentRecyclerView.addOnScrollListener(rightScrollListener);
        // With vertical managers on both lists, only dy is ever nonzero in these listeners.
        LinearLayoutManager manager = new LinearLayoutManager(getPageContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecyclerView.setLayoutManager(manager);
        contentRecyclerView.setHasFixedSize(true);
        contentRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager left = new LinearLayoutManager(getPageContext());
        left.setOrientation(LinearLayoutManager.VERTICAL);
        titleRecyclerView.setLayoutManager(left);
        titleRecyclerView.setHasFixedSize(true);
        titleRecyclerView.setNestedScrollingEnabled(false);
        return view;
    }
}
