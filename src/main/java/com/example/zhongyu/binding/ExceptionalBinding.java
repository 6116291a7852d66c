/*
 * Gives typed access to the views of the activity_exceptional layout, so callers can reach them
 * without doing their own lookups. Callers either inflate the layout through one of the inflate
 * overloads or hand an already inflated view to bind. Both paths end in bind, which finds every
 * required id under the root and passes the results to the private constructor. After that the
 * fields are final and point at views inside the tree that getRoot returns.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.chem365.news.R;

public final class ExceptionalBinding {
  /**
   * Root of the tree. bind casts the view it receives to LinearLayout, so a layout whose top
   * element is some other type fails with ClassCastException, and that happens only after every
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox aliCheckBox;

  @NonNull
  public final CheckBox checkCheckBox;

  @NonNull
  public final CheckBox wechatCheckBox;

  @NonNull
  public final EditText otherEditText;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv99;

  @NonNull
  public final TextView tvConcider;

  @NonNull
  public final TextView tvXieyiTxt;

  /**
   * Private, so instances come only from bind, which calls it only after every findViewById result
   * has been checked against null.
   */
  private ExceptionalBinding(@NonNull LinearLayout rootView, @NonNull CheckBox aliCheckBox,
      @NonNull CheckBox checkCheckBox, @NonNull CheckBox wechatCheckBox,
      @NonNull EditText otherEditText, @NonNull LinearLayout aliLayout,
      @NonNull LinearLayout wechatLayout, @NonNull TextView tv1,
      @NonNull TextView tv10, @NonNull TextView tv5, @NonNull TextView tv8, @NonNull TextView tv99,
      @NonNull TextView tvConcider, @NonNull TextView tvXieyiTxt) {
    this.rootView = rootView;
    this.aliCheckBox = aliCheckBox;
    this.checkCheckBox = checkCheckBox;
    this.wechatCheckBox = wechatCheckBox;
    this.otherEditText = otherEditText;

    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv5 = tv5;
    this.tv8 = tv8;
    this.tv99 = tv99;
    this.tvConcider = tvConcider;
    this.tvXieyiTxt = tvXieyiTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and is not attached
   * anywhere; the caller has to place getRoot() into a hierarchy.
   */
  @NonNull
  public static ExceptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExceptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attaching is done by hand below: a non-null parent still
    // supplies layout params for the root, while attachToParent alone decides whether it is added.
    // With attachToParent true and parent null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_exceptional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExceptionalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step sets id first and then breaks out on null, so the lookup order fixes which missing
    // view is reported. Example: if cb_ali, cb_check and cb_wechat are found but et_other is
    // absent, id equals R.id.et_other when the break runs, and the later ids are never checked.
    missingId: {
      id = R.id.cb_ali;
      CheckBox aliCheckBox = rootView.findViewById(id);
      if (aliCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox checkCheckBox = rootView.findViewById(id);
      if (checkCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox wechatCheckBox = rootView.findViewById(id);
      if (wechatCheckBox == null) {
        break missingId;
      }

      id = R.id.et_other;
      EditText otherEditText = rootView.findViewById(id);
      if (otherEditText == null) {
        break missingId;
      }

      // ll_ali and ll_wechat must be present too, or bind throws for them like any other view.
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

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_10;
      TextView tv10 = rootView.findViewById(id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      TextView tv8 = rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_99;
      TextView tv99 = rootView.findViewById(id);
      if (tv99 == null) {
        break missingId;
      }

      id = R.id.tv_concider;
      TextView tvConcider = rootView.findViewById(id);
      if (tvConcider == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_txt;
      TextView tvXieyiTxt = rootView.findViewById(id);
      if (tvXieyiTxt == null) {
        break missingId;
      }

      return new ExceptionalBinding((LinearLayout) rootView, aliCheckBox, checkCheckBox,
          wechatCheckBox, otherEditText, aliLayout, wechatLayout, tv1,
          tv10, tv5, tv8, tv99, tvConcider, tvXieyiTxt);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name, so
    // the example above produces a message ending in id/et_other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
