/*
 * Binds the layout activity_data_info, whose root must be a LinearLayout, to typed view
 * references. inflate builds the hierarchy and passes its root to bind, which looks up seven IDs
 * in order. bind throws a NullPointerException naming the first ID it cannot find and constructs
 * the binding only when all seven resolve. The EchartView, HHAtMostGridView,
 * CustomHorizontalScrollView and two RecyclerViews become public fields, and getRoot returns the
 * root layout.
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

public final class DataInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EchartView echartView;

  @NonNull
  public final HHAtMostGridView gridView;

  @NonNull
  public final CustomHorizontalScrollView horScrollview;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final RecyclerView rvTabRight;

  private DataInfoBinding(@NonNull LinearLayout rootView, @NonNull HHAtMostGridView gridView,
      @NonNull CustomHorizontalScrollView horScrollview,
      @NonNull LinearLayout llTopRoot, @NonNull RecyclerView recyclerContent,
      @NonNull RecyclerView rvTabRight, @NonNull TextView tvLeftTitle,
      @NonNull EchartView echartView) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.horScrollview = horScrollview;
    this.recyclerContent = recyclerContent;
    this.rvTabRight = rvTabRight;
    this.echartView = echartView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, which bind casts
    // to LinearLayout; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_data_info, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required whenever this flag
    // is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the throw after this block reports the first view that
    // was not found.
    missingId: {
      id = R.id.gridView;
      HHAtMostGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.hor_scrollview;
      CustomHorizontalScrollView horScrollview = rootView.findViewById(id);
      if (horScrollview == null) {
        break missingId;
      }

      // Required like the others: bind fails with this ID if ll_top_root is absent, and likewise
      // for tv_left_title below.
      id = R.id.ll_top_root;
      LinearLayout llTopRoot = rootView.findViewById(id);
      if (llTopRoot == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = rootView.findViewById(id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.rv_tab_right;
      RecyclerView rvTabRight = rootView.findViewById(id);
      if (rvTabRight == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      // The EchartView is found by the ID webView. The element with that ID must be an EchartView
      // or a subclass; otherwise the generic findViewById result fails with ClassCastException
      // here, not with a missing-ID error.
      id = R.id.webView;
      EchartView echartView = rootView.findViewById(id);
      if (echartView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new DataInfoBinding((LinearLayout) rootView, gridView, horScrollview, llTopRoot,
          recyclerContent, rvTabRight, tvLeftTitle, echartView);
    }
    // Example: if no view has the ID hor_scrollview, the gridView check passes, id stays at
    // R.id.hor_scrollview, and the message ends in id/hor_scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
