// Stand-in for the options picker builder (Android-PickerView is not served).
package sdk.picker.view.builder;

import android.content.Context;
import android.view.View;

import sdk.picker.view.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private int cancelColor;
    private int submitColor;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * NumberPicker 的行距不可调
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        // The multiplier is ignored in this stub, unlike Android-PickerView, which applies it to
        // the wheel's row spacing.
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, listener, cancelColor, submitColor);
    }
}
