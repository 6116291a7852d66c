/*
 * Binds the layout activity_enterprise_main_page, rooted in a FrameLayout, to its views. These are
 * three ImageViews, three HHAtMostListViews, five LinearLayouts, a nested ScrollView and eleven
 * TextViews. Both inflate overloads create the hierarchy and pass its root to bind, which resolves
 * twenty-four IDs in a fixed order and throws a NullPointerException naming the first one missing.
 * The private constructor runs only after every lookup succeeds, so each public field of a
 * returned binding refers to a view inside that hierarchy.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvirix.customview.HHAtMostListView;

import net.chem365.news.R;

public final class EnterpriseMainPageBinding {
  /**
   * The outer FrameLayout returned by getRoot. The scrollView field below is a separate view,
   * found by ID as a descendant of this root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivColumnImg;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final HHAtMostListView listViewEnterpriseDynamic;

  @NonNull
  public final HHAtMostListView listViewProduceInfo;

  @NonNull
  public final HHAtMostListView listViewProductPrice;

  @NonNull
  public final LinearLayout llEnterpriseDynamic;

  @NonNull
  public final LinearLayout llProduceInfo;

  @NonNull
  public final LinearLayout llProductPrice;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTopTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvEnterAddress;

  @NonNull
  public final TextView tvEnterpriseName;

  @NonNull
  public final TextView tvFocus;

  /**
   * Found under the ID tv_intruduce, not under tvIntroduce.
   */
  @NonNull
  public final TextView tvIntroduce;

  /**
   * tv_line_produce_price and tv_line_product_price are separate layout IDs, bound to this field
   * and the next one respectively. Both are TextViews, so mixing them up still compiles but binds
   * the other view.
   */
  @NonNull
  public final TextView tvLineProducePrice;

  @NonNull
  public final TextView tvLineProductPrice;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToSeeEnterDynamic;

  @NonNull
  public final TextView tvToSeeProduceInfo;

  @NonNull
  public final TextView tvToSeeProductPrice;

  /**
   * Private, and reached only from bind once all twenty-four lookups have returned non-null views.
   * The parameter order must match the call in bind: many neighbouring parameters share a type, so
   * a swap would compile and silently mis-wire fields.
   */
  private EnterpriseMainPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameTop, @NonNull ImageView ivBack, @NonNull ImageView ivColumnImg,
      @NonNull ImageView ivTop, @NonNull HHAtMostListView listViewEnterpriseDynamic,
      @NonNull HHAtMostListView listViewProduceInfo,
      @NonNull HHAtMostListView listViewProductPrice,
      @NonNull LinearLayout llEnterpriseDynamic, @NonNull LinearLayout llProduceInfo,
      @NonNull LinearLayout llProductPrice, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llTopTitle, @NonNull ScrollView scrollView,
      @NonNull TextView tvEnterAddress, @NonNull TextView tvEnterpriseName,
      @NonNull TextView tvFocus, @NonNull TextView tvIntroduce,
      @NonNull TextView tvLineProducePrice, @NonNull TextView tvLineProductPrice,
      @NonNull TextView tvShowAll, @NonNull TextView tvTitle,
      @NonNull TextView tvToSeeEnterDynamic, @NonNull TextView tvToSeeProduceInfo,
      @NonNull TextView tvToSeeProductPrice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivColumnImg = ivColumnImg;
    this.ivTop = ivTop;
    this.listViewEnterpriseDynamic = listViewEnterpriseDynamic;
    this.listViewProduceInfo = listViewProduceInfo;
    this.listViewProductPrice = listViewProductPrice;
    this.llEnterpriseDynamic = llEnterpriseDynamic;
    this.llProduceInfo = llProduceInfo;
    this.llProductPrice = llProductPrice;
    this.llTop = llTop;
    this.llTopTitle = llTopTitle;
    this.scrollView = scrollView;
    this.tvEnterAddress = tvEnterAddress;
    this.tvEnterpriseName = tvEnterpriseName;
    this.tvFocus = tvFocus;
    this.tvIntroduce = tvIntroduce;
    this.tvLineProducePrice = tvLineProducePrice;
    this.tvLineProductPrice = tvLineProductPrice;
    this.tvShowAll = tvShowAll;
    this.tvTitle = tvTitle;
    this.tvToSeeEnterDynamic = tvToSeeEnterDynamic;
    this.tvToSeeProduceInfo = tvToSeeProduceInfo;
    this.tvToSeeProductPrice = tvToSeeProductPrice;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the FrameLayout root itself, which bind
    // casts; a non-null parent still lends its layout params.
    View root = inflater.inflate(R.layout.activity_enterprise_main_page, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseMainPageBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this block to the throw below, leaving id at the ID that
    // failed and skipping the constructor.
    missingId: {
      // frame_top is checked first, so a layout missing it is reported under that ID even if later
      // views are also absent.
      id = R.id.frame_top;
      FrameLayout frameTop = rootView.findViewById(id);
      if (frameTop == null) {
        break missingId;
      }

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

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.listView_enterprise_dynamic;
      HHAtMostListView listViewEnterpriseDynamic = rootView.findViewById(id);
      if (listViewEnterpriseDynamic == null) {
        break missingId;
      }

      id = R.id.listView_produce_info;
      HHAtMostListView listViewProduceInfo = rootView.findViewById(id);
      if (listViewProduceInfo == null) {
        break missingId;
      }

      id = R.id.listView_product_price;
      HHAtMostListView listViewProductPrice = rootView.findViewById(id);
      if (listViewProductPrice == null) {
        break missingId;
      }

      id = R.id.ll_enterprise_dynamic;
      LinearLayout llEnterpriseDynamic = rootView.findViewById(id);
      if (llEnterpriseDynamic == null) {
        break missingId;
      }

      id = R.id.ll_produce_info;
      LinearLayout llProduceInfo = rootView.findViewById(id);
      if (llProduceInfo == null) {
        break missingId;
      }

      id = R.id.ll_product_price;
      LinearLayout llProductPrice = rootView.findViewById(id);
      if (llProductPrice == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top_title;
      LinearLayout llTopTitle = rootView.findViewById(id);
      if (llTopTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_enter_address;
      TextView tvEnterAddress = rootView.findViewById(id);
      if (tvEnterAddress == null) {
        break missingId;
      }

      id = R.id.tv_enterprise_name;
      TextView tvEnterpriseName = rootView.findViewById(id);
      if (tvEnterpriseName == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      // The field tvIntroduce is filled from this ID.
      id = R.id.tv_intruduce;
      TextView tvIntroduce = rootView.findViewById(id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_line_produce_price;
      TextView tvLineProducePrice = rootView.findViewById(id);
      if (tvLineProducePrice == null) {
        break missingId;
      }

      id = R.id.tv_line_product_price;
      TextView tvLineProductPrice = rootView.findViewById(id);
      if (tvLineProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_show_all;
      TextView tvShowAll = rootView.findViewById(id);
      if (tvShowAll == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_see_enter_dynamic;
      TextView tvToSeeEnterDynamic = rootView.findViewById(id);
      if (tvToSeeEnterDynamic == null) {
        break missingId;
      }

      id = R.id.tv_to_see_produce_info;
      TextView tvToSeeProduceInfo = rootView.findViewById(id);
      if (tvToSeeProduceInfo == null) {
        break missingId;
      }

      id = R.id.tv_to_see_product_price;
      TextView tvToSeeProductPrice = rootView.findViewById(id);
      if (tvToSeeProductPrice == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException for any other root type. The arguments
      // follow the constructor's parameter order one for one.
      return new EnterpriseMainPageBinding((FrameLayout) rootView, frameTop, ivBack, ivColumnImg,
          ivTop, listViewEnterpriseDynamic, listViewProduceInfo, listViewProductPrice,
          llEnterpriseDynamic, llProduceInfo, llProductPrice, llTop, llTopTitle, scrollView,
          tvEnterAddress, tvEnterpriseName, tvFocus, tvIntroduce, tvLineProducePrice,
          tvLineProductPrice, tvShowAll, tvTitle, tvToSeeEnterDynamic, tvToSeeProduceInfo,
          tvToSeeProductPrice);
    }
    // Example: a layout lacking tv_focus passes the first fifteen checks, leaves id at
    // R.id.tv_focus, and produces a message ending in id/tv_focus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
