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
		// Expects a thumbnail path holding its size after the first '_' as width, then 'x', then
		// height, ending in ".jpeg" or ".png".
		SpecialColumnArticleInfo thumbInfo = getList().get(position);
		String img = thumbInfo.getThumbImg();

		// Takes the first '_' and the first 'x' in the whole path, so neither character may appear
		// earlier in it.
		int index1 = img.indexOf("_");
		int index2 = img.indexOf("x");
		// Stays 0 for other extensions, making the height substring throw.
		int index3 = 0;


		if (img.endsWith(".jpeg")) {
			index3 = img.indexOf(".jpeg");
		} else if (img.endsWith(".png")) {
			index3 = img.indexOf(".png");
		}

		// Example: "a_300x200.png" gives width 300 and height 200; a non-number throws
		// NumberFormatException.
		int imgWidth = Integer.parseInt(img.substring(index1 + 1, index2));
		int imgHeight = Integer.parseInt(img.substring(index2 + 1, index3));

		Double bei = Double.parseDouble(imgWidth + "");
		int screenWidth = ScreenUtils.getScreenWidth(context);
		// Screen width less 36dp of horizontal space.
		int realWidth = screenWidth - DensityUtils.dip2px(context, 36.0F);
		// Height comes from the helper using the same path, so the parsed sizes above do not feed
		// the layout.
		int realHeight = ImageSizeUtils.calculateSize(realWidth,thumbInfo.getThumbImg());

		ViewGroup.LayoutParams params = holder.thumbView.getLayoutParams();
		params.width = realWidth;
		params.height = realHeight;
		// Rounded corners of 5 on all four corners; the default drawable shows until the image
		// loads.
		ImageLoader.loadRoundImage(context, R.drawable.default_img_5_3,thumbInfo.getThumbImg(), holder.thumbView, new int[]{5, 5, 5, 5});
		return convertView;
	}
	
	class ThumbHolder {
		ImageView thumbView;

	}


}
