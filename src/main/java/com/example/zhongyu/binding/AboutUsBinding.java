/*
 * Gives typed access to the views of the activity_about_us layout, whose root is a LinearLayout.
 * Either inflate overload creates the layout and passes it to bind. bind looks up every required
 * child by ID and builds the binding only when all are found; a missing view ends in a
 * NullPointerException naming its resource. Afterwards, getRoot and the public final fields return
 * the same view instances for the life of the binding.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.chem365.news.R;

public final class AboutUsBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tvAbout;

  @androidx.annotation.NonNull
  public final TextView tvBeianNumber;

  @androidx.annotation.NonNull
  public final TextView tvPrivacy;

  @androidx.annotation.NonNull
  public final TextView tvService;

  @androidx.annotation.NonNull
  public final TextView tvShare;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llVersion;

  @androidx.annotation.NonNull
  public final TextView tvToVersion;

  @androidx.annotation.NonNull
  public final TextView tvVersion;

  private AboutUsBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvAbout, @androidx.annotation.NonNull TextView tvBeianNumber,
      @androidx.annotation.NonNull TextView tvPrivacy, @androidx.annotation.NonNull TextView tvService,
      @androidx.annotation.NonNull TextView tvShare, @androidx.annotation.NonNull android.widget.LinearLayout llVersion,
      @androidx.annotation.NonNull TextView tvToVersion, @androidx.annotation.NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvAbout = tvAbout;
    this.tvBeianNumber = tvBeianNumber;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
    this.tvShare = tvShare;
    this.llVersion = llVersion;
    this.tvToVersion = tvToVersion;
    this.tvVersion = tvVersion;
  }

  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AboutUsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AboutUsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params for the root. Attaching
    // is done by addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AboutUsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup stores its ID in id first, so a break leaves id naming the missing view. For
    // example, if tv_privacy is absent, the block exits after ll_version, tv_about and
    // tv_beianNumber were found, and the exception names tv_privacy.
    missingId: {
      id = R.id.ll_version;
      android.widget.LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_beianNumber;
      TextView tvBeianNumber = rootView.findViewById(id);
      if (tvBeianNumber == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_to_version;
      TextView tvToVersion = rootView.findViewById(id);
      if (tvToVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AboutUsBinding((android.widget.LinearLayout) rootView, tvAbout, tvBeianNumber,
          tvPrivacy, tvService, tvShare, llVersion, tvToVersion, tvVersion);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
