// Stand-in for the maker's click listener of an item in a nested list: inner adapter, outer and inner
// positions, the tapped view and the outer row.
package com.zenvirix.imp;

import android.view.View;
import android.widget.BaseAdapter;

public interface AdapterItemListener {
    void onAdapterViewClick(BaseAdapter adapter, int position, int childPosition, View view, View itemView);
}
