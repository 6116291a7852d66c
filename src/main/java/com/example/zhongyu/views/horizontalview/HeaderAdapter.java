/*
 * Shows a list of title strings, one per cell, in a RecyclerView. It keeps its own copy of the
 * titles and rebinds all cells whenever setTitles replaces them.
 */
package com.example.zhongyu.views.horizontalview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.chem365.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表头：每个标题一格，格宽与 {@link BaseTableAdapter} 的单元格相同
 */
public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderHolder> {
    private final Context context;
    private final List<String> titles = new ArrayList<>();

    public HeaderAdapter(Context context) {
        this.context = context;
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        // The passed list must not be null, since addAll throws on null. Because the titles are
        // copied, later changes to the caller's list are not seen.
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header layout's root view must be a TextView, because it is cast and then used as
        // the title view itself.
        return new HeaderHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_horizontal_table_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderHolder holder, int position) {
        holder.titleView.setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        HeaderHolder(TextView itemView) {
            super(itemView);
            titleView = itemView;
        }
    }
}
