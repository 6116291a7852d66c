/*
 * Shows a price table for one product in a RecyclerView. Row 0 is a header with localized column
 * titles; every other row shows one entry's spec, yesterday's and today's price, and its range.
 * mode picks the cell format: "0" uses 68x32dp single-line cells with one price per day, and "1"
 * uses 80x40dp cells with a high and a low line per day. Data rows alternate backgrounds and open
 * NewsPriceCenterInfoActivity on tap, passing the constructor's product values plus the tapped
 * entry's fields. The row count equals items.size(), so the header takes the slot of items.get(0),
 * whose data is never shown.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.activity.news.price.NewsPriceCenterInfoActivity;
import com.example.zhongyu.model.waibu.EnterprisePriceInfo;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import java.util.List;

import net.chem365.news.R;

public class NewsPriceAdapter extends RecyclerView.Adapter<NewsPriceAdapter.NewsPriceViewHolder> {
    private Context context;
    /**
     * Like productId, isFollow, originProductId and zhongYuSN, this value only travels as an
     * intent extra and does not affect how rows are drawn.
     */
    private String productName="";
    // "0" or "1": selects the row layout and the extras passed to the detail screen
    private String mode,productId,isFollow;
    private String zhongYuSN="";
    private String originProductId;

    public NewsPriceAdapter(Context context, List<EnterprisePriceInfo> items,String mode,String productId,String isFollow,String originProductId,String productName,String zhongYuSN) {
        this.context = context;
        this.items = items;
        this.mode=mode;
        this.productId=productId;
        this.isFollow=isFollow;
        this.originProductId=originProductId;
        this.productName=productName;
        this.zhongYuSN=zhongYuSN;
    }

    /**
     * Assigned by reference in the constructor. It backs every row, including the header slot, and
     * the click handler reads it again when a row is tapped.
     */
    private List<EnterprisePriceInfo> items;

    @Override
    public NewsPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching. onBindViewHolder then replaces each
        // cell's LinearLayout params according to mode.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_center_right_list, parent, false);
        return new NewsPriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsPriceViewHolder holder, final int position) {
        if (position < items.size()) {
            // In mode "0" each cell holds one price, so the two price cells are kept to one line
            // and truncated at the end.
            if ("0".equals(mode)) {
                holder.yesterdayView.setSingleLine(true);
                holder.yesterdayView.setEllipsize(TextUtils.TruncateAt.END);
                holder.todayView.setSingleLine(true);
                holder.todayView.setEllipsize(TextUtils.TruncateAt.END);
                // Each of the four cells gets a fixed 68x32dp box, converted to pixels by
                // DensityUtils.
                holder.specsView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 68.0F), DensityUtils.dip2px(context, 32.0F)));
                holder.yesterdayView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 68.0F), DensityUtils.dip2px(context, 32.0F)));
                holder.todayView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 68.0F), DensityUtils.dip2px(context, 32.0F)));
                holder.rangeView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 68.0F), DensityUtils.dip2px(context, 32.0F)));
                // Row 0 is the header: blue backgrounds, grey text and the four column titles,
                // whatever items.get(0) contains.
                if (position == 0) {
                    holder.specsView.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.yesterdayView.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.todayView.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.rangeView.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.specsView.setText(context.getString(R.string.follow_price_specifications));
                    holder.yesterdayView.setText(context.getString(R.string.news_price_center_yesterday));
                    holder.todayView.setText(context.getString(R.string.news_price_center_today));
                    holder.rangeView.setText(context.getString(R.string.news_price_center_fluctuation_range));
                    holder.specsView.setTextColor(Color.parseColor("#575757"));
                    holder.yesterdayView.setTextColor(Color.parseColor("#575757"));
                    holder.todayView.setTextColor(Color.parseColor("#575757"));
                    holder.rangeView.setTextColor(Color.parseColor("#575757"));
                } else {
                    // Data rows start with dark text; the range cell's colour is set again below
                    // from the sign of the range.
                    holder.specsView.setTextColor(Color.parseColor("#1A1A1A"));
                    holder.yesterdayView.setTextColor(Color.parseColor("#1A1A1A"));
                    holder.todayView.setTextColor(Color.parseColor("#1A1A1A"));
                    holder.rangeView.setTextColor(Color.parseColor("#1A1A1A"));
                    // Backgrounds stripe by position: even rows (2, 4, ...) are white and odd rows
                    // (1, 3, ...) use the background shade.
                    if (position % 2 == 0) {
                        holder.specsView.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.yesterdayView.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.todayView.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.rangeView.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    } else {
                        holder.specsView.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.yesterdayView.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.todayView.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.rangeView.setBackgroundResource(R.drawable.shape_bg_transparent_background);

                    }
                    holder.specsView.setText(items.get(position).getType());
                    // The yesterday column shows getDay1 and the today column shows getDay0.
                    holder.yesterdayView.setText(items.get(position).getDay1());
                    holder.todayView.setText(items.get(position).getDay0());
                    // Null, empty or exactly "0" all show "0" in dark text. The null test comes
                    // first because calling equals on a null range would throw.
                    if (items.get(position).getRange() == null || items.get(position).getRange().equals("0") || TextUtils.isEmpty(items.get(position).getRange())) {
                        holder.rangeView.setTextColor(Color.parseColor("#1A1A1A"));
                        holder.rangeView.setText("0");
                    } else {
                        // A leading "-" shows the value unchanged in green. Any other value is
                        // shown in orange with "+" added, e.g. "12.5" becomes "+12.5".
                        if (items.get(position).getRange().startsWith("-")) {
                            holder.rangeView.setTextColor(Color.parseColor("#56BD8B"));
                            holder.rangeView.setText(items.get(position).getRange());
                        } else {
                            holder.rangeView.setTextColor(Color.parseColor("#FE6D46"));
                            holder.rangeView.setText("+"+items.get(position).getRange());
                        }
                    }
                }
            } else if ("1".equals(mode)) {
                // Mode "1" uses larger 80x40dp cells to fit two lines, high above low; the
                // single-line settings of mode "0" are not applied here.
                holder.specsView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80.0F), DensityUtils.dip2px(context, 40.0F)));
                holder.yesterdayView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80.0F), DensityUtils.dip2px(context, 40.0F)));
                holder.todayView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80.0F), DensityUtils.dip2px(context, 40.0F)));
                holder.rangeView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 80.0F), DensityUtils.dip2px(context, 40.0F)));
                // Same header as in mode "0": the four column titles, blue backgrounds and grey
                // text.
                if (position == 0) {
                    holder.specsView.setText(context.getString(R.string.follow_price_specifications));
                    holder.yesterdayView.setText(context.getString(R.string.news_price_center_yesterday));
                    holder.todayView.setText(context.getString(R.string.news_price_center_today));
                    holder.rangeView.setText(context.getString(R.string.news_price_center_fluctuation_range));
                    holder.specsView.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.yesterdayView.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.todayView.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.rangeView.setBackgroundResource(R.drawable.shape_bg_transparent_blue);
                    holder.specsView.setTextColor(Color.parseColor("#575757"));
                    holder.yesterdayView.setTextColor(Color.parseColor("#575757"));
                    holder.todayView.setTextColor(Color.parseColor("#575757"));
                    holder.rangeView.setTextColor(Color.parseColor("#575757"));
                } else {
                    holder.specsView.setTextColor(Color.parseColor("#1A1A1A"));
                    holder.yesterdayView.setTextColor(Color.parseColor("#1A1A1A"));
                    holder.todayView.setTextColor(Color.parseColor("#1A1A1A"));
                    holder.rangeView.setTextColor(Color.parseColor("#1A1A1A"));
                    // Same even/odd striping as in mode "0", starting after the header.
                    if (position % 2 == 0) {
                        holder.specsView.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.yesterdayView.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.todayView.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                        holder.rangeView.setBackgroundResource(R.drawable.shape_bg_transparent_white);
                    } else {
                        holder.specsView.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.yesterdayView.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.todayView.setBackgroundResource(R.drawable.shape_bg_transparent_background);
                        holder.rangeView.setBackgroundResource(R.drawable.shape_bg_transparent_background);

                    }

                    holder.specsView.setText(items.get(position).getType());
                    // The four branches cover every empty/non-empty combination of day1max and
                    // day1min and write "0" for a missing side. For example, max "5200" with an
                    // empty min gives the high label plus "5200", a newline, then the low label
                    // plus "0".
                    if (TextUtils.isEmpty(items.get(position).getDay1max()) && !TextUtils.isEmpty(items.get(position).getDay1min())) {
                        holder.yesterdayView.setText(context.getString(R.string.news_price_center_market_high) + "0" + "\n" + context.getString(R.string.news_price_center_market_low) + items.get(position).getDay1min());
                    } else if (!TextUtils.isEmpty(items.get(position).getDay1max()) && TextUtils.isEmpty(items.get(position).getDay1min())) {
                        holder.yesterdayView.setText(context.getString(R.string.news_price_center_market_high) + items.get(position).getDay1max() + "\n" + context.getString(R.string.news_price_center_market_low) + "0");
                    } else if (!TextUtils.isEmpty(items.get(position).getDay1max()) && !TextUtils.isEmpty(items.get(position).getDay1min())) {
                        holder.yesterdayView.setText(context.getString(R.string.news_price_center_market_high) + items.get(position).getDay1max() + "\n" + context.getString(R.string.news_price_center_market_low) + items.get(position).getDay1min());
                    } else if (TextUtils.isEmpty(items.get(position).getDay1max()) && TextUtils.isEmpty(items.get(position).getDay1min())) {
                        holder.yesterdayView.setText(context.getString(R.string.news_price_center_market_high) + "0" + "\n" + context.getString(R.string.news_price_center_market_low) + "0");
                    }

                    // Today's cell follows the same four cases, using day0max and day0min.
                    if (TextUtils.isEmpty(items.get(position).getDay0max()) && !TextUtils.isEmpty(items.get(position).getDay0min())) {
                        holder.todayView.setText(context.getString(R.string.news_price_center_market_high) + "0" + "\n" + context.getString(R.string.news_price_center_market_low) + items.get(position).getDay0min());
                    } else if (!TextUtils.isEmpty(items.get(position).getDay0max()) && TextUtils.isEmpty(items.get(position).getDay0min())) {
                        holder.todayView.setText(context.getString(R.string.news_price_center_market_high) + items.get(position).getDay0max() + "\n" + context.getString(R.string.news_price_center_market_low) + "0");
                    } else if (!TextUtils.isEmpty(items.get(position).getDay0max()) && !TextUtils.isEmpty(items.get(position).getDay0min())) {
                        holder.todayView.setText(context.getString(R.string.news_price_center_market_high) + items.get(position).getDay0max() + "\n" + context.getString(R.string.news_price_center_market_low) + items.get(position).getDay0min());
                    } else if (TextUtils.isEmpty(items.get(position).getDay0max()) && TextUtils.isEmpty(items.get(position).getDay0min())) {
                        holder.todayView.setText(context.getString(R.string.news_price_center_market_high) + "0" + "\n" + context.getString(R.string.news_price_center_market_low) + "0");
                    }

                    // Same range rule as in mode "0": null, empty or "0" shows "0" in dark text; a
                    // leading "-" is green; anything else gets a "+" prefix in orange.
                    if (items.get(position).getRange() == null || items.get(position).getRange().equals("0") || TextUtils.isEmpty(items.get(position).getRange())) {
                        holder.rangeView.setTextColor(Color.parseColor("#1A1A1A"));
                        holder.rangeView.setText("0");
                    } else {
                        if (items.get(position).getRange().startsWith("-")) {
                            holder.rangeView.setTextColor(Color.parseColor("#56BD8B"));
                            holder.rangeView.setText(items.get(position).getRange());
                        } else {
                            holder.rangeView.setTextColor(Color.parseColor("#FE6D46"));
                            holder.rangeView.setText("+"+items.get(position).getRange());
                        }
                    }
                }
            }
            // Only data rows open the detail screen. A listener is attached on every bind,
            // replacing whatever a recycled holder carried.
            if (position!=0) {
                // The lambda captures this bind's position and calls items.get(position) again at
                // tap time, so the entry is read from the list as it is when the row is tapped.
                holder.itemView.setOnClickListener(v -> {
                    // The adapter's productId goes out under "productID" and the entry's own
                    // product id under "productId"; these keys differ only in case and are
                    // separate extras. mode travels as "mark" and the entry id as "companyID".
                    Intent intent = new Intent(context, NewsPriceCenterInfoActivity.class).
                            putExtra("originProductID", originProductId).
                            putExtra("productID", productId).
                            putExtra("companyID", items.get(position).getId()).
                            putExtra("mark", mode).
                            putExtra("productId", items.get(position).getProductid()).
                            putExtra("productName", productName).
                            putExtra("zhongYuSN", zhongYuSN).
                            putExtra("isFollow", isFollow).
                            putExtra("specsContent", items.get(position).getType());
                    // Mode "0" adds the company name. Mode "1" adds the entry id again as
                    // "priceID" plus the market name.
                    if ("0".equals(mode))
                        intent.putExtra("companyName", items.get(position).getCompanyname());
                    else if ("1".equals(mode)) {
                        intent.putExtra("priceID", items.get(position).getId());
                        intent.putExtra("marketName", items.get(position).getMarket());
                    }
                    // Debug log of both product ids under the tag "dev" before the detail screen
                    // starts.
                    Log.i("dev", "onBindViewHolder: productID==="+productId+",Productid===="+items.get(position).getProductid());
                    context.startActivity(intent);
                });
            } else {
                // the header row may get a recycled holder that still carries an item's listener
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry, with the header occupying position 0.
        return items.size();
    }

    /**
     * Cells tv_one to tv_four hold, in order, spec, yesterday, today and range; onBindViewHolder
     * resets their size, background and text on every bind.
     */
    public class NewsPriceViewHolder extends RecyclerView.ViewHolder {
        TextView specsView;
        TextView yesterdayView;
        TextView todayView;
        TextView rangeView;

        public NewsPriceViewHolder(View view) {
            super(view);
            specsView = view.findViewById(R.id.tv_one);
            yesterdayView = view.findViewById(R.id.tv_two);
            todayView = view.findViewById(R.id.tv_three);
            rangeView = view.findViewById(R.id.tv_four);
        }
    }
}
