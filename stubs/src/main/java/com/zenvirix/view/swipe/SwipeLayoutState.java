// Stand-in for the maker's swipe menu: the open state of a swipeable row.
package com.zenvirix.view.swipe;

public interface SwipeLayoutState {
    boolean isOpen();
}
