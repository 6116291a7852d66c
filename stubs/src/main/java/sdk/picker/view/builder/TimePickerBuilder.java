// Stand-in for the date picker builder (Android-PickerView is not served): Android's own DatePicker in a dialog.
package sdk.picker.view.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import net.chem365.news.R;

public class TimePickerBuilder {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();
    private Calendar startDate;
    private Calendar endDate;
    private int cancelColor;
    private int submitColor;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * DatePicker 只选年月日，调用方也只要年月日
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The flags are ignored, so only year, month and day show; Android-PickerView shows the
        // columns the array turns on.
        return this;
    }

    /**
     * DatePicker 自带年月日的标签
     */
    public TimePickerBuilder setLabel(String... labels) {
        // The labels are ignored; Android-PickerView puts them beside its wheels.
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    /**
     * Gives an AlertDialog in this stub, where Android-PickerView's build() gives a
     * TimePickerView.
     */
    public AlertDialog build() {
        DatePicker picker = new DatePicker(context);
        if (startDate != null) {
            picker.setMinDate(startDate.getTimeInMillis());
            picker.setMaxDate(endDate.getTimeInMillis());
        }
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(R.string.hhsoft_cancel, null)
                .setPositiveButton(R.string.hhsoft_sure, (d, which) -> {
                    // 时分秒沿用初始时间
                    Calendar picked = (Calendar) date.clone();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    listener.onTimeSelect(picked.getTime(), picker);
                })
                .create();
        setButtonColors(dialog, cancelColor, submitColor);
        return dialog;
    }

    /**
     * 按钮在对话框显示后才有
     */
    public static void setButtonColors(AlertDialog dialog, int cancelColor, int submitColor) {
        dialog.setOnShowListener(d -> {
            if (cancelColor != 0) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
            }
            if (submitColor != 0) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
            }
        });
    }
}
