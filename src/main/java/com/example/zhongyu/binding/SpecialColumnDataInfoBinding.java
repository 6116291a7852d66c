/*
 * Gives typed access to the activity_special_column_data_info layout under a LinearLayout root.
 * bind requires 22 views to be present: a CustomHorizontalScrollView, an ImageView, eight
 * LinearLayouts, a RelativeLayout, two RecyclerViews and ten TextViews. It passes all 22 to the
 * private constructor, which keeps 15 of them in public fields. inflate builds the layout and
 * passes its root to bind, so either path ends in bind's checks. Those checks throw on the first
 * missing id, so a returned instance has every field set.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.views.horizontalview.CustomHorizontalScrollView;

import net.chem365.news.R;

public final class SpecialColumnDataInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomHorizontalScrollView horScrollview;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final LinearLayout llExceptional;

  /**
   * Typed as RelativeLayout, so the view with id ll_not_free in the layout must be a
   * RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout llNotFree;

  @NonNull
  public final LinearLayout llPrise;

  @NonNull
  public final LinearLayout llSingleBuy;

  @NonNull
  public final LinearLayout llSubscribeBottom;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final RecyclerView rvTabRight;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPrise;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSingleBuy;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubscribe;

  /**
   * Many parameters share a type, such as eight LinearLayouts and ten TextViews. The compiler
   * cannot catch arguments passed in the wrong order, so the call in bind must follow this
   * parameter order exactly or fields will point at the wrong views.
   */
  private SpecialColumnDataInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHorizontalScrollView horScrollview, @NonNull ImageView ivArrowDown,
      @NonNull LinearLayout llEndTime, @NonNull LinearLayout llExceptional,
      @NonNull RelativeLayout llNotFree, @NonNull LinearLayout llPrise,
      @NonNull LinearLayout llSingleBuy, @NonNull LinearLayout llStartTime,
      @NonNull LinearLayout llSubscribeBottom, @NonNull LinearLayout llTopRoot,
      @NonNull RecyclerView recyclerContent, @NonNull RecyclerView rvTabRight,
      @NonNull TextView tvEndTime, @NonNull TextView tvExceptional, @NonNull TextView tvHint,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvPrise, @NonNull TextView tvSearch,
      @NonNull TextView tvSingleBuy, @NonNull TextView tvStartTime, @NonNull TextView tvSubscribe,
      @NonNull TextView tvSubscribeBottom) {
    this.rootView = rootView;
    this.horScrollview = horScrollview;
    this.ivArrowDown = ivArrowDown;
    this.llExceptional = llExceptional;
    this.llNotFree = llNotFree;
    this.llPrise = llPrise;
    this.llSingleBuy = llSingleBuy;
    this.llSubscribeBottom = llSubscribeBottom;
    this.recyclerContent = recyclerContent;
    this.rvTabRight = rvTabRight;
    this.tvEndTime = tvEndTime;
    this.tvPrise = tvPrise;
    this.tvSearch = tvSearch;
    this.tvSingleBuy = tvSingleBuy;
    this.tvStartTime = tvStartTime;
    this.tvSubscribe = tvSubscribe;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialColumnDataInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialColumnDataInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind casts. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_special_column_data_info, parent, false);
    if (attachToParent) {
      // Adding to the parent here needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialColumnDataInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // The lookups run in the order the constructor takes its arguments, and id is updated before
    // each one. If several views are missing, only the first in this sequence is reported.
    missingId: {
      id = R.id.hor_scrollview;
      // The generic findViewById casts at this assignment. If the view with this id has another
      // type, a ClassCastException is thrown instead of the missing-view error.
      CustomHorizontalScrollView horScrollview = rootView.findViewById(id);
      if (horScrollview == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = rootView.findViewById(id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = rootView.findViewById(id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_exceptional;
      LinearLayout llExceptional = rootView.findViewById(id);
      if (llExceptional == null) {
        break missingId;
      }

      id = R.id.ll_not_free;
      // A view with id ll_not_free that is a LinearLayout rather than a RelativeLayout would fail
      // here with ClassCastException, even though the id is present.
      RelativeLayout llNotFree = rootView.findViewById(id);
      if (llNotFree == null) {
        break missingId;
      }

      id = R.id.ll_prise;
      LinearLayout llPrise = rootView.findViewById(id);
      if (llPrise == null) {
        break missingId;
      }

      id = R.id.ll_single_buy;
      LinearLayout llSingleBuy = rootView.findViewById(id);
      if (llSingleBuy == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = rootView.findViewById(id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ll_subscribe_bottom;
      LinearLayout llSubscribeBottom = rootView.findViewById(id);
      if (llSubscribeBottom == null) {
        break missingId;
      }

      id = R.id.ll_top_root;
      LinearLayout llTopRoot = rootView.findViewById(id);
      if (llTopRoot == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      // There are two RecyclerViews with separate ids, and each field receives exactly the view
      // found for its own id.
      RecyclerView recyclerContent = rootView.findViewById(id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.rv_tab_right;
      RecyclerView rvTabRight = rootView.findViewById(id);
      if (rvTabRight == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_exceptional;
      TextView tvExceptional = rootView.findViewById(id);
      if (tvExceptional == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = rootView.findViewById(id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_prise;
      TextView tvPrise = rootView.findViewById(id);
      if (tvPrise == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_single_buy;
      TextView tvSingleBuy = rootView.findViewById(id);
      if (tvSingleBuy == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_bottom;
      TextView tvSubscribeBottom = rootView.findViewById(id);
      if (tvSubscribeBottom == null) {
        break missingId;
      }

      // All 22 views are passed in the same order as the constructor parameters. The cast requires
      // the root to be a LinearLayout.
      return new SpecialColumnDataInfoBinding((LinearLayout) rootView, horScrollview, ivArrowDown,
          llEndTime, llExceptional, llNotFree, llPrise, llSingleBuy, llStartTime, llSubscribeBottom,
          llTopRoot, recyclerContent, rvTabRight, tvEndTime, tvExceptional, tvHint, tvLeftTitle,
          tvPrise, tvSearch, tvSingleBuy, tvStartTime, tvSubscribe, tvSubscribeBottom);
    }
    // For example, a layout without the bottom subscribe text would produce a message ending in
    // id/tv_subscribe_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
