/*
 * Binds the activity_user_order layout to five TextView fields and its LinearLayout root. The
 * static inflate methods create the views and delegate to bind, which searches the root for each
 * required ID. bind returns a binding when all five exist and otherwise throws a
 * NullPointerException naming the first one absent.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.chem365.news.R;

public final class UserOrderBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tvColumn;

  @androidx.annotation.NonNull
  public final TextView tvData;

  @androidx.annotation.NonNull
  public final TextView tvProduct;

  @androidx.annotation.NonNull
  public final TextView tvReport;

  @androidx.annotation.NonNull
  public final TextView tvShot;

  private UserOrderBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvColumn, @androidx.annotation.NonNull TextView tvData,
      @androidx.annotation.NonNull TextView tvProduct, @androidx.annotation.NonNull TextView tvReport,
      @androidx.annotation.NonNull TextView tvShot) {
    this.rootView = rootView;
    this.tvColumn = tvColumn;
    this.tvData = tvData;
    this.tvProduct = tvProduct;
    this.tvReport = tvReport;
    this.tvShot = tvShot;
  }

  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UserOrderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // For callers without a parent: nothing is attached, and no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UserOrderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_user_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UserOrderBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Any null lookup breaks out past the return with id still holding the failing ID. For
    // example, a missing tv_report is reported even though tv_column, tv_data and tv_product were
    // found.
    missingId: {
      id = R.id.tv_column;
      TextView tvColumn = rootView.findViewById(id);
      if (tvColumn == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = rootView.findViewById(id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_shot;
      TextView tvShot = rootView.findViewById(id);
      if (tvShot == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new UserOrderBinding((android.widget.LinearLayout) rootView, tvColumn, tvData,
          tvProduct, tvReport, tvShot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
