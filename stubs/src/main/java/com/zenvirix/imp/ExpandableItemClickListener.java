// Stand-in for the maker's click listener of a child item inside a group row.
package com.zenvirix.imp;

import android.view.View;

public interface ExpandableItemClickListener {
    void onChildClick(int groupPosition, int childPosition, View view);
}
