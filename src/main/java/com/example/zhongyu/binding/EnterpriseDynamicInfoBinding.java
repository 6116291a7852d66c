/*
 * Binds the layout activity_enterprise_dynamic_info, rooted in a ScrollView, to one
 * HHAtMostListView and three TextViews. inflate creates the hierarchy and delegates to bind. bind
 * resolves the four IDs in order and throws, naming the first absent ID, before any binding is
 * built.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvirix.customview.HHAtMostListView;

import net.chem365.news.R;

public final class EnterpriseDynamicInfoBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HHAtMostListView listView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind creates instances, and only after all four lookups succeed.
   */
  private EnterpriseDynamicInfoBinding(@NonNull ScrollView rootView,
      @NonNull HHAtMostListView listView, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.listView = listView;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseDynamicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseDynamicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which the cast in bind needs.
    // When attachment is requested, addView performs it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_enterprise_dynamic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseDynamicInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw, with id still set to the ID that
    // failed.
    missingId: {
      id = R.id.listView;
      HHAtMostListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new EnterpriseDynamicInfoBinding((ScrollView) rootView, listView, tvContent, tvTime,
          tvTitle);
    }
    // Example: a layout lacking tv_time passes the listView and tv_content checks, leaves id at
    // R.id.tv_time, and yields a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
