/*
 * Shows market prices as a left column of market names beside a content table of price rows, with
 * a label row leading each. initPage reads the arguments and builds the two lists. onPageLoad
 * requests the rows and sets the load state, and bindAdapters runs only for a non-empty result.
 * Each list's scroll listener copies its vertical offset to the other, and the two lists share a
 * row count, so each market name stays beside its row.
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
import com.example.zhongyu.news.adapter.NewsPriceAdapter;
import com.example.zhongyu.news.adapter.PriceCenterLeftAdapter;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;
import sdk.ui.base.fragment.BaseLoadFragment;

public class MarketPriceFragment extends BaseLoadFragment {
    private RecyclerView titleRecyclerView;
    private RecyclerView contentRecyclerView;
    /**
     * Stays null until a code-100 response assigns it.
     */
    private List<EnterprisePriceInfo> marketPriceList;
    private String productId, isFollow, productCode, productName = "", serialNumber = "";

    /**
     * A null or empty list leaves both adapters unset. For five markets, the left list holds six
     * strings (the title plus five names) and the content list holds six items (the label row plus
     * five records).
     */
    private void bindAdapters() {
        List<String> strings = new ArrayList<>();
        List<EnterprisePriceInfo> infoList = new ArrayList<>();
        if (marketPriceList != null && marketPriceList.size() != 0) {
            strings.add(0, getPageContext().getString(R.string.news_price_center_market_name));
            for (EnterprisePriceInfo priceInfo : marketPriceList) {
                strings.add(priceInfo.getMarket());
            }
            PriceCenterLeftAdapter leftAdapter = new PriceCenterLeftAdapter(getPageContext(), strings, "1");
            titleRecyclerView.setAdapter(leftAdapter);

            // The header is a record whose fields carry column labels. Only type, day1, day0 and
            // range are set, unlike the enterprise header, which labels high and low for each day.
            EnterprisePriceInfo infoTittle = new EnterprisePriceInfo();
            infoTittle.setType(getPageContext().getString(R.string.follow_price_specifications));
            infoTittle.setDay1(getPageContext().getString(R.string.news_price_center_yesterday));
            infoTittle.setDay0(getPageContext().getString(R.string.news_price_center_today));
            infoTittle.setRange(getPageContext().getString(R.string.news_price_center_fluctuation_range));
            infoList.add(0, infoTittle);
            infoList.addAll(marketPriceList);

            // Uses the same NewsPriceAdapter as the enterprise table, with "1" passed here and to
            // the left adapter.
            NewsPriceAdapter newsPriceAdapter = new NewsPriceAdapter(getPageContext(), infoList, "1", productId, isFollow, productCode, productName, serialNumber);
            contentRecyclerView.setAdapter(newsPriceAdapter);
        }
    }

    /**
     * Values go into the bundle by position: classID under priceID, priceID under productID, catID
     * under productId, productID under productName and productName under zhongYuSN. With
     * PriceCenterFragment's arguments, productId here is the parent's priceId and productCode is
     * the parent's productId.
     */
    public static MarketPriceFragment newInstance(String isFollow, String classID, String priceID, String catID, String productID, String productName) {
        MarketPriceFragment fragment = new MarketPriceFragment();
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
        // From the no-data view, a tap sets the state back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // Registered under the key "markettable", with the id read from the productID argument.
        addRequestCallToMap("markettable", ZhongYuApi.getMarketPriceTable(productId, "0", (call, response) -> {
            // Code 100 with an empty list, and code 101, show NODATA. Other codes and transport
            // errors show FAILED.
            switch (response.code) {
                case 100:
                    marketPriceList = (List<EnterprisePriceInfo>) response.object;
                    if (marketPriceList.size() == 0) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        // The rows are bound before SUCCESS, so the shown tables are already
                        // filled.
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
        // Gives the name column a fixed 80dp width in place of the params from the layout file.
        titleRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(getPageContext(), 80.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Keeps the title column and the content table scrolling together.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only a non-idle list, one being dragged or flung, forwards its offset. The list
                // moved by scrollBy remains idle, so the two listeners do not feed each other.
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
        // Both lists scroll vertically, so the forwarded dx is always zero.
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
