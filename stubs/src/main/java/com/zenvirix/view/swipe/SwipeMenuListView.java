// Stand-in for the maker's page framework: the list view of the list pages (pull-to-refresh header, load-more footer, swipe menu).
package com.zenvirix.view.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import net.chem365.news.R;

/**
 * A ListView whose rows slide open on a horizontal swipe to show the menu the creator builds.
 * Pulling down at the top shows the refresh header; released far enough it runs the refresh
 * listener until {@link #onRefreshComplete()}. The footer shows the load-more state; reaching it
 * while more pages exist runs the load-more listener.
 */
public class SwipeMenuListView extends ListView {

    public interface MenuCreator {
        boolean create(SwipeMenu menu, int viewType);
    }

    public interface OnMenuItemClickListener {
        /**
         * @param position data index of the row
         * @return false to close the menu
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private MenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private Runnable onRefresh;
    private Runnable onLoadMore;
    private boolean canLoadMore;
    private boolean refreshing;
    private boolean pulling;
    private final TextView headerView;
    private final int refreshHeight;
    private final TextView footerView;
    private int footerText;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downOffset;
    private boolean swiping;
    private SwipeRow touchRow;
    private SwipeRow openRow;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        View header = View.inflate(context, R.layout.hhsoft_list_header, null);
        headerView = header.findViewById(R.id.hhsoft_list_header_text);
        addHeaderView(header, null, false);
        View footer = View.inflate(context, R.layout.hhsoft_list_footer, null);
        footerView = footer.findViewById(R.id.hhsoft_list_footer_text);
        // A failed page is loaded again on a tap on the footer.
        footerView.setOnClickListener(v -> {
            if (footerText == R.string.hhsoft_load_failed) {
                onLoadMore.run();
            }
        });
        addFooterView(footer, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (canLoadMore && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    canLoadMore = false;
                    post(onLoadMore);
                }
            }
        });
    }

    public void setMenuCreator(MenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnRefreshListener(Runnable onRefresh) {
        this.onRefresh = onRefresh;
    }

    public void setOnLoadMoreListener(Runnable onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    /**
     * @param textRes     footer text, 0 hides it
     * @param canLoadMore whether reaching the footer loads the next page
     */
    public void setLoadMoreState(int textRes, boolean canLoadMore) {
        footerText = textRes;
        footerView.setVisibility(textRes == 0 ? GONE : VISIBLE);
        if (textRes != 0) {
            footerView.setText(textRes);
        }
        this.canLoadMore = canLoadMore;
    }

    /**
     * Ends a pull-to-refresh: the header closes.
     */
    public void onRefreshComplete() {
        refreshing = false;
        setHeader(0, R.string.hhsoft_pull_to_refresh);
    }

    private void setHeader(int height, int textRes) {
        headerView.getLayoutParams().height = height;
        headerView.setText(textRes);
        headerView.requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return drag(ev) || super.onTouchEvent(ev);
    }

    /**
     * A horizontal drag moves the touched row's menu; on release the row opens if more than half
     * of its menu shows, and a touch on another row closes it. A downward drag at the top pulls
     * the refresh header open.
     */
    private boolean drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                pulling = false;
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
                if (openRow != null && openRow != touchRow) {
                    openRow.scrollMenu(0);
                    openRow = null;
                }
                downOffset = touchRow == null ? 0 : touchRow.offset;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - ev.getX();
                float dy = ev.getY() - downY;
                if (!swiping && !pulling) {
                    if (touchRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                    } else if (onRefresh != null && !refreshing && dy > touchSlop && dy > Math.abs(dx)
                            && getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0) {
                        pulling = true;
                    } else {
                        return false;
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    touchRow.scrollMenu(downOffset + (int) dx);
                } else {
                    int height = (int) dy / 2;
                    setHeader(height, height >= refreshHeight ? R.string.hhsoft_release_to_refresh : R.string.hhsoft_pull_to_refresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    boolean open = touchRow.offset * 2 > touchRow.menuView.getMeasuredWidth();
                    touchRow.scrollMenu(open ? Integer.MAX_VALUE : 0);
                    openRow = open ? touchRow : null;
                } else if (pulling) {
                    pulling = false;
                    refreshing = headerView.getLayoutParams().height >= refreshHeight;
                    setHeader(refreshing ? refreshHeight : 0, refreshing ? R.string.hhsoft_refreshing : R.string.hhsoft_pull_to_refresh);
                    if (refreshing) {
                        onRefresh.run();
                    }
                } else {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Wraps every row of the page's adapter in a SwipeRow once a menu creator is set.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (menuCreator == null) {
                return adapter.getView(position, convertView, parent);
            }
            SwipeRow row;
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                row.scrollMenu(0);
                row.setContent(adapter.getView(position, row.content, parent));
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (!menuCreator.create(menu, adapter.getItemViewType(position))) {
                    menu.getMenuItems().clear();
                }
                row = new SwipeRow(new SwipeMenuView(menu));
                row.setContent(adapter.getView(position, null, parent));
            }
            row.menuView.setPosition(position);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }

    /**
     * A row: the page's row view, with its menu to the right of it, shifted left by offset.
     */
    private class SwipeRow extends ViewGroup implements SwipeLayoutState {
        private final SwipeMenuView menuView;
        private View content;
        private int offset;

        SwipeRow(SwipeMenuView menuView) {
            super(SwipeMenuListView.this.getContext());
            this.menuView = menuView;
            menuView.setLayout(this);
            menuView.setOnSwipeItemClickListener((view, menu, index) -> {
                if (onMenuItemClickListener == null || !onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index)) {
                    scrollMenu(0);
                }
            });
            addView(menuView);
        }

        void setContent(View view) {
            if (view != content) {
                removeView(content);
                content = view;
                addView(view, 0);
            }
        }

        void scrollMenu(int x) {
            offset = Math.max(0, Math.min(x, menuView.getMeasuredWidth()));
            place();
        }

        @Override
        public boolean isOpen() {
            return offset > 0;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            place();
        }

        private void place() {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            content.layout(-offset, 0, width - offset, height);
            menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(), height);
        }
    }
}
