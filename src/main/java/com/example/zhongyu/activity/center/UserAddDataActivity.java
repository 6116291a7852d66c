/*
 * Form screen for adding or editing one column data entry. onCreate reads the dataID extra to pick
 * the title, builds the form and starts loading, and onPageLoad fetches the existing entry, which
 * fillData copies into the views. The column, date and unit are chosen through another activity, a
 * date picker and an options picker fed by a unit-list request. Each choice writes back into the
 * text views and into the shared id fields columnId and unitId. submitData validates the form in
 * screen order, then adds or edits depending on whether dataInfo was loaded, and on code 100 sets
 * RESULT_OK and closes.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.ProductUnitInfo;
import com.example.zhongyu.model.SpecialColumnDataInfo;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.ui.activity.BaseLoadActivity;
import com.example.zhongyu.helper.DecimalInputUtils;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import sdk.picker.view.builder.TimePickerBuilder;
import sdk.picker.view.builder.OptionsPickerBuilder;
import sdk.picker.view.view.OptionsPickerView;

/**
 * Implements View.OnClickListener so that one onClick handles all five clickable views wired in
 * bindListeners.
 */
public class UserAddDataActivity extends BaseLoadActivity implements View.OnClickListener {
    private LinearLayout typeLayout;
    private TextView typeText;
    private EditText nameEdit;
    private LinearLayout dateLayout;
    private TextView dateText;
    private EditText numberEdit;
    private TextView unitText;
    private TextView chargeText;
    private LinearLayout priceLayout;
    private EditText priceEdit;
    private TextView publicText;

    /**
     * Unit options from the last code-100 unit-list response, in the same order as the names shown
     * in the unit picker.
     */
    private List<ProductUnitInfo> unitList;
    /**
     * Entry loaded in onPageLoad; it stays null when the load reports code 101, and that null is
     * what makes submitData add instead of edit.
     */
    private SpecialColumnDataInfo dataInfo;

    /**
     * columnId and unitId are the ids sent on submit; fillData, the column chooser result and the
     * unit picker set them, while the labels shown beside them live in separate text views.
     */
    private String dataId = "", columnId = "", unitId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the literal "0" selects the add title; any other value, including a missing extra,
        // gets the update title.
        dataId = getIntent().getStringExtra("dataID");
        if ("0".equals(dataId)) {
            getTopViewManager().titleTextView().setText(R.string.add_data);
        } else {
            getTopViewManager().titleTextView().setText(R.string.update_data);
        }
        // The views must exist before bindListeners runs and before any load result reaches
        // fillData.
        getContainerView().addView(createContentView());
        bindListeners();
        // Tapping the no-data view moves the page back to the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // Key under which the call is registered with addRequestCallToMap.
        String url = "userspecialcolumndatainfo";
        // Runs for every dataId, including "0": code 100 fills the form, 101 shows an empty form,
        // and any other code or a transport failure shows the failed state.
        Call<String> request = UserApi.getSpecialColumnDataInfo(dataId, (call, response) -> {
            int code = response.code;
            if (100 == code) {
                dataInfo = (SpecialColumnDataInfo) response.object;
                fillData();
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
     * 填充内容
     */
    private void fillData() {
        columnId = dataInfo.getColumnID();
        typeText.setText(dataInfo.getColumnTitle());
        nameEdit.setText(dataInfo.getDataName());
        dateText.setText(dataInfo.getDataDay());
        // The number field is filled from getDataPrice, which matches the dataPrice value that
        // submitData later sends from this same field.
        numberEdit.setText(dataInfo.getDataPrice());
        unitText.setText(dataInfo.getUnitName());
        unitId = dataInfo.getUnitID();
        // A charge flag of "0" hides the price row and leaves priceEdit untouched; any other value
        // counts as charged and shows the stored unit price.
        if ("0".equals(dataInfo.getIsCharge())) {
            chargeText.setSelected(false);
            priceLayout.setVisibility(View.GONE);
        } else {
            chargeText.setSelected(true);
            priceLayout.setVisibility(View.VISIBLE);
            priceEdit.setText(dataInfo.getUnitPrice());
        }
    }

    /**
     * 初始化控件
     */
    private View createContentView() {
        View view = View.inflate(getPageContext(), R.layout.activity_add_data, null);
        typeLayout = getViewByID(view, R.id.ll_type);
        typeText = getViewByID(view, R.id.tv_type);
        nameEdit = getViewByID(view, R.id.et_name);
        dateLayout = getViewByID(view, R.id.ll_date);
        dateText = getViewByID(view, R.id.tv_date);
        numberEdit = getViewByID(view, R.id.et_number);
        unitText = getViewByID(view, R.id.tv_unit);
        chargeText = getViewByID(view, R.id.tv_charge);
        priceLayout = getViewByID(view, R.id.ll_price);
        priceEdit = getViewByID(view, R.id.et_price);
        publicText = getViewByID(view, R.id.tv_public);
        // Limits priceEdit to two decimal places.
        DecimalInputUtils.setDecimalDigits(priceEdit, 2);
        // New forms start in the charged state; submitData reads this selected flag to choose
        // isCharge, and fillData may turn it off.
        chargeText.setSelected(true);
        return view;
    }

    private void bindListeners() {
        typeLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        chargeText.setOnClickListener(this);
        publicText.setOnClickListener(this);
        unitText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type:
                // Request code 1 must match the case in onActivityResult that reads the chosen
                // column.
                startActivityForResult(new Intent(getPageContext(), UserChooseColumnActivity.class), 1);
                break;
            case R.id.ll_date:
                // Drops the soft keyboard from whichever field has focus before the picker opens.
                hideKeyboard();
                showDatePicker();
                break;
            case R.id.tv_unit:
                // Fetches the unit list again on every tap; the picker opens only after a code-100
                // response.
                loadUnitList();
                break;
            case R.id.tv_charge:
                // Toggles the charged flag and keeps the price row's visibility in step with it.
                chargeText.setSelected(!chargeText.isSelected());
                if (chargeText.isSelected()) {
                    priceLayout.setVisibility(View.VISIBLE);
                } else {
                    priceLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_public:
                submitData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results and missing intents leave the current column untouched.
        if (RESULT_OK != resultCode) {
            return;
        }
        if (null == intent) {
            return;
        }
        switch (requestCode) {
            case 1:
                columnId = intent.getStringExtra("columnID");
                String columnTitle = intent.getStringExtra("columnTitle");
                typeText.setText(columnTitle);
                break;

            default:
                break;
        }
    }

    /**
     * 展示日期选择器
     */
    private void showDatePicker() {
        final Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range spans 50 years on either side of the current year: for current year Y, the
        // picker allows January 1 of Y-50 through January 1 of Y+50.
        int year = selectedDate.get(Calendar.YEAR);
        // 注意，Calendar对象默认一月为0
        startDate.set(year - 50, Calendar.JANUARY, 1, 0, 0);
        // 设置一个年份末尾时间
        endDate.set(year + 50, Calendar.JANUARY, 1, 0, 0);
        // 时间选择器
        TimePickerBuilder datePickerBuilder = new TimePickerBuilder(getPageContext(), (date, v) -> {
            // 选中事件回调
            String pickTime = DateUtils.formatDate(date, "yyyy-MM-dd");
            // Stored as yyyy-MM-dd text; submitData reads this text view directly.
            dateText.setText(pickTime);
        });
        // The picker opens on today's date.
        datePickerBuilder.setDate(selectedDate);
        // 设置起始和终点时间
        datePickerBuilder.setRangeDate(startDate, endDate);
        datePickerBuilder.setCancelColor(ContextCompat.getColor(getPageContext(), R.color.text_gray));
        datePickerBuilder.setSubmitColor(ContextCompat.getColor(getPageContext(), R.color.main_base_color));
        datePickerBuilder.build().show();
    }

    /**
     * 获取商品计量单位列表
     */
    private void loadUnitList() {
        String url = "/productunitlist";
        Call<String> request = UserApi.getProductUnitList((call, response) -> {
            if (response.code == 100) {
                // Non-100 responses are dropped without a message; only transport failures go to
                // ErrorHandler.
                unitList = (List<ProductUnitInfo>) response.object;
                showUnitPicker();
            }
        }, (call, t) -> ErrorHandler.handleError(getPageContext(), call));
        addRequestCallToMap(url, request);
    }

    /**
     * 展示单位选择框
     */
    private void showUnitPicker() {
        // Builds the display names in the same order as unitList, so the picker's first-column
        // index maps straight back to a unit.
        List<String> codeList = new ArrayList<>();
        for (int i = 0; i < unitList.size(); i++) {
            codeList.add(unitList.get(i).getUnitName());
        }
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(getPageContext(), (options1, option2, options3, v) -> {
            // 选中事件回调
            unitText.setText(codeList.get(options1));
            // Example: choosing the third row gives options1 = 2, so both the label and unitId
            // come from unitList index 2.
            unitId = unitList.get(options1).getUnitID();
        });
        optionsPickerBuilder.setLineSpacingMultiplier(2.5f);
        optionsPickerBuilder.setCancelColor(ContextCompat.getColor(getPageContext(), R.color.text_gray));
        optionsPickerBuilder.setSubmitColor(ContextCompat.getColor(getPageContext(), R.color.main_base_color));
        OptionsPickerView unitPicker = optionsPickerBuilder.build();
        unitPicker.setPicker(codeList);
        unitPicker.show();
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // 发布数据分类
        String columnTitle = typeText.getText().toString().trim();
        // The checks run in screen order and stop at the first empty field, each showing its own
        // toast.
        if (TextUtils.isEmpty(columnTitle)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.add_data_choose_type);
            return;
        }
        // 发布数据名称
        String dataName = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(dataName)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.add_data_input_name);
            return;
        }
        // 发布数据日期
        String dataDay = dateText.getText().toString().trim();
        if (TextUtils.isEmpty(dataDay)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.update_data_choose_date);
            return;
        }
        // 发布数据单位数量
        String dataPrice = numberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(dataPrice)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.update_data_input_number);
            return;
        }
        // 发布数据单位
        String unitName = unitText.getText().toString().trim();
        if (TextUtils.isEmpty(unitName)) {
            ToastUtils.getInstance().showToast(getPageContext(), R.string.add_data_choose_unit);
            return;
        }
        // 是否收费
        String isCharge = "1";
        // 单价
        String unitPrice = "0";
        // A charged entry requires a price; an uncharged entry sends isCharge "0" with unitPrice
        // "0".
        if (chargeText.isSelected()) {
            unitPrice = priceEdit.getText().toString().trim();
            if (TextUtils.isEmpty(unitPrice)) {
                ToastUtils.getInstance().showToast(getPageContext(), R.string.public_column_input_price);
                return;
            }
        } else {
            isCharge = "0";
        }
        // A null dataInfo means add; otherwise the loaded entry's id is sent so it is edited.
        if (null == dataInfo) {
            // A non-cancelable progress dialog, dismissed in the response callback.
            ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
            String url = "addspecialcolumndata";
            Call<String> request = UserApi.addSpecialColumnData(columnId, dataName, dataDay, dataPrice, unitId,
                    isCharge, unitPrice, (call, response) -> {
                        ToastUtils.getInstance().dismissProgressDialog();
                        ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                        if (response.code == 100) {
                            // Sets RESULT_OK before closing so that a caller waiting for a result
                            // sees success.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, (call, t) -> ErrorHandler.handleError(getPageContext(), call));
            addRequestCallToMap(url, request);
        } else {
            ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
            String url = "editspecialcolumndata";
            Call<String> request = UserApi.editSpecialColumnData(dataInfo.getDataID(), columnId, dataName, dataDay, dataPrice,
                    unitId, isCharge, unitPrice, (call, response) -> {
                        ToastUtils.getInstance().dismissProgressDialog();
                        ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                        if (response.code == 100) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, (call, t) -> ErrorHandler.handleError(getPageContext(), call));
            addRequestCallToMap(url, request);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when no view has focus, and its window token can be null, so
        // both are checked before hiding.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
