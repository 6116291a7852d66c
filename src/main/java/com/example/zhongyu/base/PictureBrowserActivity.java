/*
 * Full-screen image pager that takes a list of IImageBrower items and a start index from the
 * intent. It shows a "current / total" label and offers a download button for images whose
 * big-image path is not a file on the device. initViews must run before initData because the first
 * position update writes into the views. Listeners are bound last, so the opening page is labelled
 * by initData rather than by the page callback.
 */
package com.example.zhongyu.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.config.StoragePaths;
import com.zenvirix.hhsoftsdkkit.picture.widget.PreviewViewPager;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenvirix.imp.IImageBrower;

import app.http.FileDownloader;
import kit.ui.base.activity.BaseTitleActivity;

import java.io.File;
import java.util.List;

import net.chem365.news.R;

/**
 * 图片浏览
 */
public class PictureBrowserActivity extends BaseTitleActivity {

	private PreviewViewPager viewPager;
	private List<? extends IImageBrower> imageList;
	private TextView backButton, positionText, downloadButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature and fullscreen flags are set before super.onCreate, since window
		// features must be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		//initialize
		initViews();
		initData();
		//bind listeners
		bindListeners();
	}

	private void bindListeners() {
		// 第一步，返回
		backButton.setOnClickListener(v -> finish());
		//第二步，保存当前图片
		downloadButton.setOnClickListener(v -> {
			HHSoftFileUtils.createDirectory(StoragePaths.saveImageDir);
			//获取图片保存路径
			String imgPath = StoragePaths.saveImageDir + System.currentTimeMillis() + ".jpg";
			// The image is downloaded from sourceImage of the page on screen; the callback gets
			// the target path.
			FileDownloader.downloadFile(imageList.get(viewPager.getCurrentItem()).sourceImage(), imgPath, new SaveImageCallback(this, imgPath));

		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				// Pager positions are zero-based while updatePosition expects a one-based number.
				updatePosition(position + 1);
			}
		});
	}

	private void initData() {
		//清空View
		getTopViewManager().getTopView().removeAllViews();
		imageList = (List<? extends IImageBrower>) getIntent().getSerializableExtra(
				"flag_image_list");
		// An empty or absent list is a caller error and stops the activity with an exception.
		if (imageList == null || imageList.size() == 0) {
			throw new RuntimeException(
					"please check flag FLAG_IMAGE_LIST,and the image list can not be null or size is 0");
		}
		int position = getIntent().getIntExtra("flag_image_position",
				0);
		// An out-of-range start index falls back to the first image, e.g. index 7 in a list of 5
		// opens image 1.
		if (position < 0 || position > imageList.size() - 1) {
			position = 0;
		}
		updatePosition(position + 1);
		PictureBrowserAdapter adapter = new PictureBrowserAdapter(getPageContext(), imageList);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position, true);
	}

	private void initViews() {
		View view = View.inflate(getPageContext(), R.layout.hhsoft_base_activity_picture_browser,
				null);
		viewPager = view.findViewById(R.id.viewpage);
		backButton = view.findViewById(R.id.tv_browser_back);
		positionText = view.findViewById(R.id.tv_browser_position);
		downloadButton = view.findViewById(R.id.tv_browser_download);
		getContainerView().addView(view);
	}

	/**
	 * position is one-based: with 5 images and position 2 the label reads 2 of 5, and image index
	 * 1 is checked for a local file.
	 */
	private void updatePosition(int position) {
		String showText = String.format(getString(R.string.selection_img),
				position + "", imageList.size() + "");
		positionText.setText(showText);
		// 当前图片是网络图片（本地不存在）时才显示下载
		downloadButton.setVisibility(HHSoftFileUtils.isFileExist(imageList.get(position - 1).bigImage()) ? View.GONE : View.VISIBLE);
	}

	/**
	 * 刷新多媒体文件（将相册设置中的刷新设置）
	 *
	 * @param context  Context类
	 * @param filePath 需要刷新文件的路径
	 */
	public void scanMediaFile(Context context, String filePath) {
		if (!TextUtils.isEmpty(filePath)) {//判断是否为空
			File file = new File(filePath);//创建文件对象
			//媒体扫描只认file://
			Uri uri = Uri.fromFile(file);
			//Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
			Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
					uri);//建立意图
			context.sendBroadcast(intent);//发送广播
		}
	}
}
