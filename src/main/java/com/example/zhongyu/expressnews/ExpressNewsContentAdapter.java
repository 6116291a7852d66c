/*
 * Binds one express news item per row: its time, a single styled text that runs the bold title
 * into the abstract, and a wrapping strip of product tags. The text is black when the item's read
 * flag is "0" and grey otherwise. Tapping the text opens the news details screen with the item's
 * ID. Tapping a tag opens that product's letters screen when a user session is logged in, or the
 * login screen when not. Rows reuse their views through a holder kept in the view's tag.
 */
package com.example.zhongyu.expressnews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.activity.main.ExpressNewsDetailsActivity;
import com.example.zhongyu.activity.news.product.SpecificProductLettersActivity;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.ExpressNewsInfo;
import com.google.android.flexbox.FlexboxLayout;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class ExpressNewsContentAdapter extends BaseListAdapter<ExpressNewsInfo> {

    public ExpressNewsContentAdapter(Context context, List<ExpressNewsInfo> infos) {
        super(context, infos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentHolder holder;
        // A new row inflates the layout and caches its three child views in a holder stored as the
        // view's tag, so recycled rows skip the lookups.
        if (convertView == null) {
            holder = new ContentHolder();
            convertView = View.inflate(getContext(), R.layout.item_main_type_content_list, null);
            holder.timeText = getViewByID(convertView, R.id.tv_time);
            holder.contentText = getViewByID(convertView, R.id.tv_content);
            holder.tagLayout = getViewByID(convertView, R.id.fl_type);
            convertView.setTag(holder);

        } else {
            holder = (ContentHolder) convertView.getTag();
        }

        final ExpressNewsInfo info = getList().get(position);

        holder.timeText.setText(info.getAddTime());

        // The trailing space separates the title from the abstract appended after it, and
        // title.length() counts it, so the title spans cover the space too.
        String title = info.getExpressNewsTitle() + " ";
        String content = info.getExpressNewsAbstract();
        String color;
        // Any value other than exactly "0", including null, gives the grey colour.
        if("0".equals(info.getIsRead())){
            color = "#000000";
        }else{
            color = "#666666";
        }

        // Both parts are sized at 14dp, since the true flag makes the size dip-based. Spans over
        // the title run from 0 to title.length(), and spans over the abstract run from
        // title.length() to the full length after appending.
        SpannableStringBuilder titleStr = new SpannableStringBuilder(title);
        titleStr.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleStr.setSpan(new AbsoluteSizeSpan(14, true), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleStr.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        titleStr.append(content);
        titleStr.setSpan(new ForegroundColorSpan(Color.parseColor(color)), title.length(), titleStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleStr.setSpan(new AbsoluteSizeSpan(14, true), title.length(), titleStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        titleStr.setSpan(new StyleSpan(Typeface.NORMAL), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.contentText.setText(titleStr);


        // A null or empty product list hides the tag strip entirely.
        if (info.getProductList() == null || info.getProductList().size() == 0) {
            holder.tagLayout.setVisibility(View.GONE);
        } else {
            holder.tagLayout.setVisibility(View.VISIBLE);
            // A recycled row still holds the previous item's tags, so they are cleared before this
            // item's tags are added.
            holder.tagLayout.removeAllViews();
            // With padding at 3dp, each tag gets 6dp of padding left and right, 3dp top and
            // bottom, and 9dp margins to its right and below. One LayoutParams object is passed to
            // every tag.
            int padding = DensityUtils.dip2px(getContext(), 3);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, padding * 3, padding * 3);
            for (int i = 0; i < info.getProductList().size(); i++) {
                String tagName = info.getProductList().get(i).getProductName();
                final TextView tagText = new TextView(getContext());
                tagText.setTextSize(11);
                tagText.setTextColor(ContextCompat.getColor(getContext(), R.color.main_base_color));
                tagText.setPadding(padding * 2, padding, padding * 2, padding);
                tagText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.main_url, 0, 0, 0);
                tagText.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 3));
                tagText.setGravity(Gravity.CENTER);
                tagText.setBackgroundResource(R.drawable.shape_bg_background_blue_90);
                // The loop variable is copied into an effectively final local so the click lambda
                // can read the product at this tag's index.
                final int index = i;
                tagText.setOnClickListener(view -> {
                    if (UserSession.isLoggedIn(getContext())) {
                        // The product's serial is sent under "productZhongYuSN" together with mark
                        // "0".
                        getContext().startActivity(new Intent(getContext(), SpecificProductLettersActivity.class)
                                .putExtra("productZhongYuSN", info.getProductList().get(index).getZhongYuSN()).putExtra("mark","0"));
                    } else {
                        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                    }

                });
                tagText.setText(tagName);
                holder.tagLayout.addView(tagText, params);
            }
        }

        // The listener is set on every bind so a recycled row opens the item it currently shows,
        // and mark "1" goes with the news ID.
        holder.contentText.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ExpressNewsDetailsActivity.class);
            intent.putExtra("expressNewsID",info.getExpressNewsID());
            intent.putExtra("mark","1");
            getContext().startActivity(intent);
        });
        return convertView;
    }


    /**
     * Caches a row's views; it is created once per inflated row and reused through the view tag.
     */
    private static class ContentHolder {
        TextView timeText;
        TextView contentText;
        FlexboxLayout tagLayout;
    }

}
