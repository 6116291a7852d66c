// Stand-in for the maker's banner page holder: makes one page's view and fills it with that page's item.
package com.zenvirix.customview.pager.holder;

import android.content.Context;
import android.view.View;

public interface BannerHolder<T> {

    View createView(Context context);

    void updateView(Context context, int position, T data);
}
