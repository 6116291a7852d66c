/*
 * Fills grid cells with a column image and title. It keeps its own reference to the list passed in
 * and reads positions from that reference instead of calling getList().
 */
package com.example.zhongyu.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.model.SpecialColumnInfo;

import java.util.List;

import net.chem365.news.R;

import sdk.base.ui.adapter.BaseListAdapter;

public class SpecialColumnGridAdapter extends BaseListAdapter<SpecialColumnInfo> {
    private Context context;
    private List<SpecialColumnInfo> items;

    public SpecialColumnGridAdapter(Context context, List<SpecialColumnInfo> items) {
        super(context, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHolder gridHolder = null;
        if (convertView == null) {
            // The inflater takes the parent's context here, while image loading below uses the
            // constructor's context.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_column_grid, null);
            gridHolder = new GridHolder();
            gridHolder.imageView = getViewByID(convertView, R.id.iv_grid);
            gridHolder.titleView = getViewByID(convertView, R.id.tv_grid);
            convertView.setTag(gridHolder);
        } else {
            gridHolder = (GridHolder) convertView.getTag();
        }
        SpecialColumnInfo columnInfo = items.get(position);
        // Images go through ImageUtils.loadImageSimple instead of the ImageLoader used by the
        // other column adapters.
        ImageUtils.loadImageSimple(context, R.drawable.default_img_1_1, columnInfo.getColumnImg(), gridHolder.imageView);
        gridHolder.titleView.setText(columnInfo.getColumnTitle());
        return convertView;
    }

    class GridHolder {
        ImageView imageView;
        TextView titleView;
    }
}
