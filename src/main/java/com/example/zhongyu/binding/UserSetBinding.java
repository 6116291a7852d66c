/*
 * Collects the views of the activity_user_set layout behind one object: seven TextViews, the
 * ll_cache and ll_logout LinearLayouts, and the LinearLayout root. Callers get it by inflating
 * through an inflate overload or by passing an existing root to bind. bind verifies all nine
 * children before constructing, so a returned binding always has every field set. The constructor
 * takes the views in a different order from bind's lookups, so edits to either must keep the
 * arguments matched.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.chem365.news.R;

public final class UserSetBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tvAbout;

  @androidx.annotation.NonNull
  public final TextView tvCache;

  @androidx.annotation.NonNull
  public final TextView tvFeedback;

  @androidx.annotation.NonNull
  public final TextView tvLogout;

  @androidx.annotation.NonNull
  public final TextView tvPayPwd;

  @androidx.annotation.NonNull
  public final TextView tvPwd;

  @androidx.annotation.NonNull
  public final TextView tvQuit;

  /**
   * Both LinearLayout children are looked up first in bind, ahead of the TextViews, though they
   * come last in the constructor.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llCache;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llLogout;

  /**
   * Argument order is the seven TextViews first, then the two layouts, and bind's call must follow
   * it. Swapping two TextView arguments would still compile but assign views to the wrong fields.
   */
  private UserSetBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvAbout, @androidx.annotation.NonNull TextView tvCache,
      @androidx.annotation.NonNull TextView tvFeedback, @androidx.annotation.NonNull TextView tvLogout,
      @androidx.annotation.NonNull TextView tvPayPwd, @androidx.annotation.NonNull TextView tvPwd,
      @androidx.annotation.NonNull TextView tvQuit,
      @androidx.annotation.NonNull android.widget.LinearLayout llCache,
      @androidx.annotation.NonNull android.widget.LinearLayout llLogout) {
    this.rootView = rootView;
    this.tvAbout = tvAbout;
    this.tvCache = tvCache;
    this.tvFeedback = tvFeedback;
    this.tvLogout = tvLogout;
    this.tvPayPwd = tvPayPwd;
    this.tvPwd = tvPwd;
    this.tvQuit = tvQuit;
    this.llCache = llCache;
    this.llLogout = llLogout;
  }

  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UserSetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UserSetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. Attachment goes through addView, so
    // the binding still wraps the layout's own root.
    View root = inflater.inflate(R.layout.activity_user_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UserSetBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Checks run ll_cache and ll_logout, then the TextViews in alphabetical ID order. id is set
    // before each lookup, so a layout lacking tv_pay_pwd fails with that name after six successful
    // lookups.
    missingId: {
      id = R.id.ll_cache;
      android.widget.LinearLayout llCache = rootView.findViewById(id);
      if (llCache == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      android.widget.LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_pay_pwd;
      TextView tvPayPwd = rootView.findViewById(id);
      if (tvPayPwd == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }

      return new UserSetBinding((android.widget.LinearLayout) rootView, tvAbout, tvCache,
          tvFeedback, tvLogout, tvPayPwd, tvPwd, tvQuit, llCache, llLogout);
    }
    // The exception message carries the resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
