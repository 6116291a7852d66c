/*
 * Binds the layout activity_user_withdrawal, rooted in a LinearLayout, to one EditText and six
 * TextViews. Either inflate overload creates the hierarchy and hands the root to bind, which
 * resolves seven IDs in order. bind throws a NullPointerException naming the first ID that is
 * missing, so a returned binding has every field set.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.chem365.news.R;

public final class UserWithdrawalBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etMoney comes from et_money and tvMoney from tv_money. They are separate views, and only
   * etMoney is an EditText.
   */
  @NonNull
  public final EditText etMoney;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvService;

  private UserWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull EditText etMoney,
      @NonNull TextView tvAccount, @NonNull TextView tvApply, @NonNull TextView tvContent,
      @NonNull TextView tvMoney, @NonNull TextView tvPwd, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.etMoney = etMoney;
    this.tvAccount = tvAccount;
    this.tvApply = tvApply;
    this.tvContent = tvContent;
    this.tvMoney = tvMoney;
    this.tvPwd = tvPwd;
    this.tvService = tvService;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind to cast; a non-null
    // parent still provides its layout params.
    View root = inflater.inflate(R.layout.activity_user_withdrawal, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping the constructor, with id left at the ID
    // that failed.
    missingId: {
      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all seven
      // views were found.
      return new UserWithdrawalBinding((LinearLayout) rootView, etMoney, tvAccount, tvApply,
          tvContent, tvMoney, tvPwd, tvService);
    }
    // Example: if tv_pwd is missing, the first five checks pass, id stays at R.id.tv_pwd, and the
    // message ends in id/tv_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
