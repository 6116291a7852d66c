/*
 * Lays out a SwipeMenu as a row of clickable columns, one per SwipeMenuItem in list order, each
 * showing the item's icon above its title. A column's view id is its item's index. A click is
 * forwarded with that index to the OnSwipeItemClickListener only while the attached
 * SwipeLayoutState reports open. When a listener is set, setLayout must have been called before
 * any click arrives, since onClick reads layout then.
 */
package com.zenvirix.view.swipe;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuView extends LinearLayout implements View.OnClickListener {
	private SwipeMenu swipeMenu;
	private OnSwipeItemClickListener onSwipeItemClickListener;
	/**
	 * Set by the caller and only read back through getPosition(), and onClick does not pass it on.
	 */
	private int position;
	private SwipeLayoutState layout;

	public SwipeMenuView(SwipeMenu menu) {
		super(menu.getContext());
		swipeMenu = menu;
		// The counter starts at 0 so view ids match item indexes: the first item gets id 0 and the
		// second id 1.
		int id = 0;
		for (SwipeMenuItem item : menu.getMenuItems()) {
			addMenuItem(item, id);
			id++;
		}
	}

	private void addMenuItem(SwipeMenuItem item, int id) {
		// Width comes from the item, and height fills the row.
		LayoutParams params = new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT);
		LinearLayout parent = new LinearLayout(getContext());
		parent.setId(id);
		parent.setGravity(Gravity.CENTER);
		parent.setOrientation(LinearLayout.VERTICAL);
		parent.setLayoutParams(params);
		parent.setBackgroundDrawable(item.getBackground());
		parent.setOnClickListener(this);
		addView(parent);

		if (item.getIcon() != null) {
			parent.addView(createIcon(item));
		}
		// An item with no icon and an empty title still produces an empty, clickable column.
		if (!TextUtils.isEmpty(item.getTitle())) {
			parent.addView(createTitle(item));

		}
	}

	private ImageView createIcon(SwipeMenuItem item) {
		ImageView iv = new ImageView(getContext());
		iv.setImageDrawable(item.getIcon());
		return iv;
	}

	private TextView createTitle(SwipeMenuItem item) {
		TextView tv = new TextView(getContext());
		tv.setText(item.getTitle());
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(item.getTitleSize());
		tv.setTextColor(item.getTitleColor());
		return tv;
	}

	public OnSwipeItemClickListener getOnSwipeItemClickListener() {
		return onSwipeItemClickListener;
	}

	public int getPosition() {
		return position;
	}

	public SwipeMenu getSwipeMenu() {
		return swipeMenu;
	}

	@Override
	public void onClick(View v) {
		// The listener is checked first, so with no listener an unset layout is never read.
		if (onSwipeItemClickListener != null && layout.isOpen()) {
			onSwipeItemClickListener.onItemClick(this, swipeMenu, v.getId());
		}
	}

	public void setLayout(SwipeLayoutState mLayout) {
		this.layout = mLayout;
	}

	public void setOnSwipeItemClickListener(OnSwipeItemClickListener onSwipeItemClickListener) {
		this.onSwipeItemClickListener = onSwipeItemClickListener;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 菜单处理点击事件
	 */
	public interface OnSwipeItemClickListener {
		void onItemClick(SwipeMenuView view, SwipeMenu swipeMenu, int index);
	}

}
