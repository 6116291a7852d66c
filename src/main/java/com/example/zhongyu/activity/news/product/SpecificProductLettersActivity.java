/*
 * Loads in two chained steps. The product serial from the intent fetches product info, which gives
 * the title and product ID, and only then is that ID used to fetch the product's columns. The
 * columns are bound with row 0 selected and a news fragment for that column placed in the frame,
 * and tapping a row reselects it and retargets the same fragment. A row's own action calls the add
 * or delete endpoint according to that row's flag. On code 100 it flips the flag, redraws the list
 * and posts an event on the default EventBus.
 */
package com.example.zhongyu.activity.news.product;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.event.FirstTabSelectedEvent;
import com.example.zhongyu.model.ProductColumnInfo;
import com.example.zhongyu.model.ZhongYuSNInfo;
import com.example.zhongyu.news.adapter.ProductColumnAdapter;
import com.example.zhongyu.news.list.IndustryHotNewsFragment;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.imp.AdapterViewClickListener;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.BiConsumer;

import java.util.List;

import kit.ui.util.ErrorHandler;
import net.chem365.news.R;
import retrofit2.Call;
import sdk.core.ui.activity.BaseLoadActivity;

/**
 * 产品快报：左边是产品的栏目，可加入或移出快报；右边是选中栏目的资讯
 */
public class SpecificProductLettersActivity extends BaseLoadActivity {
    private ListView columnListView;
    private String productSn;
    /**
     * Set by the first request and read by the column request and by changeLetters for the product
     * ID, so both rely on the first step having returned code 100.
     */
    private ZhongYuSNInfo productInfo;
    private List<ProductColumnInfo> columnList;
    private ProductColumnAdapter columnAdapter;
    private IndustryHotNewsFragment newsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productSn = getIntent().getStringExtra("productZhongYuSN");
        View view = View.inflate(getPageContext(), R.layout.activity_specific_product_letters, null);
        columnListView = getViewByID(view, R.id.listview_left);
        getContainerView().addView(view);
        columnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                columnAdapter.setSelectedPosition(position);
                // The fragment keeps the product serial and only the column serial changes, so no
                // new fragment is made per tap.
                newsFragment.updateIds(productSn, columnList.get(position).getZhongYuSN());
            }
        });
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * 先取产品信息（产品id、名称），再取产品的栏目
     */
    @Override
    protected void onPageLoad() {
        addRequestCallToMap("getProductState", ZhongYuApi.getProductState(productSn, (call, response) -> {
            if (100 == response.code) {
                productInfo = (ZhongYuSNInfo) response.object;
                getTopViewManager().titleTextView().setText(productInfo.getProductName());
                // The state is left at LOADING here; SUCCESS is set only once the columns arrive.
                loadColumnList();
            } else if (101 == response.code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void loadColumnList() {
        addRequestCallToMap("productColumnList", ZhongYuApi.getProductColumnList(productInfo.getProductID(), (call, response) -> {
            if (100 == response.code) {
                columnList = (List<ProductColumnInfo>) response.object;
                bindColumnList();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == response.code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void bindColumnList() {
        columnAdapter = new ProductColumnAdapter(getPageContext(), columnList, new AdapterViewClickListener() {
            @Override
            public void onAdapterViewClick(int position, View view) {//加入或移出快报
                changeLetters(columnList.get(position));
            }

            @Override
            public void onAdapterChildViewClick(int position, int childPosition, View view) {

            }
        });
        columnListView.setAdapter(columnAdapter);
        // The first column starts highlighted so the selection matches the fragment opened just
        // below.
        columnAdapter.setSelectedPosition(0);
        newsFragment = IndustryHotNewsFragment.newInstance(productSn, columnList.get(0).getZhongYuSN());
        // replace clears whatever is already in the frame, so a repeated load leaves a single news
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, newsFragment).commit();
    }

    /**
     * isAdd为"0"时加入快报，否则移出；成功后改行的状态，并通知快讯页刷新产品栏目
     */
    private void changeLetters(ProductColumnInfo info) {
        // The action is decided from the flag at tap time and captured in add, so on success "0"
        // becomes "1" after adding and any other value becomes "0" after removing.
        boolean add = "0".equals(info.getIsAdd());
        // Both callbacks close the progress dialog shown just before the request.
        BiConsumer<Call<String>, HHSoftBaseResponse> onResult = (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                info.setIsAdd(add ? "1" : "0");
                columnAdapter.notifyDataSetChanged();
                // The event is posted only after the server confirms the change.
                EventBus.getDefault().post(new FirstTabSelectedEvent());
            }
        };
        // On a request error the flag is left alone, so the row keeps its earlier state.
        BiConsumer<Call<String>, Throwable> onError = (call, error) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ErrorHandler.handleError(getPageContext(), call);
        };
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("productExpressNews", add
                ? ZhongYuApi.addProductExpressNews(productInfo.getProductID(), info.getColumnID(), onResult, onError)
                : ZhongYuApi.deleteProductExpressNews(productInfo.getProductID(), info.getColumnID(), onResult, onError));
    }
}
