/*
 * Runs a paged product search and routes each tapped result to a detail, price, data or report
 * screen. The choice depends on the "mark" and "from" values read from the launching intent. A
 * replacement header lets the user enter a new keyword, which resets the list to page 1. For an
 * unsubscribed product, a tap fetches the product's price list, shows a picker popup, and passes
 * the chosen price and count to the payment screen. That screen's OK result reloads the list from
 * page 1.
 */
package com.example.zhongyu.activity.searchresultpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.activity.news.data.DataInfoActivity;
import com.example.zhongyu.activity.news.price.NewsPriceCenterActivity;
import com.example.zhongyu.activity.news.product.SpecificProductLettersActivity;
import com.example.zhongyu.activity.news.report.ReportListActivity;
import com.example.zhongyu.news.adapter.ProductSearchAdapter;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.popup.SubscribePricePopup;
import com.example.zhongyu.model.ProductInfo;
import com.example.zhongyu.model.SubscribePriceInfo;
import com.example.zhongyu.views.AmountView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import app.base.ui.activity.BaseListActivity;
import common.kit.utils.ConfirmDialog;
import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class ProductSearchResultActivity extends BaseListActivity<ProductInfo> {

    /**
     * Search term sent with each page request; replaced by the intent extra in onCreate, and by
     * the edit box text on a non-empty search action.
     */
    private String keyWords = "";
    /**
     * Chooses both the search kind passed to the API and the item-click branch ("1" products, "2"
     * data, "3" reports); any other value, or a missing extra (null), makes taps do nothing.
     */
    private String mark = "";
    /**
     * Within mark "1", picks letters ("1") or the price center ("2"); also selects the orderType
     * sent to payment.
     */
    private String from = "";
    private EditText searchEdit;
    private ImageView ivBack;
    /**
     * Price options from the last successful price-list request, handed to the popup; overwritten
     * on each subscribe attempt.
     */
    private List<SubscribePriceInfo> subscribePrices;
    /**
     * The count chosen in the open popup; each popup starts at 1, as its amount view does.
     */
    private int buyCount = 1;

    /**
     * Builds the custom header that replaces the default top bar; it must run after keyWords is
     * read so the box shows the incoming term.
     */
    private View createTopView(){
        View headerView = View.inflate(getPageContext(), R.layout.activity_news_result_top, null);
        ivBack = getViewByID(headerView, R.id.iv_back);
        searchEdit = getViewByID(headerView, R.id.et_main_search);
        searchEdit.setText(keyWords);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Consumes only the keyboard's search action (returns true); every other action returns
        // false so the default handling still runs.
        searchEdit.setOnEditorActionListener((v,actionId,event)->{
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    String keywords = searchEdit.getText().toString().trim();
                    // A blank or whitespace-only entry keeps the previous keyword and only shows a
                    // prompt.
                    if (!TextUtils.isEmpty(keywords)) {
                        keyWords = keywords;
                        // Restarts paging before the load state changes, so the new keyword is
                        // fetched from the first page instead of the current one.
                        setPageIndex(1);
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), getString(R.string.industry_hot_please_input));
                    }
                    return true;
            }
                return false;
        });
        return headerView;
    }

    @Override
    protected void loadData(ListLoadCallback listLoadCallback) {
        // Code 100 delivers the page, 101 means no results and delivers an empty list, and any
        // other code or a network failure delivers null.
        addRequestCallToMap("getNewsBySearch",ZhongYuApi.searchProducts(
                getPageIndex() + "", getPageSize() + "", mark, keyWords, (call, response) -> {
                    int code = response.code;
                    if (100 == code) {
                        listLoadCallback.onLoaded(response.object);
                    } else if (101 == code) {
                        listLoadCallback.onLoaded(new ArrayList<>());
                    } else {
                        listLoadCallback.onLoaded(null);
                    }
                },(call,e)-> {
                    listLoadCallback.onLoaded(null);
                }));
    }

    @Override
    protected BaseAdapter createAdapter(List<ProductInfo> list) {
        ProductSearchAdapter mAdapter=new ProductSearchAdapter(getPageContext(), list);
        return mAdapter;
    }

    @Override
    protected int getPageSize() {
        // Fixed page size sent with every request; the index comes from the base class.
        return 15;
    }

    @Override
    protected void onItemClick(final int index) {
        // mark "1" with from "1" opens the product letters, and with from "2" gates the price
        // center on subscription; other from values do nothing here.
        if ("1".equals(mark)){
            if ("1".equals(from)){
                Intent intent=new Intent(getPageContext(), SpecificProductLettersActivity.class);
                intent.putExtra("productZhongYuSN", getPageDataList().get(index).getZhongYuSN());
                startActivity(intent);
            }else if ("2".equals(from)){
                // isSubscribe "0" means not subscribed: a positive answer in the confirm dialog
                // starts the price-list fetch instead of opening the screen.
                if ("0".equals(getPageDataList().get(index).getIsSubscribe())){
                    ConfirmDialog.show(getPageContext(),getPageContext().getString(R.string.not_subscribe_product),(dialog, which) -> {
                        dialog.dismiss();
                        if(HHSoftDialogActionEnum.POSITIVE == which){
                            subscribeProduct(index);
                        }
                    });
                }else {
                    Intent intent = new Intent(getPageContext(),NewsPriceCenterActivity.class);
                    intent.putExtra("productID",getPageDataList().get(index).getProductID());
                    intent.putExtra("zhongYuSN",getPageDataList().get(index).getZhongYuSN());
                    intent.putExtra("isSubscribe",getPageDataList().get(index).getIsSubscribe());
                    intent.putExtra("isFollow",getPageDataList().get(index).getIsFollow());
                    intent.putExtra("productName",getPageDataList().get(index).getProductName());
                    startActivity(intent);
                }
            }
        }else if ("2".equals(mark)){
            // Data results use the same subscription gate as prices, then open the data screen
            // keyed by the product ID and serial number.
            if ("0".equals(getPageDataList().get(index).getIsSubscribe())){
                ConfirmDialog.show(getPageContext(),getPageContext().getString(R.string.not_subscribe_product),(dialog, which) -> {
                    dialog.dismiss();
                    if(HHSoftDialogActionEnum.POSITIVE == which){
                        subscribeProduct(index);
                    }
                });
            }else {
                Intent dataIntent = new Intent(getPageContext(), DataInfoActivity.class);
                dataIntent.putExtra("dataID", getPageDataList().get(index).getProductID());
                dataIntent.putExtra("productZhongYuSN", getPageDataList().get(index).getZhongYuSN());
                startActivity(dataIntent);
            }
        }else if ("3".equals(mark)){
            //跳转研报列表页
            startActivity(new Intent(getPageContext(), ReportListActivity.class).putExtra("productZhongYuSN",getPageDataList().get(index).getZhongYuSN()));
        }
    }

    //展示产品的各种订阅价格
    private void showSubscribeDialog(int index){
        // Resets the count because the popup's amount view starts at 1; a stale count from an
        // earlier popup would otherwise be charged.
        buyCount = 1;

        SubscribePricePopup subscribePopup=new SubscribePricePopup(getPageContext(),R.style.BottomSheetDialog);
        subscribePopup.setItems(getPageContext(),subscribePrices);
        if (!subscribePopup.isShowing()){
            subscribePopup.show();
        }
        subscribePopup.getSubscribeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quantity of -1 means no price option is picked yet, so checkout is refused
                // until one is chosen.
                if (subscribePopup.getQuantity()==-1){
                    ToastUtils.getInstance().showToast(getPageContext(),getResources().getString(R.string.please_choose_subscribe_types));
                }else if (buyCount<=0){
                    ToastUtils.getInstance().showToast(getPageContext(),getResources().getString(R.string.please_choose_subscribe_nums));
                }else {
                    // Total is count times the selected price string, e.g. buyCount 3 with price
                    // "12.5" gives 37.5, formatted with 2 decimal places.
                    subscribePopup.dismiss();
                    //购买
                    Intent intent = new Intent(getPageContext(),PayForSubscribeActivity.class)
                            .putExtra("payMark","1")
                            .putExtra("buyNum",""+buyCount)
                            .putExtra("totalPrice",NumberUtils.formatDecimal(buyCount*Double.parseDouble(subscribePopup.getSelectedPrice()), 2))
                            .putExtra("columnID",getPageDataList().get(index).getZhongYuSN())
                            .putExtra("priceType",subscribePopup.getQuantity()+"")
                            .putExtra("priceID",subscribePopup.getSelectedPriceId());
                    // from "2" sends orderType "1" and from "3" sends "2"; any other value sends
                    // no orderType.
                    if ("2".equals(from))
                        intent.putExtra("orderType","1");
                    else if ("3".equals(from))
                        intent.putExtra("orderType","2");

                    Log.i("dev", "onClick: from==="+from+",priceID=="+subscribePopup.getSelectedPriceId()+",payTypes=="+subscribePopup.getQuantity());
                    // Request code 11 is matched in onActivityResult to refresh subscription state
                    // after payment.
                    startActivityForResult(intent,11);
                }
            }
        });
        subscribePopup.getAmountView().setOnAmountChangeListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Tracks the amount view so the checkout handler reads the latest count; a zero or
                // negative count is rejected there.
                buyCount = amount;
            }
        });
    }

    //订阅产品
    private void subscribeProduct(int index){
        ToastUtils.getInstance().showProgressDialog(getPageContext(),getResources().getString(R.string.waiting),false);
        // The progress dialog is dismissed on every response; code 101 shows the server message,
        // and other codes only close the dialog.
        addRequestCallToMap("followAdd",SpecialColumnApi2.getSubscribePriceList(getPageDataList().get(index).getZhongYuSN(), (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            int code = response.code;
            if (100 == code) {
                // Unchecked cast: the response object is assumed to hold SubscribePriceInfo items.
                subscribePrices = (List<SubscribePriceInfo>) response.object;
                showSubscribeDialog(index);
            } else if (101 == code) {
                ToastUtils.getInstance().showToast(getPageContext(),response.msg);
            }
        }, (call, e) -> ErrorHandler.handleError(getPageContext(), call)));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when an extra is absent, replacing the empty-string
        // defaults.
        keyWords = getIntent().getStringExtra("keyWords");
        mark = getIntent().getStringExtra("mark");
        from = getIntent().getStringExtra("from");

        // Clears the stock top bar so only the search header is shown.
        getTopViewManager().getTopView().removeAllViews();
        getTopViewManager().getTopView().addView(createTopView());

        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));

        // Tapping the no-data view retries by switching back to the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, (view) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });

        //开始加载数据
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment (RESULT_OK on request 11) reloads from page 1, so subscription
        // flags in the list are refreshed; a cancelled payment leaves the list as is.
        if (resultCode == Activity.RESULT_OK && requestCode ==11){
            setPageIndex(1);
            onPageLoad();
        }
    }
}
