// Stand-in for the maker's click listener of a group row and of a child item inside it.
package com.zenvirix.imp;

import android.view.View;

public interface ExpandableItemClickListener {
    void onChildClick(int groupPosition, int childPosition, View view);

    void onGroupClick(int groupPosition, View view);
}
