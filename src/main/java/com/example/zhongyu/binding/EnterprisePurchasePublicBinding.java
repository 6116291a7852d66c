/*
 * Binds the layout activity_enterprise_purcure_public, rooted in a ScrollView, to two EditTexts
 * and a TextView. inflate builds the hierarchy and passes the root to bind, which checks three IDs
 * in order and throws on the first missing one. Otherwise, the private constructor stores the
 * three views.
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

public final class EnterprisePurchasePublicBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etProductName;

  @NonNull
  public final EditText etProductNums;

  @NonNull
  public final TextView tvSubmit;

  private EnterprisePurchasePublicBinding(@NonNull ScrollView rootView,
      @NonNull EditText etProductName, @NonNull EditText etProductNums,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etProductName = etProductName;
    this.etProductNums = etProductNums;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterprisePurchasePublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterprisePurchasePublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root that bind casts; a non-null
    // parent supplies its layout params.
    View root = inflater.inflate(R.layout.activity_enterprise_purcure_public, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterprisePurchasePublicBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, leaving id at the failed ID for the exception below.
    missingId: {
      id = R.id.et_product_name;
      EditText etProductName = rootView.findViewById(id);
      if (etProductName == null) {
        break missingId;
      }

      id = R.id.et_product_nums;
      EditText etProductNums = rootView.findViewById(id);
      if (etProductNums == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new EnterprisePurchasePublicBinding((ScrollView) rootView, etProductName,
          etProductNums, tvSubmit);
    }
    // Example: if et_product_nums is absent, the et_product_name check passes, id stays at
    // R.id.et_product_nums, and the message ends in id/et_product_nums.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
