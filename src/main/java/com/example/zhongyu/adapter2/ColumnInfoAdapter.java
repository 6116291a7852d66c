/*
 * Binds column data entries to rows that show a paid marker, title, time, author and view count. A
 * row is inflated once and its holder is kept in the tag. Recycled rows reuse the holder, so the
 * fake bold paint set at inflation stays, while every text is rewritten on each bind. The author
 * part depends on the user ID: "0" shows the unit name and hides the avatar, and any other value
 * shows the nickname and loads the head image.
 */
package com.example.zhongyu.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.SpecialColumnDataInfo;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;

import java.util.List;

import net.chem365.news.R;

import sdk.base.ui.adapter.BaseListAdapter;

public class ColumnInfoAdapter extends BaseListAdapter<SpecialColumnDataInfo> {
	private Context context;

	public ColumnInfoAdapter(Context c, List<SpecialColumnDataInfo> mList) {
		super(c, mList);
		context = c;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColumnDataHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_column_info_list, null);
			holder = new ColumnDataHolder();
			holder.chargeView = getViewByID(convertView, R.id.tv_charge);
			holder.titleView = getViewByID(convertView, R.id.tv_column_title);
			holder.timeView = getViewByID(convertView, R.id.tv_time);
			holder.timeView.getPaint().setFakeBoldText(true);
			holder.avatarView = getViewByID(convertView, R.id.iv_user_img);
			holder.userNameView = getViewByID(convertView, R.id.tv_user_name);
			holder.userNameView.getPaint().setFakeBoldText(true);
			holder.viewsView = getViewByID(convertView, R.id.tv_views_num);
			holder.viewsView.getPaint().setFakeBoldText(true);
			convertView.setTag(holder);
		} else {
			holder = (ColumnDataHolder) convertView.getTag();
		}
		SpecialColumnDataInfo data = getList().get(position);

		// Only "0" and "1" change the paid marker. Any other value, including null, leaves the
		// visibility the recycled row already had.
		if ("0".equals(data.getIsCharge())) {
			holder.chargeView.setVisibility(View.GONE);
		} else if ("1".equals(data.getIsCharge())) {
			holder.chargeView.setVisibility(View.VISIBLE);
		}

		holder.titleView.setText(data.getDataName());
		holder.timeView.setText(data.getAddTime());
		holder.timeView.setText(data.getAddTime());
		// A null user ID does not equal "0", so it takes the user branch and shows the nickname
		// and avatar.
		if ("0".equals(data.getUserID())) {// 官方发布
			holder.avatarView.setVisibility(View.GONE);
			holder.userNameView.setText(data.getUnitName());
		} else {// 用户
			holder.avatarView.setVisibility(View.VISIBLE);
			holder.userNameView.setText(data.getNickName());
			ImageLoader.loadImage(context, R.drawable.default_head_circle, data.getHeadImg(), holder.avatarView);
		}
		holder.viewsView.setText(String.format(context.getResources().getString(R.string.format_balance), data.getViewNum()));
		holder.timeView.setText(data.getAddTime());
		return convertView;
	}
	
	class ColumnDataHolder {
		ImageView avatarView;
		TextView chargeView, titleView, timeView, userNameView, viewsView;
	}
}
