/*
 * Keeps a private copy of the rows and builds each row from one shared layout, leaving subclasses
 * to supply the holder type, the left text, the cell texts and the scroll reaction. Every created
 * holder's scroll view reports into one shared offset. onBindViewHolder applies that offset to
 * each bound row, and callers read it, with the holder list, through getOffset and getHolders to
 * move the header and the other rows.
 */
package com.example.zhongyu.views.horizontalview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.chem365.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向同步滑动表格的行适配器：每行左边一个固定格，右边一排单元格放在横向滚动条里。
 * 某一行横向滑动时记下偏移并通知页面，页面再让表头和其他行滑到同一位置；新绑定的行也滑到这个偏移。
 */
public abstract class BaseTableAdapter<T, VH extends BaseTableAdapter.RowHolder> extends RecyclerView.Adapter<VH> {
    protected final Context context;
    private final List<T> dataList = new ArrayList<>();
    /**
     * Holders are appended when created and never removed; getHolders hands out this list itself,
     * not a copy.
     */
    private final List<VH> holderList = new ArrayList<>();
    /**
     * Last horizontal position reported by any row, in px; it starts at 0.
     */
    private int offsetX;

    protected BaseTableAdapter(Context context) {
        this.context = context;
    }

    protected abstract VH createHolder(View itemView);

    /**
     * 左边固定格的文字
     */
    protected abstract String getLeftText(int position, T item);

    /**
     * 右边各单元格的文字，与表头标题一一对应
     */
    protected abstract String[] getCellTexts(T item);

    /**
     * 某一行横向滑到了 x
     */
    protected abstract void onRowScrolled(int x);

    protected void setList(List<T> list) {
        dataList.clear();
        // A null list leaves the table empty.
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    protected List<VH> getHolders() {
        return holderList;
    }

    protected int getOffset() {
        return offsetX;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = createHolder(LayoutInflater.from(context).inflate(R.layout.item_horizontal_table_row, parent, false));
        // Fires for drags and for programmatic scrolls alike, including the scrollTo in
        // onBindViewHolder, and each time it overwrites the shared offset.
        holder.scrollView.setOnCustomScrollChangeListener((scrollView, l, t, oldl, oldt) -> {
            offsetX = l;
            onRowScrolled(l);
        });
        holderList.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = dataList.get(position);
        holder.leftView.setText(getLeftText(position, item));
        String[] texts = getCellTexts(item);
        LinearLayout cells = holder.cellLayout;
        // Recycled rows keep their old cells. With 4 cells and 2 texts, the last 2 cells are
        // removed; with 2 cells and 4 texts, 2 more are inflated and attached.
        while (cells.getChildCount() > texts.length) {
            cells.removeViewAt(cells.getChildCount() - 1);
        }
        while (cells.getChildCount() < texts.length) {
            LayoutInflater.from(context).inflate(R.layout.item_horizontal_table_cell, cells, true);
        }
        // Each child is cast to TextView, so the cell layout's root has to be one.
        for (int i = 0; i < texts.length; i++) {
            ((TextView) cells.getChildAt(i)).setText(texts[i]);
        }
        // Puts a new or recycled row at the shared offset so that it lines up with the rows
        // already shown.
        holder.scrollView.scrollTo(offsetX, 0);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final CustomHorizontalScrollView scrollView;
        final TextView leftView;
        final LinearLayout cellLayout;

        public RowHolder(View itemView) {
            super(itemView);
            leftView = itemView.findViewById(R.id.tv_table_left);
            scrollView = itemView.findViewById(R.id.hsv_table_row);
            cellLayout = itemView.findViewById(R.id.ll_table_cells);
        }
    }
}
