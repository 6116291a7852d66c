/*
 * Gives typed access to the views of the activity_report layout: a back ImageView, a top
 * LinearLayout, a TabLayout, three TextViews and a ViewPager under a LinearLayout root. inflate
 * builds the layout and passes its root to bind. bind looks up each id and throws on the first one
 * it cannot find, so a constructed instance never holds a null field.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.chem365.news.R;

public final class ReportBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFocusNot;

  @NonNull
  public final TextView tvSubscribeNot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpPager;

  private ReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llTop, @NonNull TabLayout tabLayout, @NonNull TextView tvFocusNot,
      @NonNull TextView tvSubscribeNot, @NonNull TextView tvTitle,
      @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTop = llTop;
    this.tabLayout = tabLayout;
    this.tvFocusNot = tvFocusNot;
    this.tvSubscribeNot = tvSubscribeNot;
    this.tvTitle = tvTitle;
    this.vpPager = vpPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. Inflating without attaching makes the call return
    // the layout root rather than the parent, and that root is what bind expects.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      // Attaching after inflation needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the view that failed. When
    // several views are missing, this order decides which one is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // findViewById is generic, so the result is cast at this assignment. A view with this id
      // that is not a TabLayout throws ClassCastException here rather than breaking out.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_focus_not;
      TextView tvFocusNot = rootView.findViewById(id);
      if (tvFocusNot == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_not;
      TextView tvSubscribeNot = rootView.findViewById(id);
      if (tvSubscribeNot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      // Runs only after all seven views are found. The root must be a LinearLayout or the cast
      // throws.
      return new ReportBinding((LinearLayout) rootView, ivBack, llTop, tabLayout, tvFocusNot,
          tvSubscribeNot, tvTitle, vpPager);
    }
    // For example, a layout without its pager would produce a message ending in id/vp_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
