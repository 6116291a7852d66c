/*
 * Renders a price table. Position 0 is a bold header row built from string resources, and each
 * later position shows one price record shifted by one, on alternating backgrounds. getCount adds
 * one to the list size for the header, so an empty list still yields a single header row. Each
 * typeface and background set in one branch is reset in the other, because a recycled row view can
 * move between header and data positions.
 */
package com.example.zhongyu.company.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.model.CompanyProductPriceInfo;

import java.util.List;

import sdk.base.ui.adapter.BaseListAdapter;
import net.chem365.news.R;

public class CompanyProductPriceAdapter extends BaseListAdapter<CompanyProductPriceInfo> {
    private Context context;
    /**
     * Same list reference handed to super; getCount sizes from it, while getView reads items
     * through getList().
     */
    List<CompanyProductPriceInfo> priceList;

    public CompanyProductPriceAdapter(Context context, List<CompanyProductPriceInfo> models) {
        super(context, models);
        this.context = context;
        this.priceList = models;
    }

    @Override
    public int getCount() {
        // one extra row for the header
        if (priceList.size() != 0) {
            return priceList.size() + 1;
        }
        // Empty list: only the header row, which is the same as size plus one.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PriceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_price_enterprise_info, null);
            holder = new PriceViewHolder();
            holder.layout = getViewByID(convertView, R.id.ll);
            holder.nameView = getViewByID(convertView, R.id.tv_product_name);
            holder.dateView = getViewByID(convertView, R.id.tv_date);
            holder.priceView = getViewByID(convertView, R.id.tv_product_price);
            holder.upDownView = getViewByID(convertView, R.id.tv_up_down);
            convertView.setTag(holder);
        } else {
            holder = (PriceViewHolder) convertView.getTag();
        }

        if (position == 0) {
            holder.nameView.setText(context.getResources().getString(R.string.enterprise_product_price_center_product_hint));
            holder.dateView.setText(context.getResources().getString(R.string.product_price_update_date));
            holder.priceView.setText(context.getResources().getString(R.string.prise));
            holder.upDownView.setText(context.getResources().getString(R.string.price_up_down));
            holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.priceView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.upDownView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.dateView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.horizontal_one));
        } else {
            // Background alternates by parity: odd positions 1, 3, … use horizontal_three and even
            // positions 2, 4, … use horizontal_two, so the first data row gets horizontal_three.
            if (position % 2 == 0) {
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.horizontal_two));
            } else {
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.horizontal_three));
            }
            holder.nameView.setTypeface(Typeface.DEFAULT);
            holder.priceView.setTypeface(Typeface.DEFAULT);
            holder.upDownView.setTypeface(Typeface.DEFAULT);
            holder.dateView.setTypeface(Typeface.DEFAULT);
            // The header shifts the index by one, so position 1 reads item 0.
            CompanyProductPriceInfo info = getList().get(position - 1);
            holder.nameView.setText(info.getProductName());
            // A null or empty price falls back to "0" before the unit name is appended; for
            // example, a null price with unit "kg" displays "0kg".
            String price = "0";
            if ((info.getProductPrice() != null) && (!TextUtils.isEmpty(info.getProductPrice()))) {
                price = info.getProductPrice();
            }
            holder.priceView.setText(price + info.getUnitName());
            holder.dateView.setText(info.getDateStemp());
            // The change falls back to "0" the same way. It is parsed as a double only to choose a
            // branch, and the original string is what gets displayed.
            String changePrice = "0";
            if ((info.getIncreasePrice() != null) && (!TextUtils.isEmpty(info.getIncreasePrice()))) {
                changePrice = info.getIncreasePrice();
            }

            // A positive change gets a "+ " prefix, so "1.5" shows as "+ 1.5". A negative one
            // keeps its own minus sign, so "-2" shows as "-2". Zero, such as "0.00", is shown
            // unchanged in black.
            if (Double.parseDouble(changePrice) > 0) {
                holder.upDownView.setTextColor(context.getResources().getColor(R.color.text_price_down));
                holder.upDownView.setText("+ " + changePrice);
            } else if (Double.parseDouble(changePrice) < 0) {
                holder.upDownView.setTextColor(context.getResources().getColor(R.color.text_price_up));
                holder.upDownView.setText("" + changePrice);
            } else {
                holder.upDownView.setTextColor(context.getResources().getColor(R.color.black));
                holder.upDownView.setText("" + changePrice);
            }
        }

        return convertView;
    }

    class PriceViewHolder {
        LinearLayout layout;
        TextView nameView, dateView, priceView, upDownView;
    }
}
