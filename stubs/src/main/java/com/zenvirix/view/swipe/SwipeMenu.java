// Stand-in for the maker's swipe menu: the cells one list row shows when swiped open.
package com.zenvirix.view.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }
}
