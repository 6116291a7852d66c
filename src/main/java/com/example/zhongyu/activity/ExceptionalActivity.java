/*
 * Lets the user pick a reward amount, either one of five preset labels or a typed value, choose
 * Alipay or WeChat, accept an agreement, and then pay. The confirm click builds the amount and
 * payType, and addRewardRecord creates an order on the server. Its orderSN goes to startPayment,
 * and the cashier response is handed to the matching payment SDK. The SDK result comes back as an
 * EventBus ThirdPayEvent, so the activity registers in onCreate and unregisters in onDestroy.
 * Amount choice lives in the views' selected flags: each amount click selects its own control and
 * deselects the rest.
 */
package com.example.zhongyu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.example.zhongyu.api.JsonUtils;
import com.example.zhongyu.api.ZhongYuOrderApi;
import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.binding.ExceptionalBinding;
import com.example.zhongyu.helper.DecimalInputUtils;
import com.zenvirix.hhsoftsdkkit.third.Event;
import com.zenvirix.hhsoftsdkkit.third.alipay.HHSoftAlipayTools;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatPayInfo;
import com.zenvirix.hhsoftsdkkit.third.wechat.HHSoftWeChatTools;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.util.ErrorHandler;
import kit.ui.base.activity.BaseTitleActivity;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExceptionalActivity extends BaseTitleActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ExceptionalBinding binding;
    /**
     * Sent unchanged to payCashier; no code here changes it.
     */
    private String sourceType = "3";
    /**
     * Set in onClick before each order, "2" when Alipay is checked and "3" when WeChat is; the
     * same value goes to both addRewardRecord and payCashier.
     */
    private String payType = "2";
    private String remark = "";
    private String rewardType = "";
    private String newsId = "";
    private String keyTitle = "";
    private String zhongYuSn = "";

    /**
     * Base for clickable spans that draw in the paint's link color with no underline or shadow;
     * subclasses supply onClick.
     */
    private abstract class NoUnderlineSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
            ds.clearShadowLayer(); // 不要阴影效果
        }
    }

    private void initViews() {
        getContainerView().removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_exceptional, null);
        binding = ExceptionalBinding.inflate(inflater);
        getContainerView().addView(binding.getRoot());

        // 设置协议
        String xieyiStr = binding.tvXieyiTxt.getText().toString().trim();
        // The agreement text must contain both 《 and 》, with 《 first, or the span ranges are
        // invalid. The end index gets +1 because setSpan's end is exclusive: with 《 at 4 and 》 at
        // 9, the spans cover indices 4 to 9, including the closing mark.
        SpannableString spannableString = new SpannableString(xieyiStr);
        spannableString.setSpan(new NoUnderlineSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getPageContext(), WebViewHelperActivity.class)
                        .putExtra("title", getResources().getString(R.string.xieyi_user_exceptional))
                        .putExtra("explainId", "6"));
            }
        }, xieyiStr.indexOf("《"), xieyiStr.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_base_color)), xieyiStr.indexOf("《"), xieyiStr.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvXieyiTxt.setText(spannableString);
        //下面两句setMovementMethod和setHighlightColor是关键，避免点击文字颜色变深
        binding.tvXieyiTxt.setHighlightColor(Color.TRANSPARENT);
        // Without a link movement method the ClickableSpan never receives taps, so the agreement
        // link would not open.
        binding.tvXieyiTxt.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置edittext输入限制
        binding.otherEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit of the custom amount field, handing the field and the value 7
                // to DecimalInputUtils.filterDecimal.
                DecimalInputUtils.filterDecimal(binding.otherEditText, 7);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Touching the field undoes the setFocusable(false) that the preset amount clicks apply,
        // and marks the field selected so the confirm click reads it. Returning false lets the
        // EditText still handle the touch itself.
        binding.otherEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.otherEditText.setSelected(true);
                binding.otherEditText.setFocusable(true);
                binding.otherEditText.setFocusableInTouchMode(true);
                binding.otherEditText.requestFocus();
                binding.otherEditText.findFocus();
                return false;
            }
        });
    }

    /**
     * All amount controls and the confirm button share onClick, and both pay checkboxes share
     * onCheckedChanged; each switches on the view id.
     */
    private void bindListeners() {
        binding.tv1.setOnClickListener(this);
        binding.tv5.setOnClickListener(this);
        binding.tv8.setOnClickListener(this);
        binding.tv10.setOnClickListener(this);
        binding.tv99.setOnClickListener(this);
        binding.otherEditText.setOnClickListener(this);
        binding.aliCheckBox.setOnCheckedChangeListener(this);
        binding.wechatCheckBox.setOnCheckedChangeListener(this);
        binding.tvConcider.setOnClickListener(this);
    }

    /**
     * 赞赏记录
     */
    private void addRewardRecord(String rewardAmount) {

        // The agreement box must be checked before any request is sent; otherwise only a toast is
        // shown.
        if (!binding.checkCheckBox.isChecked()) {
            ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.exceptional_concider_first_choose_xieyi));
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // The serial number from the intent is sent as an empty string when absent. Only code 100
        // moves on, reading orderSN from the JSON result and starting payment; other codes just
        // close the dialog.
        addRequestCallToMap("addRewardRecordInfo", ZhongYuOrderApi.addRewardRecord(rewardType, newsId, keyTitle, rewardAmount, payType, zhongYuSn != null && !TextUtils.isEmpty(zhongYuSn) ? zhongYuSn : "",
                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    if (100 == response.code) {
                        String orderSn = JsonUtils.getJsonValue(response.result, "orderSN");
                        startPayment(orderSn);
                    }
                }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * 调起对应的支付渠道
     */
    private void startPayment(String orderSN) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // The order number from addRewardRecord goes to the cashier call together with the current
        // payType, sourceType and remark. On code 100, response.object is cast according to the
        // checked box: a HHSoftWeChatPayInfo for WeChat, a String for Alipay. Any other code shows
        // the server message.
        addRequestCallToMap("hybridPayCashier", ZhongYuOrderApi.payCashier(orderSN, payType, sourceType, remark,

                (call, response) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    if (100 == response.code) {
                        if (binding.wechatCheckBox.isChecked()) {
                            try {
                                // A failed cast or WeChat pay call is caught and its message shown
                                // as a toast instead of crashing.
                                HHSoftWeChatPayInfo info = (HHSoftWeChatPayInfo) response.object;
                                HHSoftWeChatTools.getInstance().pay(info);
                            } catch (Exception e) {
                                ToastUtils.getInstance().showToast(getPageContext(), e.getMessage());
                            }
                        } else if (binding.aliCheckBox.isChecked()) {
                            HHSoftAlipayTools.getInstance().pay(this, (String) response.object);
                        }
                    } else {
                        ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                    }
                }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Checks focus and window token first, since hideSoftInputFromWindow needs the token of
        // the view that holds focus.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four extras feed addRewardRecord; getStringExtra yields null for any that are
        // missing.
        rewardType = getIntent().getStringExtra("rewardType");
        newsId = getIntent().getStringExtra("newsID");
        keyTitle = getIntent().getStringExtra("keyTitle");
        zhongYuSn = getIntent().getStringExtra("zhongYuSN");
        getTopViewManager().titleTextView().setText(getResources().getString(R.string.data_or_artical_info_exceptional));
        getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
        bindListeners();

        //EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded by isRegistered because EventBus throws when the same subscriber registers
            // twice. Registration must be in place before a payment so the result event can reach
            // this screen.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //EventBus解注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //支付结果返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event.ThirdPayEvent event) {
        // Delivered on the main thread, so finish and toasts run directly. A result of 1 closes
        // the screen, 3 keeps it open with the cancel tip, and any other value keeps it open with
        // the failure tip.
        if (1 == event.getPayResult()) {
            finish();
        } else if (3 == event.getPayResult()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.recharge_cancel_tip);

        } else {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.recharge_failed_tip);
        }
    }

    /**
     * Keeps the two pay boxes mutually exclusive. Trace: checking Alipay while WeChat is checked
     * calls wechat.setChecked(false), which re-enters this method for WeChat with false and sets
     * it false again, a no-op. Then aliCheckBox.setChecked(true) is also a no-op because the box
     * is already checked, so the recursion ends. Unchecking a box leaves both unchecked, which
     * onClick catches.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
        String mRewardAmount = "";
        switch (v.getId()) {
            // Each preset case hides the keyboard, selects only its own label, and clears and
            // unfocuses the custom field. A value typed earlier is therefore dropped, and the
            // confirm click reads the preset.
            case R.id.tv_1:
                hideKeyboard();
                binding.tv1.setSelected(true);
                binding.tv5.setSelected(false);
                binding.tv8.setSelected(false);
                binding.tv10.setSelected(false);
                binding.tv99.setSelected(false);
                binding.otherEditText.setSelected(false);
                binding.otherEditText.setFocusable(false);
                binding.otherEditText.clearFocus();
                binding.otherEditText.setText("");
                break;
            case R.id.tv_5:
                hideKeyboard();
                binding.tv1.setSelected(false);
                binding.tv5.setSelected(true);
                binding.tv8.setSelected(false);
                binding.tv10.setSelected(false);
                binding.tv99.setSelected(false);
                binding.otherEditText.setSelected(false);
                binding.otherEditText.setFocusable(false);
                binding.otherEditText.clearFocus();
                binding.otherEditText.setText("");
                break;
            case R.id.tv_8:
                hideKeyboard();
                binding.tv1.setSelected(false);
                binding.tv5.setSelected(false);
                binding.tv8.setSelected(true);
                binding.tv10.setSelected(false);
                binding.tv99.setSelected(false);
                binding.otherEditText.setSelected(false);
                binding.otherEditText.setFocusable(false);
                binding.otherEditText.clearFocus();
                binding.otherEditText.setText("");
                break;
            case R.id.tv_10:
                hideKeyboard();
                binding.tv1.setSelected(false);
                binding.tv5.setSelected(false);
                binding.tv8.setSelected(false);
                binding.tv10.setSelected(true);
                binding.tv99.setSelected(false);
                binding.otherEditText.setSelected(false);
                binding.otherEditText.setFocusable(false);
                binding.otherEditText.clearFocus();
                binding.otherEditText.setText("");
                break;
            case R.id.tv_99:
                hideKeyboard();
                binding.tv1.setSelected(false);
                binding.tv5.setSelected(false);
                binding.tv8.setSelected(false);
                binding.tv10.setSelected(false);
                binding.tv99.setSelected(true);
                binding.otherEditText.setSelected(false);
                binding.otherEditText.setFocusable(false);
                binding.otherEditText.clearFocus();
                binding.otherEditText.setText("");
                break;
            // Selecting the custom field deselects every preset and gives the field focus.
            case R.id.et_other:
                binding.tv1.setSelected(false);
                binding.tv5.setSelected(false);
                binding.tv8.setSelected(false);
                binding.tv10.setSelected(false);
                binding.tv99.setSelected(false);
                binding.otherEditText.setSelected(true);
                binding.otherEditText.setFocusable(true);
                binding.otherEditText.setFocusableInTouchMode(true);
                binding.otherEditText.requestFocus();
                binding.otherEditText.findFocus();
                break;
            case R.id.tv_concider:
                // The first selected control in this order decides the amount. A preset label is
                // trimmed and its last character dropped, so a label of "10" followed by one unit
                // character yields "10".
                if (binding.tv1.isSelected()) {
                    String str = binding.tv1.getText().toString().trim();
                    mRewardAmount = str.substring(0, str.length() - 1);
                } else if (binding.tv5.isSelected()) {
                    String str = binding.tv5.getText().toString().trim();
                    mRewardAmount = str.substring(0, str.length() - 1);
                } else if (binding.tv8.isSelected()) {
                    String str = binding.tv8.getText().toString().trim();
                    mRewardAmount = str.substring(0, str.length() - 1);
                } else if (binding.tv10.isSelected()) {
                    String str = binding.tv10.getText().toString().trim();
                    mRewardAmount = str.substring(0, str.length() - 1);
                } else if (binding.tv99.isSelected()) {
                    String str = binding.tv99.getText().toString().trim();
                    mRewardAmount = str.substring(0, str.length() - 1);
                } else if (binding.otherEditText.isSelected()) {
                    // The custom amount is taken as typed, without trimming; an empty field stops
                    // here with the choose-price tip.
                    mRewardAmount = binding.otherEditText.getText().toString();
                    if (TextUtils.isEmpty(mRewardAmount)) {
                        ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.exceptional_choose_price));
                        return;
                    }
                }
                Log.i("zly", "onClick: " + mRewardAmount);
                // Catches the case where no amount control is selected at all, which leaves
                // mRewardAmount empty.
                if (TextUtils.isEmpty(mRewardAmount)) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.exceptional_choose_price));
                    return;
                }
                if (!binding.wechatCheckBox.isChecked() && !binding.aliCheckBox.isChecked()) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_pay_method));
                    return;
                }
                // onCheckedChanged keeps at most one box checked, so these branches pick the one
                // that is. payType is updated before addRewardRecord reads it.
                if (binding.aliCheckBox.isChecked()) {
                    payType = "2";
                } else if (binding.wechatCheckBox.isChecked()) {
                    payType = "3";
                }
                addRewardRecord(mRewardAmount);
                break;
            default:
                break;
        }
    }
}
