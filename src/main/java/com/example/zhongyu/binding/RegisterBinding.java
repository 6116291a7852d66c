/*
 * Gives typed access to the views of the activity_register layout: a CheckBox, four EditTexts, a
 * close ImageView and four TextViews under a ScrollView root. Callers get an instance from
 * inflate, which builds the layout and passes its root to bind, or from bind on a view tree they
 * already have. bind looks up each required id below the root in a fixed order and throws on the
 * first one it cannot find, so once an instance exists none of its fields is null.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.chem365.news.R;

public final class RegisterBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox cbRegister;

  @NonNull
  public final EditText etInputPwd;

  @NonNull
  public final EditText etInputPwdAgain;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterHint;

  @NonNull
  public final TextView tvToGetSms;

  @NonNull
  public final TextView tvXieyiTxt;

  private RegisterBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbRegister,
      @NonNull EditText etInputPwd, @NonNull EditText etInputPwdAgain, @NonNull EditText etPhone,
      @NonNull EditText etSms, @NonNull ImageView ivClose, @NonNull TextView tvRegister,
      @NonNull TextView tvRegisterHint, @NonNull TextView tvToGetSms,
      @NonNull TextView tvXieyiTxt) {
    this.rootView = rootView;
    this.cbRegister = cbRegister;
    this.etInputPwd = etInputPwd;
    this.etInputPwdAgain = etInputPwdAgain;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.ivClose = ivClose;
    this.tvRegister = tvRegister;
    this.tvRegisterHint = tvRegisterHint;
    this.tvToGetSms = tvToGetSms;
    this.tvXieyiTxt = tvXieyiTxt;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater take layout params from the
    // parent but still return the layout's own root. bind needs that root; with attach set to true
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Adding the view here keeps the root that was returned unchanged. This branch uses parent,
      // so a caller that asks to attach must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found. The
    // block is left normally only through the return below.
    missingId: {
      id = R.id.cb_register;
      CheckBox cbRegister = rootView.findViewById(id);
      if (cbRegister == null) {
        break missingId;
      }

      id = R.id.et_input_pwd;
      EditText etInputPwd = rootView.findViewById(id);
      if (etInputPwd == null) {
        break missingId;
      }

      id = R.id.et_input_pwd_again;
      EditText etInputPwdAgain = rootView.findViewById(id);
      if (etInputPwdAgain == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = rootView.findViewById(id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_register_hint;
      TextView tvRegisterHint = rootView.findViewById(id);
      if (tvRegisterHint == null) {
        break missingId;
      }

      id = R.id.tv_to_get_sms;
      TextView tvToGetSms = rootView.findViewById(id);
      if (tvToGetSms == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_txt;
      TextView tvXieyiTxt = rootView.findViewById(id);
      if (tvXieyiTxt == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the root passed to bind to be
      // a ScrollView, otherwise a ClassCastException is thrown here.
      return new RegisterBinding((ScrollView) rootView, cbRegister, etInputPwd, etInputPwdAgain,
          etPhone, etSms, ivClose, tvRegister, tvRegisterHint, tvToGetSms, tvXieyiTxt);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing phone field is
    // reported with a name ending in id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
