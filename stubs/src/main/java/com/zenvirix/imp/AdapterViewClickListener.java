// Stand-in for the maker's adapter click listener: a view in a row, or a view in a row's child.
package com.zenvirix.imp;

import android.view.View;

public interface AdapterViewClickListener {
    void onAdapterViewClick(int position, View view);

    void onAdapterChildViewClick(int position, int childPosition, View view);
}
