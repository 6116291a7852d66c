/*
 * Gives typed access to the activity_update_pay_pwd layout: four EditTexts and two TextViews under
 * a ScrollView root. inflate builds the layout and passes its root to bind. bind looks up the six
 * ids in a fixed order and either returns an instance with every field set or throws, naming the
 * first missing id.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.chem365.news.R;

public final class UpdatePayPwdBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etLoginPwd;

  @NonNull
  public final EditText etPayPwd;

  @NonNull
  public final EditText etSurePwd;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvSure;

  /**
   * All six child parameters are EditTexts or TextViews, so arguments in the wrong order would
   * still compile. The call in bind follows this parameter order.
   */
  private UpdatePayPwdBinding(@NonNull ScrollView rootView, @NonNull EditText etCode,
      @NonNull EditText etLoginPwd, @NonNull EditText etPayPwd, @NonNull EditText etSurePwd,
      @NonNull TextView tvCode, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etLoginPwd = etLoginPwd;
    this.etPayPwd = etPayPwd;
    this.etSurePwd = etSurePwd;
    this.tvCode = tvCode;
    this.tvSure = tvSure;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePayPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePayPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the returned view; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_update_pay_pwd, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePayPwdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // id is updated before every lookup, so after a break it holds the id that was not found, and
    // the order below decides which missing view is reported first.
    missingId: {
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_login_pwd;
      EditText etLoginPwd = rootView.findViewById(id);
      if (etLoginPwd == null) {
        break missingId;
      }

      id = R.id.et_pay_pwd;
      EditText etPayPwd = rootView.findViewById(id);
      if (etPayPwd == null) {
        break missingId;
      }

      id = R.id.et_sure_pwd;
      EditText etSurePwd = rootView.findViewById(id);
      if (etSurePwd == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Runs only when all six views exist. The cast requires the root to be a ScrollView or it
      // throws ClassCastException.
      return new UpdatePayPwdBinding((ScrollView) rootView, etCode, etLoginPwd, etPayPwd,
          etSurePwd, tvCode, tvSure);
    }
    // The message uses the full resource name, for example one ending in id/et_sure_pwd, rather
    // than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
