/*
 * Screen for applying to become a creator, which also shows the state of any earlier application.
 * onCreate builds the form, sets up the agreement link and starts loading. onPageLoad fetches the
 * current application into creatorInfo, and updateViewState locks or unlocks the form according to
 * its deal state. submitApply validates the fields and the agreement checkbox, then adds a new
 * application or edits the loaded one. The top back button and the system back key share one rule:
 * leaving an editable form first asks for confirmation.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.helper.PhoneValidator;
import com.example.zhongyu.model.CreatorInfo;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.ui.activity.BaseLoadActivity;
import common.kit.utils.ConfirmDialog;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

import retrofit2.Call;

/**
 * @file UserApplyCreatorActivity.java 申请成为创作者
 */
public class UserApplyCreatorActivity extends BaseLoadActivity implements View.OnClickListener {
    /**
     * Hidden when there is no application; otherwise shows the review result.
     */
    private TextView statusText;
    private EditText nameEdit;
    private EditText telEdit;
    private EditText reasonEdit;
    private CheckBox agreeCheckBox;
    private TextView submitText;
    /**
     * Current application from the server; it is null when none exists (code 101) or before
     * loading finishes, and both back handlers and submitApply branch on it.
     */
    private CreatorInfo creatorInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.apply_creator);
        getContainerView().addView(createContentView());
        setupAgreement();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        // Same rule as onBackPressed: confirm only when creatorInfo is null or its deal state is
        // "3", which are the states where the form is editable.
        getTopViewManager().getBackTextView().setOnClickListener(v->{
            if (null == creatorInfo || "3".equals(creatorInfo.getDealState())) {
                ConfirmDialog.show(getPageContext(),getPageContext().getString(R.string.cancel_edit), (dialog, which) -> {
                    dialog.dismiss();
                    // Only the positive button leaves the screen; any other choice just closes the
                    // dialog.
                    if (HHSoftDialogActionEnum.POSITIVE == which) {
                        finish();
                    }
                });
            } else {
                finish();
            }
        });
    }

    @Override
    protected void onPageLoad() {
        String url = "getcreatorinfo";
        Call<String> request = UserApi.getCreatorInfo((call, response) -> {
            int code = response.code;
            if (100 == code) {
                creatorInfo = (CreatorInfo) response.object;
                updateViewState();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED));
        addRequestCallToMap(url, request);
    }

    /**
     * 更新页面状态
     */
    private void updateViewState() {
        if (null == creatorInfo) {
            statusText.setVisibility(View.GONE);
            nameEdit.setEnabled(true);
            telEdit.setEnabled(true);
            reasonEdit.setEnabled(true);
            agreeCheckBox.setVisibility(View.VISIBLE);
            submitText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.VISIBLE);
            // Deal state "2" locks the fields and hides the agree checkbox and the submit button.
            if ("2".equals(creatorInfo.getDealState())) {
                statusText.setText(getPageContext().getString(R.string.apply_creator_state_success));
                nameEdit.setEnabled(false);
                telEdit.setEnabled(false);
                reasonEdit.setEnabled(false);
                agreeCheckBox.setVisibility(View.GONE);
                submitText.setVisibility(View.GONE);
            } else if ("3".equals(creatorInfo.getDealState())) {
                statusText.setText(getPageContext().getString(R.string.apply_creator_state_fail) + creatorInfo.getNoPassReason());
                nameEdit.setEnabled(true);
                telEdit.setEnabled(true);
                reasonEdit.setEnabled(true);
                agreeCheckBox.setVisibility(View.VISIBLE);
                submitText.setVisibility(View.VISIBLE);
            } else {
                statusText.setText(getPageContext().getString(R.string.apply_creator_state_load));
                nameEdit.setEnabled(false);
                telEdit.setEnabled(false);
                reasonEdit.setEnabled(false);
                agreeCheckBox.setVisibility(View.GONE);
                submitText.setVisibility(View.GONE);
            }
            // The previous values are shown in every state, so a rejected application can be
            // corrected rather than retyped.
            nameEdit.setText(creatorInfo.getRealName());
            telEdit.setText(creatorInfo.getUserPhone());
            reasonEdit.setText(creatorInfo.getApplyReason());
        }
    }

    /**
     * 初始化控件
     */
    private View createContentView() {
        View view = View.inflate(getPageContext(), R.layout.activity_user_apply_creator, null);
        statusText = getViewByID(view, R.id.tv_statue);
        nameEdit = getViewByID(view, R.id.et_name);
        telEdit = getViewByID(view, R.id.et_tel);
        reasonEdit = getViewByID(view, R.id.et_reason);
        agreeCheckBox = getViewByID(view, R.id.cb_agree);
        submitText = getViewByID(view, R.id.tv_sure);
        return view;
    }

    /**
     * 设置协议内容
     */
    private void setupAgreement() {
        // Submit clicks are wired here rather than in onCreate.
        submitText.setOnClickListener(this);
        String str = getString(R.string.apply_creator_agree);
        // 超链接
        SpannableString end = new SpannableString(str);
        int fgColor = Color.parseColor("#4F8CDA");
        // The span runs from the first 《 through the first 》 inclusive, so the string resource
        // must contain both marks; indexOf returns -1 otherwise, and setSpan rejects a negative
        // start.
        end.setSpan(new ForegroundColorSpan(fgColor), str.indexOf("《"), str.indexOf("》") + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        end.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getPageContext(), WebViewHelperActivity.class);
                intent.putExtra("title", getString(R.string.apply_creator_creator_agree));
                // Opens the web helper screen with explainId "11" and the agreement title.
                intent.putExtra("explainId", "11");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint drawState) {
                // Removes the default underline; the color comes from the ForegroundColorSpan set
                // above.
                drawState.setUnderlineText(false);
            }
        }, str.indexOf("《"), str.indexOf("》") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());// 设置了才可以点击
        agreeCheckBox.setText(end);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                submitApply();
                break;
            default:
                break;
        }
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        String realName = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.apply_creator_input_name);
            return;
        }
        String userPhone = telEdit.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.apply_creator_input_tel);
            return;
        }
        // PhoneValidator alone decides whether the number is valid here.
        if (!PhoneValidator.isValid(userPhone)) {
            ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_input_current_account));
            return;
        }
        String reason = reasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.apply_creator_input_reason);
            return;
        }
        // The agreement must be ticked; like the checks above, this one stops at the first
        // failure.
        if (!agreeCheckBox.isChecked()) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.apply_creator_please_creator_agree);
            return;
        }
        // With no existing application a new one is added; otherwise the existing creator id is
        // sent so the server updates it.
        if (null == creatorInfo) {
            ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
            String url = "addcreatorinfo";
            Call<String> request = UserApi.addCreatorInfo("0", realName, userPhone, reason, (call, response) -> {
                ToastUtils.getInstance().dismissProgressDialog();
                ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                if (response.code == 100) {
                    // Closes without setting a result.
                    finish();
                }
            }, (call, t) -> ErrorHandler.handleError(getPageContext(), call));
            addRequestCallToMap(url, request);
        } else {
            ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
            String url = "editcreatorinfo";
            Call<String> request = UserApi.editCreatorInfo(creatorInfo.getCreatorID(), "0", realName,
                    userPhone, reason, (call, response) -> {
                ToastUtils.getInstance().dismissProgressDialog();
                ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                if (response.code == 100) {
                    finish();
                }
            }, (call, t) -> ErrorHandler.handleError(getPageContext(), call));
            addRequestCallToMap(url, request);
        }
    }

    @Override
    public void onBackPressed() {
        // Editable states (no application, or deal state "3") ask for confirmation before leaving;
        // locked states close at once.
        if (null == creatorInfo || "3".equals(creatorInfo.getDealState())) {
            ConfirmDialog.show(getPageContext(),getPageContext().getString(R.string.cancel_edit), (dialog, which) -> {
                dialog.dismiss();
                if (HHSoftDialogActionEnum.POSITIVE == which) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }
}
