/*
 * Lists a column's articles. Each row shows the article title, time and view count, and in the
 * author slot the column's own title and image. Rows are inflated once with their holder stored as
 * the tag. Recycled rows get the holder back from the tag, and all five views are rewritten from
 * the item at that position.
 */
package com.example.zhongyu.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;

import java.util.List;

import net.chem365.news.R;

import sdk.base.ui.adapter.BaseListAdapter;

public class SpecialColumnArticleAdapter extends BaseListAdapter<SpecialColumnArticleInfo> {
    private Context context;

    public SpecialColumnArticleAdapter(Context context, List<SpecialColumnArticleInfo> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleHolder articleHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_special_column_list, null);
            articleHolder = new ArticleHolder();
            articleHolder.titleView = getViewByID(convertView, R.id.tv_special_title);
            articleHolder.timeView = getViewByID(convertView, R.id.tv_time);
            articleHolder.userNameView = getViewByID(convertView, R.id.tv_user_name);
            articleHolder.viewsView = getViewByID(convertView, R.id.tv_views_num);
            articleHolder.avatarView =getViewByID(convertView,R.id.iv_protrait);
            convertView.setTag(articleHolder);
        } else {
            articleHolder = (ArticleHolder) convertView.getTag();
        }
        SpecialColumnArticleInfo special = getList().get(position);
        articleHolder.titleView.setText(special.getArticleTitle());
        articleHolder.timeView.setText(special.getAddTime());
        // The name slot takes the column title rather than a person's name. The avatar below loads
        // the column image, with default_head_circle handed to the loader.
        articleHolder.userNameView.setText(special.getColumnTitle());
        ImageLoader.loadImage(context, R.drawable.default_head_circle, special.getColumnImg(), articleHolder.avatarView);
        // The view count uses the format_balance pattern, the same one the column data list uses
        // for its count.
        articleHolder.viewsView.setText(String.format(context.getResources().getString(R.string.format_balance), special.getViewNum()));
        return convertView;
    }

    class ArticleHolder {
        TextView titleView, timeView, userNameView, viewsView;
        ImageView avatarView;
    }
}
