/*
 * Holds typed references to the views of the invoicing form layout: a ScrollView root, five
 * EditText fields and a confirm TextView. An instance is made either by inflating that layout or
 * by binding a root that is already inflated. bind looks up each view by ID and stops at the first
 * one it cannot find, throwing a NullPointerException that names that ID.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import net.chem365.news.R;

public final class UserInvoicingBinding {
  private final ScrollView rootView;

  public final EditText etAddress;

  public final EditText etMoney;

  public final EditText etName;

  public final EditText etPhone;

  public final EditText etTitle;

  public final TextView tvSure;

  private UserInvoicingBinding(ScrollView rootView, EditText etAddress,
      EditText etMoney, EditText etName, EditText etPhone,
      EditText etTitle, TextView tvSure) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etMoney = etMoney;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etTitle = etTitle;
    this.tvSure = tvSure;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static UserInvoicingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserInvoicingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the parent only supplies layout params, then adds
    // the view itself. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_user_invoicing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserInvoicingBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed, which
      // the code after the block turns into a resource name.
      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      // The ID is et_tittle as it stands, and it fills the etTitle field.
      id = R.id.et_tittle;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ScrollView.
      return new UserInvoicingBinding((ScrollView) rootView, etAddress, etMoney, etName, etPhone,
          etTitle, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
