/*
 * Lets the user pick an amount with minus and plus buttons around a text field. The buttons only
 * write the new number into the field. afterTextChanged then parses it into amount, resets any
 * value above goods_storage to goods_storage and notifies the listener, so typed and clicked
 * changes follow the same path.
 */
package com.example.zhongyu.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.chem365.news.R;

/**
 * 数量选择：减号、数量输入框、加号。数量从 1 开始，加减按钮在 1 和库存之间变化。
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private int amount = 1;
    /**
     * With the default of 1, the plus button does nothing until setGoods_storage raises the limit.
     */
    private int goods_storage = 1;
    private AmountChangeListener listener;
    private final EditText amountEditText;
    private final TextView decreaseView;
    private final TextView increaseView;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountEditText = findViewById(R.id.et_amount);
        decreaseView = findViewById(R.id.tv_amount_decrease);
        increaseView = findViewById(R.id.tv_amount_increase);
        decreaseView.setOnClickListener(this);
        increaseView.setOnClickListener(this);
        amountEditText.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(AmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置可选的最大数量
     */
    public void setGoods_storage(int goods_storage) {
        // Lowering the limit does not touch the current amount; the limit is only checked the next
        // time the text changes.
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        if (v == decreaseView && amount > 1) {
            amountEditText.setText(String.valueOf(amount - 1));
        } else if (v == increaseView && amount < goods_storage) {
            amountEditText.setText(String.valueOf(amount + 1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text leaves amount at its last value and sends no callback.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        amount = Integer.parseInt(s.toString());
        // 输入超过库存时改回库存数，setText 会再次回到这里
        if (amount > goods_storage) {
            // For example, with a limit of 5, typing 8 sets amount to 8; this setText then runs
            // afterTextChanged again with "5", which sets amount to 5 and notifies the listener
            // once with 5.
            amountEditText.setText(String.valueOf(goods_storage));
            return;
        }
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    public interface AmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
