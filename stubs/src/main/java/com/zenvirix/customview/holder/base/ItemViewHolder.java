// Stand-in for the maker's item view holder: the banner holder under the name the topic gallery banner uses.
package com.zenvirix.customview.holder.base;

import com.zenvirix.customview.pager.holder.BannerHolder;

public interface ItemViewHolder<T> extends BannerHolder<T> {
}
