/*
 * Fills the shared table rows from SpecialColumnDataRecord items and forwards each row scroll to
 * one optional listener. The public getters only pass on the base class's holder list and shared
 * offset, which callers need to move the other rows.
 */
package com.example.zhongyu.views.horizontalview;

import android.content.Context;
import android.view.View;

import com.example.zhongyu.model.SpecialColumnDataRecord;

import java.util.List;

/**
 * 专栏数据记录表：左边序号，右边 单位、日期、数值、涨跌
 */
public class HorizontalTableAdapter extends BaseTableAdapter<SpecialColumnDataRecord, HorizontalTableAdapter.RowViewHolder> {
    private OnTableScrollListener scrollListener;

    public HorizontalTableAdapter(Context context) {
        super(context);
    }

    public void setData(List<SpecialColumnDataRecord> list) {
        setList(list);
    }

    public void setOnTableScrollListener(OnTableScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public List<RowViewHolder> getViewHolders() {
        return getHolders();
    }

    public int getOffsetX() {
        return getOffset();
    }

    @Override
    protected RowViewHolder createHolder(View itemView) {
        return new RowViewHolder(itemView);
    }

    @Override
    protected String getLeftText(int position, SpecialColumnDataRecord item) {
        // Row numbers are one-based, so position 0 shows "1".
        return String.valueOf(position + 1);
    }

    @Override
    protected String[] getCellTexts(SpecialColumnDataRecord item) {
        return new String[]{item.getUnitName(), item.getDataDay(), item.getDataPrice(), item.getChange()};
    }

    @Override
    protected void onRowScrolled(int x) {
        // Without a listener, the base class still stores the offset, so newly bound rows keep
        // lining up.
        if (scrollListener != null) {
            scrollListener.scrollTo(x);
        }
    }

    public static class RowViewHolder extends BaseTableAdapter.RowHolder {
        public RowViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnTableScrollListener {
        void scrollTo(int x);
    }
}
