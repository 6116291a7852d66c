/*
 * Runs a two-step paid-subscription checkout: it creates an order, then asks the cashier endpoint
 * to start payment for that order number. Order fields come from the launching Intent, an optional
 * coupon comes back from the coupon picker, and the payment method comes from two checkboxes kept
 * mutually exclusive. Tapping pay sets payType and calls submitSubscribeOrder, which chains into
 * requestPayCashier on success. That call either closes at once for a zero amount or hands the
 * response to the WeChat or Alipay SDK. The SDK outcome returns as an EventBus ThirdPayEvent,
 * which closes the screen with RESULT_OK on success.
 */
package com.example.zhongyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.example.zhongyu.activity.center.UserNoUseCouponActivity;
import com.example.zhongyu.binding.PayForSubscribeBinding;
import com.example.zhongyu.api.JsonUtils;
import com.example.zhongyu.api.ZhongYuOrderApi;
import com.example.zhongyu.helper.UserSession;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.alipay.HHSoftAlipayTools;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatPayInfo;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 付费订阅
 */
public class PayForSubscribeActivity extends BaseTitleActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * View binding created in initLayout; every listener and callback below dereferences it, so
     * onCreate must inflate before anything can fire.
     */
    private PayForSubscribeBinding binding;
    /**
     * Checkout state shared by onCreate, the coupon result and both network steps. payType starts
     * as "2" and is overwritten in onClick; couponId starts as "0" and is replaced by the coupon
     * picker; payPrice has no initial value and is assigned only in onActivityResult.
     */
    private String payMark = "",
            payPrice,
            payType = "2",
            payRemark = "",
            buyNum = "",
            columnId = "",
            couponId = "0",
            priceType = "", totalPrice = "", orderType = "", priceId = "0";
    /**
     * Filled from the launching Intent and sent only by the unit-order branch of
     * submitSubscribeOrder, together with keyId and keyTitle below.
     */
    private String productZhongYuSn = "",//商品编号
            columnZhongYuSn = "";//栏目编号
    private String keyId = "", keyTitle = "";

    /**
     * 显示总价
     */
    private void showTotalPrice() {
        // Both labels start at the full total; once a coupon is applied, onActivityResult
        // overwrites only the pay-amount label.
        binding.jineTextView.setText("" + totalPrice);
        binding.payNumTextView.setText("" + totalPrice);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        binding.payNumQuanTextView.setOnClickListener(this);
        binding.payTextView.setOnClickListener(this);
        binding.aliCheckBox.setOnCheckedChangeListener(this);
        binding.wechatCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        // Empties the base activity's content container so only this screen's layout is shown in
        // it.
        getContainerView().removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_pay_for_subscribe, null);
        binding = PayForSubscribeBinding.inflate(inflater);
        getContainerView().addView(binding.getRoot());
    }

    /***
     * 发起订阅单，成功后请求收银台支付
     */
    private void submitSubscribeOrder() {
        // Falls back to "0" when no coupon was chosen or the picker returned a null or empty id,
        // so the request always carries a coupon value.
        String couponID = "0";
        if (null != couponId && !TextUtils.isEmpty(couponId)) {
            couponID = couponId;
        }
        // payMark picks the order kind. "1" creates a column order from column, count and price
        // fields. "2", empty or null creates a unit order keyed by the current user and the key id
        // and title, because TextUtils.isEmpty accepts null. Any other value sends nothing and
        // shows no dialog.
        if ("1".equals(payMark)) {
            ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
            Call<String> call = ZhongYuOrderApi.addSubscribeOrder(columnId,
                    orderType, buyNum, couponID,
                    priceId, priceType,
                    (call1, response) -> {
                        ToastUtils.getInstance().dismissProgressDialog();
                        // Code 100 counts as success. The new order number is read from the result
                        // JSON and passed straight to the cashier request, which opens its own
                        // progress dialog.
                        if (100 == response.code) {
                            String orderSN = JsonUtils.getJsonValue(response.result, "orderSN");
                            requestPayCashier(orderSN);
                        } else {
                            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                        }
                    }, (call1, e) -> ErrorHandler.handleError(getPageContext(), call1));
            addRequestCallToMap("subscribeOrderAdd", call);
        } else if ("2".equals(payMark) || TextUtils.isEmpty(payMark)) {
            ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
            Call<String> call = ZhongYuOrderApi.addSubscribeUnitOrder(UserSession.getUserId(getPageContext()),
                    keyId, orderType,
                    couponID,
                    productZhongYuSn,
                    columnZhongYuSn,
                    keyTitle,
                    (call1, response) -> {
                        ToastUtils.getInstance().dismissProgressDialog();
                        if (100 == response.code) {
                            String orderSN = JsonUtils.getJsonValue(response.result, "orderSN");
                            requestPayCashier(orderSN);
                        } else {
                            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                        }
                    }, (call1, e) -> ErrorHandler.handleError(getPageContext(), call1));
            addRequestCallToMap("subscribeUnitOrderAdd", call);
        }


    }

    /**
     * 请求收银台
     */
    private void requestPayCashier(String orderSN) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // Runs only once an order number exists. payType, payMark and payRemark are read as they
        // stand when the first request's callback fires.
        Call<String> call = ZhongYuOrderApi.payCashier(orderSN, payType, payMark, payRemark, (call1, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            if (100 == response.code) {
                //支付
                if ("0".equals(payPrice) || "0.0".equals(payPrice) || "0.00".equals(payPrice)) {
                    ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // The checkbox state at response time picks the SDK, not payType, and WeChat
                    // is tested first. The response object must be a HHSoftWeChatPayInfo; a failed
                    // cast or SDK error is caught and shown as a toast. Either SDK reports its
                    // outcome later through a ThirdPayEvent.
                    if (binding.wechatCheckBox.isChecked()) {
                        try {
                            HHSoftWeChatPayInfo payInfo = (HHSoftWeChatPayInfo) response.object;
                            HHSoftWeChatTools.getInstance().pay(payInfo);
                        } catch (Exception e) {
                            ToastUtils.getInstance().showToast(getPageContext(), e.getMessage());
                        }
                    } else if (binding.aliCheckBox.isChecked()) {
                        // For Alipay, the response object is cast to the order string the SDK is
                        // given.
                        String resultStr = (String) response.object;
                        HHSoftAlipayTools.getInstance().pay(PayForSubscribeActivity.this, resultStr);
                    }
                }
            } else {
                ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            }
        }, (call1, e) -> ErrorHandler.handleError(getPageContext(), call1));
        addRequestCallToMap("hybridPayCashier", call);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the coupon picker opened from onClick. Example: totalPrice "100" with
        // couponPrice "30" gives 70. A "50" coupon against a "20" total gives max(0, -30) = 0, so
        // the pay amount never goes negative.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                couponId = data.getStringExtra("couponID");
                String priceStr = data.getStringExtra("couponPrice");
                binding.payNumQuanTextView.setText("¥" + priceStr);
                // Clears the label's compound drawables once it shows a coupon amount.
                binding.payNumQuanTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                //计算总价减去优惠券的钱 就是支付金额
                double total = NumberUtils.stringToDouble(totalPrice, 0);
                double element = NumberUtils.stringToDouble(priceStr, 0);
                // Formatted with two decimal places before it is displayed and compared against
                // the zero strings in requestPayCashier.
                payPrice = NumberUtils.formatDecimal(Math.max(0, total - element), 2);
                binding.payNumTextView.setText(payPrice);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets the activity's default result.
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps at most one payment box ticked: ticking one unticks the other. Unticking is
        // allowed, so both can end up empty, which onClick checks for. Setting the clicked box to
        // its current state fires no second callback, because CompoundButton notifies only on an
        // actual change.
        if (buttonView.getId() == R.id.cb_ali) {
            if (isChecked) {
                binding.wechatCheckBox.setChecked(!isChecked);
            }
            binding.aliCheckBox.setChecked(isChecked);
        } else if (buttonView.getId() == R.id.cb_wechat) {
            if (isChecked) {
                binding.aliCheckBox.setChecked(!isChecked);
            }
            binding.wechatCheckBox.setChecked(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay_num_quan:
                startActivityForResult(new Intent(getPageContext(), UserNoUseCouponActivity.class), 1);
                break;
            case R.id.tv_pay:
                if (!binding.wechatCheckBox.isChecked() && !binding.aliCheckBox.isChecked()) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_pay_method));
                } else {
                    //默认是支付宝支付 //2支付宝，3微信
                    if (binding.aliCheckBox.isChecked()) {
                        payType = "2";
                    } else if (binding.wechatCheckBox.isChecked()) {
                        payType = "3";
                    }
                    Log.i("zly", "toGenerateOrderSN: " + columnId + ",orderType==" + orderType + ",buyNum==" + buyNum + ",priceID==" + priceId + "priceType==" + priceType);
                    //收银台一步到位
                    submitSubscribeOrder();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra is read once; getStringExtra returns null for a missing key, which replaces
        // the field's empty-string default.
        payMark = getIntent().getStringExtra("payMark");
        buyNum = getIntent().getStringExtra("buyNum");
        columnId = getIntent().getStringExtra("columnID");
        priceType = getIntent().getStringExtra("priceType");
        totalPrice = getIntent().getStringExtra("totalPrice");
        orderType = getIntent().getStringExtra("orderType");
        priceId = getIntent().getStringExtra("priceID");

        productZhongYuSn = getIntent().getStringExtra("prodcutZhongYuSN");
        columnZhongYuSn = getIntent().getStringExtra("columnZhongYuSN");
        keyId = getIntent().getStringExtra("keyID");
        keyTitle = getIntent().getStringExtra("keyTitle");
        getTopViewManager().titleTextView().setText(getResources().getString(R.string.pay));
        // EventBus throws when the same subscriber registers twice, hence the check. This
        // registration lets payment results reach onEventMainThread, and onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before showTotalPrice and bindListeners, because both use binding.
        initLayout();
        showTotalPrice();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it may touch views. Result 1 finishes with RESULT_OK for
     * the caller. Result 3 shows the cancel tip and any other value the failure tip; both leave
     * the screen open for another attempt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event.ThirdPayEvent event) {
        if (1 == event.getPayResult()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (3 == event.getPayResult()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.recharge_cancel_tip);
        } else {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.recharge_failed_tip);
        }
    }
}
