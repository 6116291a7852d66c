/*
 * Binds companies in search results: each row gets the company name and its logo, loaded through
 * ImageLoader with a default drawable resource. It behaves like the company logo list adapter but
 * inflates the search row layout. Each row's views are cached in a holder kept in the view's tag.
 */
package com.example.zhongyu.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.model.CompanyInfo;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;

import sdk.base.ui.adapter.BaseListAdapter;

import java.util.List;

import net.chem365.news.R;

public class CompanySearchAdapter extends BaseListAdapter<CompanyInfo> {
    private Context context;
    class CompanySearchHolder {
        TextView nameText;
        ImageView logoImage;
    }

    public CompanySearchAdapter(Context context, List<CompanyInfo> infos) {
        super(context, infos);
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanySearchHolder holder = null;
        // Inflated rows find their two views once and store them in the holder; recycled rows read
        // the holder back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enterprise_product_search, null);
            holder = new CompanySearchHolder();
            holder.nameText = getViewByID(convertView, R.id.enterprise_name);
            holder.logoImage = getViewByID(convertView, R.id.enterprise_protrait);
            convertView.setTag(holder);
        } else {
            holder = (CompanySearchHolder) convertView.getTag();
        }

        holder.nameText.setText(getList().get(position).getCompanyName());
        // This runs on every bind, so recycled rows are given this position's logo value.
        ImageLoader.loadImage(context,R.drawable.default_img_1_1,getList().get(position).getCompanyLogo(),holder.logoImage);
        return convertView;
    }

}
