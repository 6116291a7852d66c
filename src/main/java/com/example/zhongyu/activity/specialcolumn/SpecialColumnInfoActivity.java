/*
 * Loads one special column by the id passed in the launching intent and shows its image, title,
 * subscriber and view counts and subscription label. After a successful load it builds three tab
 * pages, article lists "0" and "1" and a data list, and keeps them in step with a radio group. It
 * also remembers the month, quarter and year prices. Tapping subscribe sends a logged-out user to
 * login. A logged-in user who is not yet subscribed gets a quantity popup, which leads to the
 * payment screen with request code 10001; a successful result switches the label to subscribed.
 */
package com.example.zhongyu.activity.specialcolumn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.binding.SpecialColumnInfoBinding;
import com.example.zhongyu.specialcolumn.SpecialColumnArticleListFragment;
import com.example.zhongyu.specialcolumn.SpecialColumnDataListFragment;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.SpecialColumnInfo;
import com.example.zhongyu.popup.SubscribeQuantityPopup;
import com.example.zhongyu.views.AmountView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.adapter.TabFragmentAdapter;
import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 专栏详情
 *
 */

public class SpecialColumnInfoActivity extends BaseLoadActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {


    SpecialColumnInfoBinding binding;
    /**
     * Replaced in onCreate by the "columnID" intent extra, which is then used both for the info
     * request and for every tab fragment.
     */
    private String columnId = "";

    private SpecialColumnInfo columnInfo;

    /**
     * Page order here is the tab order: index i of the pager matches child i of rgColumnInfo.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Index 0 is the monthly price, 1 quarterly and 2 yearly; the popup receives the list in this
     * order.
     */
    List<String> priceList = new ArrayList<>();

    /**
     * Set to 1 when a popup is shown, then follows the popup's amount listener.
     */
    private int buyNum =1;

    @Override
    protected boolean isFullScreenPage() {
        // The page draws under the status bar, which is why setupContentView pads llTop by the
        // status bar height.
        return true;
    }


    private void showColumnInfo() {
        ImageUtils.loadImage(getPageContext(), R.drawable.default_img_1_1, columnInfo.getColumnImg(), binding.ivColumnImg, new int[]{3, 3, 3, 3});
        binding.tvColumnTitle.setText(columnInfo.getColumnTitle());
        binding.tvColumnSubscribe.setText(String.format(getResources().getString(R.string.subscribe_num), columnInfo.getSubscribeNum()));
        binding.tvColumnViews.setText(String.format(getResources().getString(R.string.views_num), columnInfo.getViewNum()));
        // Only "0" and "1" change the label; any other value keeps the layout's text. The label
        // text later doubles as the subscription state checked in onClick.
        if ("0".equals(columnInfo.getIsSubscribe())) {
            binding.tvSubscribe.setText(getResources().getString(R.string.my_subscribe_column_dingyue));
        } else if ("1".equals(columnInfo.getIsSubscribe())) {
            binding.tvSubscribe.setText(getResources().getString(R.string.my_subscribe_column_has_dingyue));
        }
        fragments.add(SpecialColumnArticleListFragment.newInstance("0", columnId));
        fragments.add(SpecialColumnArticleListFragment.newInstance("1", columnId));
        fragments.add(SpecialColumnDataListFragment.newInstance(columnId));
        binding.viewPage.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments));
        // A limit equal to the page count keeps all three fragments alive while the user swipes
        // between tabs.
        binding.viewPage.setOffscreenPageLimit(fragments.size());
        binding.viewPage.setCurrentItem(0);

        priceList.add(columnInfo.getMonthPrice()); //月度
        priceList.add(columnInfo.getQuarterPrice());//季度
        priceList.add(columnInfo.getYearPrice());// 年度
    }

    private void bindListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.tvSubscribe.setOnClickListener(this);
        binding.viewPage.setOnPageChangeListener(this);
        binding.rgColumnInfo.setOnCheckedChangeListener(this);
    }

    private void setupContentView() {
        // The binding's root replaces whatever the base class put in the container.
        getContainerView().removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        layoutInflater.inflate(R.layout.activity_special_column_info, null);
        binding = SpecialColumnInfoBinding.inflate(layoutInflater);
        getContainerView().addView(binding.getRoot());
        binding.tvColumnSubscribe.getPaint().setFakeBoldText(true);
        binding.tvColumnViews.getPaint().setFakeBoldText(true);
        binding.llTop.setPadding(0, ScreenUtils.getStatusBarHeight(getPageContext()), 0, 0);
    }

    @Override
    protected void onPageLoad() {
        // The request is registered under a key with the base activity. Code 100 carries a
        // SpecialColumnInfo, 101 means no data, and any other code or a transport error shows the
        // failed state.
        addRequestCallToMap("getSpecialColumnList", SpecialColumnApi2.getSpecialColumnInfo(UserSession.getUserId(getPageContext()), columnId, (call, response) -> {
            switch (response.code) {
                case 100:
                    columnInfo = (SpecialColumnInfo) response.object;
                    // The default top bar is cleared because this page supplies its own header
                    // inside llTop.
                    getTopViewManager().getTopView().removeAllViews();
                    showColumnInfo();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101://没有数据
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (call, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The group listener is detached while checking so that onCheckedChanged does not call
        // setCurrentItem back on the pager; it is reattached afterwards.
        binding.rgColumnInfo.setOnCheckedChangeListener(null);
        binding.rgColumnInfo.check(binding.rgColumnInfo.getChildAt(position).getId());
        binding.rgColumnInfo.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10001 is the request code used when starting PayForSubscribeActivity in
        // showSubscribeDialog. Marking the label as subscribed makes later taps skip the popup.
        if (resultCode == Activity.RESULT_OK && requestCode ==10001) {
            binding.tvSubscribe.setText(getResources().getString(R.string.my_subscribe_column_has_dingyue));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Page-change listeners in the pager's list are cleared around setCurrentItem so the
        // switch is not echoed back to the radio group, then this activity is added again.
        binding.viewPage.clearOnPageChangeListeners();
        // The checked button's position among the group's children is the page index, e.g. the
        // third button selects the data list page.
        int index = binding.rgColumnInfo.indexOfChild(binding.rgColumnInfo.findViewById(checkedId));
        binding.viewPage.setCurrentItem(index);
        binding.viewPage.addOnPageChangeListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_subscribe:

                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }

                // The subscription state is read from the label text, not from columnInfo, so a
                // successful payment result counts without reloading.
                String freeStatus = binding.tvSubscribe.getText().toString();

                if (!getResources().getString(R.string.my_subscribe_column_has_dingyue).equals(freeStatus)) {
                    //未订阅时展示底部订阅弹框
                    showSubscribeDialog();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views and listeners are set up before the load starts, because the load callback writes
        // into the binding.
        columnId = getIntent().getStringExtra("columnID");
        setupContentView();
        bindListeners();
        // Tapping the no-data view puts the page back into the loading state, the same state it
        // starts in below.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }



    public void showSubscribeDialog() {

        buyNum = 1;
        final SubscribeQuantityPopup popup = new SubscribeQuantityPopup(getPageContext(), R.style.BottomSheetDialog);

        // The popup lists the three prices gathered in showColumnInfo.
        popup.setItems(getPageContext(), priceList);
        if (!popup.isShowing()) {
            popup.show();
        }

        popup.getSubscribeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A quantity of -1 means no subscription type has been chosen yet.
                if (popup.getQuantity() ==-1){
                    ToastUtils.getInstance().showToast(getPageContext(),getResources().getString(R.string.please_choose_subscribe_types));
                    return;
                }

                // buyNum comes from the amount view listener below, so a count of zero or less
                // blocks payment.
                if (buyNum <=0){
                    ToastUtils.getInstance().showToast(getPageContext(),getResources().getString(R.string.please_choose_subscribe_nums));
                    return;
                }


                Log.i("zly", "onClick: " +(buyNum*Double.parseDouble(popup.getSelectedValue())));
                Log.i("zly", "onClick: " +(buyNum));
                Log.i("zly", "onClick: " +(Double.parseDouble(popup.getSelectedValue())));


                popup.dismiss();
                // totalPrice is buyNum times the selected price with two decimals, e.g. 3 × 19.9 gives "59.70".
                startActivityForResult(new Intent(getPageContext(), PayForSubscribeActivity.class)
                        .putExtra("payMark","1")
                        .putExtra("buyNum",""+buyNum)
                        .putExtra("totalPrice", NumberUtils.formatDecimal(buyNum * Double.parseDouble(popup.getSelectedValue()), 2))
                        .putExtra("columnID",columnInfo.getColumnID())
                        .putExtra("priceType",""+popup.getQuantity())
                        .putExtra("orderType","4")
                        .putExtra("priceID","0"),

                        10001);
            }
        });

        popup.getAmountView().setOnAmountChangeListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Each amount change overwrites buyNum, and the subscribe click reads it later.
                buyNum = amount;
            }
        });
    }
}
