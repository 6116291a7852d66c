/*
 * Binds the layout activity_enterprise_dynamic_public, rooted in a ScrollView, to two EditTexts, a
 * GalleryUploadImageView and a TextView. Callers either inflate through one of the inflate
 * overloads or call bind on an existing root. bind checks the four IDs in order and throws on the
 * first one it cannot find, so a returned binding never has a null field.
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

import com.zenvirix.view.image.GalleryUploadImageView;

import net.chem365.news.R;

public final class EnterpriseDynamicPublishBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etDynamicContent;

  @NonNull
  public final EditText etDynamicTitle;

  /**
   * Found under the ID galley_upload, which is the name bind looks up in the layout.
   */
  @NonNull
  public final GalleryUploadImageView galleryUpload;

  @NonNull
  public final TextView tvPublish;

  private EnterpriseDynamicPublishBinding(@NonNull ScrollView rootView,
      @NonNull EditText etDynamicContent, @NonNull EditText etDynamicTitle,
      @NonNull GalleryUploadImageView galleryUpload, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.etDynamicContent = etDynamicContent;
    this.etDynamicTitle = etDynamicTitle;
    this.galleryUpload = galleryUpload;
    this.tvPublish = tvPublish;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseDynamicPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseDynamicPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout's own root; a non-null parent
    // only lends its layout params here.
    View root = inflater.inflate(R.layout.activity_enterprise_dynamic_public, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseDynamicPublishBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup skip the constructor; id then holds the ID of the missing
    // view.
    missingId: {
      id = R.id.et_dynamic_content;
      EditText etDynamicContent = rootView.findViewById(id);
      if (etDynamicContent == null) {
        break missingId;
      }

      id = R.id.et_dynamic_title;
      EditText etDynamicTitle = rootView.findViewById(id);
      if (etDynamicTitle == null) {
        break missingId;
      }

      id = R.id.galley_upload;
      GalleryUploadImageView galleryUpload = rootView.findViewById(id);
      if (galleryUpload == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ScrollView.
      return new EnterpriseDynamicPublishBinding((ScrollView) rootView, etDynamicContent,
          etDynamicTitle, galleryUpload, tvPublish);
    }
    // Example: if et_dynamic_title is missing, the et_dynamic_content check passes, id stays at
    // R.id.et_dynamic_title, and the message ends in id/et_dynamic_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
