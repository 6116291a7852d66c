/*
 * Provides typed access to the activity_news_price_center_info layout, whose root is a
 * LinearLayout, including custom grid, horizontal scroll, chart and recycler views. The inflate
 * overloads create the tree and pass it to bind. bind resolves eight ids in order, fails fast on
 * the first one missing, and then fills the final fields through the private constructor.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.views.EchartView;
import com.example.zhongyu.views.horizontalview.CustomHorizontalScrollView;
import com.zenvirix.customview.HHAtMostGridView;

import net.chem365.news.R;

public final class NewsPriceCenterInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HHAtMostGridView gridView;

  @NonNull
  public final CustomHorizontalScrollView horScrollView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final RecyclerView tabRightRecyclerView;

  @NonNull
  public final TextView focusTextView;

  /**
   * Found under the id webView, so the layout element carrying that id must be an EchartView.
   */
  @NonNull
  public final EchartView chartView;

  /**
   * Receives every view bind found, including topRootLayout and leftTitleTextView, all already
   * checked as non-null.
   */
  private NewsPriceCenterInfoBinding(@NonNull LinearLayout rootView,
      @NonNull HHAtMostGridView gridView, @NonNull CustomHorizontalScrollView horScrollView,
      @NonNull LinearLayout topRootLayout, @NonNull RecyclerView contentRecyclerView,
      @NonNull RecyclerView tabRightRecyclerView, @NonNull TextView focusTextView,
      @NonNull TextView leftTitleTextView, @NonNull EchartView chartView) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.horScrollView = horScrollView;
    this.contentRecyclerView = contentRecyclerView;
    this.tabRightRecyclerView = tabRightRecyclerView;
    this.focusTextView = focusTextView;
    this.chartView = chartView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsPriceCenterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsPriceCenterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the addView below does that when asked, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_news_price_center_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsPriceCenterInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a failed lookup leaves id naming the
    // failure. Example: if hor_scrollview is absent, the break happens with id equal to
    // R.id.hor_scrollview, and ll_top_root and the later ids are skipped.
    missingId: {
      id = R.id.gridView;
      // findViewById's generic return is cast to the declared type on assignment, so a view with
      // this id but the wrong class throws ClassCastException here rather than breaking out.
      HHAtMostGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.hor_scrollview;
      CustomHorizontalScrollView horScrollView = rootView.findViewById(id);
      if (horScrollView == null) {
        break missingId;
      }

      // ll_top_root and tv_left_title must exist for bind to succeed, just like the views kept in
      // fields.
      id = R.id.ll_top_root;
      LinearLayout topRootLayout = rootView.findViewById(id);
      if (topRootLayout == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView contentRecyclerView = rootView.findViewById(id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_tab_right;
      RecyclerView tabRightRecyclerView = rootView.findViewById(id);
      if (tabRightRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView focusTextView = rootView.findViewById(id);
      if (focusTextView == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView leftTitleTextView = rootView.findViewById(id);
      if (leftTitleTextView == null) {
        break missingId;
      }

      id = R.id.webView;
      EchartView chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      // Reached only after all eight lookups are non-null; a root that is not a LinearLayout
      // throws ClassCastException.
      return new NewsPriceCenterInfoBinding((LinearLayout) rootView, gridView, horScrollView,
          topRootLayout, contentRecyclerView, tabRightRecyclerView, focusTextView, leftTitleTextView,
          chartView);
    }
    // id names the missing view, expanded to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
