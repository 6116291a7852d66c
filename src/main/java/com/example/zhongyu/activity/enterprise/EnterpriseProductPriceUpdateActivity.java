/*
 * Lets a company enter a price for each of its products on one date and submits them all in one
 * request. The header shows the date, which starts as today. The base page's load hook fetches the
 * product list for that date and binds it to a list adapter with every price emptied. Choosing
 * another date updates selectedDate and returns the page to the loading state. Confirm checks
 * every row, builds a JSON array of ids and prices, and finishes with RESULT_OK when the server
 * accepts it.
 */
package com.example.zhongyu.activity.enterprise;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.api.CompanyApi;
import com.example.zhongyu.company.adapter.CompanyProductPriceUpdateAdapter;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.CompanyProductInfo;
import com.example.zhongyu.model.CompanyProductJsonInfo;
import com.google.gson.Gson;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.chem365.news.R;
import sdk.picker.view.builder.TimePickerBuilder;

/**
 * @description: 更新价格
 */
public class EnterpriseProductPriceUpdateActivity extends BaseLoadActivity implements View.OnClickListener{
    private LinearLayout topLayout;
    private ImageView backIcon;
    private LinearLayout dateLayout;
    private TextView dateText;
    private TextView confirmButton;
    List<CompanyProductInfo> products;
    /**
     * The yyyy-MM-dd date used to query the product list; it is set to today in createDateHeader
     * and replaced by the date picker.
     */
    private String selectedDate="";
    private CompanyProductPriceUpdateAdapter adapter;
    private ListView listView;

    /**
     * This method also seeds selectedDate, which onPageLoad reads, so onCreate builds this header
     * before it sets the loading state.
     */
    private View createDateHeader() {
        View v = View.inflate(getPageContext(), R.layout.activity_enterprise_product_price_update_top, null);
        topLayout = getViewByID(v,R.id.ll_top);
        backIcon = getViewByID(v, R.id.iv_back);
        dateLayout = getViewByID(v, R.id.ll_date);
        dateText = getViewByID(v, R.id.tv_date);
        topLayout.setPadding(0,ScreenUtils.getStatusBarHeight(getPageContext()),0,0);
        String nowTime=DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd");
        dateText.setText(nowTime);
        selectedDate=nowTime;
        return v;
    }

    /**
     * The range is the same as the price center's picker: January 1 fifty years back through
     * January 1 fifty years ahead. Confirming a date writes it to the header and to selectedDate,
     * then sets the loading state again, which is the state onCreate uses to start the first load.
     */
    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // 获取当前年份，并配置日期选择器范围
        int year = selectedDate.get(Calendar.YEAR);
        startDate.set(year - 50, 0, 1, 0, 0); // 开始日期设为当前年份向前推50年
        endDate.set(year + 50, 0, 1, 0, 0);   // 结束日期设为当前年份向后推50年
        TimePickerBuilder dateBuilder = new TimePickerBuilder(getPageContext(), (date, v) -> {
            String result = DateUtils.formatDate(date, "yyyy-MM-dd");
            dateText.setText(result);
            EnterpriseProductPriceUpdateActivity.this.selectedDate=result;
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        dateBuilder.setDate(selectedDate); // 设置当前选中时间为当前系统时间
        dateBuilder.setRangeDate(startDate, endDate); // 设置日期范围
        dateBuilder.setCancelColor(ContextCompat.getColor(getPageContext(),R.color.text_gray));
        dateBuilder.setSubmitColor(ContextCompat.getColor(getPageContext(),R.color.main_base_color));

        dateBuilder.build().show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTopView().removeAllViews();
        getTopViewManager().getTopView().addView(createDateHeader());
        getContainerView().removeAllViews();
        // Both views must exist before bindClickListeners, which attaches listeners to the date
        // row, the back icon and the confirm button.
        getContainerView().addView(createListView());
        bindClickListeners();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected boolean isFullScreenPage() {
        return true;
    }


    private View createListView() {
        View v = View.inflate(getPageContext(), R.layout.activity_enterprise_product_price_update, null);
        listView = getViewByID(v, R.id.lv);
        confirmButton = getViewByID(v,R.id.tv_confirm);
        return v;
    }

    private void bindClickListeners() {
        dateLayout.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onPageLoad() {

        // The user id comes from the stored session rather than from the intent. Code 100 binds
        // the returned products, 101 shows the no-data view, and any other code or a transport
        // failure shows the failed view.
        addRequestCallToMap("companyPurchaseList", CompanyApi.getCompanyProductAllList(UserSession.getUserId(getPageContext()),selectedDate, (call, response) -> {
            int code=response.code;
            if (100==code){
                products= (List<CompanyProductInfo>) response.object;
                bindPriceAdapter();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            }else if (101==code){
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            }else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, t) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            ErrorHandler.handleError(getPageContext(),call);
        }));
    }

    /**
     * Every price is blanked before binding, so each row starts empty and submitPrices will not
     * send until a price is typed for each product. A new adapter replaces the earlier one, so
     * prices typed before a date change are not kept.
     */
    private void bindPriceAdapter() {
        for (int i = 0; i < products.size(); i++) {
            products.get(i).setProductPrice("");
        }
        adapter = new CompanyProductPriceUpdateAdapter(getPageContext(), products);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_date:
                showDatePicker();
                break;
            case R.id.tv_confirm:
                submitPrices();
                break;
        }
    }

    /**
     * Each product needs a nonzero price. It stops at the first missing one and names that
     * product; text that is not a number counts as missing. The prices are sent as a JSON
     * array of id and price.
     */
    private void submitPrices() {
        List<CompanyProductJsonInfo> list = new ArrayList<>();
        // adapter is only set after a successful load; before that there is nothing to submit.
        if (adapter == null) {
            return;
        }
        List<CompanyProductInfo> myList = adapter.getList();
        for (int i = 0; i < myList.size(); i++) {
            CompanyProductInfo info = myList.get(i);
            String price = info.getProductPrice();
            if (TextUtils.isEmpty(price)){
                ToastUtils.getInstance().showToast(getPageContext(),String.format(getResources().getString(R.string.please_input),info.getProductName()));
                return;
            }
            // For example, "12.5" passes, while "0", "0.00" and "abc" all end up as 0 and stop the
            // submit with that product's name.
            Double priceNum;
            try {
                priceNum = Double.valueOf(price);
            } catch (NumberFormatException e) {
                priceNum = 0.0;
            }
            if (priceNum == 0){
                ToastUtils.getInstance().showToast(getPageContext(),String.format(getResources().getString(R.string.please_input),info.getProductName()));
                return;
            }
            Log.i("devlog", "toUpdateProductPrices: "+info.toString());
            CompanyProductJsonInfo jsonInfo=new CompanyProductJsonInfo();
            jsonInfo.setProductID(info.getProductID());
            // The typed string is sent rather than the parsed number, so "12.50" goes out exactly
            // as written.
            jsonInfo.setProductPrice(info.getProductPrice());
            list.add(jsonInfo);
        }
        // The date is checked only after every price has passed; it is read from the header text,
        // which is updated together with selectedDate.
        String date = dateText.getText().toString().trim();
        if (TextUtils.isEmpty(date)){
            ToastUtils.getInstance().showToast(getPageContext(),getResources().getString(R.string.product_price_update_choose_date));
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(),getResources().getString(R.string.waiting),false);
        // The server message is shown for every response, and only code 100 sets RESULT_OK and
        // closes the page. With no products, the loop adds nothing and an empty array is sent.
        addRequestCallToMap("updateCompanyProductPrice", CompanyApi.updateCompanyProductPrice(UserSession.getUserId(getPageContext()),date,new Gson().toJson(list), (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(),response.msg);
            int code=response.code;
            if (100==code){
                setResult(RESULT_OK);
                finish();
            }
        }, (call, t) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ErrorHandler.handleError(getPageContext(),call);
        }));
    }
}
