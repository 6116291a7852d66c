/*
 * Shows one special topic by the "specialTopicID" extra on a full-screen page with its own two top
 * bars instead of the standard top view. onPageLoad fetches the topic; on success it removes the
 * standard top view and bindContent fills the image banner, title, a reading-guide paragraph that
 * starts with a gradient tag, and a list of related news. onScrollChanged fades the first top bar
 * from transparent to white over the first 96dp of scroll, then swaps it for a second bar. Both
 * share buttons act only once topicInfo has been set by a successful response. Tapping a news item
 * opens NewsDetailsNewsDetailsActivity with mark "0".
 */
package com.example.zhongyu.activity.news.special;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.binding.NewsSpecialDetailsBinding;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.helper.BannerClickListener2;
import com.example.zhongyu.helper.BannerImageHolder;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.helper.ShareDialogHelper;
import com.example.zhongyu.model.SpecialTopicInfo;
import com.example.zhongyu.news.adapter.NewsDetailAdapter;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.customview.pulltorefresh.ObservableScrollView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import sdk.core.ui.activity.BaseLoadActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 专题新闻详情
 */
public class NewsSpecialDetailsActivity extends BaseLoadActivity implements ObservableScrollView.ScrollViewListener {
	/**
	 * Generated view binding for the page layout; onCreate sets it first, before initListeners and
	 * any scroll or response callback use it.
	 */
	private NewsSpecialDetailsBinding binding;

	private SpecialTopicInfo topicInfo;
	private String specialTopicId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Used as-is for the detail request in onPageLoad; if the extra is absent the value is
		// null.
		specialTopicId = getIntent().getStringExtra("specialTopicID");

		binding = NewsSpecialDetailsBinding.inflate(getLayoutInflater());
		View view = binding.getRoot();
		getContainerView().addView(view);

		initListeners();

		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new OnClickListener() {
			@Override
			public void onClick(View v) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
			}
		});
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
	}

	@Override
	protected boolean isFullScreenPage() {
		return true;
	}

	private void initListeners() {
		// With a translucent status bar, the first top bar is pushed down by the status bar height
		// so its buttons sit below it.
		if (isTranslucentStatusBar()) {
			((RelativeLayout.LayoutParams) binding.topLayout.getLayoutParams()).topMargin = ScreenUtils.getStatusBarHeight(getPageContext());
		}
		binding.scrollView.setScrollViewListener(this);
		binding.backImageView.setOnClickListener(v -> finish());
		// Shares only after topicInfo is loaded; the description is cut to 20 characters, so 30
		// characters of content become the first 20, and null or empty content becomes "".
		binding.shareImageView.setOnClickListener(v -> {
			if (topicInfo != null) {
				HHSoftShareInfo shareInfo = new HHSoftShareInfo();
				shareInfo.setActivity(this);
				shareInfo.setLocalImagePath(ImageUtils.getLocalImagePath());
				shareInfo.setShareTitle(topicInfo.getShareTitle());
				String shareContext = topicInfo.getShareContent();
				if (shareContext != null && !TextUtils.isEmpty(shareContext)) {
					if (shareContext.length() > 20) {
						shareContext = shareContext.substring(0, 20);
					}
				} else {
					shareContext = "";
				}
				shareInfo.setShareDesc(shareContext);
				shareInfo.setLinkUrl(topicInfo.getShareUrl());
				ShareDialogHelper.showShareDialog(getPageContext(), getAnchorView(), shareInfo);
			}
		});
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
		// The RGB parts of the white colour resource are split out so only the alpha changes while
		// the bar fades.
		int color = ContextCompat.getColor(getPageContext(), R.color.white);
		int red = (color & 0xFF0000) >> 16;
		int green = (color & 0xFF00) >> 8;
		int blue = color & 0xFF;
		// Alpha grows linearly with scroll over 96dp; for example, at a density of 3, 96dp is
		// 288px, so y = 144 gives 144 / 288 × 255 = 127.5, set as 127, about half opaque.
		if (y <= 0) {
			binding.topLayout.setBackgroundColor(Color.argb(0, red, green, blue));
		} else if (y <= DensityUtils.dip2px(getPageContext(), 96f)) {
			float alpha = (float) y / DensityUtils.dip2px(getPageContext(), 96f) * 255;
			binding.topLayout.setBackgroundColor(Color.argb((int) alpha, red, green, blue));
		} else {
			binding.topLayout.setBackgroundColor(Color.argb(255, red, green, blue));
		}
		// At 96dp or more the fading bar is hidden and the second, solid bar is shown; its
		// listeners are set again each time this branch runs, and each set replaces the previous
		// listener.
		if (y < DensityUtils.dip2px(getPageContext(), 96f)) {
			binding.topLayout.setVisibility(View.VISIBLE);
			binding.topLayout1.setVisibility(View.GONE);
		} else {
			binding.topLayout.setVisibility(View.GONE);
			// The spacer above the second bar takes the status bar height and is shown only when
			// the status bar is translucent, so the bar is not drawn under it.
			binding.barTextView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getPageContext());
			binding.barTextView.setVisibility(isTranslucentStatusBar() ? View.VISIBLE : View.GONE);
			binding.topLayout1.setVisibility(View.VISIBLE);
			binding.backImageView1.setOnClickListener(v -> finish());
			// This second share button passes the share content without the 20-character cut used
			// by the first bar.
			binding.shareImageView1.setOnClickListener(v -> {
				if (topicInfo != null) {
					HHSoftShareInfo shareInfo = new HHSoftShareInfo();
					shareInfo.setActivity(this);
					shareInfo.setLocalImagePath(ImageUtils.getLocalImagePath());
					shareInfo.setShareTitle(topicInfo.getShareTitle());
					shareInfo.setShareDesc(topicInfo.getShareContent());
					shareInfo.setLinkUrl(topicInfo.getShareUrl());
					ShareDialogHelper.showShareDialog(getPageContext(), getAnchorView(), shareInfo);
				}
			});
		}
	}

	@Override
	protected void onPageLoad() {
		addRequestCallToMap("specialtopicmodel", ZhongYuApi.getSpecialTopicDetail(specialTopicId, (call, response) -> {
			int code = response.code;
			if (100 == code) {
				topicInfo = (SpecialTopicInfo) response.object;

				// The page draws its own top bars, so the standard top view is emptied once data
				// has arrived.
				getTopViewManager().getTopView().removeAllViews();

				bindContent();

				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			} else if (101 == code) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
			} else {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
			}
		}, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
	}

	private void bindContent() {
		// The banner is bound first, then the text, then the news list; all of them read
		// topicInfo, which the caller has just set.
		bindBanner(topicInfo.getGalleryList());
		binding.titleTextView.setText(topicInfo.getTopicTitle());
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// Two spaces separate the reading-guide label from the topic abstract.
		ssb.append(getPageContext().getString(R.string.news_special_reading_guide) + "  " + topicInfo.getTopicAbstract());
		// The span covers characters 0 to 2 of the combined string, which GradientTagSpan replaces
		// with a rounded gradient tag; the colours passed here do not change the gradient, which
		// is fixed inside draw.
		ssb.setSpan(new GradientTagSpan(Color.parseColor("#E03C28"), Color.parseColor("#FFFFFF")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.contentTextView.setText(ssb);

		// A null or empty news list hides the whole list section instead of showing an empty list.
		if (topicInfo.getNewsList() == null || topicInfo.getNewsList().size() == 0) {
			binding.listLayout.setVisibility(View.GONE);
		} else {
			binding.listLayout.setVisibility(View.VISIBLE);
			NewsDetailAdapter adapter = new NewsDetailAdapter(getPageContext(), topicInfo.getNewsList());
			binding.listView.setAdapter(adapter);
			binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The news ID at the tapped position is sent with mark "0", which selects the
					// special-topic news request in the detail page.
					startActivity(new Intent(getPageContext(), NewsDetailsNewsDetailsActivity.class)
							.putExtra("newID", topicInfo.getNewsList().get(position).getNewsID()).putExtra("mark", "0"));
				}
			});
		}
	}

	private void bindBanner(List<GalleryUploadImageInfo> gallery) {
		// The banner keeps an 8:5 shape at full screen width; for example, a width of 1080px gives
		// a height of 1080 × 5 / 8 = 675px.
		int width = ScreenUtils.getScreenWidth(getPageContext());
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.bannerView.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = width * 5 / 8;
		if (gallery == null) {
			gallery = new ArrayList<>();
		}
		// A null or empty gallery becomes a single placeholder page with empty image strings, so
		// the banner still has one page and the counter reads "1/1".
		if (gallery.size() == 0) {
			GalleryUploadImageInfo info = new GalleryUploadImageInfo();
			info.setThumbImage("");
			info.setBigImage("");
			info.setSourceImage("");
			gallery.add(info);
		} else {
			// Each item's values from getThumbImg, getBigImg and getSourceImg are copied into its
			// thumb, big and source image fields before the list is given to the banner.
			for (int i = 0; i < gallery.size(); i++) {
				gallery.get(i).setThumbImage(gallery.get(i).getThumbImg());
				gallery.get(i).setBigImage(gallery.get(i).getBigImg());
				gallery.get(i).setSourceImage(gallery.get(i).getSourceImg());
			}
		}
		// The counter starts at the first page, and the page listener keeps it as position + 1
		// over the total; for example, the third of five pages shows "3/5".
		binding.bannerNumTextView.setText("1/" + gallery.size());
		List<GalleryUploadImageInfo> images = gallery;
		binding.bannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				binding.bannerNumTextView.setText((position + 1) + "/" + images.size());
			}
		});
		binding.bannerView.setIndicatorVisible(false);
		binding.bannerView.setIndicatorAlign(BannerView.IndicatorAlign.RIGHT);
		binding.bannerView.setBannerPageClickListener(new BannerClickListener2(getPageContext(), gallery));
		binding.bannerView.setPages(gallery, () -> new BannerImageHolder());
		// Auto-scrolling starts only with two or more pages; a single real or placeholder image
		// stays paused.
		if (gallery.size() > 1) {
			binding.bannerView.start();
		} else {
			binding.bannerView.pause();
		}
	}

	/**
	 * Replaces its text range with a rounded tag drawn in a vertical gradient and white text at
	 * 11sp, sized by that text's own width.
	 */
	public class GradientTagSpan extends ReplacementSpan {
		private int textColor;

		public GradientTagSpan(int startColor, int textColor) {
			this.textColor = textColor;
		}

		/**
		 * Copies the line's paint and sets an 11sp white text size and colour, so getSize and draw
		 * measure the tag text with the same settings.
		 */
		private TextPaint createTextPaint(Paint basePaint) {
			TextPaint textPaint = new TextPaint(basePaint);
			textPaint.setTextSize(DensityUtils.sp2px(getPageContext(), 11f));
			textPaint.setColor(getResources().getColor(R.color.white));
			return textPaint;
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
						 int top, int y, int bottom, Paint paint) {
			TextPaint textPaint = createTextPaint(paint);
			// The tag is exactly as wide as the text at 11sp, matching the width returned by
			// getSize.
			int textWidth = (int) textPaint.measureText(text, start, end);
			RectF rect = new RectF();
			rect.top = top;
			rect.bottom = bottom;
			rect.left = x;
			rect.right = x + textWidth;
			// The gradient runs from the line's top to its bottom and is set on the paint passed
			// in, which then fills the rounded rectangle with 2dp corners.
			paint.setShader(new LinearGradient(0F, 0F, 0F, (float) (bottom - top), Color.parseColor("#E03C28"), Color.parseColor("#E85B33"), Shader.TileMode.REPEAT));
			canvas.drawRoundRect(rect, DensityUtils.dip2px(getPageContext(), 2f), DensityUtils.dip2px(getPageContext(), 2f), paint);

			textPaint.setColor(textColor);
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			// The rectangle is exactly textWidth wide, so this horizontal offset works out to 0
			// and the text starts at the tag's left edge.
			int textX = (int) ((rect.right - rect.left - textWidth) / 2);
			// Moves the baseline so the middle of the text sits at the middle of the line; for
			// example, top 0, bottom 40, y 30, ascent -12 and descent 3 give (-12 + 60 + 3) / 2 -
			// 20 = 5.5, cast to 5, so textY = 25, and the text centre at 25 + (-12 + 3) / 2 = 20.5
			// sits on the line centre of 20.
			int textY = y - (int) ((fm.ascent + y + y + fm.descent) / 2 - (top + bottom) / 2);
			canvas.drawText(text, start, end, x + textX, textY, textPaint);
		}

		@Override
		public int getSize(Paint paint, CharSequence text,
						   int start, int end,
						   Paint.FontMetricsInt fm) {
			// Reserves only the text width at 11sp; fm is left unchanged, so the line height comes
			// from the surrounding text.
			TextPaint textPaint = createTextPaint(paint);
			return (int) textPaint.measureText(text, start, end);
		}
	}
}
