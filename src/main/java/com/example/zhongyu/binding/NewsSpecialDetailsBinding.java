/*
 * Binds the activity_news_special_details layout to fourteen final fields under a RelativeLayout
 * root: a banner, paired back, share and top views, a list, a scroll view and four TextViews.
 * Callers obtain an instance through inflate, which creates the tree and optionally attaches it,
 * or through bind on an existing tree. bind resolves all fourteen ids in a fixed order, throwing
 * for the first absent one, and only then calls the private constructor.
 */
package com.example.zhongyu.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.customview.pulltorefresh.ObservableScrollView;

import net.chem365.news.R;

public final class NewsSpecialDetailsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerView bannerView;

  /**
   * backImageView and backImageView1 come from separate ids, iv_back and iv_back1, and each must
   * exist on its own; the same holds for the share and top pairs.
   */
  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView backImageView1;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final ImageView shareImageView1;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Typed as HHAtMostListView, so the element with id lv_list must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HHAtMostListView listView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout topLayout1;

  /**
   * Comes from sv_scrollview and must be an ObservableScrollView; a plain ScrollView with that id
   * fails the cast in bind.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final TextView bannerNumTextView;

  @NonNull
  public final TextView barTextView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Every argument was checked as non-null by bind before this call, and each one is stored
   * unchanged.
   */
  private NewsSpecialDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerView bannerView, @NonNull ImageView backImageView,
      @NonNull ImageView backImageView1, @NonNull ImageView shareImageView,
      @NonNull ImageView shareImageView1, @NonNull LinearLayout listLayout,
      @NonNull HHAtMostListView listView, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout topLayout1, @NonNull ObservableScrollView scrollView,
      @NonNull TextView bannerNumTextView, @NonNull TextView barTextView,
      @NonNull TextView contentTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.backImageView = backImageView;
    this.backImageView1 = backImageView1;
    this.shareImageView = shareImageView;
    this.shareImageView1 = shareImageView1;
    this.listLayout = listLayout;
    this.listView = listView;
    this.topLayout = topLayout;
    this.topLayout1 = topLayout1;
    this.scrollView = scrollView;
    this.bannerNumTextView = bannerNumTextView;
    this.barTextView = barTextView;
    this.contentTextView = contentTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSpecialDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSpecialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attachToParent drives the manual addView, which throws
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_news_special_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSpecialDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups each write id before their null check, so the order below decides which
    // absence is reported. Example: if both iv_share1 and tv_bar are missing, the break happens at
    // iv_share1 with id set to R.id.iv_share1, and tv_bar is never tried.
    missingId: {
      id = R.id.bv_banner;
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImageView = rootView.findViewById(id);
      if (backImageView == null) {
        break missingId;
      }

      // iv_back1 is looked up separately from iv_back; one does not stand in for the other, and a
      // layout with only iv_back still fails here.
      id = R.id.iv_back1;
      ImageView backImageView1 = rootView.findViewById(id);
      if (backImageView1 == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareImageView = rootView.findViewById(id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.iv_share1;
      ImageView shareImageView1 = rootView.findViewById(id);
      if (shareImageView1 == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.lv_list;
      HHAtMostListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.rl_top1;
      RelativeLayout topLayout1 = rootView.findViewById(id);
      if (topLayout1 == null) {
        break missingId;
      }

      id = R.id.sv_scrollview;
      ObservableScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_banner_num;
      TextView bannerNumTextView = rootView.findViewById(id);
      if (bannerNumTextView == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      TextView barTextView = rootView.findViewById(id);
      if (barTextView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentTextView = rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      // The title comes from id tv_tittle, which InvoiceDetailsBinding also uses; findViewById
      // stays within rootView, so the two layouts do not interfere.
      id = R.id.tv_tittle;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Runs only after all fourteen views were found; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new NewsSpecialDetailsBinding((RelativeLayout) rootView, bannerView, backImageView,
          backImageView1, shareImageView, shareImageView1, listLayout, listView, topLayout,
          topLayout1, scrollView, bannerNumTextView, barTextView, contentTextView, titleTextView);
    }
    // id holds the first failed lookup, and its full package:type/entry name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
