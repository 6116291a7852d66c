/*
 * Gives typed access to the activity_pay_for_subscribe layout, whose root must be a FrameLayout,
 * exposing two CheckBoxes and four TextViews. inflate creates the tree without attaching it, adds
 * it to parent when asked, then calls bind. bind finds eight ids in order, including ll_ali and
 * ll_wechat, and constructs the binding only when every one is present; otherwise it throws naming
 * the first missing id.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.chem365.news.R;

public final class PayForSubscribeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox aliCheckBox;

  @NonNull
  public final CheckBox wechatCheckBox;

  @NonNull
  public final TextView jineTextView;

  @NonNull
  public final TextView payTextView;

  @NonNull
  public final TextView payNumTextView;

  @NonNull
  public final TextView payNumQuanTextView;

  /**
   * Receives all eight looked-up views after bind has checked each against null, together with the
   * root.
   */
  private PayForSubscribeBinding(@NonNull FrameLayout rootView, @NonNull CheckBox aliCheckBox,
      @NonNull CheckBox wechatCheckBox, @NonNull LinearLayout aliLayout,
      @NonNull LinearLayout wechatLayout, @NonNull TextView jineTextView,
      @NonNull TextView payTextView, @NonNull TextView payNumTextView,
      @NonNull TextView payNumQuanTextView) {
    this.rootView = rootView;
    this.aliCheckBox = aliCheckBox;
    this.wechatCheckBox = wechatCheckBox;
    this.jineTextView = jineTextView;
    this.payTextView = payTextView;
    this.payNumTextView = payNumTextView;
    this.payNumQuanTextView = payNumQuanTextView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayForSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayForSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater; the addView below handles it and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_for_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayForSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // cb_ali, cb_wechat, ll_ali and ll_wechat are also required by ExceptionalBinding. Here they
    // are searched only under this rootView, and the order sets which absence is reported.
    // Example: a layout lacking ll_wechat and tv_pay fails at ll_wechat.
    missingId: {
      id = R.id.cb_ali;
      CheckBox aliCheckBox = rootView.findViewById(id);
      if (aliCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox wechatCheckBox = rootView.findViewById(id);
      if (wechatCheckBox == null) {
        break missingId;
      }

      // ll_ali and ll_wechat must be present, or bind throws for them before reaching the
      // TextViews.
      id = R.id.ll_ali;
      LinearLayout aliLayout = rootView.findViewById(id);
      if (aliLayout == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.tv_jine;
      TextView jineTextView = rootView.findViewById(id);
      if (jineTextView == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView payTextView = rootView.findViewById(id);
      if (payTextView == null) {
        break missingId;
      }

      id = R.id.tv_pay_num;
      TextView payNumTextView = rootView.findViewById(id);
      if (payNumTextView == null) {
        break missingId;
      }

      id = R.id.tv_pay_num_quan;
      TextView payNumQuanTextView = rootView.findViewById(id);
      if (payNumQuanTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null; a non-FrameLayout root throws
      // ClassCastException here.
      return new PayForSubscribeBinding((FrameLayout) rootView, aliCheckBox, wechatCheckBox,
          aliLayout, wechatLayout, jineTextView, payTextView, payNumTextView, payNumQuanTextView);
    }
    // id still names the failed lookup; getResourceName expands it, so a missing tv_jine yields a
    // message ending in id/tv_jine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
