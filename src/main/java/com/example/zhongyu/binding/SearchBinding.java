/*
 * Gives typed access to the activity_search layout: a search EditText, a FlexboxLayout, a cancel
 * ImageView, a LinearLayout and a cancel TextView under a ScrollView root. inflate builds the
 * layout and passes its root to bind. bind resolves the five ids in order and throws on the first
 * one it cannot find, so each public field is non-null on a returned instance.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;

import net.chem365.news.R;

public final class SearchBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etMainSearch;

  @NonNull
  public final FlexboxLayout flSearchHistory;

  @NonNull
  public final ImageView ivCancelDelete;

  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final TextView tvCancel;

  private SearchBinding(@NonNull ScrollView rootView, @NonNull EditText etMainSearch,
      @NonNull FlexboxLayout flSearchHistory, @NonNull ImageView ivCancelDelete,
      @NonNull LinearLayout llSearchHistory, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etMainSearch = etMainSearch;
    this.flSearchHistory = flSearchHistory;
    this.ivCancelDelete = ivCancelDelete;
    this.llSearchHistory = llSearchHistory;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the layout root rather than the parent because attach is false; the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Adds the root to the parent, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id in place for the
    // message after the block.
    missingId: {
      id = R.id.et_main_search;
      EditText etMainSearch = rootView.findViewById(id);
      if (etMainSearch == null) {
        break missingId;
      }

      id = R.id.fl_search_history;
      // findViewById searches the whole subtree below rootView, so this FlexboxLayout is found
      // even when it sits inside the LinearLayout looked up below. If two views share an id, the
      // first match found is used.
      FlexboxLayout flSearchHistory = rootView.findViewById(id);
      if (flSearchHistory == null) {
        break missingId;
      }

      id = R.id.iv_cancel_delete;
      ImageView ivCancelDelete = rootView.findViewById(id);
      if (ivCancelDelete == null) {
        break missingId;
      }

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = rootView.findViewById(id);
      if (llSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a ScrollView or the cast
      // throws ClassCastException.
      return new SearchBinding((ScrollView) rootView, etMainSearch, flSearchHistory, ivCancelDelete,
          llSearchHistory, tvCancel);
    }
    // The message carries the resource name, for example one ending in id/et_main_search, rather
    // than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
