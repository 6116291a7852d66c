/*
 * Wraps the activity_user_update_pwd layout, whose root is a LinearLayout, in an object with one
 * final field per required child: three EditTexts and the tv_sure text view. inflate builds the
 * view tree and calls bind, and bind can also be used directly on an already inflated root. The
 * fields are set once in the private constructor and never change.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.chem365.news.R;

public final class UpdatePwdBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final EditText etNewPwd;

  @androidx.annotation.NonNull
  public final EditText etOldPwd;

  @androidx.annotation.NonNull
  public final EditText etSurePwd;

  @androidx.annotation.NonNull
  public final TextView tvSure;

  /**
   * Only bind calls this, and only with non-null views, so the NonNull annotations hold for every
   * instance.
   */
  private UpdatePwdBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull EditText etNewPwd, @androidx.annotation.NonNull EditText etOldPwd,
      @androidx.annotation.NonNull EditText etSurePwd, @androidx.annotation.NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.etSurePwd = etSurePwd;
    this.tvSure = tvSure;
  }

  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UpdatePwdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UpdatePwdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned root as the layout itself.
    // addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_user_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UpdatePwdBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order et_new_pwd, et_old_pwd, et_sure_pwd, tv_sure. If, say, et_old_pwd
    // is missing, id still holds its ID at the break and the thrown message names it.
    missingId: {
      id = R.id.et_new_pwd;
      EditText etNewPwd = rootView.findViewById(id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      EditText etOldPwd = rootView.findViewById(id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.et_sure_pwd;
      EditText etSurePwd = rootView.findViewById(id);
      if (etSurePwd == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      return new UpdatePwdBinding((android.widget.LinearLayout) rootView, etNewPwd, etOldPwd,
          etSurePwd, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
