/*
 * Collects a date, product name, quantity and unit for a new company product and posts them for
 * the current user. onCreate builds the form and binds the three tappable views to this activity's
 * onClick. It then loads the unit list, whose first entry becomes the default unit. The date and
 * unit come from picker dialogs, while the name and quantity are typed. submitProduct checks all
 * four and closes with RESULT_OK when the server answers 100.
 */
package com.example.zhongyu.activity.enterprise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.ProductUnitInfo;
import com.zenvirix.hhsoftsdkkit.utils.DateUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import kit.ui.base.activity.BaseTitleActivity;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.chem365.news.R;

import com.example.zhongyu.api.CompanyApi;
import sdk.picker.view.builder.TimePickerBuilder;
import sdk.picker.view.builder.OptionsPickerBuilder;
import sdk.picker.view.view.OptionsPickerView;
import com.example.zhongyu.api.UserApi;

/**
 * 新添加的产品信息
 */
public class EnterpriseProductAddActivity extends BaseTitleActivity implements View.OnClickListener {

	private TextView dateView;
	private EditText nameEdit;
	private EditText numberEdit;
	private TextView unitView;
	private TextView addButton;

	/**
	 * The unit id sent with the product. It is set from the first loaded unit, then replaced by
	 * each pick in showUnitPicker.
	 */
	private String unitId = "";
	/**
	 * Null until loadUnits succeeds with a non-empty list; onClick checks it before opening the
	 * unit picker.
	 */
	List<ProductUnitInfo> units;

	private void loadUnits() {
		addRequestCallToMap("productunitlist", UserApi.getProductUnitList((call, response) -> {
			// A non-100 code or an empty list leaves units null and the unit label untouched, so
			// no default is chosen. Network errors go to the shared error handler.
			if (response.code == 100 && ((List<?>) response.object).size() > 0) {
				units = (List<ProductUnitInfo>) response.object;
				// The label and unitId are set together from index 0, so the name shown and the id
				// sent match.
				unitView.setText(units.get(0).getUnitName());
				unitId = units.get(0).getUnitID();
			}
		}, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	private void bindClickListeners() {
		dateView.setOnClickListener(this);
		unitView.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	/**
	 * 显示当前的内容布局
	 *
	 * @return 内容视图
	 */
	private View createContentView() {
		View contentView = View.inflate(getPageContext(), R.layout.activity_add_product, null);
		dateView = getViewByID(contentView, R.id.tv_date);
		nameEdit = getViewByID(contentView, R.id.et_product_name);
		numberEdit = getViewByID(contentView, R.id.et_number);
		unitView = getViewByID(contentView, R.id.tv_unit);
		addButton = getViewByID(contentView, R.id.tv_add);
		return contentView;
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTopViewManager().titleTextView().setText(getResources().getString(R.string.enterprise_product_add));
		getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EnterpriseProductAddActivity.this.finish();
			}
		});
		getContainerView().removeAllViews();
		getContainerView().addView(createContentView());
		bindClickListeners();
		loadUnits();
	}

	@Override
	public void onClick(View v) {
		// Dispatches the three views bound in bindClickListeners by their layout ids.
		switch (v.getId()) {
			case R.id.tv_date:
				showDatePicker();
				break;
			case R.id.tv_unit:
				// Guards showUnitPicker, which indexes units directly and cannot work on a null or
				// empty list.
				if (units == null || units.size() == 0) {
					ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.no_data));
				} else {
					showUnitPicker();
				}
				break;
			case R.id.tv_add:
				submitProduct();
				break;
		}
	}

	private void showDatePicker() {
		Calendar currentDate = Calendar.getInstance();
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		int year = currentDate.get(Calendar.YEAR);
		// Calendar months start at 0, so the range starts on 1 January. If the current year is Y,
		// the picker spans from Y-50 to Y+50.
		startDate.set(year - 50, 0, 1, 0, 0);
		endDate.set(year + 50, 0, 1, 0, 0);
		// The picked date is written to the label as yyyy-MM-dd, and submitProduct later reads
		// that label text as the date it sends.
		TimePickerBuilder pickerBuilder = new TimePickerBuilder(getPageContext(),(date,view)->{
			String dateStr = DateUtils.formatDate(date, "yyyy-MM-dd");
			dateView.setText(dateStr);
		});
		// The picker opens on today's date.
		pickerBuilder.setDate(currentDate);
		pickerBuilder.setRangeDate(startDate, endDate);
		pickerBuilder.setCancelColor(ContextCompat.getColor(getPageContext(), R.color.text_gray));
		pickerBuilder.setSubmitColor(ContextCompat.getColor(getPageContext(), R.color.main_base_color));
		pickerBuilder.build().show();

	}

	private void showUnitPicker() {
		// Names are built in the same order as units, so the picker's option1 index selects both
		// the label text and the matching unit id.
		final List<String> unitNames = new ArrayList<>();
		for (int i = 0; i < units.size(); i++) {
			unitNames.add(units.get(i).getUnitName());
		}
		OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(getPageContext(), (option1,option2,option3,v)-> {
			unitView.setText(unitNames.get(option1));
			unitId = units.get(option1).getUnitID();
		});
		pickerBuilder.setLineSpacingMultiplier(2.5f);
		pickerBuilder.setCancelColor(ContextCompat.getColor(getPageContext(), R.color.text_gray));
		pickerBuilder.setSubmitColor(ContextCompat.getColor(getPageContext(), R.color.main_base_color));
		OptionsPickerView pickerView = pickerBuilder.build();
		pickerView.setPicker(unitNames);
		pickerView.show();
	}

	/**
	 * Each value is trimmed and checked in order (date, name, quantity, unit), and only the first
	 * empty one is reported by a toast.
	 */
	private void submitProduct() {
		String dateStr = dateView.getText().toString().trim();
		String name = nameEdit.getText().toString().trim();
		String number = numberEdit.getText().toString().trim();
		String unitStr = unitView.getText().toString().trim();
		if (TextUtils.isEmpty(dateStr)) {
			ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.update_data_choose_date));
			return;
		}
		if (TextUtils.isEmpty(name)) {
			ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.enterprise_procure_product_name_please));
			return;
		}
		if (TextUtils.isEmpty(number)) {
			ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.update_data_input_number));
			return;
		}

		// This check reads the unit label, not unitId, so it passes whenever the label holds text.
		if (TextUtils.isEmpty(unitStr)) {
			ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.update_data_unit_please));
			return;
		}

		// The non-cancelable dialog is dismissed in both callbacks below.
		ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);

		addRequestCallToMap("addOrEditCompanyPurchaseInfo",
				CompanyApi.addCompanyProductInfo(UserSession.getUserId(getPageContext()), name, number, dateStr, unitId,
						(call, response) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					// On code 100 the list screen, which opened this one with request code 1000,
					// reloads from page 1. Other codes keep the form open and show the server's
					// message.
					if (response.code == 100) {
						setResult(RESULT_OK);
						finish();
					} else {
						ToastUtils.getInstance().showToast(getPageContext(), response.msg);
					}
				}, (call, error) -> {
					ToastUtils.getInstance().dismissProgressDialog();
					ErrorHandler.handleError(getPageContext(), call);
				}));
	}
}
