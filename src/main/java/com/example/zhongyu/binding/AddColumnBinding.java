/*
 * Binds the activity_add_column layout, rooted in a ScrollView, to typed fields for its four
 * EditTexts, the iv_img image and the tv_sure text view. bind checks the six required children in
 * a fixed order and throws on the first one not found. The inflate overloads are thin wrappers
 * that inflate the layout and hand the root to bind.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.chem365.news.R;

public final class AddColumnBinding {
  @androidx.annotation.NonNull
  private final android.widget.ScrollView rootView;

  @androidx.annotation.NonNull
  public final EditText etMonth;

  @androidx.annotation.NonNull
  public final EditText etName;

  @androidx.annotation.NonNull
  public final EditText etQuarter;

  @androidx.annotation.NonNull
  public final EditText etYear;

  @androidx.annotation.NonNull
  public final ImageView ivImg;

  @androidx.annotation.NonNull
  public final TextView tvSure;

  private AddColumnBinding(@androidx.annotation.NonNull android.widget.ScrollView rootView,
      @androidx.annotation.NonNull EditText etMonth, @androidx.annotation.NonNull EditText etName,
      @androidx.annotation.NonNull EditText etQuarter, @androidx.annotation.NonNull EditText etYear,
      @androidx.annotation.NonNull ImageView ivImg, @androidx.annotation.NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etMonth = etMonth;
    this.etName = etName;
    this.etQuarter = etQuarter;
    this.etYear = etYear;
    this.ivImg = ivImg;
    this.tvSure = tvSure;
  }

  @androidx.annotation.NonNull
  public android.widget.ScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AddColumnBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AddColumnBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's own root rather than the parent.
    // Attaching, when wanted, is a separate addView.
    View root = inflater.inflate(R.layout.activity_add_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AddColumnBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is updated before each findViewById, so after a break it holds the ID that returned null.
    // Because et_month is checked first, it is the one reported when several views are missing.
    missingId: {
      id = R.id.et_month;
      EditText etMonth = rootView.findViewById(id);
      if (etMonth == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_quarter;
      EditText etQuarter = rootView.findViewById(id);
      if (etQuarter == null) {
        break missingId;
      }

      id = R.id.et_year;
      EditText etYear = rootView.findViewById(id);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to ScrollView, which throws if
      // the layout's root is another type.
      return new AddColumnBinding((android.widget.ScrollView) rootView, etMonth, etName, etQuarter,
          etYear, ivImg, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
