/*
 * Binds each SpecialColumnArticleInfo from the list given to BaseListAdapter to a row inflated
 * from item_column_info_list. The row's child views are cached in a ViewHolder stored as the row's
 * tag. getView reads the item at the position through getList() and sets the charge badge from the
 * isCharge flag. It then shows either the article source or the nickname and avatar, depending on
 * the user ID, and fills in the title, time and formatted view count.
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

import sdk.base.ui.adapter.BaseListAdapter;

import net.chem365.news.R;

/**
 * 专栏列表的Adapter
 */
public class ColumnInfoAdapter2 extends BaseListAdapter<SpecialColumnArticleInfo> {
    private Context context;

    public ColumnInfoAdapter2(Context context, List<SpecialColumnArticleInfo> list) {
        super(context, list);
        this.context = context;
    }

    class ViewHolder {
        TextView tvColumnTitle;
        TextView tvTime;
        TextView tvUserName;
        TextView tvViewsNum;
        ImageView ivUserImg;
        TextView tvCharge;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // With no recycled row, the layout is inflated, its views are looked up and three texts
        // are made bold, once per row. A recycled row just hands back its cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_column_info_list, null);
            viewHolder = new ViewHolder();
            viewHolder.tvCharge = getViewByID(convertView, R.id.tv_charge);
            viewHolder.tvColumnTitle = getViewByID(convertView, R.id.tv_column_title);
            viewHolder.tvTime = getViewByID(convertView, R.id.tv_time);
            viewHolder.tvTime.getPaint().setFakeBoldText(true);
            viewHolder.ivUserImg = getViewByID(convertView, R.id.iv_user_img);
            viewHolder.tvUserName = getViewByID(convertView, R.id.tv_user_name);
            viewHolder.tvUserName.getPaint().setFakeBoldText(true);
            viewHolder.tvViewsNum = getViewByID(convertView, R.id.tv_views_num);
            viewHolder.tvViewsNum.getPaint().setFakeBoldText(true);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SpecialColumnArticleInfo info = getList().get(position);
        // "0" hides the badge and "1" shows it. Any other value leaves the visibility the recycled
        // row last had.
        if ("0".equals(info.getIsCharge())) {
            viewHolder.tvCharge.setVisibility(View.GONE);
        }else if ("1".equals(info.getIsCharge())) {
            viewHolder.tvCharge.setVisibility(View.VISIBLE);
        }
        viewHolder.tvColumnTitle.setText(info.getArticleTitle());
        viewHolder.tvTime.setText(info.getAddTime());
        viewHolder.tvTime.setText(info.getAddTime());
        // A user ID of "0" shows the article source and hides the avatar. Any other ID shows the
        // nickname and loads the head image, passing default_head_circle to ImageLoader along with
        // the URL.
        if ("0".equals(info.getUserID())) {
            viewHolder.ivUserImg.setVisibility(View.GONE);
            viewHolder.tvUserName.setText(info.getArticleSource());
        }else{
            viewHolder.ivUserImg.setVisibility(View.VISIBLE);
            viewHolder.tvUserName.setText(info.getNickName());
            ImageLoader.loadImage(context, R.drawable.default_head_circle,
                    info.getHeadImg(), viewHolder.ivUserImg);
        }
        viewHolder.tvViewsNum.setText(String.format(context.getResources()
                .getString(R.string.format_balance), info.getViewNum()));
        viewHolder.tvTime.setText(info.getAddTime());
        return convertView;
    }
}
