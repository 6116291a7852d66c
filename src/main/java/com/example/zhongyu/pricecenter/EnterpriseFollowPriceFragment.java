/*
 * Shows company prices as a fixed-width left column of company names beside a content list of
 * price rows, with a label row at the top of each. initPage reads the arguments, builds the views
 * and enters LOADING. onPageLoad fetches the rows and moves the load state, calling bindAdapters
 * only when a non-empty result arrives. The two lists stay row-aligned because each gets one
 * header entry plus one entry per record, and their scroll listeners copy each other's vertical
 * offset.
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

public class EnterpriseFollowPriceFragment extends BaseLoadFragment {
    private RecyclerView titleRecyclerView;
    private RecyclerView contentRecyclerView;
    /**
     * Assigned from response.object in the code-100 branch of onPageLoad; it stays null until
     * then.
     */
    private List<EnterprisePriceInfo> enterprisePriceList;
    private String productId;
    private String isFollow;
    private String serialNumber;
    private String productCode;
    private String productName = "";

    /**
     * Does nothing when the list is null or empty, so neither list is left holding only a header.
     * For three companies, the left list gets four strings (the column title plus three names) and
     * the content list gets four items (a label row plus the three records), so row i on the left
     * lines up with row i on the right.
     */
    private void bindAdapters() {
        List<String> strings = new ArrayList<>();
        List<EnterprisePriceInfo> infoList = new ArrayList<>();
        if (enterprisePriceList != null && enterprisePriceList.size() != 0) {
            strings.add(0, getPageContext().getString(R.string.follow_price_enterprise_name));
            for (EnterprisePriceInfo priceInfo : enterprisePriceList) {
                strings.add(priceInfo.getCompanyname());
            }
            PriceCenterLeftAdapter leftAdapter = new PriceCenterLeftAdapter(getPageContext(), strings, "0");
            titleRecyclerView.setAdapter(leftAdapter);

            // A blank record serves as the header row: its fields hold column labels instead of
            // prices, so it can sit at index 0 of the same list the content adapter shows.
            EnterprisePriceInfo infoTittle = new EnterprisePriceInfo();
            infoTittle.setType(getPageContext().getString(R.string.follow_price_specifications));
            // Yesterday's high and low columns share one label, and today's two columns share
            // another.
            infoTittle.setDay1max(getPageContext().getString(R.string.news_price_center_yesterday));
            infoTittle.setDay1min(getPageContext().getString(R.string.news_price_center_yesterday));
            infoTittle.setDay0max(getPageContext().getString(R.string.news_price_center_today));
            infoTittle.setDay0min(getPageContext().getString(R.string.news_price_center_today));
            infoTittle.setRange(getPageContext().getString(R.string.news_price_center_fluctuation_range));
            infoList.add(0, infoTittle);
            infoList.addAll(enterprisePriceList);

            // The left adapter above was also given "0"; MarketPriceFragment passes "1" to both
            // its adapters instead.
            NewsPriceAdapter newsPriceAdapter = new NewsPriceAdapter(getPageContext(), infoList, "0", productId, isFollow, productCode, productName, serialNumber);
            contentRecyclerView.setAdapter(newsPriceAdapter);
        }
    }

    /**
     * Arguments are stored by position, not by parameter name: classID goes under zhongYuSN, catID
     * under productID and productID under productId, and initPage reads them back by those keys.
     * With PriceCenterFragment's call, this fragment's productId becomes the parent's priceId and
     * its productCode becomes the parent's productId.
     */
    public static EnterpriseFollowPriceFragment newInstance(String isFollow, String classID, String priceID, String catID, String productID, String productName) {
        EnterpriseFollowPriceFragment fragment = new EnterpriseFollowPriceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isFollow", isFollow);
        bundle.putString("priceID", priceID);
        bundle.putString("productID", catID);
        bundle.putString("zhongYuSN", classID);
        bundle.putString("productId", productID);
        bundle.putString("productName", productName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPage() {
        isFollow = getArguments().getString("isFollow");
        getArguments().getString("priceID");
        productId = getArguments().getString("productID");
        serialNumber = getArguments().getString("zhongYuSN");
        productCode = getArguments().getString("productId");
        productName = getArguments().getString("productName");
        getTopViewManager().getTopView().removeAllViews();
        View view = createView();
        getContainerView().addView(view);
        // Tapping the no-data view puts the page back into LOADING, the same state initPage ends
        // in.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // The call is registered under the key "companytable", and productId is the id read from
        // the productID argument.
        addRequestCallToMap("companytable", ZhongYuApi.getCompanyPriceTable(productId, "0", (call, response) -> {
            // Code 100 carries the list, code 101 means no data, and any other code or a transport
            // error shows the failed state.
            switch (response.code) {
                case 100:
                    enterprisePriceList = (List<EnterprisePriceInfo>) response.object;
                    if (enterprisePriceList.size() == 0) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        // The adapters are set before SUCCESS, so both tables already hold their
                        // rows when the loaded state is shown.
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
        // Replaces the layout file's params for this list with a 68dp-wide column whose height
        // wraps its rows; the market and international tables use 80dp.
        titleRecyclerView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(getPageContext(), 68.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Keeps the title column and the content table scrolling together.
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only the list the user drags or flings is non-idle. The partner moved by
                // scrollBy stays idle, so its own listener does not send the offset back, which
                // would start a loop.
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
        // Both managers are vertical, so only dy carries an offset between the lists and dx stays
        // zero.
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
