/*
 * Lists followed products for a given mark, all in one load, and sends a tap to one of four
 * screens by source: "1" product letters, "2" price center, "3" data center, "4" report list. For
 * price and data, a product whose isSubscribe is "0" instead shows a confirm dialog; confirming
 * fetches price options in followProduct, showSubscribeDialog collects a type and a count, and
 * PayForSubscribeActivity is started for result. onActivityResult then marks that product
 * subscribed. The fields product, position, subscribeTypes and buyNum carry the chosen item across
 * these asynchronous steps. The fragment registers with EventBus in initPage, unregisters in
 * onDestroy, and reloads on each ZoneEvent.
 */
package com.example.zhongyu.news.list;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.activity.news.data.DataInfoActivity;
import com.example.zhongyu.activity.news.price.NewsPriceCenterActivity;
import com.example.zhongyu.activity.news.product.SpecificProductLettersActivity;
import com.example.zhongyu.activity.news.report.ReportListActivity;
import com.example.zhongyu.news.adapter.ProductSubsAdapter;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.event.ZoneEvent;
import com.example.zhongyu.model.ProductInfo;
import com.example.zhongyu.model.SubscribePriceInfo;
import com.example.zhongyu.popup.SubscribePricePopup;
import com.example.zhongyu.views.AmountView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;

import sdk.kit.ui.fragment.BaseListFragment;
import common.kit.utils.ConfirmDialog;
import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能    全部产品/产品关注  --> 关注列表
 */
public class ProductListFragment extends BaseListFragment<ProductInfo> {

    /**
     * mark goes to getProductFollowList; source picks where a tap leads and, in the subscribe
     * flow, the orderType.
     */
    private String mark="" ;
    private String source ="";
    /**
     * Kept from createAdapter so onActivityResult can mark the subscribed row.
     */
    private ProductSubsAdapter productAdapter;

    public static ProductListFragment newInstance(String mark, String source) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mark", mark);//全部产品
        bundle.putString("from", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseAdapter createAdapter(List<ProductInfo> list) {
        return productAdapter = new ProductSubsAdapter(getPageContext(),list);
    }

    @Override
    protected int getPageSize() {
        // loadData never reads the page size or index: it always requests page "1" with "999", so
        // one load returns the whole list.
        return Integer.MAX_VALUE;
    }

    @Override
    protected void onItemClick(int position) {
        // The tapped product is kept in a field because the dialog, the price request and the
        // payment result that may follow all read it.
        product = getPageDataList().get(position);
        if ("1".equals(source)) {
            startActivity(new Intent(getPageContext(), SpecificProductLettersActivity.class)
                    .putExtra("productZhongYuSN", product.getZhongYuSN())
                    .putExtra("mark", "1"));
        } else if ("2".equals(source)) {//跳转到价格
            // For price (source "2") and data (source "3"), a product whose isSubscribe is "0"
            // starts the subscribe flow instead of opening the screen.
            if ("0".equals(product.getIsSubscribe())) {
                //弹框提醒
                this.position = position;
                // position was saved just before, so onActivityResult can highlight the same row.
                showNotSubscribeDialog();
            } else {
                Intent intent = new Intent(getPageContext(), NewsPriceCenterActivity.class);
                intent.putExtra("productID", getPageDataList().get(position).getProductID());
                intent.putExtra("zhongYuSN", getPageDataList().get(position).getZhongYuSN());
                intent.putExtra("isSubscribe", getPageDataList().get(position).getIsSubscribe());
                intent.putExtra("isFollow", getPageDataList().get(position).getIsFollow());
                intent.putExtra("productName", getPageDataList().get(position).getProductName());
                startActivity(intent);
            }
        } else if ("3".equals(source)) {
            //跳转到数据
            if ("0".equals(product.getIsSubscribe())) {
                //弹框提醒
                this.position = position;
                showNotSubscribeDialog();
            } else {
                //数据中心列表
                startActivity(new Intent(getPageContext(), DataInfoActivity.class)
                        .putExtra("dataID",getPageDataList().get(position).getProductID())
                        .putExtra("productZhongYuSN", getPageDataList().get(position).getZhongYuSN()));
            }
        } else if ("4".equals(source)) {
            // Reports, like letters for source "1", open without any subscription check.
            startActivity(new Intent(getPageContext(), ReportListActivity.class)
                    .putExtra("productZhongYuSN", getPageDataList().get(position).getZhongYuSN()));
        }

    }

    /**
     * 筛选条件
     */
    public void setFilter(String mark,String source) {
        // Replaces both filters and reloads with a white list background; it uses views, so it
        // must be called after initPage.
        this.mark = mark;
        this.source = source;
       getPageListView().setBackgroundColor(getResources().getColor(R.color.white));    //listview的背景色设置
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * Overwritten on each tap, so a later tap replaces the item the subscribe flow works on.
     */
    ProductInfo product;
    List<SubscribePriceInfo> subscribeTypes;//订阅方式以及价格
    int position = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK and 11 is the request code used to start
        // PayForSubscribeActivity; on success the row and the in-memory product are marked
        // subscribed without reloading the list.
        if (resultCode == -1 && requestCode == 11) {
            //提交成功
            Log.i("app===position===", "onActivityResult: " + position);
            productAdapter.setSelectedPosition(position);
            product.setIsSubscribe("1");
        }

    }
    /**
     * Called from initPage and balanced by the unregister in onDestroy.
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);//注册EventBus
    }


    private void showNotSubscribeDialog() {
        // The dialog is dismissed on any button; only the positive one goes on to fetch
        // subscription prices.
        ConfirmDialog.show(getPageContext(), getPageContext().getString(R.string.not_subscribe_product), (dialog, which) -> {
            dialog.dismiss();
            if (HHSoftDialogActionEnum.POSITIVE == which) {
                followProduct();
            }
        });
    }

    /**
     * Builds a bottom-sheet popup from subscribeTypes, titled with the product name; its submit
     * button checks that a type is chosen (getQuantity not -1) and then that the count is above
     * zero, in that order, before starting payment.
     */
    private void showSubscribeDialog() {
        //先显示订阅方式的弹框
        buyNum = 1;
        SubscribePricePopup popup = new SubscribePricePopup(getPageContext(), R.style.BottomSheetDialog);
        popup.setItems(getPageContext(),subscribeTypes);
        if (!popup.isShowing()) {
            popup.show();
        }
        popup.getNameHintView().setText(String.format(getString(R.string.subcribe_pop_hint), product.getProductName()));
        popup.getSubscribeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交
                if (popup.getQuantity() == -1) {
                    //未选择订阅方式
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_types));
                } else if (buyNum <= 0) {
                    //未选择订阅数量
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_nums));
                } else {
                    popup.dismiss();
                    Intent intent = new Intent(getPageContext(), PayForSubscribeActivity.class)
                            .putExtra("payMark","1")
                            .putExtra("buyNum",buyNum+"")
                            .putExtra("totalPrice",NumberUtils.formatDecimal(buyNum * Double.parseDouble(popup.getSelectedPrice()), 2))
                            .putExtra("columnID",product.getZhongYuSN())
                            .putExtra("priceType",popup.getQuantity()+"")
                            .putExtra("priceID",popup.getSelectedPriceId());
                    // orderType is "1" from price and "2" from data; this flow is reached only
                    // from those two sources.
                    if ("2".equals(source)) {
                        intent.putExtra("orderType", "1");
                    } else if ("3".equals(source)) {
                        intent.putExtra("orderType", "2");
                    }
                    Log.i("app", "onClick: from==="+source+",priceID=="+popup.getSelectedPriceId()+",payTypes=="+popup.getQuantity());
                    // Request code 11 is the one onActivityResult checks.
                    startActivityForResult(intent, 11);
                }
            }
        });
        // buyNum starts at 1 with each popup, as the amount view does.
        popup.getAmountView().setOnAmountChangeListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                //选择购买数量
                buyNum = amount;
            }
        });
    }


    /**
     * Number of copies for the current popup, updated by the amount view's listener.
     */
    private int buyNum = 1;


    private void followProduct() {
        // Shows a progress dialog, then requests the price options for the tapped product's
        // ZhongYuSN under the key followAdd.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting),false);
        addRequestCallToMap("followAdd", SpecialColumnApi2.getSubscribePriceList(
                product.getZhongYuSN(),
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    // Codes other than 100 and 101 only dismiss the progress dialog.
                    switch (response.code) {
                        case 100://成功
                            // The price options are stored before the popup reads them in
                            // showSubscribeDialog.
                            subscribeTypes = (List<SubscribePriceInfo>) response.object;
                            //显示订阅规格
                            showSubscribeDialog();
                            break;
                        case 101://无数据
                            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                            break;
                    }
                },
                (call, e) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * On a ZoneEvent, delivered on the main thread, it resets the NODATA retry and switches to
     * LOADING to reload the list with the current mark.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZoneEvent(ZoneEvent event) {
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        //主动请求网络数据，显示正在加载界面
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void initPage() {
        super.initPage();

        // Arguments from newInstance are read before the first load; source comes from the "from"
        // key.
        mark = getArguments().getString("mark");
        source = getArguments().getString("from");

        registerEventBus();
       getTopViewManager().getTopView().removeAllViews();
        //根据实际情况，设置相应加载失败的界面
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        //主动请求网络数据，显示正在加载界面
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
        // Codes map as in the other list fragments: 100 to the returned list, 101 to an empty
        // list, and other codes or transport errors to null.
        addRequestCallToMap("productlist", ZhongYuApi.getProductFollowList(
                "1",
                "999",
                mark,
                (call, response) -> {
                    switch (response.code) {
                        case 100://成功
                            //数据请求成功的时候显示数据
                            callback.onLoaded(response.object);
                            break;
                        case 101://无数据
                            callback.onLoaded(new ArrayList<ProductInfo>());
                            break;
                        default:
                            callback.onLoaded(null);
                            break;
                    }
                },
                //数据请求出错的时候显示错误或异常界面
                (call, e) -> callback.onLoaded(null)));
    }


}
