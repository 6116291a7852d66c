/*
 * Gives typed access to the activity_special_column_info layout under a FrameLayout root. bind
 * requires twelve views to be present: two ImageViews, a LinearLayout, three RadioButtons, a
 * RadioGroup, four TextViews and a ViewPager. It hands all twelve to the constructor, which keeps
 * nine of them, including the RadioGroup but not the individual buttons, in public fields. inflate
 * builds the layout and passes its root to bind, which throws on the first id it cannot find.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import net.chem365.news.R;

public final class SpecialColumnInfoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivColumnImg;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RadioGroup rgColumnInfo;

  @NonNull
  public final TextView tvColumnSubscribe;

  @NonNull
  public final TextView tvColumnTitle;

  @NonNull
  public final TextView tvColumnViews;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final ViewPager viewPage;

  /**
   * The three RadioButton parameters come between llTop and the RadioGroup, and bind passes its
   * arguments in the same order. Several TextView parameters sit next to each other, so swapping
   * two would still compile.
   */
  private SpecialColumnInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivColumnImg, @NonNull LinearLayout llTop, @NonNull RadioButton rbData,
      @NonNull RadioButton rbReportFree, @NonNull RadioButton rbReportMoney,
      @NonNull RadioGroup rgColumnInfo, @NonNull TextView tvColumnSubscribe,
      @NonNull TextView tvColumnTitle, @NonNull TextView tvColumnViews,
      @NonNull TextView tvSubscribe, @NonNull ViewPager viewPage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivColumnImg = ivColumnImg;
    this.llTop = llTop;
    this.rgColumnInfo = rgColumnInfo;
    this.tvColumnSubscribe = tvColumnSubscribe;
    this.tvColumnTitle = tvColumnTitle;
    this.tvColumnViews = tvColumnViews;
    this.tvSubscribe = tvSubscribe;
    this.viewPage = viewPage;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialColumnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialColumnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root rather than the parent; the parent only supplies layout
    // params while attach is false.
    View root = inflater.inflate(R.layout.activity_special_column_info, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialColumnInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // Each lookup first records its id, so a break leaves the id of the first missing view for the
    // error below.
    missingId: {
      // The ids iv_back and ll_top are also looked up by ReportBinding. Because findViewById
      // searches only below the given root, each binding gets the views of its own layout.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_column_img;
      ImageView ivColumnImg = rootView.findViewById(id);
      if (ivColumnImg == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // The three buttons must be present for bind to succeed, though only the RadioGroup is
      // exposed as a field.
      id = R.id.rb_data;
      RadioButton rbData = rootView.findViewById(id);
      if (rbData == null) {
        break missingId;
      }

      id = R.id.rb_report_free;
      RadioButton rbReportFree = rootView.findViewById(id);
      if (rbReportFree == null) {
        break missingId;
      }

      id = R.id.rb_report_money;
      RadioButton rbReportMoney = rootView.findViewById(id);
      if (rbReportMoney == null) {
        break missingId;
      }

      id = R.id.rg_column_info;
      RadioGroup rgColumnInfo = rootView.findViewById(id);
      if (rgColumnInfo == null) {
        break missingId;
      }

      id = R.id.tv_column_subscribe;
      TextView tvColumnSubscribe = rootView.findViewById(id);
      if (tvColumnSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_column_title;
      TextView tvColumnTitle = rootView.findViewById(id);
      if (tvColumnTitle == null) {
        break missingId;
      }

      id = R.id.tv_column_views;
      TextView tvColumnViews = rootView.findViewById(id);
      if (tvColumnViews == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The id constant is viewpage while the field is viewPage, so changing the id in the layout
      // changes this reference.
      id = R.id.viewpage;
      ViewPager viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; other root types throw ClassCastException
      // after all lookups pass.
      return new SpecialColumnInfoBinding((FrameLayout) rootView, ivBack, ivColumnImg, llTop,
          rbData, rbReportFree, rbReportMoney, rgColumnInfo, tvColumnSubscribe, tvColumnTitle,
          tvColumnViews, tvSubscribe, viewPage);
    }
    // For example, a layout lacking the RadioGroup would produce a message ending in
    // id/rg_column_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
