/*
 * Shows one product's dated data series as a statistics grid, a horizontally scrollable table and
 * a chart drawn in a WebView. onPageLoad asks for the product state; on code 100 it fills the top
 * bar, fetches the series for startDate..endDate and records a visit. The series lands in
 * dataList, and setupContent then derives the statistics, rebuilds the table and reloads the
 * WebView, whose page-finished callback draws the chart. The date pickers only change
 * startDate/endDate, and the search button reruns onPageLoad to apply them. The follow button
 * calls its own endpoint, and the subscribe flow fetches prices, shows a quantity popup and opens
 * the payment screen, whose OK result marks the product subscribed.
 */
package com.example.zhongyu.activity.news.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.binding.DataInfoBinding;
import com.example.zhongyu.event.FollowChangeEvent;
import com.example.zhongyu.helper.ChartBuilder;
import com.example.zhongyu.model.SubscribePriceInfo;
import com.example.zhongyu.model.ZhongYuSNInfo;
import com.example.zhongyu.model.waibu.DataInfo;
import com.example.zhongyu.news.adapter.DataGridAdapter;
import com.example.zhongyu.popup.SubscribeQuantityPopup;
import com.example.zhongyu.views.AmountView;
import com.example.zhongyu.views.horizontalview.CustomHorizontalScrollView;
import com.example.zhongyu.views.horizontalview.DividerDecoration;
import com.example.zhongyu.views.horizontalview.HeaderAdapter;
import com.example.zhongyu.views.horizontalview.table.DataTableAdapter;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;
import sdk.picker.view.builder.TimePickerBuilder;

/**
 * Also receives horizontal scroll offsets from the table adapter and handles every click in the
 * custom top bar.
 */
public class DataInfoActivity extends BaseLoadActivity implements DataTableAdapter.OnTableScrollListener, View.OnClickListener{
    /**
     * Content views inflated by initBindingViews; null until onCreate has run it.
     */
    DataInfoBinding binding;
    private LinearLayout topLayout;
    private TextView subscribeView;
    private TextView focusView;
    private TextView endTimeView;
    private TextView startTimeView;
    private TextView titleView;
    private ImageView backView;
    private TextView searchView;
    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    /**
     * Null until getProductState answers with code 100; onClick checks it before the subscribe
     * flow.
     */
    private ZhongYuSNInfo productInfo;
    /**
     * Read from the intent and sent to the state, series and price requests.
     */
    private String productSN = "";
    /**
     * "0" or "1" as sent by the server, flipped locally after each successful follow call.
     */
    private String followState = "";
    /**
     * Starts as the intent's "dataID" and is replaced by the product ID in fillProductInfo; used
     * by the follow and visit requests.
     */
    private String dataId = "";
    /**
     * Both dates are "yyyy-MM-dd" strings, set first to a one-year window and then by the picker.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * One map per grid cell with keys "title", "value" and "centervalue", rebuilt on every
     * successful load.
     */
    List<Map<String, String>> statisticsItems = new ArrayList<>();

    /**
     * Parallel arrays indexed 0 maximum, 1 minimum, 2 average, 3 change, filled by
     * computeStatistics.
     */
    String[] statisticsTitles = new String[4];
    Double[] statisticsValues = new Double[4];
    String[] statisticsCenterValues = new String[4];
    /**
     * Table column headers, rebuilt by setupTable and shared with both the header and row
     * adapters.
     */
    private List<String> categoryTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be read before any request is made, since onPageLoad sends productSN.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        dataId = intent.getStringExtra("dataID");
        productSN = intent.getStringExtra("productZhongYuSN");

        // Replaces the base page's default top bar with the inflated custom one; createTopView
        // must run before initBindingViews and bindClickListeners, which use the views it stores.
        getTopViewManager().getTopView().removeAllViews();
        getTopViewManager().getTopView().addView(createTopView());
        initBindingViews();
        bindClickListeners();

        // Tapping the no-data view only switches the state back to loading.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v ->
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));

        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    // =========================== 顶部 ===========================
    @Override
    protected boolean isFullScreenPage() {
        return true;
    }
    /**
     * Inflates the custom top bar and keeps references to its title, follow, subscribe, date and
     * search views for later updates.
     */
    private View createTopView() {
        View topView = View.inflate(getPageContext(), R.layout.activity_data_info_top, null);
        backView = getViewByID(topView, R.id.iv_back);
        titleView = getViewByID(topView, R.id.tv_title);
        topLayout = getViewByID(topView, R.id.ll_top);
        subscribeView = getViewByID(topView, R.id.tv_subscribe_not);
        focusView = getViewByID(topView, R.id.tv_focus_not);
        endTimeView = getViewByID(topView, R.id.tv_end_time);
        startTimeView = getViewByID(topView, R.id.tv_start_time);
        startTimeLayout = getViewByID(topView, R.id.ll_start_time);
        endTimeLayout = getViewByID(topView, R.id.ll_end_time);
        searchView = getViewByID(topView, R.id.tv_search);

        return topView;
    }

    /**
     * Puts the bound content into the container and sets the default date range shown in the top
     * bar.
     */
    private void initBindingViews() {
        // 1. 清空父布局
        getContainerView().removeAllViews();

        // 2. 加载绑定布局
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_data_info, null);
        binding = DataInfoBinding.inflate(inflater);

        // 3. 将绑定视图的根视图添加到页面中
        getContainerView().addView(binding.getRoot());

        // Pushes the top bar down by the status bar height so its content is not hidden under the
        // status bar.
        topLayout.setPadding(0,ScreenUtils.getStatusBarHeight(getPageContext()),0,0);

        // 4.赋值一下默认时间
        String todayTime = DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd");
        endTimeView.setText(todayTime);
        endDate = todayTime;

        // The start date is the same month and day one year earlier, so the first request covers
        // the last year up to today.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        Date yearAgo = calendar.getTime();
        startTimeView.setText(DateUtils.formatDate(yearAgo, "yyyy-MM-dd"));
        startDate = DateUtils.formatDate(yearAgo, "yyyy-MM-dd");
    }

    /**
     * All six views share this activity's onClick, which switches on the view ID.
     */
    private void bindClickListeners() {
        backView.setOnClickListener(this);
        subscribeView.setOnClickListener(this);
        focusView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);

    }

    // =========================== 接口数据 ===========================
    @Override
    protected void onPageLoad () {
        // Only code 100 goes on to the series request; the series request then sets the final load
        // state.
        addRequestCallToMap("getProductState", ZhongYuApi
                .getProductState(productSN, (call, object) -> {
                    if (100 == object.code) {
                        productInfo = (ZhongYuSNInfo) object.object;
                        // Must run before loadPurchaseData and recordVisit so dataId already holds
                        // the server's product ID.
                        fillProductInfo();
                        loadPurchaseData();
                        recordVisit();
                    } else if (101 == object.code) {
                        // Code 101 shows the no-data state without requesting the series.
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    } else {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    }
                }, (call, error) -> {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }));
    }

    /**
     * Copies the product name, follow flag and subscribe flag into the top bar; "0" selects the
     * not-followed or not-subscribed text and any other value selects the done text.
     */
    private void fillProductInfo() {
        dataId = productInfo.getProductID();
        titleView.setText(productInfo.getProductName());
        followState = productInfo.getIsFollow();
        focusView.setText("0".equals(productInfo.getIsFollow()) ? getString(R.string.enterprise_focus) : getString(R.string.enterprise_focus_has));
        subscribeView.setText(
                "0".equals(productInfo.getIsSubscribe()) ?
                        getString(R.string.my_subscribe_column_dingyue) : getString(R.string.my_subscribe_column_has_dingyue)
        );
    }
    /**
     * The series for the current date range, replaced on each successful load and shared by the
     * chart, statistics and table code.
     */
    List<DataInfo> dataList;


    private void loadChart () {
        // Only the first element is checked for chart type and second unit. An empty list draws
        // nothing. Any chart type other than the two literals draws nothing.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        String charttype = dataList.get(0).getCharttype();
        String unit_two = dataList.get(0).getUnit_two();

        if ("曲线图".equals(charttype)) {
            if (TextUtils.isEmpty(unit_two)) {
                loadCurveChart();
            } else {
                loadCurveChartWithUnit();
            }
        } else if ("柱状图".equals(charttype)) {
            if (TextUtils.isEmpty(unit_two)) {
                loadBarChart();
            } else {
                loadBarChartWithUnit();
            }
        }
    }

    /**
     * Builds a dual-axis line chart with getData and getData1 as the two series, and with types
     * and units each listed as [first series, second series], taken from the first element.
     */
    private void loadCurveChartWithUnit () {
        Object[] datas = new Object[dataList.size()];
        Object[] datasTwo = new Object[dataList.size()];
        Object[] dateStr = new Object[dataList.size()];
        List<String> units = new ArrayList<>();
        List<String> types = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // The series is read back to front so the chart arrays run oldest to newest. For
            // example, with size 3, i = 0 reads index 2 and i = 2 reads index 0.
            DataInfo indexDataInfo = dataList.get(dataList.size() - 1 - i);
            datas[i] = indexDataInfo.getData();
            datasTwo[i] = indexDataInfo.getData1();
            dateStr[i] = indexDataInfo.getDate();
        }

        types.add(dataList.get(0).getType());
        types.add(dataList.get(0).getType_two());
        units.add(dataList.get(0).getUnit());
        units.add(dataList.get(0).getUnit_two());

        binding.echartView.refreshChart(ChartBuilder.createDualAxisChartOption(dateStr, datas, datasTwo, units, types));
    }

    /**
     * Same reversed arrays as the dual-axis line chart, but only the first unit is passed, so both
     * bar groups share one unit label.
     */
    private void loadBarChartWithUnit () {
        Object[] datas = new Object[dataList.size()];
        Object[] datasTwo = new Object[dataList.size()];
        Object[] dateStr = new Object[dataList.size()];
        List<String> types = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            DataInfo indexDataInfo = dataList.get(dataList.size() - 1 - i);
            datas[i] = indexDataInfo.getData();
            datasTwo[i] = indexDataInfo.getData1();
            dateStr[i] = indexDataInfo.getDate();
        }

        types.add(dataList.get(0).getType());
        types.add(dataList.get(0).getType_two());

        binding.echartView.refreshChart(ChartBuilder.createGroupedBarChartOption(dateStr, datas, datasTwo, dataList.get(0).getUnit(), types));
    }

    /**
     * Single-series line chart using the first element's unit and type.
     */
    private void loadCurveChart () {
        Object[] datas = new Object[dataList.size()];
        Object[] dateStr = new Object[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            DataInfo indexDataInfo = dataList.get(dataList.size() - 1 - i);
            datas[i] = indexDataInfo.getData();
            dateStr[i] = indexDataInfo.getDate();
        }
        binding.echartView.refreshChart(ChartBuilder.createLineChartOption(dateStr, datas, dataList.get(0).getUnit(), dataList.get(0).getType()));
    }

    /**
     * Single-series bar chart, built the same way as the single line chart.
     */
    private void loadBarChart () {
        Object[] datas = new Object[dataList.size()];
        Object[] dateStr = new Object[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            DataInfo indexDataInfo = dataList.get(dataList.size() - 1 - i);
            datas[i] = indexDataInfo.getData();
            dateStr[i] = indexDataInfo.getDate();
        }
        binding.echartView.refreshChart(ChartBuilder.createBarChartOption(dateStr, datas, dataList.get(0).getUnit(), dataList.get(0).getType()));
    }

    // =========================== 时间选择器 ===========================
    private void showDatePicker(String timeType) {

        Calendar yesterday = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        // Month 0 is January, so if the current year is Y the earliest pickable day is January 1
        // of Y−10; the latest is the moment the picker opens.
        startCal.set(yesterday.get(Calendar.YEAR) - 10, 0, 1, 0, 0);

        TimePickerBuilder builder = new TimePickerBuilder(getPageContext(), (date, v) -> {
            String formatTimeRequest = DateUtils.formatDate(date, "yyyy-MM-dd");

            if ("1".equals(timeType)) {
                startTimeView.setText(formatTimeRequest);
                startDate = formatTimeRequest;
            } else if ("2".equals(timeType)) {
                endTimeView.setText(formatTimeRequest);
                endDate = formatTimeRequest;
            }
        });
        // The picker opens on the current date whichever field is being edited.
        builder.setDate(yesterday);
        builder.setRangeDate(startCal, endCal);
        builder.setCancelColor(ContextCompat.getColor(getPageContext(), R.color.text_gray));
        builder.setSubmitColor(ContextCompat.getColor(getPageContext(), R.color.main_base_color));
        builder.build().show();
    }


    /**
     * Both follow and unfollow send the same request with "1"; the label and followState flip only
     * when the server answers 100.
     */
    private void toggleFollow () {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
        addRequestCallToMap("followAdd", ExpressNewsApi.followAdd(dataId, "1", "", (call, object) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), object.msg);
            if (100 == object.code) {
                // If followState is neither "0" nor "1" the label stays as is, though the event
                // below is still posted.
                if ("0".equals(followState)) {
                    focusView.setText(getResources().getString(R.string.enterprise_focus_has));
                    followState = "1";
                } else if ("1".equals(followState)) {
                    focusView.setText(getResources().getString(R.string.enterprise_focus));
                    followState = "0";
                }
                // Posted as sticky so a subscriber that registers later still receives the latest
                // follow change.
                EventBus.getDefault().postSticky(new FollowChangeEvent());
            }
        }, (call, error) -> {
            // On transport failure the progress dialog is not dismissed here.
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }

    // 单价选择弹窗
    List<String> priceNames;
    List<SubscribePriceInfo> priceList;
    /**
     * Requires priceList from requestSubscribePrices and productInfo to be set; popup entries
     * follow priceList order.
     */
    private void showSubscribeDialog() {
        priceNames = new ArrayList<>();
        for (int i = 0; i < priceList.size(); i++) {
            priceNames.add(priceList.get(i).getSubscribePrice());
        }

        // Reset so a quantity from an earlier popup is not carried into this one.
        buyNum = 1;
        SubscribeQuantityPopup popup = new SubscribeQuantityPopup(getPageContext(), R.style.BottomSheetDialog);
        popup.setItems(getPageContext(), priceNames);
        if (!popup.isShowing()) {
            popup.show();
        }

        popup.getNameHintView().setText(
                String.format(getString(R.string.subcribe_pop_hint), productInfo.getProductName()));

        popup.getSubscribeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no price entry has been chosen.
                if (popup.getQuantity() == -1) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_types));
                    return;
                }

                // buyNum starts at 1 with each popup and follows the amount view below.
                if (buyNum <= 0) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_nums));
                    return;
                }

                popup.dismiss();

                // a data order: the product, orderType "2" and the chosen price (quantity n is price n-1)
                startActivityForResult(new Intent(getPageContext(), PayForSubscribeActivity.class)
                        .putExtra("payMark", "1")
                        .putExtra("buyNum", buyNum + "")
                        .putExtra("totalPrice", NumberUtils.formatDecimal(buyNum * Double.parseDouble(popup.getSelectedValue()), 2))
                        .putExtra("priceType", popup.getQuantity() + "")
                        .putExtra("columnID", productSN)
                        .putExtra("orderType", "2")
                        .putExtra("priceID", priceList.get(popup.getQuantity() - 1).getPriceID()), 101);
            }
        });

        popup.getAmountView().setOnAmountChangeListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View amountView, int amount) {
                // Keeps buyNum in step with the amount view, so the click handler reads the latest
                // quantity.
                buyNum = amount;
            }
        });

    }
    private int buyNum = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 counts as a purchase.
        if (resultCode == RESULT_OK && requestCode == 101) {
            subscribeView.setText(getString(R.string.my_subscribe_column_has_dingyue));
            // Setting the flag to "1" makes onClick skip the subscribe flow on later taps.
            productInfo.setIsSubscribe("1");
        }
    }
    /**
     * Fetches the product's subscription prices and opens the quantity popup only when the server
     * answers 100.
     */
    private void requestSubscribePrices () {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
        addRequestCallToMap("followAdd", SpecialColumnApi2.getSubscribePriceList(productSN, (call, object) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), object.msg);

            int resultCode = object.code;

            if (100 == resultCode) {
                // The response object is cast without a check; showSubscribeDialog relies on it
                // being a list of SubscribePriceInfo.
                priceList = (List<SubscribePriceInfo>) object.object;
                showSubscribeDialog();
            } else if (101 == resultCode) {
                ToastUtils.getInstance().showToast(getPageContext(), object.msg);
            }
        }, (call, error) -> {
            ErrorHandler.handleError(getPageContext(), call);
        }));

    }

    // 点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_subscribe_not:
                // Does nothing before the product state has loaded or once the product is
                // subscribed.
                if (productInfo != null && "0".equals(productInfo.getIsSubscribe())) {
                    requestSubscribePrices();
                }
                break;
            case R.id.tv_focus_not:
                toggleFollow();
                break;
            case R.id.tv_search:
                // Both labels hold the texts last set by the picker or by initBindingViews.
                String originStartTime = startTimeView.getText().toString().trim();
                String originEndTime = endTimeView.getText().toString().trim();
                if (getResources().getString(R.string.time_start).equals(originStartTime)
                        || getResources().getString(R.string.time_start).equals(originEndTime)) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_start_and_end_time));
                    return;
                }
                // Reruns the whole chain, product state first, so the table, statistics and chart
                // reflect the new dates.
                onPageLoad();
                break;
            case R.id.ll_start_time:
                showDatePicker("1");
                break;
            case R.id.ll_end_time:
                showDatePicker("2");
                break;
            default:
                break;
        }
    }

    /**
     * Requests the series for productSN between startDate and endDate, both inclusive formats
     * "yyyy-MM-dd".
     */
    private void loadPurchaseData () {


        addRequestCallToMap("companyPurchaseList", ZhongYuApi.
                getDataPriceData(productSN, startDate, endDate,
                        (call, object) -> {
                    int resultCode = object.code;
                        if (resultCode == 100) {
                            // Assigned before setupContent because statistics, table and chart all
                            // read this field.
                            dataList = (List<DataInfo>) object.object;

                            setupContent();

                            // The success state is set only after the views are rebuilt.
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        } else if (resultCode == 101) {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                        } else {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        }

                }, (call, error) ->
                        {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                            ErrorHandler.handleError(getPageContext(), call);
                        }
                ));
    }

    /**
     * Scans dataList once for maximum, minimum and sum, then derives the average and the change
     * between its first and last elements.
     */
    private void computeStatistics () {
        statisticsTitles = new String[]{getResources().getString(R.string.data_max), getResources().getString(R.string.data_min), getResources().getString(R.string.data_ava), getResources().getString(R.string.data_up_or_down)};
        String maxVTime = "";
        String minVTime = "";
        // On an empty list these zeros stay, so the grid shows 0.0 values, empty times and "0.00
        // %".
        Double maxVValue = 0.0;
        Double minVValue = 0.0;
        Double allValue = 0.0;
        Double averageValue = 0.0;
        Double priceRatio = 0.0;

        Double diffValue = 0.0;


        if ( dataList.size() != 0) {

            // Both extremes are seeded from the first element; stringToDouble is given 0 as its
            // fallback.
            maxVValue = NumberUtils.stringToDouble(dataList.get(0).getData(), 0);
            minVValue = NumberUtils.stringToDouble(dataList.get(0).getData(), 0);
            for (int i = 0; i < dataList.size(); i++) {
                String indexValue = dataList.get(i).getData();
                Double indexV = 0.0;
                // An empty data string counts as 0 here. It then pulls the minimum down and the
                // average toward zero. The first/last parses below treat it the same way.
                if (!TextUtils.isEmpty(indexValue) && indexValue != null) {
                    indexV = Double.parseDouble(indexValue);
                }
                // The <= and >= comparisons let a tie move the time to the later index; with
                // values [5, 3, 5] the maximum time becomes the third element's date.
                if (maxVValue <= indexV) {
                    maxVValue = indexV;
                    maxVTime = dataList.get(i).getDate();
                }
                if (minVValue >= indexV) {
                    minVValue = indexV;
                    minVTime = dataList.get(i).getDate();
                }

                allValue = allValue + indexV;
            }

            // Example: values "4", "6", "", "2" sum to 12 over 4 entries, giving 3.0.
            averageValue = allValue / dataList.size();

            // change of the newest value relative to the oldest one
            priceRatio = (NumberUtils.stringToDouble(dataList.get(0).getData(), 0) - NumberUtils.stringToDouble(dataList.get(dataList.size() - 1).getData(), 0)) / NumberUtils.stringToDouble(dataList.get(dataList.size() - 1).getData(), 0);

            // Example: first 120 and last 100 give a difference of 20 and a ratio of 0.2, shown as
            // "20.00 %".
            diffValue = NumberUtils.stringToDouble(dataList.get(0).getData(), 0) - NumberUtils.stringToDouble(dataList.get(dataList.size() - 1).getData(), 0);

            Log.i("zly", "getMaxAndMinValue:maxValue=== " + maxVValue + ",minValue==" +  minVValue + ",sumValue==" + allValue + ",均值:" + allValue / dataList.size());

        }

        statisticsValues[0] = maxVValue;
        statisticsValues[1] = minVValue;
        // Locale.ROOT keeps "." as the separator so parseDouble can read the rounded text; 3.456
        // becomes "3.46" and then 3.46.
        statisticsValues[2] = Double.parseDouble(new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(averageValue));
        statisticsValues[3] = Double.parseDouble(new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(diffValue));

        Log.i("zly", "getMaxAndMinAndAvgValue: " + diffValue);
        Log.i("zly", "getMaxAndMinAndAvgValue: " + Double.parseDouble("" + priceRatio));


        statisticsCenterValues[0] = maxVTime;
        statisticsCenterValues[1] = minVTime;
        statisticsCenterValues[2] = "";
        // This DecimalFormat uses the default locale, and the result is display text only; 0.2
        // gives "20.00 %".
        statisticsCenterValues[3] = new DecimalFormat("#0.00").format(priceRatio * 100) + " %";
    }


    /**
     * Sends a visit record for dataId and ignores the outcome either way.
     */
    private void recordVisit () {
        addRequestCallToMap("productvisitrecordadd", ZhongYuApi.addProductVisitRecord(dataId, (call, object) -> {
            int resultCode = object.code;
        }, (call, error) -> {

        }));
    }

    @Override
    public void onTableScrolled(int scrollX) {
        if (binding.horScrollview != null) {
            binding.horScrollview.scrollTo(scrollX, 0);
        }
    }

    // 设置折线图显示
    private void setupWebView () {
        // The client is replaced on each load, so the page-finished callback always draws from the
        // latest dataList.
        binding.echartView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成后执行图表绘制
                loadChart();
            }
        });
        // Reloading the page fires onPageFinished again, which is what redraws the chart after
        // every search.
        binding.echartView.reload();// 重新加载 HTML
    }

    /**
     * Must run after dataList is set: statistics first, then the table, then the WebView reload
     * that triggers the chart.
     */
    private void setupContent () {

        // Clearing before the refill keeps the grid at exactly four cells after repeated searches.
        if (statisticsItems.size() != 0) {
            statisticsItems.clear();
        }
        computeStatistics();
        // Four matches the fixed length of the three statistics arrays.
        for (int i = 0; i < 4; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("title", statisticsTitles[i]);
            // A Double concatenates with one decimal at least, so 12 appears as "12.0".
            item.put("value", statisticsValues[i] + "");
            item.put("centervalue", statisticsCenterValues[i]);

            statisticsItems.add(item);
        }

        DataGridAdapter dAdapter = new DataGridAdapter(getPageContext(), statisticsItems);
        binding.gridView.setAdapter(dAdapter);


        setupTable();
        setupWebView();
    }


    /**
     * Builds the header row and the row list from dataList, then links their horizontal scrolling
     * both ways.
     */
    private void setupTable () {
        // 设置表头的横向 RecyclerView
        LinearLayoutManager headerLayoutManager = new LinearLayoutManager(this);
        headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvTabRight.setLayoutManager(headerLayoutManager);
        HeaderAdapter headerAdapter = new HeaderAdapter(this);
        binding.rvTabRight.setAdapter(headerAdapter);

        // 初始化列头数据
        if (categoryTitles.size() != 0) {
            categoryTitles.clear();
        }
        // With no data the header adapter is set but no titles are given, so the header shows
        // nothing.
        if (dataList.size() == 0) return;

        // 表格内容
        DataInfo indexData = dataList.get(0);

        String unit = indexData.getUnit();
        String type_two = indexData.getType_two();

        // Columns depend on the second series: none gives [type, 单位]; a second series with the
        // same unit gives [type, type_two, 单位]; different units give [type, 单位, type_two, 单位].
        if ( TextUtils.isEmpty(type_two) || type_two == null ) {
            categoryTitles.add(indexData.getType());
            categoryTitles.add("单位");
        } else {
            if (unit.equals(indexData.getUnit_two())) {
                categoryTitles.add(indexData.getType());
                categoryTitles.add(indexData.getType_two());
                categoryTitles.add("单位");
            } else {
                categoryTitles.add(indexData.getType());
                categoryTitles.add("单位");
                categoryTitles.add(indexData.getType_two());
                categoryTitles.add("单位");
            }
        }
        headerAdapter.setTitles(categoryTitles);

        // 设置 RecyclerView 的布局管理器
        binding.recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerContent.setHasFixedSize(true);
        // The row adapter gets the same title list, which decides the cells in each row.
        DataTableAdapter adapter = new DataTableAdapter(this, categoryTitles);
        binding.recyclerContent.setAdapter(adapter);

        // 使用自定义 ItemDecoration 添加分割线
        int padding = DensityUtils.dip2px(getPageContext(),1); // 根据需要调整 padding 值
        int color = getResources().getColor(R.color.text_line_eb); // 根据需要调整颜色
        // setupTable runs on every load, and the count check keeps the divider from being added
        // more than once.
        if (binding.recyclerContent.getItemDecorationCount() == 0) {
            binding.recyclerContent.addItemDecoration(new DividerDecoration(this, 0, padding, color));
        }

        adapter.setOnTableScrollListener(this);
        adapter.setDataList(dataList);


        // 监听 RecyclerView 的滚动事件
        binding.recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取当前滚动距离
                List<DataTableAdapter.DataTableViewHolder> holderList = adapter.getViewHolderList();
                if (holderList != null) {
                    int holderListSize = holderList.size();
                    for (int i = 0; i < holderListSize; i ++) {
                        int adapterScrollX = adapter.getOffsetX();
                        holderList.get(i).itemScrollView.scrollTo(adapterScrollX, 0);
                    }
                }
            }
        });

        // Scrolling the header moves every row held by the adapter to the header's horizontal
        // position l.
        binding.horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView customHorizontalScrollView, int l, int t, int oldl, int oldt) {
                List<DataTableAdapter.DataTableViewHolder> holderList = adapter.getViewHolderList();
                if (holderList != null) {
                    int holderListSize = holderList.size();
                    for (int i = 0; i < holderListSize; i ++) {
                        holderList.get(i).itemScrollView.scrollTo(l, 0);
                    }
                }
            }
        });

    }
}
