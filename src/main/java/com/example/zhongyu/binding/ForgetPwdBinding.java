/*
 * Wraps the activity_forget_pwd layout, whose root must be a RelativeLayout, and gives typed
 * access to its two EditTexts, the close image and two TextViews. Both inflate overloads funnel
 * into bind. bind looks up every id under the root and builds an instance only when all five views
 * are present; otherwise it throws, naming the first missing id.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.chem365.news.R;

public final class ForgetPwdBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final EditText smsEditText;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView nextTextView;

  @NonNull
  public final TextView getSmsTextView;

  private ForgetPwdBinding(@NonNull RelativeLayout rootView, @NonNull EditText phoneEditText,
      @NonNull EditText smsEditText, @NonNull ImageView closeImageView,
      @NonNull TextView nextTextView, @NonNull TextView getSmsTextView) {
    this.rootView = rootView;
    this.phoneEditText = phoneEditText;
    this.smsEditText = smsEditText;
    this.closeImageView = closeImageView;
    this.nextTextView = nextTextView;
    this.getSmsTextView = getSmsTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent lend layout params without attaching the
    // root. The explicit addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPwdBinding bind(@NonNull View rootView) {
    int id;
    // et_phone and iv_close are also looked up by LoginBinding. findViewById searches only
    // rootView and its descendants, so the match is always a view in this tree.
    missingId: {
      id = R.id.et_phone;
      EditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText smsEditText = rootView.findViewById(id);
      if (smsEditText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImageView = rootView.findViewById(id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextTextView = rootView.findViewById(id);
      if (nextTextView == null) {
        break missingId;
      }

      id = R.id.tv_to_get_sms;
      TextView getSmsTextView = rootView.findViewById(id);
      if (getSmsTextView == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ForgetPwdBinding((RelativeLayout) rootView, phoneEditText, smsEditText,
          closeImageView, nextTextView, getSmsTextView);
    }
    // id still names the lookup that returned null. For example, if tv_next is the first absent
    // view, the message ends in id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
