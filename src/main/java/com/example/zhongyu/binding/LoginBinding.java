/*
 * Holds typed references to the views of the activity_login layout: two EditTexts, a close image
 * and four TextViews under a RelativeLayout root. inflate builds the tree without attaching it,
 * optionally adds it to parent, and then calls bind. bind either returns a fully populated
 * instance or throws NullPointerException naming the first id it could not find.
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

public final class LoginBinding {
  /**
   * Cast from the view passed to bind, so that view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final EditText pwdEditText;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView forgetPwdTextView;

  @NonNull
  public final TextView instantRegisterTextView;

  @NonNull
  public final TextView loginTextView;

  @NonNull
  public final TextView oldUserTextView;

  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText phoneEditText,
      @NonNull EditText pwdEditText, @NonNull ImageView closeImageView,
      @NonNull TextView forgetPwdTextView, @NonNull TextView instantRegisterTextView,
      @NonNull TextView loginTextView, @NonNull TextView oldUserTextView) {
    this.rootView = rootView;
    this.phoneEditText = phoneEditText;
    this.pwdEditText = pwdEditText;
    this.closeImageView = closeImageView;
    this.forgetPwdTextView = forgetPwdTextView;
    this.instantRegisterTextView = instantRegisterTextView;
    this.loginTextView = loginTextView;
    this.oldUserTextView = oldUserTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from attaching; parent, when non-null, only supplies layout
    // params. Attaching happens through the addView below, which throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order, each setting id before the null check. For example, a
    // layout lacking tv_forget_pwd and tv_old_user fails on tv_forget_pwd, the earlier of the two.
    missingId: {
      id = R.id.et_phone;
      EditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText pwdEditText = rootView.findViewById(id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImageView = rootView.findViewById(id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView forgetPwdTextView = rootView.findViewById(id);
      if (forgetPwdTextView == null) {
        break missingId;
      }

      id = R.id.tv_instant_register;
      TextView instantRegisterTextView = rootView.findViewById(id);
      if (instantRegisterTextView == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginTextView = rootView.findViewById(id);
      if (loginTextView == null) {
        break missingId;
      }

      id = R.id.tv_old_user;
      TextView oldUserTextView = rootView.findViewById(id);
      if (oldUserTextView == null) {
        break missingId;
      }

      // Reached only when all seven views were found, so no constructor argument is null; a
      // non-RelativeLayout root throws ClassCastException here.
      return new LoginBinding((RelativeLayout) rootView, phoneEditText, pwdEditText, closeImageView,
          forgetPwdTextView, instantRegisterTextView, loginTextView, oldUserTextView);
    }
    // After a break, id names the failed lookup, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
