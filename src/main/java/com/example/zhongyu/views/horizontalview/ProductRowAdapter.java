/*
 * Binds CompanyProductPriceInfo items into the shared table rows, with the product name on the
 * left and four values on the right. Each row's horizontal scroll is passed on to an optional
 * ScrollSyncListener, and the getters only expose the base class's holder list and shared offset.
 */
package com.example.zhongyu.views.horizontalview;

import android.content.Context;
import android.view.View;

import com.example.zhongyu.model.CompanyProductPriceInfo;

import java.util.List;

/**
 * 企业产品价格表：左边产品名称，右边 单位、日期、价格、涨跌幅(比上一天)
 */
public class ProductRowAdapter extends BaseTableAdapter<CompanyProductPriceInfo, ProductRowAdapter.RowHolder> {
    private ScrollSyncListener scrollSyncListener;

    public ProductRowAdapter(Context context) {
        super(context);
    }

    public void setData(List<CompanyProductPriceInfo> list) {
        setList(list);
    }

    public void setScrollSyncListener(ScrollSyncListener scrollSyncListener) {
        this.scrollSyncListener = scrollSyncListener;
    }

    public List<RowHolder> getAllHolders() {
        return getHolders();
    }

    public int getScrollOffset() {
        return getOffset();
    }

    @Override
    protected RowHolder createHolder(View itemView) {
        return new RowHolder(itemView);
    }

    @Override
    protected String getLeftText(int position, CompanyProductPriceInfo item) {
        return item.getProductName();
    }

    @Override
    protected String[] getCellTexts(CompanyProductPriceInfo item) {
        // The order of these four values must match the header titles, since cells and titles are
        // paired by index.
        return new String[]{item.getUnitName(), item.getDateStemp(), item.getProductPrice(), item.getIncreasePrice()};
    }

    @Override
    protected void onRowScrolled(int x) {
        if (scrollSyncListener != null) {
            scrollSyncListener.syncScroll(x);
        }
    }

    /**
     * Inside this class, the name RowHolder means this nested type, not
     * BaseTableAdapter.RowHolder, which it only extends.
     */
    public static class RowHolder extends BaseTableAdapter.RowHolder {
        public RowHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ScrollSyncListener {
        void syncScroll(int x);
    }
}
