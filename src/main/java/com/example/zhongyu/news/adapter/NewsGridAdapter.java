/*
 * Binds news modules into grid cells, each showing the module image and name. Cell views are
 * reused through a holder kept in each view's tag.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.NewsModelInfo;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class NewsGridAdapter extends BaseListAdapter<NewsModelInfo> {

    /**
     * The constructor's context and list are also kept here, and getView reads both directly.
     */
    private Context context;
    private List<NewsModelInfo> newsList;

    public NewsGridAdapter(Context context, List<NewsModelInfo> list) {
        super(context, list);
        this.context=context;
        newsList=list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder gridViewHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so the inflater turns no layout attributes of the root
            // element into layout params here.
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_grid,null);
            gridViewHolder=new GridViewHolder();
            gridViewHolder.iconView=getViewByID(convertView, R.id.iv_grid);
            gridViewHolder.titleView=getViewByID(convertView, R.id.tv_grid);
            convertView.setTag(gridViewHolder);
        } else {
            gridViewHolder= (GridViewHolder) convertView.getTag();
        }
        NewsModelInfo newsModelInfo=newsList.get(position);
        ImageLoader.loadImage(context, R.drawable.default_img_1_1, newsModelInfo.getModuleImg(), gridViewHolder.iconView);
        gridViewHolder.titleView.setText(newsModelInfo.getModuleName());
        // Logs every bound position under the tag "dev".
        Log.i("dev", "getView: "+position);
        return convertView;
    }

    class GridViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}
