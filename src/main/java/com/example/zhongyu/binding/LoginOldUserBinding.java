/*
 * Wraps the activity_login_old_user layout and exposes its two EditTexts, close image and three
 * TextViews as final fields. Callers go through inflate or bind; inflate only creates and
 * optionally attaches the tree before handing it to bind. bind checks every required id and
 * constructs the binding only when all six are present under a RelativeLayout root.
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

public final class LoginOldUserBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText pwdEditText;

  @NonNull
  public final EditText userNameEditText;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView contactKefuTextView;

  @NonNull
  public final TextView newUserTextView;

  @NonNull
  public final TextView nextTextView;

  private LoginOldUserBinding(@NonNull RelativeLayout rootView, @NonNull EditText pwdEditText,
      @NonNull EditText userNameEditText, @NonNull ImageView closeImageView,
      @NonNull TextView contactKefuTextView, @NonNull TextView newUserTextView,
      @NonNull TextView nextTextView) {
    this.rootView = rootView;
    this.pwdEditText = pwdEditText;
    this.userNameEditText = userNameEditText;
    this.closeImageView = closeImageView;
    this.contactKefuTextView = contactKefuTextView;
    this.newUserTextView = newUserTextView;
    this.nextTextView = nextTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOldUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so placing getRoot() into a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOldUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; attachToParent controls the manual addView that follows,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_old_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOldUserBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order, each updating id before its null check. For instance, if
    // et_user_name is missing, id equals R.id.et_user_name at the break and iv_close onward are
    // never searched.
    missingId: {
      id = R.id.et_pwd;
      EditText pwdEditText = rootView.findViewById(id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText userNameEditText = rootView.findViewById(id);
      if (userNameEditText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImageView = rootView.findViewById(id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.tv_contact_kefu;
      TextView contactKefuTextView = rootView.findViewById(id);
      if (contactKefuTextView == null) {
        break missingId;
      }

      id = R.id.tv_new_user;
      TextView newUserTextView = rootView.findViewById(id);
      if (newUserTextView == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextTextView = rootView.findViewById(id);
      if (nextTextView == null) {
        break missingId;
      }

      // Casting only after all lookups succeed means a wrong root type surfaces as
      // ClassCastException, not as the missing-view exception.
      return new LoginOldUserBinding((RelativeLayout) rootView, pwdEditText, userNameEditText,
          closeImageView, contactKefuTextView, newUserTextView, nextTextView);
    }
    // id names the first lookup that returned null; getResourceName expands it to
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
