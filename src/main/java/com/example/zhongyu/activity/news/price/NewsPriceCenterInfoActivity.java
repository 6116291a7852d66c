/*
 * Shows the price history of one product for a chosen date range: a web chart, a scrollable table
 * with synced columns, and a four-row summary grid (max, min, average, change). The "mark" intent
 * extra picks the price kind (company, market, index or international) and drives the title, the
 * endpoint, the table columns and which fields are read. onCreate reads the extras, builds the
 * title bar and then the body, and asks for the follow state. A successful onPageLoad replaces
 * priceList and calls refreshViews, which rebuilds chart, table and statistics from that list.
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
import com.example.zhongyu.helper.ChartBuilder;
import com.example.zhongyu.model.MyPriceInfo;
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
import sdk.picker.view.builder.TimePickerBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.chem365.news.R;

import org.json.JSONObject;

public class NewsPriceCenterInfoActivity extends BaseLoadActivity implements HorizontalTableAdapter.HorizontalScrollListener, View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llTop;
    private TextView tvEndTime;
    private TextView tvStartTime;
    private LinearLayout llStartTime;
    private LinearLayout llEndTime;
    private TextView tvSearch;
    /**
     * Null until the first successful load; replaced on every load. Index 0 is treated as the
     * newest entry.
     */
    List<MyPriceInfo> priceList;
    private String startDate = "";
    private String endDate = "";
    private String productName, marketName, areaName, indexProductName;
    private String mark = "";
    /**
     * "0" means not followed and any other value means followed. It decides whether toggleFollow
     * adds or cancels, and is updated after each successful toggle.
     */
    private String followStatus = "0";
    List<Map<String, String>> tableData = new ArrayList<>();
    /**
     * Four slots, one per summary row. refreshViews loops exactly four times over these and the
     * two arrays below, so their lengths must stay at 4.
     */
    String[] statNames = new String[4];
    String[] statValues = new String[4];
    String[] statCenterValues = new String[4];
    private List<String> headerTitles = new ArrayList<>();
    String categoryId = "";
    String companyName = "";//公司名称
    String specsContent = "";//规格
    String exponentName = "";//指数名称
    String priceName = "";//价格名称
    String priceSpot = "";
    String priceType = "";//价格类型
    String priceId = "";
    String productId = "";
    String zhongYuSn = "";
    String displayName = "";//产品名称
    String productIdAlt = "";
    String followType = "";//关注操作类型
    String originProductId = "";//产品的Id

    NewsPriceCenterInfoBinding binding;

    /**
     * Builds the chart series in reverse list order, so the chart runs from the last list item to
     * item 0. Index prices (mark "2") read getData; the other kinds read getPrice. The unit and
     * label come from item 0, from a different nested object per mark. For a 3-item list, dates[0]
     * comes from index 2 and dates[2] from index 0.
     */
    private void bindChartData() {
        Object[] dates = new Object[priceList.size()];
        Object[] datas = new Object[priceList.size()];
        for (int i = 0; i < priceList.size(); i++) {
            MyPriceInfo myPriceInfo = priceList.get(priceList.size() - 1 - i);
            if ("2".equals(mark)) {
                dates[i] = myPriceInfo.getDate();
                datas[i] = myPriceInfo.getData();
            } else {
                dates[i] = myPriceInfo.getDate();
                datas[i] = myPriceInfo.getPrice();
            }
        }
        // The arrays are already built at this point, but an empty list has no item 0 to read the
        // unit from, so nothing is drawn.
        if (priceList.size() == 0) {
            return;
        }
        //设置图表的数据
        if ("0".equals(mark)) {
            binding.chartView.refreshChart(ChartBuilder.createLineChartOption(dates, datas, priceList.get(0).getUnit(), priceList.get(0).getType()));
        } else if ("1".equals(mark)) {
            binding.chartView.refreshChart(ChartBuilder.createLineChartOption(dates, datas, priceList.get(0).getZyprice().getUnit(), priceList.get(0).getZyprice().getType()));
        } else if ("2".equals(mark)) {
            binding.chartView.refreshChart(ChartBuilder.createLineChartOption(dates, datas, "", priceList.get(0).getName()));
        } else if ("3".equals(mark)) {
            binding.chartView.refreshChart(ChartBuilder.createLineChartOption(dates, datas, priceList.get(0).getOutprice().getUnit(), priceList.get(0).getOutprice().getPricetype()));
        }
    }

    /**
     * Earliest allowed start date, two years before now. setupHeader sets it, and the start-date
     * branch of the picker compares against it.
     */
    private Date pickerMinDate = null;

    /**
     * Opens a date picker for the start ("1") or end ("2") field. The wheel allows 1 January ten
     * years back up to now, but a start date earlier than pickerMinDate is refused with a toast
     * and leaves the old value. End dates get no such check. The chosen day is written both to the
     * label and to the field onPageLoad sends.
     */
    private void showDatePicker(final String timeType) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar rangeStart = Calendar.getInstance();
        Calendar rangeEnd = Calendar.getInstance();
        int selectedYear = selectedDate.get(Calendar.YEAR);
        rangeStart.set(selectedYear - 10, 0, 1, 0, 0);
        // 时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder(getPageContext(), (date, v) -> {
            String time = DateUtils.formatDate(date, "yyyy-MM-dd");
            if ("1".equals(timeType)) {
                // Both dates go through the same format and parse, so the comparison is done in
                // whole seconds in one format.
                long pickedMillis = DateUtils.parse(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                long minStartMillis = DateUtils.parse(DateUtils.formatDate(pickerMinDate, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
                //开始时间不能早于两年前
                if (minStartMillis > pickedMillis) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_start_and_end_time_in_two_year));
                } else {
                    tvStartTime.setText(time);
                    startDate = time;
                }
            } else if ("2".equals(timeType)) {
                tvEndTime.setText(time);
                endDate = time;
            }
        });
        //控制时间范围
        pvTime.setDate(selectedDate);
        pvTime.setRangeDate(rangeStart, rangeEnd);
        pvTime.setCancelColor(ContextCompat.getColor(getPageContext(), R.color.text_gray));
        pvTime.setSubmitColor(ContextCompat.getColor(getPageContext(), R.color.main_base_color));
        pvTime.build().show();
    }

    /**
     * 获取当前关注状态
     */
    private void loadFollowStatus() {
        // The follow type sent to the server is mark plus one, so company "0" becomes "1" and
        // index "2" becomes "3". mark must be a digit string here, or parseInt throws. A failed
        // request is ignored, and the label keeps its layout default.
        addRequestCallToMap("getUserFollow", ExpressNewsApi.getUserFollow(originProductId, zhongYuSn, Integer.parseInt(mark) + 1 + "", priceId, (call, model) -> {
            if (model.code == 100) {
                JSONObject jsonObject = new JSONObject(model.result);
                // Only code 100 is read. An isFollow of "0" shows the follow label, and any other
                // value shows the followed label.
                followStatus = jsonObject.optString("isFollow");
                binding.focusTextView.setText("0".equals(followStatus) ? getResources().getString(R.string.enterprise_focus) : getResources().getString(R.string.enterprise_focus_has));
            }
        }, (call, t) -> {
        }));
    }

    /**
     * 添加或取消关注
     */
    private void toggleFollow() {
        // getStringExtra gives null for extras the caller did not send, and each kind fills only
        // some fields. These checks turn every nulled field into an empty string before the
        // request.
        if (categoryId == null || TextUtils.isEmpty(categoryId)) {
            categoryId = "";
        }
        if (companyName == null || TextUtils.isEmpty(companyName)) {
            companyName = "";
        }
        if (marketName == null || TextUtils.isEmpty(marketName)) {
            marketName = "";
        }
        if (specsContent == null || TextUtils.isEmpty(specsContent)) {
            specsContent = "";
        }
        if (exponentName == null || TextUtils.isEmpty(exponentName)) {
            exponentName = "";
        }
        if (priceName == null || TextUtils.isEmpty(priceName)) {
            priceName = "";
        }
        if (priceSpot == null || TextUtils.isEmpty(priceSpot)) {
            priceSpot = "";
        }
        if (priceType == null || TextUtils.isEmpty(priceType)) {
            priceType = "";
        }
        if (priceId == null || TextUtils.isEmpty(priceId)) {
            priceId = "";
        }
        if (zhongYuSn == null || TextUtils.isEmpty(zhongYuSn)) {
            zhongYuSn = "";
        }
        if (displayName == null || TextUtils.isEmpty(displayName)) {
            displayName = "";
        }
        if (productIdAlt == null || TextUtils.isEmpty(productIdAlt)) {
            productIdAlt = "";
        }
        if (productId == null || TextUtils.isEmpty(productId)) {
            productId = "";
        }
         /* followType: 1=添加关注，2=取消关注
            */
        followType = "0".equals(followStatus) ? "1" : "2";
        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
        // Sends mark plus one as the type again, together with every descriptive field, whichever
        // kind is shown. The server message is toasted whatever the code. The label and
        // followStatus flip only on code 100, so a rejected toggle leaves the old state in place.
        addRequestCallToMap("followAdd", ExpressNewsApi.userFollowPriceAdd(Integer.parseInt(mark) + 1 + "", categoryId, companyName, marketName, specsContent,
                exponentName, priceName, priceSpot, priceType, priceId, originProductId, zhongYuSn, displayName, productIdAlt, followType, (call, model) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), model.msg);
                    if (100 == model.code) {
                        if ("1".equals(followType)) {
                            binding.focusTextView.setText(getResources().getString(R.string.enterprise_focus_has));
                            followStatus = "1";
                        } else if ("2".equals(followType)) {
                            binding.focusTextView.setText(getResources().getString(R.string.enterprise_focus));
                            followStatus = "0";
                        }
                    }
                }, (call, t) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Fills the three summary arrays from priceList. Empty values count as 0, and a non-empty
     * value is parsed with Double.parseDouble. Example for the values "5", "", "3": max 5 (date of
     * item 0), min 0 (date of item 1), average 8/3 = 2.67, change 5 − 3 = 2, and a rate of 2/3
     * shown as "66.67 %".
     */
    private void loadStatistics() {
        statNames = new String[]{getResources().getString(R.string.data_max), getResources().getString(R.string.data_min),
                getResources().getString(R.string.data_ava), getResources().getString(R.string.data_up_or_down)};
        Double maxValue = 0.0;
        Double minValue;
        Double avgValue;
        Double newestValue, oldestValue;
        Double data;
        Double changeValue;
        Double changeRate;
        String maxValueDate = "";
        String minValueDate = "";
        // With an empty list every statistic stays 0.0 and both date slots stay empty, so the grid
        // still gets four rows.
        if (priceList.size() != 0) {
            if ("2".equals(mark)) {
                data = NumberUtils.stringToDouble(priceList.get(0).getData(), 0);
            } else {
                data = NumberUtils.stringToDouble(priceList.get(0).getPrice(), 0);
            }
            maxValue = data;
            minValue = data;
            Double totalValue = 0.0;
            for (int i = 0; i < priceList.size(); i++) {
                String value;
                if ("2".equals(mark)) {
                    value = priceList.get(i).getData();
                } else {
                    value = priceList.get(i).getPrice();
                }
                // 空值按0计算
                if (!TextUtils.isEmpty(value) && value != null) {
                    data = Double.parseDouble(value);
                } else {
                    data = 0.0;
                }
                // The <= and >= comparisons let a later equal value win, so on ties the date shown
                // is the last matching item's.
                if (maxValue <= data) {
                    maxValue = data;
                    maxValueDate = priceList.get(i).getDate();
                }
                if (minValue >= data) {
                    minValue = data;
                    minValueDate = priceList.get(i).getDate();
                }
                totalValue = totalValue + data;
            }
            // Averages over every item, counting empty values as 0.
            avgValue = totalValue / priceList.size();
            if ("2".equals(mark)) {
                newestValue = NumberUtils.stringToDouble(priceList.get(0).getData(), 0);
                oldestValue = NumberUtils.stringToDouble(priceList.get(priceList.size() - 1).getData(), 0);
            } else {
                newestValue = NumberUtils.stringToDouble(priceList.get(0).getPrice(), 0);
                oldestValue = NumberUtils.stringToDouble(priceList.get(priceList.size() - 1).getPrice(), 0);
            }
            // The change is item 0 minus the last item, taken relative to the last item. As in
            // the loop above, empty values count as 0.
            changeValue = newestValue - oldestValue;
            changeRate = changeValue / oldestValue;
        } else {
            minValue = maxValue;
            avgValue = maxValue;
            changeValue = maxValue;
            changeRate = maxValue;
        }
        // Values and the percentage keep two decimals.
        statValues[0] = new DecimalFormat("#0.00").format(maxValue);
        statValues[1] = new DecimalFormat("#0.00").format(minValue);
        statValues[2] = new DecimalFormat("#0.00").format(avgValue);
        statValues[3] = new DecimalFormat("#0.00").format(changeValue);
        Log.i("zly", "getMaxAndMinAndAvgValue: " + changeValue);
        Log.i("zly", "getMaxAndMinAndAvgValue: " + Double.parseDouble(changeRate + ""));
        statCenterValues[0] = maxValueDate;
        statCenterValues[1] = minValueDate;
        // The average row has no date, so its middle cell is blank.
        statCenterValues[2] = "";
        statCenterValues[3] = new DecimalFormat("#0.00").format(changeRate * 100) + " %";
    }

    /**
     * The chart is a WebView page, and its data can only be pushed once the page has loaded.
     * Reloading on each refresh calls onPageFinished again, which draws the current priceList
     * through bindChartData.
     */
    private void setupWebView() {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Log.i("zly", "onPageFinished: ");
                bindChartData();
            }
        };
        binding.chartView.setWebViewClient(webViewClient);
        binding.chartView.reload();
    }

    /**
     * Called after each successful load. The table and statistics are rebuilt from scratch, and
     * tableData is cleared first so a new search does not append to the old four rows.
     */
    private void refreshViews() {
        setupWebView();
        // 初始化HorizontalTableAdapter，并在HorizontalTableAdapter中给scrollview绑定OnScrollChangeListener，以便同步滑动
        setupTable();
        // 初始化表格数据
        if (tableData.size() != 0) {
            tableData.clear();
        }
        loadStatistics();
        // 初始化统计数据
        for (int i = 0; i < 4; i++) {
            // DataGridAdapter reads these three keys. Each row holds the label, the two-decimal
            // value and the date or percentage.
            Map<String, String> map = new HashMap<>();
            map.put("title", statNames[i]);
            map.put("value", statValues[i] + "");
            map.put("centervalue", statCenterValues[i]);
            tableData.add(map);
        }
        binding.gridView.setAdapter(new DataGridAdapter(getPageContext(), tableData));
    }

    /**
     * Rebuilds the header strip and the row list for the current mark and priceList. The header
     * adapter is attached before the empty check, so an empty result shows an empty header and no
     * new rows. The columns are price and unit for company and international prices, low, high and
     * middle prices for market prices, and one price column for indexes. The same title list goes
     * to both the header and the row adapter, so their columns line up.
     */
    private void setupTable() {
        LinearLayoutManager headerLayoutManager = new LinearLayoutManager(this);
        // 设置滑动方向，这里是横向滑动
        headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.tabRightRecyclerView.setLayoutManager(headerLayoutManager);
        HeaderAdapter headerAdapter = new HeaderAdapter(this);
        binding.tabRightRecyclerView.setAdapter(headerAdapter);
        // 表头的数据
        if (headerTitles.size() != 0) {
            headerTitles.clear();
        }
        if(priceList.size()==0){
            return;
        }
        if ("0".equals(mark) || "3".equals(mark)) {
            headerTitles.add("价格");
            headerTitles.add("单位");
        } else if ("1".equals(mark)) {
            headerTitles.add("低端价");
            headerTitles.add("高端价");
            headerTitles.add("中间价");
        } else if ("2".equals(mark)) {
            headerTitles.add("价格");
        }
        headerAdapter.setTitles(headerTitles);
        binding.contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.contentRecyclerView.setHasFixedSize(true);
        final HorizontalTableAdapter horizontalTableAdapter = new HorizontalTableAdapter(this, headerTitles, mark);
        binding.contentRecyclerView.setAdapter(horizontalTableAdapter);
        // The method runs on every reload, and this check keeps only one divider decoration on the
        // list.
        if (binding.contentRecyclerView.getItemDecorationCount() == 0) {
            binding.contentRecyclerView.addItemDecoration(new DividerDecoration(this, 0, DensityUtils.dip2px(getPageContext(), 1f), getResources().getColor(R.color.text_line_eb)));
        }
        horizontalTableAdapter.setScrollListener(this);
        horizontalTableAdapter.setData(priceList);
        // 通过RecyclerView控制表格的滑动
        binding.contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<HorizontalTableAdapter.TableRowHolder> scrollViews = horizontalTableAdapter.getHolderList();
                if (scrollViews != null) {
                    int size = scrollViews.size();
                    for (int i = 0; i < size; i++) {
                        scrollViews.get(i).scrollView.scrollTo(horizontalTableAdapter.getOffsetX(), 0);
                    }
                }
            }
        });
        //通过horizontalScrollView的滚动来控制表格滚动
        binding.horScrollView.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                List<HorizontalTableAdapter.TableRowHolder> scrollViews = horizontalTableAdapter.getHolderList();
                if (scrollViews != null) {
                    int size = scrollViews.size();
                    for (int i = 0; i < size; i++) {
                        scrollViews.get(i).scrollView.scrollTo(x, 0);
                    }
                }
            }
        });
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        llStartTime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);
        binding.focusTextView.setOnClickListener(this);//关注/取关
    }

    /**
     * Inflates the custom title bar and keeps its views in fields. setupHeader and
     * bindClickListeners use them, so this must run before both.
     */
    private View createTitleView() {
        View rootView = View.inflate(getPageContext(), R.layout.activity_news_price_center_info_top, null);
        ivBack = getViewByID(rootView, R.id.iv_back);
        tvTitle = getViewByID(rootView, R.id.tv_title);
        llTop = getViewByID(rootView, R.id.ll_top);
        tvEndTime = getViewByID(rootView, R.id.tv_end_time);
        tvStartTime = getViewByID(rootView, R.id.tv_start_time);
        llStartTime = getViewByID(rootView, R.id.ll_start_time);
        llEndTime = getViewByID(rootView, R.id.ll_end_time);
        tvSearch = getViewByID(rootView, R.id.tv_search);
        return rootView;
    }

    /**
     * Replaces the content area with the binding root, then fills the title and the default range.
     * The end date is today, the start date is one year back, and the picker floor is two years
     * back. The title text depends on mark, and an unknown mark leaves it unchanged.
     */
    private void setupHeader() {
        getContainerView().removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_news_price_center_info, null);
        binding = NewsPriceCenterInfoBinding.inflate(inflater);
        getContainerView().addView(binding.getRoot());
        // The page is full screen (see isFullScreenPage), so the top bar is pushed down by the
        // status bar height to stay clear of it.
        llTop.setPadding(0, ScreenUtils.getStatusBarHeight(getPageContext()), 0, 0);
        if ("0".equals(mark)) {
            tvTitle.setText(String.format(getResources().getString(R.string.price_conpany_price_hint), productName, companyName));
        } else if ("1".equals(mark)) {
            tvTitle.setText(String.format(getResources().getString(R.string.price_conpany_price_hint), productName, marketName));
        } else if ("2".equals(mark)) {
            tvTitle.setText(String.format(getResources().getString(R.string.price_price_index_hint), indexProductName));
        } else if ("3".equals(mark)) {
            tvTitle.setText(String.format(getResources().getString(R.string.price_conpany_price_hint), areaName, productName));
        }
        final String endString = DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd");
        tvEndTime.setText(endString);
        endDate = endString;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        Date oneYearAgo = calendar.getTime();
        //不能选择近两年以前的时间
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.YEAR, -2);
        pickerMinDate = minCalendar.getTime();
        tvStartTime.setText(DateUtils.formatDate(oneYearAgo, "yyyy-MM-dd"));
        startDate = DateUtils.formatDate(oneYearAgo, "yyyy-MM-dd");
    }

    @Override
    public void onScrollTo(int i) {
        if (binding.horScrollView != null) {
            binding.horScrollView.scrollTo(i, 0);
        }
    }

    @Override
    protected void onPageLoad() {
        if ("0".equals(mark)) {
            String productId = this.productId;
            // The company endpoint takes priceId in both of its first two parameters. The local
            // productId copies the field before the lambda.
            addRequestCallToMap("getCompanyPriceInfo", ZhongYuApi.getCompanyPriceData(priceId, priceId, productId, startDate, endDate, (call, model) -> {
                int code = model.code;
                if (code == 100) {
                    priceList = (List<MyPriceInfo>) model.object;
                    refreshViews();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                } else if (code == 101) {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                } else {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }
            }, (call, t) -> {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                ErrorHandler.handleError(getPageContext(), call);
            }));
        } else if ("1".equals(mark)) {
            addRequestCallToMap("getMarketPriceInfo", ZhongYuApi.getMarketPriceData(priceId, startDate, endDate, (call, model) -> {
                int code = model.code;
                if (code == 100) {
                    priceList = (List<MyPriceInfo>) model.object;
                    refreshViews();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                } else if (code == 101) {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                } else {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }
            }, (call, t) -> {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                ErrorHandler.handleError(getPageContext(), call);
            }));
        } else if ("2".equals(mark)) {
            addRequestCallToMap("getPriceIndexInfo", ZhongYuApi.getPriceIndexData(priceId, productId, startDate, endDate, (call, model) -> {
                int code = model.code;
                if (code == 100) {
                    priceList = (List<MyPriceInfo>) model.object;
                    refreshViews();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                } else if (code == 101) {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                } else {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }
            }, (call, t) -> {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                ErrorHandler.handleError(getPageContext(), call);
            }));
        } else if ("3".equals(mark)) {
            addRequestCallToMap("getInterPriceInfo", ZhongYuApi.getInternationalPriceData(priceId, productId, startDate, endDate, (call, model) -> {
                int code = model.code;
                if (code == 100) {
                    priceList = (List<MyPriceInfo>) model.object;
                    refreshViews();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                } else if (code == 101) {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                } else {
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                }
            }, (call, t) -> {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                ErrorHandler.handleError(getPageContext(), call);
            }));
        }
    }

    @Override
    public void onClick(View v) {
        // The search button reruns onPageLoad with the current dates. Both labels are checked
        // against the start placeholder text, and the toast stops the search if either still shows
        // it.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                String startTime = tvStartTime.getText().toString().trim();
                String endTime = tvEndTime.getText().toString().trim();
                if (getResources().getString(R.string.time_start).equals(startTime) || getResources().getString(R.string.time_start).equals(endTime)) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_start_and_end_time));
                    return;
                } else {
                    onPageLoad();
                }
                break;
            case R.id.tv_focus:
                toggleFollow();
                break;
            case R.id.ll_start_time:
                showDatePicker("1");
                break;
            case R.id.ll_end_time:
                showDatePicker("2");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //价格类型标记：0公司价格，1市场价格，2价格指数，3国际价格
        mark = getIntent().getStringExtra("mark");
        if ("0".equals(mark)) {
            //公司价格
            companyName = getIntent().getStringExtra("companyName");
            priceId = getIntent().getStringExtra("companyID");
            productId = getIntent().getStringExtra("productID");
            // The field names differ only in the case of the extra key, and each feeds a different
            // argument of the follow request.
            productIdAlt = getIntent().getStringExtra("productId");
            displayName = productName = getIntent().getStringExtra("productName");
            specsContent = getIntent().getStringExtra("specsContent");
            originProductId = getIntent().getStringExtra("originProductID");
            zhongYuSn = getIntent().getStringExtra("zhongYuSN");
        } else if ("1".equals(mark)) {
            //市场价格
            priceId = getIntent().getStringExtra("priceID");
            marketName = getIntent().getStringExtra("marketName");
            productId = getIntent().getStringExtra("productID");
            productIdAlt = getIntent().getStringExtra("productId");
            displayName = productName = getIntent().getStringExtra("productName");
            specsContent = getIntent().getStringExtra("specsContent");
            originProductId = getIntent().getStringExtra("originProductID");
            zhongYuSn = getIntent().getStringExtra("zhongYuSN");
        } else if ("2".equals(mark)) {
            //价格指数
            displayName = indexProductName = getIntent().getStringExtra("productName");
            priceId = getIntent().getStringExtra("priceID");
            productId = getIntent().getStringExtra("productID");
            productIdAlt = getIntent().getStringExtra("productId");
            exponentName = getIntent().getStringExtra("exponentName");
            originProductId = getIntent().getStringExtra("originProductID");
            zhongYuSn = getIntent().getStringExtra("zhongYuSN");
        } else if ("3".equals(mark)) {
            //国际价格
            areaName = getIntent().getStringExtra("areaName");
            priceId = getIntent().getStringExtra("priceID");
            productId = getIntent().getStringExtra("productID");
            productIdAlt = getIntent().getStringExtra("productId");
            displayName = productName = getIntent().getStringExtra("productName");
            priceName = getIntent().getStringExtra("priceName");
            priceSpot = getIntent().getStringExtra("priceSpot");
            priceType = getIntent().getStringExtra("priceType");
            originProductId = getIntent().getStringExtra("originProductID");
            zhongYuSn = getIntent().getStringExtra("zhongYuSN");
        }
        // The order matters. The title view must exist before setupHeader writes the title and
        // dates into it, and the binding must exist before bindClickListeners reaches
        // focusTextView.
        getTopViewManager().getTopView().removeAllViews();
        getTopViewManager().getTopView().addView(createTitleView());
        setupHeader();
        bindClickListeners();
        // Tapping the no-data view only switches back to the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        // The follow state is asked for here, once per screen. Searches do not refresh it; only a
        // toggle updates it locally.
        loadFollowStatus();
    }

    @Override
    protected boolean isFullScreenPage() {
        return true;
    }
}
