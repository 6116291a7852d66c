/*
 * Shows each article as one image row sized to the screen: the width is the screen width less
 * dip2px of 36, and the height comes from ImageSizeUtils given that width and the thumbnail
 * address. A row is inflated once and its holder is stored in the view's tag. Recycled rows fetch
 * the holder from the tag. Each bind rewrites the image size and reloads the picture, so a reused
 * row never keeps the previous article's dimensions.
 */
package com.example.zhongyu.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.zhongyu.helper.ImageSizeUtils;
import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import java.util.List;

import net.chem365.news.R;

import sdk.base.ui.adapter.BaseListAdapter;

/**
 * 文章缩略图列表，图片高度按缩略图地址中的尺寸计算
 */
public class ArticleImageAdapter extends BaseListAdapter<SpecialColumnArticleInfo> {
	private Context context;

	public ArticleImageAdapter(Context c, List<SpecialColumnArticleInfo> mList) {
		super(c, mList);
		context = c;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThumbHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_img, null);
			holder = new ThumbHolder();
			holder.thumbView = getViewByID(convertView,R.id.iv_listView);
			convertView.setTag(holder);
		} else {
			holder = (ThumbHolder) convertView.getTag();
		}
		SpecialColumnArticleInfo thumbInfo = getList().get(position);
		int screenWidth = ScreenUtils.getScreenWidth(context);
		// Example: if the screen is 1080 px wide and dip2px returns 108, realWidth is 972 and
		// calculateSize works from 972.
		int realWidth = screenWidth - DensityUtils.dip2px(context, 36.0F);
		// Height comes from the WxH in the thumbnail name.
		int realHeight = ImageSizeUtils.calculateSize(realWidth,thumbInfo.getThumbImg());

		// The params are overwritten on every bind, because a recycled row still carries the size
		// computed for its earlier article.
		ViewGroup.LayoutParams params = holder.thumbView.getLayoutParams();
		params.width = realWidth;
		params.height = realHeight;
		ImageLoader.loadRoundImage(context, R.drawable.default_img_5_3,thumbInfo.getThumbImg(), holder.thumbView, new int[]{5, 5, 5, 5});
		return convertView;
	}
	
	class ThumbHolder {
		ImageView thumbView;

	}


}
