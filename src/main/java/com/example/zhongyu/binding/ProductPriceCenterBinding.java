/*
 * Binds the layout activity_enterprise_product_price_center, rooted in a LinearLayout, to a
 * CustomHorizontalScrollView and two RecyclerViews. inflate creates the hierarchy and delegates to
 * bind. bind requires five IDs, checked in order, and throws a NullPointerException naming the
 * first one it cannot find. getRoot returns the root layout.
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

import com.example.zhongyu.views.horizontalview.CustomHorizontalScrollView;

import net.chem365.news.R;

public final class ProductPriceCenterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHorizontalScrollView horScrollview;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final RecyclerView rvTabRight;

  /**
   * Private; bind is its only caller and invokes it once all five views exist.
   */
  private ProductPriceCenterBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalScrollView horScrollview,
      @NonNull LinearLayout llTopRoot, @NonNull RecyclerView recyclerContent,
      @NonNull RecyclerView rvTabRight, @NonNull TextView tvLeftTitle) {
    this.rootView = rootView;
    this.horScrollview = horScrollview;
    this.recyclerContent = recyclerContent;
    this.rvTabRight = rvTabRight;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPriceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPriceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, which the
    // LinearLayout cast in bind needs.
    View root = inflater.inflate(R.layout.activity_enterprise_product_price_center, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPriceCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here to the throw, with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.hor_scrollview;
      CustomHorizontalScrollView horScrollview = rootView.findViewById(id);
      if (horScrollview == null) {
        break missingId;
      }

      // ll_top_root, and tv_left_title below, must also be present; bind fails with their ID
      // otherwise.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ProductPriceCenterBinding((LinearLayout) rootView, horScrollview, llTopRoot,
          recyclerContent, rvTabRight, tvLeftTitle);
    }
    // Example: a layout lacking recycler_content passes the first two checks, leaves id at
    // R.id.recycler_content, and yields a message ending in id/recycler_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
