/*
 * Shows the price history of one followed price item, which can be a company quote, market quote,
 * price index or international price, for a chosen date range, and lets the user follow or
 * unfollow it. onCreate reads the one-based "mark" extra into a zero-based priceType and the
 * serialized follow bean, then builds the header and the date defaults. onPageLoad sends one of
 * four requests chosen by priceType, using startDate and endDate. A code-100 reply stores
 * priceList, and refreshContent then draws the chart, the horizontally scrolling table and the
 * four-cell statistics grid from it. priceType, the date fields and priceList are shared by all of
 * these steps.
 */
package com.example.zhongyu.activity.news.price;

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

import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.binding.NewsPriceCenterInfoBinding;
import com.example.zhongyu.event.FollowChangeEvent;
import com.example.zhongyu.helper.ChartBuilder;
import com.example.zhongyu.model.MyPriceInfo;
import com.example.zhongyu.model.UserFollowPriceInfo;
import com.example.zhongyu.news.adapter.DataGridAdapter;
import com.example.zhongyu.views.horizontalview.CustomHorizontalScrollView;
import com.example.zhongyu.views.horizontalview.DividerDecoration;
import com.example.zhongyu.views.horizontalview.HeaderAdapter;
import com.example.zhongyu.views.horizontalview.adapter.HorizontalTableAdapter;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;
import sdk.picker.view.builder.TimePickerBuilder;

/**
 * 价格中心资讯界面
 */
public class MainNewsPriceCenterInfoActivity extends BaseLoadActivity implements HorizontalTableAdapter.HorizontalScrollListener, View.OnClickListener {


    /**
     * Created in setupHeader; bindClickListeners and every later step read views from it, so
     * setupHeader must run first.
     */
    NewsPriceCenterInfoBinding binding;

    // 头部
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout topLayout;

    /**
     * Header views are assigned in createHeaderView, which must run before setupHeader uses
     * titleText and topLayout.
     */
    private TextView endTimeText;
    private TextView startTimeText;
    private LinearLayout startTimeLayout;
    private LinearLayout endTimeLayout;
    private TextView searchText;

    private String productName;

    /**
     * 市场产品报价
     */
    private String marketName;

    /**
     * Set only for priceType "3" in onCreate and used as the first title argument.
     */
    private String spotPrice;

    /**
     * 价格指数
     */
    private String indexName;

    private String startDate = "";
    private String endDate = "";


    // 数据
    List<MyPriceInfo> priceList;

    /**
     * 0:公司产品报价
     * 1:市场产品报价
     * 2:价格指数
     * 3:国际市场
     */
    private String priceType = "";
    /**
     * 是否关注此资讯
     */
    private String followType = "0";
    // 需要传递的参数
    // 地区名称
    String regionName;
    // 公司名称
    String companyName;
    // 产品规格
    String specsContent;
    // 国际价格指数名称
    String exponentName;
    // 价格名称
    String priceName;
    /**
     * Filled from the follow bean only in toggleFollow, just before the follow request is sent.
     */
    String priceSpot;
    // 价格类型
    String priceType2;
    // 当前信息的价格指数id
    String priceId;
    // 当前产品信息的id
    String productId;
    // 产品编号
    String productSn;
    // 价格指数名称
    String platformName;
    // 当前信息的产品信息id
    String productPriceId;
    // 1:关注 2:取消关注
    String followAction;
    /**
     * Serialized bean from the "priceBean" extra; onCreate reads it unguarded, so the extra must
     * be present.
     */
    UserFollowPriceInfo followPriceInfo;

    /**
     * {"title" : 标题, "value" : 数值, "centervalue" : 日期或涨跌幅}
     */
    List<Map<String, String>> statList = new ArrayList<>();
    /**
     * Four slots each, indexed max, min, average, change; computeStatistics fills them and
     * refreshContent copies them into statList.
     */
    String[] statTitles = new String[4];
    String[] statValues = new String[4];
    String[] statCenterValues = new String[4];

    // 所有的下面的表头
    private List<String> tableHeaders = new ArrayList<>();

    // 开始选择时间的最早日期
    private Date startLimitDate = null;

    /**
     * Tag "1" edits the start date and tag "2" the end date; any other tag formats the date and
     * changes nothing. A pick only updates the text and field; no request is sent until search is
     * tapped.
     */
    private void showDatePicker(String tag){
        Calendar calendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // Month 0 is January, so the earliest selectable day is January 1 ten years before the
        // current year, and the latest is now.
        startCalendar.set(calendar.get(Calendar.YEAR) - 10, 0, 1, 0, 0);
        TimePickerBuilder picker = new TimePickerBuilder(getPageContext(),  (date, v) -> {
                String temp = DateUtils.formatDate(date, "yyyy-MM-dd");
                if ("1".equals(tag)) {
                    // Both dates go through the same format/parse round trip to milliseconds, so a
                    // start earlier than startLimitDate, which setupHeader sets to two years back,
                    // is refused with a toast and not stored.
                    long pickedStartMillis = DateUtils.parse(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                    long startLimitDateNew = DateUtils.parse(DateUtils.formatDate(startLimitDate, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                    if (startLimitDateNew > pickedStartMillis) {
                        ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_start_and_end_time_in_two_year));
                        return;
                    }
                    startTimeText.setText(temp);
                    startDate = temp;
                } else if ("2".equals(tag)) {
                    endTimeText.setText(temp);
                    endDate = temp;
                }
        });
        picker.setDate(calendar);
        picker.setRangeDate(startCalendar, endCalendar);
        picker.setCancelColor(ContextCompat.getColor(getPageContext(),R.color.text_gray));
        picker.setSubmitColor(ContextCompat.getColor(getPageContext(),R.color.main_base_color));
        picker.build().show();

    }

    /**
     * 关注事件
     */
    private void toggleFollow() {
        // Every identifier is reloaded from the bean. This overwrites values onCreate stored; for
        // priceType "0", productId becomes getProductID instead of getProductPriceID, and later
        // searches in onPageLoad send the value set here.
        regionName = followPriceInfo.getRegionName();
        companyName = followPriceInfo.getCompanyName();
        marketName = followPriceInfo.getMarketName();
        specsContent = followPriceInfo.getSpecsContent();
        exponentName = followPriceInfo.getExponentName();
        priceName = followPriceInfo.getPriceName();
        priceSpot = followPriceInfo.getPriceSpot();
        priceType2 = followPriceInfo.getPriceType();
        priceId = followPriceInfo.getPriceID();
        productId = followPriceInfo.getProductID();
        productSn = followPriceInfo.getProductZhongYuSN();
        platformName = followPriceInfo.getZhongYuName();
        productPriceId = followPriceInfo.getProductPriceID();

        // followType "0" (not followed) sends action "1" to follow; any other value sends "2" to
        // unfollow.
        followAction = "0".equals(followType) ? "1" : "2";


        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
        // Adds back the one that onCreate subtracted, so the server gets the original "mark"
        // value; for example, mark "3" becomes priceType "2" and type "3". A null or empty
        // priceType makes parseInt throw NumberFormatException.
        String type = (Integer.parseInt(priceType) + 1) + "";
        addRequestCallToMap("followAdd", ExpressNewsApi.userFollowPriceAdd(type,
                regionName, companyName, marketName, specsContent, exponentName,
                priceName, priceSpot, priceType2, priceId, productId, productSn,
                platformName, productPriceId, followAction,
                (call, response) -> {
                    // The server message is shown whatever the code, and only code 100 changes
                    // local state.
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (100 == response.code) {
                        if ("1".equals(followAction)) {
                            binding.focusTextView.setText(getResources().getString(R.string.enterprise_focus_has));
                            // Flipping followType makes the next tap send the opposite action.
                            followType = "1";
                        } else if ("2".equals(followAction)) {
                            binding.focusTextView.setText(getResources().getString(R.string.enterprise_focus));
                            followType = "0";
                        }
                        // The change is broadcast so other screens listening for
                        // FollowChangeEvent can refresh their follow state.
                        EventBus.getDefault().post(new FollowChangeEvent());
                    }
                },
                (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * 数据统计
     */
    private void computeStatistics() {
        // 最高，最低，平均，涨跌值
        statTitles[0] = getResources().getString(R.string.data_max); // "最高";
        statTitles[1] = getResources().getString(R.string.data_min); // "最低";
        statTitles[2] = getResources().getString(R.string.data_ava); // "平均";
        statTitles[3] = getResources().getString(R.string.data_up_or_down); // "涨跌";


        // Dates stay empty when the list is empty, and the grid then shows 0.00 for every value
        // and "0.00 %" for the rate.
        String maxDate = "";
        String minDate = "";

        Double maxValue = 0d;
        Double minValue = 0d;
        // 平均值
        Double averageValue = 0d;
        // 涨跌值
        Double upAndDownValue = 0d;
        // 涨跌幅
        Double upAndDownRate = 0d;
        if (priceList.size() != 0) {
            String firstPrice = "";
            // Price index rows (priceType "2") keep their number in getData; every other type uses
            // getPrice.
            if ("2".equals(priceType)) {
                firstPrice = priceList.get(0).getData();
            } else {
                firstPrice = priceList.get(0).getPrice();
            }
            // 暂时先取第一项
            maxValue = NumberUtils.stringToDouble(firstPrice, 0);
            minValue = NumberUtils.stringToDouble(firstPrice, 0);

            Double averageSum = 0d;

            for (int i = 0; i < priceList.size(); i++) {
                String valueText = "";
                if ("2".equals(priceType)) {
                    valueText = priceList.get(i).getData();
                } else {
                    valueText = priceList.get(i).getPrice();
                }

                Double value = 0d;
                // An empty value counts as 0, and non-numeric text makes parseDouble throw
                // NumberFormatException. Zeros from empty entries can become the minimum and lower
                // the average.
                if (!TextUtils.isEmpty(valueText) && null != valueText)
                    value = Double.parseDouble(valueText);

                // 这里在判定最大和最小值的时候赋上最大和最小值对应的日期

                if (maxValue <= value) {
                    // Using <= gives ties to the later entry; for prices 5, 7, 7 the max date is
                    // the third entry's date.
                    maxDate = priceList.get(i).getDate();
                    maxValue = value;
                }

                if (minValue >= value) {
                    // Ties for the minimum also go to the later entry.
                    minDate = priceList.get(i).getDate();
                    minValue = value;
                }

                averageSum += value;
            }

            // Empty entries still count in the divisor; for 10, 20 and "" the average is 30 / 3 =
            // 10.
            averageValue = averageSum / priceList.size();

            // 涨跌幅以第一条减去最后一条，然后除以最后一条
            if ("2".equals(priceType)) {
                // For example, first 110 and last 100 give a change of 10 and a rate of 0.1, shown
                // as "10.00 %". A last value of 0 makes the double division yield infinity or NaN
                // instead of throwing.
                String headPrice = priceList.get(0).getData();
                String lastPrice = priceList.get(priceList.size() - 1).getData();
                upAndDownValue = NumberUtils.stringToDouble(headPrice, 0) - NumberUtils.stringToDouble(lastPrice, 0);
                upAndDownRate = upAndDownValue / NumberUtils.stringToDouble(lastPrice, 0);
            } else {
                String headPrice = priceList.get(0).getPrice();
                String lastPrice = priceList.get(priceList.size() - 1).getPrice();
                upAndDownValue = NumberUtils.stringToDouble(headPrice, 0) - NumberUtils.stringToDouble(lastPrice, 0);
                upAndDownRate = upAndDownValue / NumberUtils.stringToDouble(lastPrice, 0);
            }
        }

        // The values keep two decimals for display. For example, 12.9 shows as 12.90.
        statValues[0] = new DecimalFormat("#0.00").format(maxValue);
        statValues[1] = new DecimalFormat("#0.00").format(minValue);
        statValues[2] = new DecimalFormat("#0.00").format(averageValue);
        statValues[3] = new DecimalFormat("#0.00").format(upAndDownValue);

        Log.i("PriceCenter", "getMaxAndMinAndAvgValue: " + upAndDownValue);
        Log.i("PriceCenter", "getMaxAndMinAndAvgValue: " + Double.parseDouble(upAndDownRate + ""));
        // 最高，最低的日期
        statCenterValues[0] = maxDate;
        statCenterValues[1] = minDate;
        statCenterValues[2] = "";
        // The rate is scaled to a percentage; 0.1234 becomes "12.34 %".
        statCenterValues[3] = new DecimalFormat("#0.00").format(upAndDownRate * 100d) + " %";

    }

    /**
     * 加载图表
     */
    private void setupWebView() {
        // The chart is drawn only after the page has loaded, because loadChart runs in
        // onPageFinished.
        WebViewClient client = new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("PriceCenter", "onPageFinished: ");
                loadChart();
            }
        };

        binding.chartView.setWebViewClient(client);
        // Reloading makes the page finish again, so each refresh redraws the chart from the
        // current priceList.
        binding.chartView.reload();
    }


    /**
     * 刷新内容界面
     */
    private void refreshContent() {
        // 加载图表
        setupWebView();
        // 加载下面的时间表格
        setupTable();
        // 加载统计数据
        if (statList.size() != 0)
            statList.clear();
        // The arrays must be filled before the loop copies them into the grid maps.
        computeStatistics();
        // Four cells: max, min, average and change, each with a title, value and centre value (a
        // date or the rate).
        for (int i = 0; i < 4; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("title", statTitles[i]);
            map.put("value", "" + statValues[i]);
            map.put("centervalue", statCenterValues[i]);
            statList.add(map);
        }
        // A new adapter is set on each refresh, so the grid shows only the current statList.
        DataGridAdapter adapter = new DataGridAdapter(getPageContext(), statList);
        binding.gridView.setAdapter(adapter);
    }

    /**
     * 表格数据
     */
    private void setupTable() {
        // The header row scrolls horizontally and gets a fresh adapter on each call.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.tabRightRecyclerView.setLayoutManager(layoutManager);
        HeaderAdapter headerAdapter = new HeaderAdapter(this);
        binding.tabRightRecyclerView.setAdapter(headerAdapter);
        // 表头数据
        if (tableHeaders.size() != 0)
            tableHeaders.clear();


        // On an empty list the header adapter is left with no titles, and the content list keeps
        // whatever adapter it had before.
        if (0 == priceList.size())
            return;

        // Column headers per type: company and international prices show price and unit, market
        // prices show low, high and middle, and the index shows price only.
        if ("0".equals(priceType) || "3".equals(priceType)) {
            tableHeaders.add("价格");
            tableHeaders.add("单位");
        } else if ("1".equals(priceType)) {
            tableHeaders.add("低端价");
            tableHeaders.add("高端价");
            tableHeaders.add("中间价");
        } else if ("2".equals(priceType)) {
            tableHeaders.add("价格");
        }

        headerAdapter.setTitles(tableHeaders);

        binding.contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.contentRecyclerView.setHasFixedSize(true);
        HorizontalTableAdapter contentAdapter = new HorizontalTableAdapter(this, tableHeaders, priceType);
        binding.contentRecyclerView.setAdapter(contentAdapter);
        // The divider is added only once, so repeated searches don't stack dividers.
        if (binding.contentRecyclerView.getItemDecorationCount() == 0) {
            binding.contentRecyclerView.addItemDecoration(new com.example.zhongyu.views.horizontalview.DividerDecoration(this,
                    0,
                    DensityUtils.dip2px(getPageContext(), 1.0F),
                    getResources().getColor(R.color.text_line_eb)));
        }
        // The adapter reports horizontal row scrolls through onScrollTo, which moves the header
        // scroll view.
        contentAdapter.setScrollListener(this);
        contentAdapter.setData(priceList);

        // 纵向滚动时让每一行保持相同的横向偏移
        binding.contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<HorizontalTableAdapter.TableRowHolder> mHolderList = contentAdapter.getHolderList();
                if (mHolderList != null) {
                    for (int i = 0, len = mHolderList.size(); i < len; i++) {
                        mHolderList.get(i).scrollView.scrollTo(contentAdapter.getOffsetX(), 0);
                    }
                }
            }
        });


        // When the header scroll view moves, every held row holder scrolls to the same x, keeping
        // the columns under their headers.
        binding.horScrollView.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView horScrollView, int x, int y, int oldx, int oldy) {
                List<HorizontalTableAdapter.TableRowHolder> mHolderList = contentAdapter.getHolderList();
                if (mHolderList != null) {
                    for (int i = 0, len = mHolderList.size(); i < len; i++) {
                        mHolderList.get(i).scrollView.scrollTo(x, 0);
                    }
                }
            }
        });

    }

    @Override
    protected boolean isFullScreenPage() {
        // Full-screen layout; setupHeader pads topLayout by the status bar height so the header
        // sits below it.
        return true;
    }


    /**
     * 绑定监听器
     */
    private void bindClickListeners() {
        // Must run after createHeaderView and setupHeader, because the listeners go on views
        // created by both.
        backButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        binding.focusTextView.setOnClickListener(this);
    }

    /**
     * 初始化头部视图
     */
    private View createHeaderView() {
        // Inflated without a parent; onCreate then adds it to the top view.
        View topView = View.inflate(getPageContext(), R.layout.activity_news_price_center_info_top, null);
        backButton = getViewByID(topView, R.id.iv_back);
        titleText = getViewByID(topView, R.id.tv_title);
        topLayout = getViewByID(topView, R.id.ll_top);

        endTimeText = getViewByID(topView, R.id.tv_end_time);
        startTimeText = getViewByID(topView, R.id.tv_start_time);
        startTimeLayout = getViewByID(topView, R.id.ll_start_time);
        endTimeLayout = getViewByID(topView, R.id.ll_end_time);
        searchText = getViewByID(topView, R.id.tv_search);
        return topView;
    }

    private void setupHeader() {
        // 填充内容界面
        LinearLayout root = getContainerView();
        // Clears the container so only this page's binding root is shown.
        root.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_news_price_center_info, null);
        binding = NewsPriceCenterInfoBinding.inflate(inflater);
        root.addView(binding.getRoot());
        // topLayout comes from createHeaderView, so that method has to run before this line.
        topLayout.setPadding(0,ScreenUtils.getStatusBarHeight(getPageContext()),0,0);


        // The title format depends on the type; for priceType "3" the spot price comes first and
        // the product name second.
        if ("0".equals(priceType))
            titleText.setText(String.format(getResources().getString(R.string.price_conpany_price_hint), productName, companyName));
        else if ("1".equals(priceType))
            titleText.setText(String.format(getResources().getString(R.string.price_conpany_price_hint), productName, marketName));
        else if ("2".equals(priceType)) {
            titleText.setText(String.format(getResources().getString(R.string.price_price_index_hint), indexName));
        } else if ("3".equals(priceType)) {
            titleText.setText(String.format(getResources().getString(R.string.price_conpany_price_hint), spotPrice, productName));
        }
        // The end date defaults to today.
        String endDateTemp = DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd");

        endTimeText.setText(endDateTemp);
        endDate = endDateTemp;


        // The start date defaults to one year ago, and the earliest allowed start is two years
        // ago. Opening the page on a given day sets the start to the same day last year and the
        // limit to the same day two years back.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        Date oneYearAgo = calendar.getTime();
        // 开始时间可选的最早日期
        Calendar twoYearsAgo = Calendar.getInstance();
        twoYearsAgo.add(Calendar.YEAR, -2);
        startLimitDate = twoYearsAgo.getTime();
        startTimeText.setText(DateUtils.formatDate(oneYearAgo, "yyyy-MM-dd"));
        startDate = DateUtils.formatDate(oneYearAgo, "yyyy-MM-dd");

        // Follow label from followType: "0" shows the follow text, anything else shows the
        // followed text.
        binding.focusTextView.setText("0".equals(followType) ? getResources().getString(R.string.enterprise_focus) : getResources().getString(R.string.enterprise_focus_has));


    }

    /**
     * 加载图表
     */
    private void loadChart() {

        // The arrays are built before the empty check; for an empty list they are zero-length and
        // unused.
        Object[] aXisData = new Object[priceList.size()];
        Object[] seriesData = new Object[priceList.size()];
        for (int i = 0; i < priceList.size(); i++) {

            // The list is read from the end, so for entries [a, b, c] the axis runs c, b, a.
            MyPriceInfo priceInfo = priceList.get(priceList.size() - 1 - i);


            if ("2".equals(priceType)) {
                aXisData[i] = priceInfo.getDate();
                seriesData[i] = priceInfo.getData();
            } else {
                aXisData[i] = priceInfo.getDate();
                seriesData[i] = priceInfo.getPrice();
            }


        }

        if (priceList.size() == 0)
            return;

        if ("0".equals(priceType)) {
            // The unit and series name come from the first entry, and each type keeps them in a
            // different place: directly on the entry, in getZyprice, as getName, or in
            // getOutprice. An empty list returns before this point.
            binding.chartView.refreshChart(ChartBuilder.createLineChartOption(aXisData, seriesData, priceList.get(0).getUnit(), priceList.get(0).getType()));
        } else if ("1".equals(priceType)) {
            binding.chartView.refreshChart(ChartBuilder.createLineChartOption(aXisData, seriesData, priceList.get(0).getZyprice().getUnit(),
                    priceList.get(0).getZyprice().getType()));
        } else if ("2".equals(priceType)) {
            // Index data passes an empty unit and uses the entry name as the series name.
            binding.chartView.refreshChart(ChartBuilder.createLineChartOption(aXisData, seriesData, "", priceList.get(0).getName()));
        } else if ("3".equals(priceType)) {
            binding.chartView.refreshChart(ChartBuilder.createLineChartOption(aXisData, seriesData, priceList.get(0).getOutprice().getUnit(),
                    priceList.get(0).getOutprice().getPricetype()));
        }

    }

    @Override
    public void onScrollTo(int x) {
        // Called by the table adapter when a row scrolls horizontally, so the header follows the
        // rows.
        if (null != binding.horScrollView)
            binding.horScrollView.scrollTo(x, 0);
    }

    @Override
    protected void onPageLoad() {
        // One request per type, each using the current startDate and endDate. Code 100 stores the
        // list and refreshes, 101 shows no data, and any other code or a network error shows the
        // failed state. A priceType outside 0 to 3 sends nothing.
        if ("0".equals(priceType)) {
            // Company prices pass priceId as both of the first two arguments.
            addRequestCallToMap("getCompanyPriceInfo", ZhongYuApi.getCompanyPriceData(priceId, priceId, productId, startDate, endDate,
                    (call, response) -> {
                        if (100 == response.code) {
                            // The response object is cast without a check and must be a
                            // MyPriceInfo list. refreshContent runs before the SUCCESS state is
                            // set.
                            priceList = (List<MyPriceInfo>) response.object;
                            refreshContent();
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        } else if (101 == response.code) {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                        } else {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        }

                    },
                    (call, error) -> {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        ErrorHandler.handleError(getPageContext(), call);
                    }));
        } else if ("1".equals(priceType)) {
            // Market prices are requested by priceId alone.
            addRequestCallToMap("getMarketPriceInfo", ZhongYuApi.getMarketPriceData(priceId, startDate, endDate,
                    (call, response) -> {
                        if (100 == response.code) {
                            priceList = (List<MyPriceInfo>) response.object;
                            refreshContent();
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        } else if (101 == response.code) {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                        } else {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        }
                    },
                    (call, error) -> {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        ErrorHandler.handleError(getPageContext(), call);
                    }));
        } else if ("2".equals(priceType)) {
            // Index data is requested by priceId and productId.
            addRequestCallToMap("getPriceIndexInfo", ZhongYuApi.getPriceIndexData(priceId, productId, startDate, endDate,
                    (call, response) -> {
                        if (100 == response.code) {
                            priceList = (List<MyPriceInfo>) response.object;
                            refreshContent();
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        } else if (101 == response.code) {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                        } else {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        }
                    },
                    (call, error) -> {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        ErrorHandler.handleError(getPageContext(), call);
                    }));
        } else if ("3".equals(priceType)) {
            // International prices are requested by priceId and productId.
            addRequestCallToMap("getInterPriceInfo", ZhongYuApi.getInternationalPriceData(priceId, productId, startDate, endDate,
                    (call, response) -> {
                        if (100 == response.code) {
                            priceList = (List<MyPriceInfo>) response.object;
                            refreshContent();
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                        } else if (101 == response.code) {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                        } else {
                            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        }
                    },
                    (call, error) -> {
                        getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                        ErrorHandler.handleError(getPageContext(), call);
                    }));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id for the header controls and the follow label.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_start_time:
                showDatePicker("1");
                break;
            case R.id.ll_end_time:
                showDatePicker("2");
                break;
            case R.id.tv_search:
                String startTime = startTimeText.getText().toString().trim();
                String endTime = endTimeText.getText().toString().trim();
                // Both the start and end text are compared with the same time_start placeholder; a
                // match shows a toast and stops the search.
                if (getResources().getString(R.string.time_start).equals(startTime)
                        || getResources().getString(R.string.time_start).equals(endTime)) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_start_and_end_time));
                    return;
                } else {
                    // Searching reruns onPageLoad with the dates chosen in the pickers.
                    onPageLoad();
                }
                break;
            case R.id.tv_focus:
                toggleFollow();
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // "mark" is one-based and priceType is zero-based; "1" becomes "0" (company). A null or
        // empty value is left unchanged, so no type branch runs later.
        priceType = getIntent().getStringExtra("mark");
        if (null != priceType && !TextUtils.isEmpty(priceType)) {
            priceType = (Integer.parseInt(priceType) - 1) + "";
        }

        followPriceInfo = (UserFollowPriceInfo) getIntent().getSerializableExtra("priceBean");

        // A missing bean makes this call throw NullPointerException.
        followType = followPriceInfo.getFollowType();

        // Each type reads different bean fields for the title and the request; only company prices
        // take productId from getProductPriceID.
        if ("0".equals(priceType)) {
            companyName = followPriceInfo.getCompanyName();
            priceId = followPriceInfo.getPriceID();
            productId = followPriceInfo.getProductPriceID();
            productName = followPriceInfo.getProductName();
        } else if ("1".equals(priceType)) {
            marketName = followPriceInfo.getMarketName();
            priceId = followPriceInfo.getPriceID();
            productId = followPriceInfo.getProductID();
            productName = followPriceInfo.getProductName();
        } else if ("2".equals(priceType)) {
            indexName = followPriceInfo.getExponentName();
            productName = followPriceInfo.getProductName();
            priceId = followPriceInfo.getPriceID();
            productId = followPriceInfo.getProductID();
        } else if ("3".equals(priceType)) {
            spotPrice = followPriceInfo.getPriceSpot();
            priceId = followPriceInfo.getPriceID();
            productId = followPriceInfo.getProductID();
            productName = followPriceInfo.getProductName();
        }


        // The default top view content is replaced by this page's header.
        getTopViewManager().getTopView().removeAllViews();
        getTopViewManager().getTopView().addView(createHeaderView());
        // setupHeader needs the header views assigned by createHeaderView on the previous line.
        setupHeader();
        bindClickListeners();
        // Tapping the no-data view switches the page back to loading.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        // The page starts in the loading state.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);

    }
}
