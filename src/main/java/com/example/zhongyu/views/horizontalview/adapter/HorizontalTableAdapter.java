/*
 * Binds MyPriceInfo rows with the date on the left and a set of columns chosen by the price type
 * given at construction, and forwards row scrolls to an optional listener. The type is fixed for
 * the adapter's life, so a different type needs a new adapter.
 */
package com.example.zhongyu.views.horizontalview.adapter;

import android.content.Context;
import android.view.View;

import com.example.zhongyu.model.MyPriceInfo;
import com.example.zhongyu.views.horizontalview.BaseTableAdapter;

import java.util.List;

/**
 * 价格走势表：左边日期，右边各列随价格类型 priceType 而定，与页面的表头一致。
 * 0 公司价格：价格、单位；1 市场价格：低端价、高端价、中间价；2 价格指数：价格；3 国际价格：价格、单位
 */
public class HorizontalTableAdapter extends BaseTableAdapter<MyPriceInfo, HorizontalTableAdapter.TableRowHolder> {
    /**
     * Compared as a string. Any value other than "0", "1" or "3", null included, gets the
     * single-column layout.
     */
    private final String priceType;
    private HorizontalScrollListener scrollListener;

    /**
     * @param headers   表头标题（由页面的 HeaderAdapter 显示，这里按 priceType 出同样的列）
     * @param priceType 0 公司价格，1 市场价格，2 价格指数，3 国际价格
     */
    public HorizontalTableAdapter(Context context, List<String> headers, String priceType) {
        super(context);
        this.priceType = priceType;
    }

    public void setData(List<MyPriceInfo> list) {
        setList(list);
    }

    public void setScrollListener(HorizontalScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public List<TableRowHolder> getHolderList() {
        return getHolders();
    }

    public int getOffsetX() {
        return getOffset();
    }

    @Override
    protected TableRowHolder createHolder(View itemView) {
        return new TableRowHolder(itemView);
    }

    @Override
    protected String getLeftText(int position, MyPriceInfo item) {
        return item.getDate();
    }

    @Override
    protected String[] getCellTexts(MyPriceInfo item) {
        // Calling equals on the literal keeps a null priceType from throwing.
        if ("0".equals(priceType)) {
            return new String[]{item.getPrice(), item.getUnit()};
        } else if ("1".equals(priceType)) {
            // For example, type "1" gives three cells (low, high and middle price), so the header
            // must have three titles too.
            return new String[]{item.getMinprice(), item.getMaxprice(), item.getPrice()};
        } else if ("3".equals(priceType)) {
            // Type 3 reads the unit from the item's getOutprice() object rather than from the item
            // itself.
            return new String[]{item.getPrice(), item.getOutprice().getUnit()};
        }
        return new String[]{item.getData()};
    }

    @Override
    protected void onRowScrolled(int x) {
        if (scrollListener != null) {
            scrollListener.onScrollTo(x);
        }
    }

    public static class TableRowHolder extends BaseTableAdapter.RowHolder {
        public TableRowHolder(View itemView) {
            super(itemView);
        }
    }

    public interface HorizontalScrollListener {
        void onScrollTo(int x);
    }
}
