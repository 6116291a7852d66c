/*
 * Lists the products the user subscribes to, in pages of 15 below a fixed header row, filtered by
 * a markType argument. Each load sends the base page index and size, the user ID from UserSession
 * and markType. The response code decides whether the list gets a list, an empty list or null. On
 * a tap, markType chooses which screen opens for the product: letters, data or reports.
 */
package com.example.zhongyu.specialcolumn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.news.data.DataInfoActivity;
import com.example.zhongyu.activity.news.product.SpecificProductLettersActivity;
import com.example.zhongyu.activity.news.report.ReportListActivity;
import com.example.zhongyu.adapter2.MyColumnSubscribeAdapter;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.ProductInfo;
import com.example.zhongyu.model.SpecialColumnInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 我的订阅
 */
public class SubscribedProductListFragment extends BaseListFragment<SpecialColumnInfo> {

    @Override
    protected int getPageSize() {
        return 15;
    }

    /**
     * initPage overwrites this with the "markType" argument, and onItemClick later uses it to
     * choose the target screen.
     */
    private String markType = "";

    /**
     * The stored key must match the one initPage reads.
     */
    public static SubscribedProductListFragment newInstance(String markType) {
        SubscribedProductListFragment instance = new SubscribedProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("markType", markType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initPage() {
        super.initPage();
        // Bundle.get returns Object, so the value is cast. A non-string value under this key would
        // throw ClassCastException.
        markType = (String) getArguments().get("markType");
        getTopViewManager().getTopView().removeAllViews();
        // Inflated with no parent, and added as a list header before any data loads.
        View headerView = LayoutInflater.from(getPageContext()).inflate(R.layout.item_my_subscribe_header, null);
        getPageListView().addHeaderView(headerView);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        // Tapping the no-data view switches back to LOADING as a retry.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(final ListLoadCallback loadCallback) {
        String pageIndex = getPageIndex() + "";
        String pageSize = getPageSize() + "";
        // Despite its name, token holds the user ID from UserSession.
        String token = UserSession.getUserId(getPageContext());
        addRequestCallToMap("specialcolumngetlist",
                SpecialColumnApi2.getUserProductList(pageIndex, pageSize, token, markType, (call, response) -> {
                    int code = response.code;
                    // Code 100 passes the server list, 101 passes an empty list, and any other
                    // code or a network error passes null.
                    if (code == 100) {
                        loadCallback.onLoaded(response.object);
                    } else if (code == 101) {
                        ArrayList<SpecialColumnInfo> data = new ArrayList<>();
                        loadCallback.onLoaded(data);
                    } else {
                        loadCallback.onLoaded(null);
                    }
                }, (call, error) -> loadCallback.onLoaded(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<SpecialColumnInfo> itemList) {
        return new MyColumnSubscribeAdapter(getPageContext(), itemList);
    }

    @Override
    protected void onItemClick(int position) {
        // Copies the row's product fields into a ProductInfo. Of these, only ZhongYuSN is read
        // below.
        ProductInfo info = new ProductInfo();
        info.setProductID(getPageDataList().get(position).getProductID());
        info.setProductName(getPageDataList().get(position).getProductName());
        info.setZhongYuSN(getPageDataList().get(position).getZhongYuSN());
        info.setIsFollow(getPageDataList().get(position).getIsFollow());
        info.setIsSubscribe(getPageDataList().get(position).getIsSubscribe());
        // "1" opens the product letters screen with mark "1". "2" opens the data screen, sending
        // the product ID as dataID. "3" opens the report list. Any other markType, including "",
        // opens nothing.
        if ("1".equals(markType)) {
            startActivity(new Intent(getPageContext(), SpecificProductLettersActivity.class)
                    .putExtra("productZhongYuSN", info.getZhongYuSN()).putExtra("mark","1"));
        } else if ("2".equals(markType)) {
            // This branch reads the row directly rather than info, but the values are the same
            // ones copied above.
            startActivity(new Intent(getPageContext(), DataInfoActivity.class)
                    .putExtra("dataID", getPageDataList().get(position).getProductID()).putExtra("productZhongYuSN", getPageDataList().get(position).getZhongYuSN()));
        } else if ("3".equals(markType)) {
            startActivity(new Intent(getPageContext(), ReportListActivity.class)
                    .putExtra("productZhongYuSN", info.getZhongYuSN()));
        }
    }
}
