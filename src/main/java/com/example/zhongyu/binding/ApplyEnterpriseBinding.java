/*
 * Gives typed, non-null access to the views of the layout activity_apply_be_enterprise, whose root
 * must be a ScrollView. Either inflate overload builds the hierarchy and passes its root to bind.
 * bind looks up twelve child views by ID in a fixed order and stops at the first one it cannot
 * find, throwing an exception that names that ID. When all twelve are found, it hands them to the
 * private constructor. The binding only holds references into that hierarchy, and getRoot returns
 * the inflated root for the caller to show or attach.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.chem365.news.R;

public final class ApplyEnterpriseBinding {
  /**
   * Private, and read through getRoot with its concrete ScrollView type; bind casts the root it
   * receives to this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox cbRegister;

  @NonNull
  public final EditText etEnterpriseAddress;

  @NonNull
  public final EditText etEnterpriseIntroduce;

  @NonNull
  public final EditText etEnterpriseName;

  @NonNull
  public final ImageView ivEnterpriseBgImg;

  @NonNull
  public final ImageView ivEnterpriseBusinessLicense;

  @NonNull
  public final ImageView ivEnterpriseLogo;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvConsider;

  @NonNull
  public final TextView tvEnterpriseZone;

  @NonNull
  public final TextView tvXieyiTxt;

  private ApplyEnterpriseBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbRegister,
      @NonNull EditText etEnterpriseAddress, @NonNull EditText etEnterpriseIntroduce,
      @NonNull EditText etEnterpriseName, @NonNull ImageView ivEnterpriseBgImg,
      @NonNull ImageView ivEnterpriseBusinessLicense, @NonNull ImageView ivEnterpriseLogo,
      @NonNull LinearLayout llBottom, @NonNull TextView tvAuthStatus, @NonNull TextView tvConsider,
      @NonNull TextView tvEnterpriseZone, @NonNull TextView tvXieyiTxt) {
    this.rootView = rootView;
    this.cbRegister = cbRegister;
    this.etEnterpriseAddress = etEnterpriseAddress;
    this.etEnterpriseIntroduce = etEnterpriseIntroduce;
    this.etEnterpriseName = etEnterpriseName;
    this.ivEnterpriseBgImg = ivEnterpriseBgImg;
    this.ivEnterpriseBusinessLicense = ivEnterpriseBusinessLicense;
    this.ivEnterpriseLogo = ivEnterpriseLogo;
    this.llBottom = llBottom;
    this.tvAuthStatus = tvAuthStatus;
    this.tvConsider = tvConsider;
    this.tvEnterpriseZone = tvEnterpriseZone;
    this.tvXieyiTxt = tvXieyiTxt;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is the view bind needs to cast; a non-null parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.activity_apply_be_enterprise, parent, false);
    // A true flag requires a non-null parent because addView is called on it; the single-argument
    // overload always passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyEnterpriseBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // The first null result breaks out of this labeled block, skipping the constructor and
    // reaching the throw below; when several views are absent, the lookup order decides which ID
    // is reported.
    missingId: {
      id = R.id.cb_register;
      CheckBox cbRegister = rootView.findViewById(id);
      if (cbRegister == null) {
        break missingId;
      }

      id = R.id.et_enterprise_address_info;
      EditText etEnterpriseAddress = rootView.findViewById(id);
      if (etEnterpriseAddress == null) {
        break missingId;
      }

      id = R.id.et_enterprise_introduce;
      EditText etEnterpriseIntroduce = rootView.findViewById(id);
      if (etEnterpriseIntroduce == null) {
        break missingId;
      }

      id = R.id.et_enterprise_name;
      EditText etEnterpriseName = rootView.findViewById(id);
      if (etEnterpriseName == null) {
        break missingId;
      }

      id = R.id.iv_enterprise_bg_img;
      ImageView ivEnterpriseBgImg = rootView.findViewById(id);
      if (ivEnterpriseBgImg == null) {
        break missingId;
      }

      id = R.id.iv_enterprise_business_license;
      ImageView ivEnterpriseBusinessLicense = rootView.findViewById(id);
      if (ivEnterpriseBusinessLicense == null) {
        break missingId;
      }

      id = R.id.iv_enterprise_logo;
      ImageView ivEnterpriseLogo = rootView.findViewById(id);
      if (ivEnterpriseLogo == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_auth_statue;
      TextView tvAuthStatus = rootView.findViewById(id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      id = R.id.tv_consider;
      TextView tvConsider = rootView.findViewById(id);
      if (tvConsider == null) {
        break missingId;
      }

      id = R.id.tv_enterprise_zone;
      TextView tvEnterpriseZone = rootView.findViewById(id);
      if (tvEnterpriseZone == null) {
        break missingId;
      }

      id = R.id.tv_xieyi_txt;
      TextView tvXieyiTxt = rootView.findViewById(id);
      if (tvXieyiTxt == null) {
        break missingId;
      }

      // Even when all twelve children are found, this cast throws ClassCastException if the root
      // passed to bind is not a ScrollView.
      return new ApplyEnterpriseBinding((ScrollView) rootView, cbRegister, etEnterpriseAddress,
          etEnterpriseIntroduce, etEnterpriseName, ivEnterpriseBgImg, ivEnterpriseBusinessLicense,
          ivEnterpriseLogo, llBottom, tvAuthStatus, tvConsider, tvEnterpriseZone, tvXieyiTxt);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing cb_register
    // fails the first check, leaves id at R.id.cb_register, and produces a message ending in
    // id/cb_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
