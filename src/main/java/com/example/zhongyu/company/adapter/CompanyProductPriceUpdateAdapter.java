/*
 * Lists products with an editable price field per row and writes each edit straight back into the
 * item's productPrice, so the list itself holds the user's changes. A PriceTextWatcher is created
 * once per inflated row and kept in the PriceUpdateViewHolder. It is re-bound to the current
 * position whenever the row is recycled, so text changes land on the item now shown.
 * selectedPosition is set when a field is touched and decides on each bind which row's field takes
 * focus, so focus follows the item rather than the recycled view.
 */
package com.example.zhongyu.company.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhongyu.helper.DecimalInputUtils;
import com.example.zhongyu.model.CompanyProductInfo;

import java.util.List;

import sdk.base.ui.adapter.BaseListAdapter;
import net.chem365.news.R;

public class CompanyProductPriceUpdateAdapter extends BaseListAdapter<CompanyProductInfo> {
    private Context context;
    /**
     * -1 means no field has been touched yet, so no row requests focus.
     */
    private int selectedPosition = -1;

    public CompanyProductPriceUpdateAdapter(Context context, List<CompanyProductInfo> models) {
        super(context, models);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceUpdateViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_product_price_update_list, null);
            holder = new PriceUpdateViewHolder();
            holder.titleView = getViewByID(convertView, R.id.tv_product_name);
            holder.priceEdit = getViewByID(convertView, R.id.et_price);
            holder.unitView = getViewByID(convertView, R.id.tv_unit);

            holder.priceEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Reads the position that getView stored as the field's tag. Returning false
                    // leaves the touch unconsumed, so the EditText still handles it and can take
                    // focus.
                    selectedPosition = (Integer) view.getTag();
                    return false;
                }
            });
            PriceTextWatcher textWatcher = new PriceTextWatcher();
            holder.watcher = textWatcher;
            holder.priceEdit.addTextChangedListener(textWatcher);
            textWatcher.bind(position, holder.priceEdit);
            convertView.setTag(holder);
        } else {
            holder = (PriceUpdateViewHolder) convertView.getTag();
            holder.bind(position, holder.priceEdit);
        }
        CompanyProductInfo info = getList().get(position);
        holder.titleView.setText(String.format(context.getResources().getString(R.string.product_), info.getProductName()));
        // setText fires afterTextChanged on the attached watcher, which is already bound to this
        // position, so the same value is written back to this item.
        holder.priceEdit.setText(info.getProductPrice());
        holder.unitView.setText(info.getUnitName());

        holder.priceEdit.setTag(position);
        if (selectedPosition == position) {
            //设置获取焦点
            holder.priceEdit.requestFocus();
            //把光标设置到内容末尾
            holder.priceEdit.setSelection(holder.priceEdit.getText().length());
        } else {
            //清除焦点
            holder.priceEdit.clearFocus();
        }
        return convertView;
    }

    //文本改变内容
    class PriceTextWatcher implements TextWatcher {
        private int position;
        private EditText editText;

        public void bind(int position, EditText editText) {
            this.position = position;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The field is first passed through DecimalInputUtils.filterDecimal with 7. The raw
            // Editable text is then stored into the item at the bound position.
            DecimalInputUtils.filterDecimal(editText, 7);
            getList().get(position).setProductPrice(s.toString());
        }
    }

    class PriceUpdateViewHolder {
        TextView titleView, unitView;
        EditText priceEdit;
        PriceTextWatcher watcher;

        /**
         * Re-points this row's single watcher, so later typing updates the item the row now
         * displays.
         */
        public void bind(int position, EditText editText) {
            watcher.bind(position, editText);
        }
    }
}
