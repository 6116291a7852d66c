/*
 * Gives typed access to the activity_reset_pwd layout: two EditTexts, a close ImageView and a save
 * TextView under a LinearLayout root. inflate builds the layout and passes its root to bind. bind
 * checks the four ids in order and either returns an instance with every field filled or throws,
 * naming the first id it could not find.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.chem365.news.R;

public final class ResetPwdBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etNewPwdAgain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSave;

  private ResetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etNewPwd,
      @NonNull EditText etNewPwdAgain, @NonNull ImageView ivClose, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etNewPwd = etNewPwd;
    this.etNewPwdAgain = etNewPwdAgain;
    this.ivClose = ivClose;
    this.tvSave = tvSave;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The call returns the layout's own root, which
    // bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPwdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // Order of the lookups only matters for which id gets reported; the layout must contain all
    // four for bind to return.
    missingId: {
      id = R.id.et_new_pwd;
      EditText etNewPwd = rootView.findViewById(id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_new_pwd_again;
      EditText etNewPwdAgain = rootView.findViewById(id);
      if (etNewPwdAgain == null) {
        break missingId;
      }

      // The same iv_close id constant is also looked up by RegisterBinding. Each bind finds only
      // the view inside the root it is given.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException before an instance
      // is built.
      return new ResetPwdBinding((LinearLayout) rootView, etNewPwd, etNewPwdAgain, ivClose, tvSave);
    }
    // Builds a readable name such as one ending in id/tv_save from the numeric id left by the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
