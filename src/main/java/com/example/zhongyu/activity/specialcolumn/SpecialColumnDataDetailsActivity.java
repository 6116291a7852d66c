/*
 * Shows one data item of a special column as a table that scrolls sideways, together with collect,
 * praise, reward, share and paid access. onCreate installs a custom header and the bound body,
 * then moves the load manager to LOADING. On success, onPageLoad stores dataInfo and dataList and
 * calls bindData, which sets which purchase panels show and whether the date filter is enabled,
 * then rebuilds the table through initTable. The date pickers and the search button set startTime
 * and endTime for the next load. Purchases open a payment screen with request code 101 (single
 * buy) or 103 (subscription), and onActivityResult unlocks the page when either returns RESULT_OK.
 */
package com.example.zhongyu.activity.specialcolumn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.activity.ExceptionalActivity;
import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.api.JsonUtils;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.binding.SpecialColumnDataInfoBinding;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.helper.ShareDialogHelper;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.SpecialColumnDataInfo;
import com.example.zhongyu.model.SpecialColumnDataRecord;
import com.example.zhongyu.popup.SubscribeQuantityPopup;
import com.example.zhongyu.views.AmountView;
import com.example.zhongyu.views.horizontalview.CustomHorizontalScrollView;
import com.example.zhongyu.views.horizontalview.DividerDecoration;
import com.example.zhongyu.views.horizontalview.HeaderAdapter;
import com.example.zhongyu.views.horizontalview.HorizontalTableAdapter;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.picker.view.builder.TimePickerBuilder;
import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;
import sdk.core.ui.activity.BaseLoadActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.chem365.news.R;

/**
 * Implements OnTableScrollListener so the table adapter can report a row's horizontal offset back
 * to this page through scrollTo.
 */
public class SpecialColumnDataDetailsActivity extends BaseLoadActivity implements View.OnClickListener, HorizontalTableAdapter.OnTableScrollListener {

    /**
     * These four header views come from the layout inflated by createTopView, not from the
     * binding, so they stay null until onCreate has called createTopView.
     */
    TextView titleText;

    ImageView collectImage;

    ImageView shareImage;

    LinearLayout topLayout;

    /**
     * Filled from the "dataID" intent extra in onCreate and sent with every load, collect and
     * praise request.
     */
    private String dataId = "";

    /**
     * Date range for the load request in yyyy-MM-dd form. Both start empty, so the first load
     * sends no range; only the picker callback and the search button change them.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Subscription quantity. showSubscribeDialog resets it to 1 and the popup's amount view
     * overwrites it; the subscribe handler multiplies it by the selected price.
     */
    private int buyNum = 1;
    /**
     * Null until the first load with code 100; share() returns early while it is null.
     */
    private SpecialColumnDataInfo dataInfo;

    /**
     * Rows of the table, taken from dataInfo on each successful load and handed to the table
     * adapter in initTable.
     */
    private List<SpecialColumnDataRecord> dataList;

    /**
     * Replaced by the "mark" intent extra. When it equals "0", leaving through the title or the
     * back key sets RESULT_OK before finishing, so the calling screen gets a result.
     */
    private String mark = "1";

    SpecialColumnDataInfoBinding binding;

    /**
     * Filled by bindData with three prices in the order month, quarter, year, and handed to the
     * subscribe popup as its choices.
     */
    List<String> subscribePrices = new ArrayList<>();

    /**
     * Opens a year-month-day picker that starts at today. Type "1" sets the start date and type
     * "2" the end date; each pick updates both the visible text and the field the next load sends.
     */
    private void showTimePicker(final String type) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectDate = Calendar.getInstance();
        int year = selectDate.get(Calendar.YEAR);

        // Calendar months count from zero, so month 0 is January: for current year Y, the range
        // runs from 1 January of Y−50 to 1 January of Y+50.
        startDate.set(year - 50, 0, 1, 0, 0);
        endDate.set(year + 50, 0, 1, 0, 0);
        TimePickerBuilder builder = new TimePickerBuilder(getPageContext(), (date, v) -> {
            if ("1".equals(type)) {
                binding.tvStartTime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                startTime = DateUtils.formatDate(date, "yyyy-MM-dd");
            } else if ("2".equals(type)) {
                // An end date before the stored start is refused with a toast and not saved. Both
                // sides go through the same yyyy-MM-dd format first, so only the day is compared,
                // not the time of day.
                if (DateUtils.parse(startTime, "yyyy-MM-dd") > DateUtils.parse(DateUtils.formatDate(date, "yyyy-MM-dd"), "yyyy-MM-dd")) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.freight_statis_start_end_time);
                    return;
                }
                binding.tvEndTime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                endTime = DateUtils.formatDate(date, "yyyy-MM-dd");
            }
        });
        builder.setDate(selectDate);
        // 起始终止年月日设定
        builder.setRangeDate(startDate, endDate);
        // 只显示年月日
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.setLabel("", "", "", "", "", "");
        builder.build().show();

    }

    /**
     * Toggles the collection on the server and shows the server message as a toast whatever the
     * code. On code 100 the returned isCollect is saved in dataInfo and picks the icon: "0" shows
     * the uncollected image, and any other value the collected one.
     */
    private void addCollection() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("addcollectioninfo", ExpressNewsApi.addCollection(dataId, "4", "",
                "", (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (100 == response.code) {
                        String iscollect = JsonUtils.getJsonValue(response.result,
                                "isCollect");
                        dataInfo.setIsCollection(iscollect);
                        if ("0".equals(iscollect)) {
                            collectImage.setImageResource(R.drawable.special_c_collect);
                        } else {
                            collectImage.setImageResource(R.drawable.special_c_has_collect);
                        }
                    }
                }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Toggles the praise on the server. On code 100 the returned isPraise flag and count are
     * copied into dataInfo, the count through setPriceNum, and into the praise label; the icon is
     * the plain one only when isPraise is "0".
     */
    private void addPraise() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("addpraiseinfo", ExpressNewsApi.addPraise(dataId, "4", "",
                "", (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (100 == response.code) {
                        String isPraise = JsonUtils.getJsonValue(response.result,
                                "isPraise");
                        String praiseNum = JsonUtils.getJsonValue(response.result,
                                "praiseNum");
                        dataInfo.setIsPraise(isPraise);
                        dataInfo.setPriceNum(praiseNum);
                        binding.tvPrise.setText(praiseNum);
                        binding.tvPrise.setCompoundDrawablesWithIntrinsicBounds("0".equals(isPraise) ? getResources().getDrawable(R.drawable.main_prise) : getResources().getDrawable(R.drawable.main_prise_checked), null, null, null);
                    }
                }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Builds the share data from the loaded item. Title and link come straight from dataInfo,
     * while the description keeps only its first 20 characters: a 35-character text keeps
     * characters 0 to 19, and a null or empty one becomes "".
     */
    private void share() {
        if (dataInfo == null) {
            return;
        }
        HHSoftShareInfo info = new HHSoftShareInfo();
        info.setActivity(this);
        info.setLocalImagePath(ImageUtils.getLocalImagePath());
        info.setShareTitle(dataInfo.getShareTitle());

        String desc = dataInfo.getShareContent();
        if (desc == null || TextUtils.isEmpty(desc)) {
            desc = "";
        } else {
            if (desc.length() > 20) {
                desc = desc.substring(0, 20);
            }
        }
        info.setShareDesc(desc);
        info.setLinkUrl(dataInfo.getArticleShareUrl());
        ShareDialogHelper.showShareDialog(getPageContext(), getAnchorView(), info);
    }

    /**
     * Runs after each successful load. If the user owns the column or the data item, or the data
     * is free, both purchase panels are hidden and the date filter is enabled. For charged data a
     * subscription does the same, and a single purchase hides only the single-buy panel. Any other
     * value of isMeColumn or isCharge leaves panels and filter unchanged.
     */
    private void bindData() {
        titleText.setText(dataInfo.getDataName());
        if ("0".equals(dataInfo.getIsCollection())) {
            collectImage.setImageResource(R.drawable.special_c_collect);
        } else {
            collectImage.setImageResource(R.drawable.special_c_has_collect);
        }
        String isMeColumn = dataInfo.getIsMeColumn();
        String isMeData = dataInfo.getIsMeData();
        if ("1".equals(isMeColumn)) {
            binding.llNotFree.setVisibility(View.GONE);
            binding.llSubscribeBottom.setVisibility(View.GONE);
            setBuyButtonsEnabled(true);
        } else if ("0".equals(isMeColumn)) {
            if ("1".equals(isMeData)) {
                binding.llNotFree.setVisibility(View.GONE);
                binding.llSubscribeBottom.setVisibility(View.GONE);
                setBuyButtonsEnabled(true);
            } else {
                String isCharge = dataInfo.getIsCharge();// 数据是否收费
                if ("0".equals(isCharge)) {
                    binding.llNotFree.setVisibility(View.GONE);
                    binding.llSubscribeBottom.setVisibility(View.GONE);
                    if ("1".equals(dataInfo.getIsSubscribe())) {
                        // 已订阅
                        binding.llSubscribeBottom.setVisibility(View.GONE);
                    }
                    setBuyButtonsEnabled(true);
                } else if ("1".equals(isCharge)) {
                    String isBuy = dataInfo.getIsBuy();
                    if ("1".equals(dataInfo.getIsSubscribe())) {// 如果是已订阅，内容都可以查看
                        binding.llNotFree.setVisibility(View.GONE);
                        setBuyButtonsEnabled(true);
                        binding.llSubscribeBottom.setVisibility(View.GONE);
                    } else {
                        if ("1".equals(isBuy)) {
                            binding.llNotFree.setVisibility(View.GONE);
                            setBuyButtonsEnabled(true);
                        } else {
                            // Charged data that is neither subscribed nor bought: the date filter
                            // is disabled and the single-buy panel shows the unit price, which
                            // onClick later sends as the payment total.
                            setBuyButtonsEnabled(false);
                            binding.llNotFree.setVisibility(View.VISIBLE);
                            binding.tvSingleBuy.setText(dataInfo.getUnitPrice());
                        }
                    }
                }
            }
        }

        // Cleared before refilling, so repeated loads keep exactly three prices instead of adding
        // three more each time.
        if (subscribePrices != null && subscribePrices.size() != 0) {
            subscribePrices.clear();
        }

        subscribePrices.add(dataInfo.getMonthPrice());
        subscribePrices.add(dataInfo.getQuarterPrice());
        subscribePrices.add(dataInfo.getYearPrice());

        // 点赞数量
        binding.tvPrise.setText(dataInfo.getPriceNum());
        String isPraise = dataInfo.getIsPraise();
        // Only "0" counts as not praised; null or any other value shows the checked icon.
        boolean checked = "0".equals(isPraise) ? false : true;
        binding.tvPrise.setCompoundDrawablesWithIntrinsicBounds(checked ? getResources().getDrawable(R.drawable.main_prise_checked) : getResources().getDrawable(R.drawable.main_prise), null, null, null);
        // The table is rebuilt on every load, so a search with new dates replaces the adapters and
        // their rows.
        initTable();
    }

    /**
     * Header titles handed to the HeaderAdapter built in initTable; the same list object is
     * refilled on each load.
     */
    private List<String> tableTitles = new ArrayList<>();

    /**
     * Builds a table with a fixed header: the header is a horizontal RecyclerView and the body a
     * vertical one whose rows each hold a horizontal scroll view. Rows are kept level from two
     * sources: scrolling the body re-applies the adapter's stored offset, and moving horScrollview
     * pushes its x to each row.
     */
    private void initTable() {
        // 设置右侧标题表格数据
        LinearLayoutManager headerLayoutManager = new LinearLayoutManager(this);
        headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvTabRight.setLayoutManager(headerLayoutManager);
        HeaderAdapter headerAdapter = new HeaderAdapter(this);
        binding.rvTabRight.setAdapter(headerAdapter);

        // 重新加载数据时避免标题重复
        tableTitles.clear();
        tableTitles.add("单位");
        tableTitles.add("日期");
        tableTitles.add("数值");
        tableTitles.add("涨跌");
        headerAdapter.setTitles(tableTitles);

        // 设置表格内容
        binding.recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip relayout of itself.
        binding.recyclerContent.setHasFixedSize(true);
        HorizontalTableAdapter tableAdapter = new HorizontalTableAdapter(this);
        binding.recyclerContent.setAdapter(tableAdapter);
        // Added only once, because item decorations stay on the RecyclerView when the adapter is
        // replaced; adding one per load would stack dividers after repeated searches.
        if (binding.recyclerContent.getItemDecorationCount() == 0) {
            binding.recyclerContent.addItemDecoration(new DividerDecoration(this,
                    0,
                    DensityUtils.dip2px(getPageContext(), 1.0f),
                    getResources().getColor(R.color.text_line_eb)
            ));
        }
        // The adapter calls back through OnTableScrollListener, which this page implements as
        // scrollTo below.
        tableAdapter.setOnTableScrollListener(this);
        tableAdapter.setData(dataList);
        // One scroll listener for the current adapter copies its horizontal offset onto every
        // visible row, so the rows stay in line while scrolling vertically.
        binding.recyclerContent.clearOnScrollListeners();
        binding.recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<HorizontalTableAdapter.RowViewHolder> holders = tableAdapter.getViewHolders();
                if (holders != null) {
                    int j = holders.size();
                    for (int i = 0; i < j; i++)
                        // 同步每一行的横向滑动位置
                        holders.get(i).scrollView.scrollTo(tableAdapter.getOffsetX(), 0);
                }
            }
        });

        // Uses the new x from horScrollview directly, while the vertical listener above uses the
        // adapter's stored offset; both call scrollTo with y fixed at 0.
        binding.horScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                List<HorizontalTableAdapter.RowViewHolder> holders = tableAdapter.getViewHolders();
                if (holders != null) {
                    int j = holders.size();
                    for (int i = 0; i < j; i++)
                        // 同步每一行的横向滑动位置
                        holders.get(i).scrollView.scrollTo(x, 0);
                }
            }
        });
    }

    /**
     * Each listener routes to onClick, which dispatches on view id. The header views must already
     * exist, so onCreate calls this after createTopView and initBindingView.
     */
    private void setClickListeners() {
        titleText.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.llSingleBuy.setOnClickListener(this);
        binding.tvSubscribe.setOnClickListener(this);
        binding.ivArrowDown.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(this);
        binding.tvStartTime.setOnClickListener(this);
        binding.ivArrowDown.setOnClickListener(this);
        binding.llPrise.setOnClickListener(this);
        binding.llExceptional.setOnClickListener(this);
        binding.llSubscribeBottom.setOnClickListener(this);


    }

    /**
     * Inflates the custom header and keeps its title, collect, share and top layout views in
     * fields; onCreate adds the returned view to the base top bar.
     */
    private View createTopView() {
        View view = View.inflate(getPageContext(), R.layout.activity_special_column_data_top, null);
        titleText = getViewByID(view, R.id.tv_title);
        collectImage = getViewByID(view, R.id.iv_collect);
        shareImage = getViewByID(view, R.id.iv_share);
        topLayout = getViewByID(view, R.id.ll_top);
        return view;
    }

    /**
     * Pushes the header down by the status bar height, to go with isFullScreenPage returning true.
     */
    private void setTopPadding() {
        topLayout.setPadding(0, ScreenUtils.getStatusBarHeight(getPageContext()), 0, 0);
    }

    /**
     * Replaces the base container's content with the view-binding root, then pads the header;
     * topLayout must be set already, so createTopView has to run first.
     */
    private void initBindingView() {
        getContainerView().removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_special_column_data_info, null);
        binding = SpecialColumnDataInfoBinding.inflate(inflater);
        getContainerView().addView(binding.getRoot());
        setTopPadding();
    }

    @Override
    protected boolean isFullScreenPage() {
        return true;
    }

    /**
     * Switches the date filter controls: both date fields and the search button. bindData turns
     * them off only for charged data that is neither bought nor subscribed.
     */
    private void setBuyButtonsEnabled(boolean isEnabled) {
        binding.tvStartTime.setEnabled(isEnabled);
        binding.tvEndTime.setEnabled(isEnabled);
        binding.tvSearch.setEnabled(isEnabled);
    }

    /**
     * Called by the table adapter with a row's horizontal offset so that horScrollview moves with
     * the row.
     */
    @Override
    public void scrollTo(int x) {
        if (binding.horScrollview != null) {
            binding.horScrollview.scrollTo(x, 0);
        }
    }

    /**
     * Requests the item for the current user with the current date range. Code 100 stores the
     * response object and its list, binds them and shows the page. Code 101 shows the no-data
     * state, which a tap turns back into LOADING; other codes or a network error show the failed
     * state. The search button calls this directly.
     */
    @Override
    protected void onPageLoad() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("getSpecialColumnDatainfo", SpecialColumnApi2.getSpecialColumnDataInfo(UserSession.getUserId(getPageContext()), dataId, startTime, endTime, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            int code = response.code;
            if (100 == code) {
                dataInfo = (SpecialColumnDataInfo) response.object;
                dataList = dataInfo.getDataList();
                Log.i("dbg", "onPageLoad: " + dataList.size());
                bindData();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }

    /**
     * Unlocks the page after a payment succeeds. Code 101 is the single buy from ll_single_buy and
     * hides only the single-buy panel; 103 is the subscription from the popup and hides both
     * panels. dataInfo is not reloaded, so its flags keep their old values until the next load.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                binding.llNotFree.setVisibility(View.GONE);
                setBuyButtonsEnabled(true);
            } else if (requestCode == 103) {
                binding.llNotFree.setVisibility(View.GONE);
                binding.llSubscribeBottom.setVisibility(View.GONE);
                setBuyButtonsEnabled(true);
            }
        }
    }

    /**
     * Does the same as tapping the title: with mark "0" the caller gets RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        // 处理返回按钮的逻辑
        if ("0".equals(mark)) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Collect, single buy, subscribe, praise and reward first send a logged-out user to
     * LoginActivity and return, so the action is not carried out after logging in.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // 收藏
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                addCollection();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_title:
                // 退出该页面
                if ("0".equals(mark)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_search:
                // 首先必须选择起始与终止日期才可以进行搜索
                String startDate = binding.tvStartTime.getText().toString().trim();
                String endDate = binding.tvEndTime.getText().toString().trim();
                // A search is refused while either field still shows the time_start text;
                // otherwise the shown text, which the picker wrote as yyyy-MM-dd, becomes the
                // range.
                if (getResources().getString(R.string.time_start).equals(startDate) || getResources().getString(R.string.time_start).equals(endDate)) {
                    // 日期为空
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_start_and_end_time));
                    return;
                }
                startTime = startDate;
                endTime = endDate;
                // 请求搜索数据
                onPageLoad();
                break;
            case R.id.tv_start_time:
                showTimePicker("1");
                break;
            case R.id.tv_end_time:
                showTimePicker("2");
                break;
            case R.id.ll_single_buy:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                // 单次购买
                String money = binding.tvSingleBuy.getText().toString();
                startActivityForResult(new Intent(getPageContext(), PayForSubscribeActivity.class).putExtra("payMark", "2").putExtra("prodcutZhongYuSN", "0").putExtra("columnZhongYuSN", "0")
                        .putExtra("keyID", dataInfo.getDataID())
                        .putExtra("keyTitle", dataInfo.getDataName())
                        .putExtra("orderType", "3")
                        .putExtra("totalPrice", money), 101);
                break;
            case R.id.tv_subscribe:
            case R.id.ll_subscribe_bottom:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                showSubscribeDialog();
                break;
            // The arrow only shows a toast that a purchase is needed; it starts nothing.
            case R.id.iv_arrow_down:
                ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.read_data_or_special_data_need_goumai_first));
                break;
            case R.id.ll_prise:
                // 点赞
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                addPraise();
                break;
            case R.id.ll_exceptional:
                // 打赏
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                // Sends the data id under the "newsID" key; startActivity awaits no result, so the
                // page does not change afterwards.
                startActivity(new Intent(getPageContext(), ExceptionalActivity.class)
                        .putExtra("rewardType", "3")
                        .putExtra("newsID", dataInfo.getDataID())
                        .putExtra("keyTitle", dataInfo.getDataName())
                );
                break;
            default:
                break;
        }
    }

    /**
     * Builds the page: replaces the top bar with this screen's own header, inflates the body,
     * wires clicks, then reads the intent extras. Setting the state to LOADING starts the first
     * fetch through onPageLoad(), and from the NODATA state a tap retries the same way.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getTopView().removeAllViews();
        getTopViewManager().getTopView().addView(createTopView());

        initBindingView();
        setClickListeners();
        dataId = getIntent().getStringExtra("dataID");
        // Overwrites the "1" default; if the extra is absent, mark becomes null, which acts like
        // any value other than "0".
        mark = getIntent().getStringExtra("mark");
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * Opens the quantity popup with the three prices from subscribePrices. buyNum is set back to 1
     * first, so an earlier popup's count is not reused unless the amount view changes it. The
     * subscribe button refuses a missing price choice (getQuantity returns -1) and a count below
     * 1, then opens payment with request code 103.
     */
    public void showSubscribeDialog() {
        buyNum = 1;
        SubscribeQuantityPopup popup = new SubscribeQuantityPopup(getPageContext(), R.style.BottomSheetDialog);
        popup.setItems(getPageContext(), subscribePrices);
        if (!popup.isShowing()) {
            popup.show();
        }

        //购买
        popup.getSubscribeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup.getQuantity() == -1) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_types));
                    return;
                }
                if (buyNum <= 0) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_nums));
                    return;
                }
                Log.i("dbg", "onClick: " + buyNum * Double.parseDouble(popup.getSelectedValue()));
                Log.i("dbg", "onClick: " + buyNum);
                Log.i("dbg", "onClick: " + Double.parseDouble(popup.getSelectedValue()));
                popup.dismiss();
                // Total is buyNum times the selected price with two decimals, e.g. 1 × "99.00"
                // gives "99.00". parseDouble throws if the selected price text is not numeric.
                startActivityForResult(new Intent(getPageContext(), PayForSubscribeActivity.class)
                        .putExtra("payMark", "1")
                        .putExtra("buyNum", "" + buyNum)
                        .putExtra("totalPrice", NumberUtils.formatDecimal(buyNum * Double.parseDouble(popup.getSelectedValue()), 2))
                        .putExtra("columnID", dataInfo.getColumnID())
                        .putExtra("priceType", "" + popup.getQuantity())
                        .putExtra("orderType", "4")
                        .putExtra("priceID", "0"), 103);
            }
        });

        // Each change in the amount view overwrites buyNum, which the subscribe handler reads when
        // it is clicked.
        popup.getAmountView().setOnAmountChangeListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                buyNum = amount;
            }
        });
    }
}
