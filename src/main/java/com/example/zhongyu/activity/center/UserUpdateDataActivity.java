/*
 * Data update form. The data row opens a chooser screen for a result, the date row opens a time
 * picker that writes a yyyy-MM-dd string into the date text, and the confirm button submits. The
 * chooser's reply supplies the ID kept in a field plus the name and unit shown on screen.
 * Submission checks data, date and number in that order and stops at the first empty one with its
 * own toast. It then sends the three values and, on code 100, returns RESULT_OK to the caller and
 * closes.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.api.UserApi;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;
import sdk.picker.view.builder.TimePickerBuilder;

import net.chem365.news.R;

/**
 * 更新数据：选择自己的一条数据，填写某天的数值后提交
 */
public class UserUpdateDataActivity extends BaseTitleActivity implements View.OnClickListener {
    private TextView dataText;
    private TextView dateText;
    private EditText numberEdit;
    private TextView unitText;

    /**
     * Starts as an empty string so that submitting before anything is chosen is caught by the
     * first check; only a successful chooser result replaces it.
     */
    private String dataId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.creator_update_data);
        View view = View.inflate(getPageContext(), R.layout.creator_activity_update_data, null);
        dataText = getViewByID(view, R.id.tv_data);
        dateText = getViewByID(view, R.id.tv_date);
        numberEdit = getViewByID(view, R.id.et_number);
        unitText = getViewByID(view, R.id.tv_unit);
        getViewByID(view, R.id.ll_data).setOnClickListener(this);
        getViewByID(view, R.id.ll_date).setOnClickListener(this);
        getViewByID(view, R.id.tv_sure).setOnClickListener(this);
        getContainerView().addView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_data:
                // Request code 1 ties this launch to the check in onActivityResult.
                startActivityForResult(new Intent(getPageContext(), UserChooseDataActivity.class), 1);
                break;
            case R.id.ll_date:
                TimePickerBuilder builder = new TimePickerBuilder(getPageContext(),
                        (date, view) -> dateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd")));
                builder.setCancelColor(ContextCompat.getColor(getPageContext(), R.color.text_gray));
                builder.setSubmitColor(ContextCompat.getColor(getPageContext(), R.color.main_base_color));
                builder.build().show();
                break;
            case R.id.tv_sure:
                submitData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold, so a cancelled chooser or a missing intent keeps the
        // earlier selection untouched.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            // If the reply lacks "dataID", this becomes null, and TextUtils.isEmpty in submitData
            // treats null the same as not chosen.
            dataId = data.getStringExtra("dataID");
            dataText.setText(data.getStringExtra("dataName"));
            unitText.setText(data.getStringExtra("unitName"));
        }
    }

    /**
     * 提交数据记录
     */
    private void submitData() {
        if (TextUtils.isEmpty(dataId)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.creator_update_data_choose_data);
            return;
        }
        String dataDay = dateText.getText().toString().trim();
        if (TextUtils.isEmpty(dataDay)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.update_data_choose_date);
            return;
        }
        // Only checked for blankness and never parsed, so any non-blank text is sent as the value.
        String dataPrice = numberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(dataPrice)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.update_data_input_number);
            return;
        }
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("updatespecialcolumndatarecord", UserApi.updateSpecialColumnDataRecord(dataId, dataDay, dataPrice, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (response.code == 100) {
                // RESULT_OK lets the launching screen know a record was saved before this one
                // closes.
                setResult(RESULT_OK);
                finish();
            }
        }, (call, t) -> ErrorHandler.handleError(getPageContext(), call)));
    }
}
