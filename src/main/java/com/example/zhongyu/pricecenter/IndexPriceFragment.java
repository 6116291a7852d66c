/*
 * Shows the price index for one record as a single vertical list, with no name column and no label
 * row. initPage reads the arguments and builds the list. onPageLoad requests the index rows, and
 * bindAdapter hands a non-empty result to PriceCenterRightAdapter before the page is marked
 * loaded.
 */
package com.example.zhongyu.pricecenter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.model.waibu.EnterprisePriceInfo;
import com.example.zhongyu.news.adapter.PriceCenterRightAdapter;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;
import sdk.ui.base.fragment.BaseLoadFragment;

public class IndexPriceFragment extends BaseLoadFragment {
    private RecyclerView contentRecyclerView;
    private List<EnterprisePriceInfo> indexPriceList;
    /**
     * productName and serialNumber start as empty strings, but initPage overwrites them with
     * whatever the arguments hold, which is null when a key is missing.
     */
    private String productId, isFollow, productCode, productName = "", serialNumber = "";

    /**
     * Skips a null or empty list. The records are passed as they are, with no label row in front,
     * so item 0 of the adapter's list is the first record.
     */
    private void bindAdapter() {
        if (indexPriceList != null && indexPriceList.size() != 0) {
            List<EnterprisePriceInfo> infoList = new ArrayList<>();
            infoList.addAll(indexPriceList);
            PriceCenterRightAdapter rightAdapter = new PriceCenterRightAdapter(getPageContext(), infoList, productId, isFollow, productCode, productName, serialNumber);
            contentRecyclerView.setAdapter(rightAdapter);
        }
    }

    /**
     * Same positional rule as MarketPriceFragment: the second argument is stored under priceID,
     * the third under productID, the fourth under productId, the fifth under productName and the
     * sixth under zhongYuSN. With PriceCenterFragment's call, productId becomes the parent's
     * priceId and serialNumber becomes the parent's serialNumber.
     */
    public static IndexPriceFragment newInstance(String isFollow, String classID, String priceID, String catID, String productID, String productName) {
        IndexPriceFragment fragment = new IndexPriceFragment();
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
        // Tapping the no-data view returns the page to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // The call is registered under the key "getpriceindexdata", using the id read from the
        // productID argument.
        addRequestCallToMap("getpriceindexdata", ZhongYuApi.getEnterprisePriceIndexData(productId, "0", (call, response) -> {
            // Code 100 with a non-empty list binds and shows SUCCESS. Code 100 with an empty list,
            // or code 101, shows NODATA. Any other code or a transport error shows FAILED.
            switch (response.code) {
                case 100:
                    indexPriceList = (List<EnterprisePriceInfo>) response.object;
                    if (indexPriceList.size() == 0) {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        bindAdapter();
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
        View view = View.inflate(getPageContext(), R.layout.activity_price_index, null);
        contentRecyclerView = getViewByID(view, R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(getPageContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecyclerView.setLayoutManager(manager);
        contentRecyclerView.setHasFixedSize(true);
        contentRecyclerView.setNestedScrollingEnabled(false);
        return view;
    }
}
