/*
 * Shows a company's price history for one product as a table whose columns scroll sideways
 * together, filtered by a start date, an end date and a product. onCreate builds the custom top
 * bar, fills the dates with the span from one year ago up to today, and wires the clicks. The base
 * page's load hook fetches prices with the current startDate, endDate and productId fields, and
 * each successful load rebuilds the table. Choosing a product first fetches the product list for
 * the creation date, then opens a picker that sets productId. Horizontal scrolling is linked
 * between the header strip and each row's own scroll view.
 */
package com.example.zhongyu.activity.enterprise;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.api.CompanyApi;
import com.example.zhongyu.binding.ProductPriceCenterBinding;
import com.example.zhongyu.model.CompanyProductInfo;
import com.example.zhongyu.model.CompanyProductPriceInfo;
import com.example.zhongyu.views.horizontalview.CustomHorizontalScrollView;
import com.example.zhongyu.views.horizontalview.DividerDecoration;
import com.example.zhongyu.views.horizontalview.HeaderAdapter;
import com.example.zhongyu.views.horizontalview.ProductRowAdapter;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.chem365.news.R;
import sdk.picker.view.builder.TimePickerBuilder;
import sdk.picker.view.builder.OptionsPickerBuilder;
import sdk.picker.view.view.OptionsPickerView;

/**
 * 产品价格中心
 */
public class EnterpriseProductPriceCenterActivity extends BaseLoadActivity implements ProductRowAdapter.ScrollSyncListener, View.OnClickListener {
    private TextView titleText;
    private LinearLayout topLayout;
    private LinearLayout startTimeLayout;
    private TextView startTimeText;
    private LinearLayout endTimeLayout;
    private TextView endTimeText;
    private LinearLayout productNameLayout;
    private TextView productNameText;
    private TextView searchButton;
    private ProductPriceCenterBinding binding;
    /**
     * The date fields hold yyyy-MM-dd strings sent with the price request; productId stays "0"
     * until a product is chosen in the picker.
     */
    private String startDate="",endDate="",productId="0";
    /**
     * currentDate is fixed to today in initDefaultDates and is the date used for the product list
     * query; userId and companyId come from the launching intent and are null if those extras are
     * absent.
     */
    private String currentDate="",userId="",companyId="";
    /**
     * priceList is replaced by each successful price load and handed to the row adapter;
     * productList and productNames are kept index-aligned, so one picker position maps to both a
     * name and a product id.
     */
    List<CompanyProductPriceInfo> priceList;
    List<CompanyProductInfo> productList;
    List<String> productNames = new ArrayList<>();

    /**
     * Inflates the top bar and keeps references to its title, date, product and search controls;
     * it must run before initDefaultDates and bindClickListeners, which both use these views.
     */
    private View createTopView() {
        View v = View.inflate(getPageContext(), R.layout.activity_enter_prise_product_price_center_top, null);
        titleText = getViewByID(v, R.id.tv_title);
        topLayout = getViewByID(v, R.id.ll_top);
        startTimeLayout = getViewByID(v, R.id.ll_start_time);
        startTimeText = getViewByID(v, R.id.tv_start_time);
        endTimeLayout = getViewByID(v, R.id.ll_end_time);
        endTimeText = getViewByID(v, R.id.tv_end_time);
        productNameLayout = getViewByID(v, R.id.ll_peoduct_name);
        productNameText = getViewByID(v, R.id.tv_poduct_name);
        searchButton = getViewByID(v, R.id.tv_search);
        return v;
    }

    private void initDefaultDates() {
        // Replaces the container content with the bound table layout; binding is what
        // setupRecyclerViews later reaches the lists and the header scroll view through.
        getContainerView().removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_enterprise_product_price_center, null);
        binding = ProductPriceCenterBinding.inflate(inflater);
        getContainerView().addView(binding.getRoot());
        // The page reports itself as full screen, so the top bar is padded down by the status bar
        // height to keep its controls below the status bar.
        topLayout.setPadding(0, ScreenUtils.getStatusBarHeight(getPageContext()), 0, 0);

        String nowTime = DateUtils.formatDate(DateUtils.now(), "yyyy-MM-dd");
        endTimeText.setText(nowTime);
        currentDate=nowTime;
        endDate=nowTime;
        // The start date is today minus one calendar year; Calendar.add keeps the month and day,
        // and a leap day becomes the 28th in a year without one.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        Date oneYearAgo = c.getTime();
        startTimeText.setText(DateUtils.formatDate(oneYearAgo, "yyyy-MM-dd"));
        startDate=DateUtils.formatDate(oneYearAgo, "yyyy-MM-dd");
    }


    private void bindClickListeners() {
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        productNameLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids go into the price request, but only userId is used for the product list.
        companyId=getIntent().getStringExtra("companyID");
        userId=getIntent().getStringExtra("userID");
        Log.i("devlog", "onCreate:companyID====== "+companyId);
        // The top bar is built before initDefaultDates because that method pads topLayout and
        // writes the date texts.
        getTopViewManager().getTopView().removeAllViews();
        getTopViewManager().getTopView().addView(createTopView());
        initDefaultDates();
        bindClickListeners();
        // Tapping the no-data view switches back to the loading state, which is the same state the
        // next line sets to start the first load.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected boolean isFullScreenPage() {
        return true;
    }

    @Override
    protected void onPageLoad() {
        // The search button calls this method directly, so a search reloads the table with
        // whatever dates and product the fields hold at that moment.
        loadPriceList();
    }

    /**
     * Runs after every successful price load and builds the table from scratch. It creates a
     * horizontal header list with four column titles, a vertical list of rows from priceList, and
     * the scroll links that keep each row's horizontal position equal.
     */
    private void setupRecyclerViews() {
        // 右侧表头 RecyclerView，横向排列
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvTabRight.setLayoutManager(manager);
        HeaderAdapter headerAdapter = new HeaderAdapter(this);
        binding.rvTabRight.setAdapter(headerAdapter);

        // headerTitles is a field that outlives one load, so it is cleared first; without that, a
        // second load would show eight titles.
        if (headerTitles.size() != 0) {
            headerTitles.clear();
        }
        headerTitles.add("单位");
        headerTitles.add("日期");
        headerTitles.add("价格");
        headerTitles.add("涨跌幅\n(比上一天)");
        headerAdapter.setTitles(headerTitles);

        // RecyclerView 设置布局
        binding.recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerContent.setHasFixedSize(true);

        // Adapter + 数据
        ProductRowAdapter adapter = new ProductRowAdapter(this);
        binding.recyclerContent.setAdapter(adapter);

        // 分隔线
        if (binding.recyclerContent.getItemDecorationCount() == 0) {
            binding.recyclerContent.addItemDecoration(new DividerDecoration(this, 0, DensityUtils.dip2px(getPageContext(),1.0F), getResources().getColor(R.color.text_line_eb)));
        }

        adapter.setScrollSyncListener(this);
        adapter.setData(priceList);

        // Rows scrolled into view can carry a different horizontal offset, so after each vertical
        // scroll every held row is moved to the adapter's stored offset.
        binding.recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<ProductRowAdapter.RowHolder> allHolders = adapter.getAllHolders();
                if (allHolders != null) {
                    int size = allHolders.size();
                    for (int i = 0; i < size; i++) {
                        allHolders.get(i).scrollView.scrollTo(adapter.getScrollOffset(), 0);
                    }
                }
            }
        });

        // When the header strip scrolls to x = l, every held row is moved to the same l, so
        // dragging the header moves all columns together; the vertical offset is always 0.
        binding.horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
                List<ProductRowAdapter.RowHolder> allHolders = adapter.getAllHolders();
                if (allHolders != null) {
                    int size = allHolders.size();
                    for (int i = 0; i < size; i++) {
                        allHolders.get(i).scrollView.scrollTo(l, 0);
                    }
                }
            }
        });
    }

    private List<String> headerTitles = new ArrayList<>();

    @Override
    public void syncScroll(int scrollX) {
        if (binding.horScrollview != null) {
            binding.horScrollview.scrollTo(scrollX, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.ll_start_time:
                showDatePicker("1");
                break;
            case R.id.ll_end_time:
                showDatePicker("2");
                break;
            case R.id.ll_peoduct_name:
                loadProductList();
                break;
            case R.id.tv_search:
                // This local shadows the startDate field. The two texts are only checked here, and
                // the request itself reads the fields set by initDefaultDates and the date picker.
                String startDate = startTimeText.getText().toString().trim();
                String endDates = endTimeText.getText().toString().trim();
                // If either date text still shows the time_start placeholder, the search stops
                // with a toast.
                if (getResources().getString(R.string.time_start).equals(startDate)||getResources().getString(R.string.time_start).equals(endDates)){
                    ToastUtils.getInstance().showToast(getPageContext(),getResources().getString(R.string.please_input_start_and_end_time));
                    return;
                }
                String productName = productNameText.getText().toString().trim();
                // The product picker fills this text and sets productId together, so an empty name
                // means no product has been chosen yet.
                if (TextUtils.isEmpty(productName)){
                    ToastUtils.getInstance().showToast(getPageContext(),getResources().getString(R.string.enterprise_product_price_center_product_name_hint_please));
                    return;
                }
                onPageLoad();
                break;
        }
    }

    /**
     * Fetches products for the current date, then opens the picker; a failure only shows a
     * message, so a loaded table stays.
     */
    private void loadProductList() {
        addRequestCallToMap("companyPurchaseList", CompanyApi.getCompanyProductAllList(userId,currentDate, (call, response) -> {
            // The list is queried with currentDate, which is today as of page creation, and not
            // with the chosen start or end date.
            int code=response.code;
            if (100==code){
                productList= (List<CompanyProductInfo>) response.object;
                showProductPicker();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            }else {
                ToastUtils.getInstance().showToast(getPageContext(),response.msg);
            }
        }, (call, t) -> ErrorHandler.handleError(getPageContext(),call)));
    }

    /**
     * Rebuilds productNames from productList on each call so that picker position option1 matches
     * the same index in productList. For example, choosing the third name sets productId from
     * productList.get(2).
     */
    private void showProductPicker() {
        if (productNames.size()!=0){
            productNames.clear();
        }
        for (int i = 0; i < productList.size(); i++) {
            productNames.add(productList.get(i).getProductName());
        }
        // 配置选择器
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(getPageContext(), (option1, option2, option3, v) -> {
            //返回的分别是三个级别的选中位置
            productNameText.setText(productNames.get(option1));
            productId=productList.get(option1).getProductID();
        });
        pickerBuilder.setLineSpacingMultiplier(2.5F);
        pickerBuilder.setCancelColor(ContextCompat.getColor(getPageContext(),R.color.text_gray));//取消按钮文字颜色
        pickerBuilder.setSubmitColor(ContextCompat.getColor(getPageContext(),R.color.main_base_color));//确认按钮文字颜色
        OptionsPickerView pvOptions = pickerBuilder.build();
        pvOptions.setPicker(productNames);
        pvOptions.show();   //显示选择器
    }

    /**
     * data selects the target: "1" writes the start date, "2" writes the end date, and any other
     * value leaves both unchanged. The picker opens on today and is limited to January 1 fifty
     * years before the current year through January 1 fifty years after; Calendar month index 0 is
     * January.
     */
    private void showDatePicker(String data) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // 获取当前年份，并配置日期选择器范围
        int year = selectedDate.get(Calendar.YEAR);
        startDate.set(year - 50, 0, 1, 0, 0); // 开始日期设为当前年份向前推50年
        endDate.set(year + 50, 0, 1, 0, 0);   // 结束日期设为当前年份向后推50年
        TimePickerBuilder dateBuilder = new TimePickerBuilder(getPageContext(), (date, v) -> {
            String result = DateUtils.formatDate(date, "yyyy-MM-dd");
            switch (data) {
                case "1":
                    startTimeText.setText(result);
                    // The outer class is named explicitly because the local Calendar startDate
                    // shadows the field.
                    EnterpriseProductPriceCenterActivity.this.startDate = result;
                    break;
                case "2":
                    endTimeText.setText(result);
                    EnterpriseProductPriceCenterActivity.this.endDate = result;
                    break;
            }
        });
        dateBuilder.setDate(selectedDate); // 设置当前选中时间为当前系统时间
        dateBuilder.setRangeDate(startDate, endDate); // 设置日期范围
        dateBuilder.setCancelColor(ContextCompat.getColor(getPageContext(),R.color.text_gray));
        dateBuilder.setSubmitColor(ContextCompat.getColor(getPageContext(),R.color.main_base_color));

        dateBuilder.build().show();
    }

    /**
     * The progress dialog is dismissed in both callbacks. Code 100 builds the table from the
     * returned list, 101 shows the no-data view, and any other code or a transport failure shows
     * the failed view.
     */
    private void loadPriceList() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
        addRequestCallToMap("getSpecialColumnDatainfo", CompanyApi.getCompanyProductPriceList(userId,companyId, startDate,endDate, productId, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            int code=response.code;
            if (100==code){
                priceList= (List<CompanyProductPriceInfo>) response.object;
                setupRecyclerViews();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            }else if (101==code){
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            }else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, t) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }
}
