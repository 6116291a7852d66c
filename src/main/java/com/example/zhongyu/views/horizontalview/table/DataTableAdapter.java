/*
 * Binds DataInfo rows with the date on the left and forwards row scrolls to an optional listener.
 * The right-hand columns depend on how many header titles were passed at construction. That count
 * is read only once, so later changes to the title list do not change the columns.
 */
package com.example.zhongyu.views.horizontalview.table;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.example.zhongyu.model.waibu.DataInfo;
import com.example.zhongyu.views.horizontalview.BaseTableAdapter;

import java.util.List;

/**
 * 数据表：左边日期，右边各列按表头的列数而定：
 * 2 列 [类型, 单位]；3 列 [类型, 类型二, 单位]；4 列 [类型, 单位, 类型二, 单位二]
 */
public class DataTableAdapter extends BaseTableAdapter<DataInfo, DataTableAdapter.DataTableViewHolder> {
    private final int columnCount;
    private OnTableScrollListener scrollListener;

    public DataTableAdapter(Context context, List<String> titles) {
        super(context);
        // Only the size is kept, and the titles list must not be null.
        this.columnCount = titles.size();
    }

    public void setDataList(List<DataInfo> list) {
        setList(list);
    }

    public void setOnTableScrollListener(OnTableScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public List<DataTableViewHolder> getViewHolderList() {
        return getHolders();
    }

    public int getOffsetX() {
        return getOffset();
    }

    @Override
    protected DataTableViewHolder createHolder(View itemView) {
        return new DataTableViewHolder(itemView);
    }

    @Override
    protected String getLeftText(int position, DataInfo item) {
        return item.getDate();
    }

    @Override
    protected String[] getCellTexts(DataInfo item) {
        // Any count other than 3 or 4, such as 1, 2 or 5, falls through to the two cells data and
        // unit.
        if (columnCount == 3) {
            return new String[]{item.getData(), item.getData1(), item.getUnit()};
        } else if (columnCount == 4) {
            return new String[]{item.getData(), item.getUnit(), item.getData1(), item.getUnit_two()};
        }
        return new String[]{item.getData(), item.getUnit()};
    }

    @Override
    protected void onRowScrolled(int x) {
        if (scrollListener != null) {
            scrollListener.onTableScrolled(x);
        }
    }

    public static class DataTableViewHolder extends BaseTableAdapter.RowHolder {
        public final HorizontalScrollView itemScrollView;

        public DataTableViewHolder(View itemView) {
            super(itemView);
            // This is the same scroll view object as the base field, exposed under a second name
            // with the wider HorizontalScrollView type.
            itemScrollView = scrollView;
        }
    }

    public interface OnTableScrollListener {
        void onTableScrolled(int scrollX);
    }
}
