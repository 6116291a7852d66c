/*
 * Lists products added to the express feed. Each row shows the product and column names and a
 * delete label, and one selected row is highlighted. setSelectedPosition stores an index and
 * redraws, and getView compares each position with it to pick the background. Taps on the delete
 * label go to the listener given at construction, with the row position and the tapped view, so
 * the caller handles the removal.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.model.ProductExpressNewsAddInfo;
import com.zenvirix.imp.AdapterViewClickListener;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class ExpressNewsAddAdapter extends BaseListAdapter<ProductExpressNewsAddInfo> {
    private Context context;
    AdapterViewClickListener listener;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition =-1;


    public ExpressNewsAddAdapter(Context context, List<ProductExpressNewsAddInfo> items,AdapterViewClickListener listener) {
        super(context, items);
        this.context = context;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Delegates unchanged: no header or footer rows are added.
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExpressNewsHolder productHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_express_news_list, null);
            productHolder = new ExpressNewsHolder();
            productHolder.containerView = getViewByID(convertView, R.id.ll_top);
            productHolder.productNameView = getViewByID(convertView, R.id.tv_product_name);
            productHolder.columnNameView = getViewByID(convertView, R.id.tv_column_name);
            productHolder.deleteView = getViewByID(convertView, R.id.tv_is_add_kuaibao_not);
            convertView.setTag(productHolder);
        } else {
            productHolder = (ExpressNewsHolder) convertView.getTag();
        }
        ProductExpressNewsAddInfo productExpressNewsAddInfo=getList().get(position);
        productHolder.columnNameView.setText(productExpressNewsAddInfo.getColumnTitle());
        productHolder.productNameView.setText(productExpressNewsAddInfo.getProductName());
        productHolder.deleteView.setText(context.getResources().getString(R.string.del_from_letters));

        // The else branch matters: a recycled row that was highlighted must be painted white again
        // when it shows another position.
        if(selectedPosition == position){
            productHolder.containerView.setBackgroundColor(context.getResources().getColor(R.color.white_f7_f5));
        }else{
            productHolder.containerView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // A fresh listener on each bind captures this bind's position. Keeping the one from a
        // recycled row would report that row's earlier position.
        DeleteClickListener deleteClickListener = new DeleteClickListener(position);
        productHolder.deleteView.setOnClickListener(deleteClickListener);

        return convertView;
    }

    class ExpressNewsHolder {
        LinearLayout containerView;
        TextView  columnNameView,productNameView,deleteView;
    }

    private class DeleteClickListener implements View.OnClickListener {


        int position;

        private DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With a null listener, taps on the delete label do nothing.
            if (listener != null) {
                listener.onAdapterViewClick(this.position, v);
            }
        }
    }




}
