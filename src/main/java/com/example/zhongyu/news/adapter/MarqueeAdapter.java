/*
 * Drives a horizontally scrolling price ticker. It reports an unbounded item count, and
 * onBindViewHolder maps each position back onto the list with a modulo. Each row shows title,
 * industry, price and range, and the sign of the range picks the text colour and arrow icon. The
 * adapter is the click listener for every row view: onClick reads the position stored in the
 * view's tag and forwards it to itemClickListener when one is set.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.model.NewsIntePriceInfo;

import java.util.List;

import net.chem365.news.R;

public class MarqueeAdapter extends RecyclerView.Adapter<MarqueeAdapter.MarqueeViewHolder> implements View.OnClickListener {
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Must hold at least one entry before any bind, because onBindViewHolder divides by its size;
     * e.g. with 5 items, position 7 binds item 2.
     */
    private List<NewsIntePriceInfo> items;

    public MarqueeAdapter(Context context, List<NewsIntePriceInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MarqueeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View priceView = LayoutInflater.from(context).inflate(R.layout.item_horizontal_marqee, parent, false);
        MarqueeViewHolder priceViewHolder = new MarqueeViewHolder(priceView);
        // The adapter handles clicks itself, so each new row view is registered once here rather
        // than on every bind.
        priceView.setOnClickListener(this);
        return priceViewHolder;
    }

    @Override
    public void onBindViewHolder(MarqueeViewHolder holder, int position) {
        // the item count is unbounded, so positions wrap around the list
        int n = position % items.size();
        holder.nameView.setText(items.get(n).getTitle());
        holder.nameEngView.setText(items.get(n).getIndustry());
        holder.priceView.setText(items.get(n).getPrice());
        holder.priceChangeView.setText(items.get(n).getRange());
        // getRange must parse as a double. A negative value selects the price_down icon; zero or a
        // positive value selects price_up.
        if (Double.parseDouble(items.get(n).getRange()) < 0) {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_price_up));
            holder.priceChangeView.setTextColor(context.getResources().getColor(R.color.text_price_up));
            holder.priceIcon.setImageResource(R.drawable.price_down);
        } else {
            holder.priceView.setTextColor(context.getResources().getColor(R.color.text_price_down));
            holder.priceChangeView.setTextColor(context.getResources().getColor(R.color.text_price_down));
            holder.priceIcon.setImageResource(R.drawable.price_up);
        }
        // The tag holds the unwrapped position, so a click on the second pass over a 5-item list
        // reports 7, not 2.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE makes the ticker effectively endless; the modulo in onBindViewHolder
        // keeps every lookup inside items.
        return Integer.MAX_VALUE;
    }

    /**
     * Receives the clicked row view and the position read from its tag.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class MarqueeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView nameEngView;
        TextView priceView;
        TextView priceChangeView;
        ImageView priceIcon;

        public MarqueeViewHolder(View itemView) {
            super(itemView);
            priceIcon = itemView.findViewById(R.id.iv_price);
            nameView = itemView.findViewById(R.id.tv_name);
            nameEngView = itemView.findViewById(R.id.tv_name_eng);
            priceView = itemView.findViewById(R.id.tv_price);
            priceChangeView = itemView.findViewById(R.id.tv_price_up_down);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Unboxes the Integer stored as tag in onBindViewHolder; nothing happens while
            // itemClickListener is null.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
