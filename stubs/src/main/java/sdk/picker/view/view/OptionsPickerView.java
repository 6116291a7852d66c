// Stand-in for the one-level options picker: Android's NumberPicker in a dialog.
package sdk.picker.view.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

import net.chem365.news.R;
import sdk.picker.view.builder.OptionsPickerBuilder;
import sdk.picker.view.builder.TimePickerBuilder;

public class OptionsPickerView {
    private final Context context;
    private final OptionsPickerBuilder.OnOptionsSelectListener listener;
    private final int cancelColor;
    private final int submitColor;
    private List<String> items;

    public OptionsPickerView(Context context, OptionsPickerBuilder.OnOptionsSelectListener listener, int cancelColor, int submitColor) {
        this.context = context;
        this.listener = listener;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
    }

    public void setPicker(List<String> items) {
        this.items = items;
    }

    public void show() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDisplayedValues(items.toArray(new String[0]));
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setWrapSelectorWheel(false);
        // Options two and three always come back as 0 in this stub, which has one wheel;
        // Android-PickerView reports the index picked on each linked wheel.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton(R.string.hhsoft_cancel, null)
                .setPositiveButton(R.string.hhsoft_sure, (d, which) -> listener.onOptionsSelect(picker.getValue(), 0, 0, picker))
                .create();
        TimePickerBuilder.setButtonColors(dialog, cancelColor, submitColor);
        dialog.show();
    }
}
