/*
 * Binds special topics as half-width cards, each with an image and a title. The card and image
 * width is half of the screen width minus 15 dp, and the image height follows a size taken from
 * the image URL, otherwise it stays square. Tapping a card starts the topic details activity with
 * that topic's ID.
 */
package com.example.zhongyu.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.activity.news.special.NewsSpecialDetailsActivity;
import com.example.zhongyu.model.SpecialTopicInfo;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import lib.base.utils.NumberUtils;

import java.util.List;

import net.chem365.news.R;

public class SpecialTopicAdapter extends RecyclerView.Adapter<SpecialTopicAdapter.ViewHolder> {
    private Context context;
    private List<SpecialTopicInfo> topics;

    public SpecialTopicAdapter(Context context, List<SpecialTopicInfo> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_new_special_list, null);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        SpecialTopicInfo info = topics.get(position);
        //计算图片的宽高 若无法确定则按照宽度和高度相等处理
        int imgWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 15)) / 2;
        int imgHeight = imgWidth;
        String mainImgUrl = info.getTopicImg();
        // If the URL has no "_" but does have a ".", lastIndexOf gives -1 and the text before the
        // dot is read, e.g. "a.jpg" yields "a", which splits into one part and keeps the square.
        if (!TextUtils.isEmpty(mainImgUrl) && mainImgUrl.lastIndexOf("_") < mainImgUrl.lastIndexOf(".")) {
            // The image size is read from the file name as "_WxH." before the extension, for
            // example "a_600x400.jpg" gives 600 and 400; a URL without a "." after the last "_"
            // keeps the square.
            String str = mainImgUrl.substring(mainImgUrl.lastIndexOf("_") + 1, mainImgUrl.lastIndexOf("."));
            String[] sizes = str.split("x");
            if (2 == sizes.length) {
                int width = NumberUtils.parseInt(sizes[0], 0);
                int height = NumberUtils.parseInt(sizes[1], 0);
                // A zero in either part keeps the square and keeps width out of the division
                // below.
                if (width != 0 && height!=0){
                    // This is integer arithmetic, e.g. a width of 517 with a 600x400 image gives
                    // 517 * 400 / 600 = 344.
                    imgHeight = imgWidth * height / width;
                }

            }
        }
        // The size is written into the existing layout params on every bind, so a recycled card
        // never keeps the previous topic's height.
        holder.image.getLayoutParams().width = imgWidth;
        holder.image.getLayoutParams().height = imgHeight;
        ImageLoader.loadRoundImage(context, R.drawable.default_img_round_5_5_0_0, info.getTopicImg(),
                holder.image, new int[]{5, 5, 0, 0});
        holder.title.setText(info.getTopicTitle());
        // info is local to this bind, so each card's click opens the topic it was last bound to.
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(context, NewsSpecialDetailsActivity.class).putExtra("specialTopicID", info.getSpecialTopicID())));
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;
        TextView title;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ll_bg);
            // Set once for each created card, using the same formula as imgWidth in
            // onBindViewHolder.
            container.getLayoutParams().width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 15)) / 2;
            image = view.findViewById(R.id.iv_img);
            title = view.findViewById(R.id.tv_tittle);
        }
    }
}
