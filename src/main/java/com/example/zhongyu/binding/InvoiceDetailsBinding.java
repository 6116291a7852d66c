/*
 * Binds the activity_invoice_details layout, whose root must be a LinearLayout, to eight final
 * TextView fields. The inflate overloads build the tree and delegate to bind, which resolves each
 * id in turn and constructs the binding only when all eight exist. The fields stay tied to the one
 * tree they were found in; a new inflate or bind call is needed for a different tree.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.chem365.news.R;

public final class InvoiceDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView moneyTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView statueTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView userStatueTextView;

  private InvoiceDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTextView,
      @NonNull TextView dateTextView, @NonNull TextView moneyTextView,
      @NonNull TextView nameTextView, @NonNull TextView phoneTextView,
      @NonNull TextView statueTextView, @NonNull TextView titleTextView,
      @NonNull TextView userStatueTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.dateTextView = dateTextView;
    this.moneyTextView = moneyTextView;
    this.nameTextView = nameTextView;
    this.phoneTextView = phoneTextView;
    this.statueTextView = statueTextView;
    this.titleTextView = titleTextView;
    this.userStatueTextView = userStatueTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root ends up detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root only when attachToParent is true. That path
    // requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_invoice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in alphabetical id order and stop at the first failure. If both
    // tv_date and tv_phone are absent, only tv_date is reported, because the break leaves before
    // tv_phone is tried.
    missingId: {
      id = R.id.tv_address;
      TextView addressTextView = rootView.findViewById(id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyTextView = rootView.findViewById(id);
      if (moneyTextView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneTextView = rootView.findViewById(id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.tv_statue;
      TextView statueTextView = rootView.findViewById(id);
      if (statueTextView == null) {
        break missingId;
      }

      // titleTextView is bound from the id tv_tittle, so the layout must use that exact id.
      // NewsSpecialDetailsBinding looks up the same id.
      id = R.id.tv_tittle;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_user_statue;
      TextView userStatueTextView = rootView.findViewById(id);
      if (userStatueTextView == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded; a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new InvoiceDetailsBinding((LinearLayout) rootView, addressTextView, dateTextView,
          moneyTextView, nameTextView, phoneTextView, statueTextView, titleTextView,
          userStatueTextView);
    }
    // id holds the failed id at this point, and getResourceName turns it into a package:type/entry
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
