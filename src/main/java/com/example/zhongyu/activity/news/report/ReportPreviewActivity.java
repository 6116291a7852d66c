/*
 * Downloads the PDF at the url extra into the download directory and shows it in a PDFView, with a
 * progress bar during the download. Below API 29 the storage permissions are requested first; a
 * denial shows a toast and loads nothing. A file that already exists under the chosen name is
 * shown without downloading it again.
 */
package com.example.zhongyu.activity.news.report;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.example.zhongyu.binding.ReportPreviewBinding;
import com.example.zhongyu.config.StoragePaths;
import com.zenvirix.hhsoftsdkkit.proxy.DownloadProgressListener;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.joanzapata.pdfview.PDFView;

import app.http.FileDownloader;
import kit.ui.base.activity.BaseTitleActivity;
import common.support.permission.PermissionHelper;

import java.io.File;
import java.io.IOException;

import net.chem365.news.R;

/**
 * 研报预览--》pdf 预览
 */
public class ReportPreviewActivity extends BaseTitleActivity {
	ReportPreviewBinding binding;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ReportInfoActivity supplies this url when a .pdf link in a report body is tapped.
		url = getIntent().getStringExtra("url");
		getTopViewManager().titleTextView().setText(getResources().getString(R.string.report_look));
		initContentView();
		requestStoragePermission();
	}

	/**
	 * 初始化界面
	 */
	private void initContentView() {
		getContainerView().removeAllViews();
		// 获取布局加载器
		LayoutInflater layoutInflater = getLayoutInflater();
		// 步骤一：填充布局
		View contentView = layoutInflater.inflate(R.layout.activity_report_preview, null);
		binding = ReportPreviewBinding.inflate(layoutInflater);
		getContainerView().addView(binding.getRoot());
	}

	/**
	 * 请求存储权限
	 */
	private void requestStoragePermission() {
		// The download folder is the app's own, which needs no storage permission from API 29 on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			downloadAndShowPdf();
			return;
		}
		// Only a true granted flag continues to the download; any other outcome ends with a toast
		// and an empty page.
		PermissionHelper.with(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request((granted, denied, deniedForever) -> {
			if (granted) {
				downloadAndShowPdf();
			} else {
// 失败逻辑
				ToastUtils.getInstance().showToast(getPageContext(), getString(R.string.primission_denyed));
			}
		});
	}

	/**
	 * 下载并显示pdf
	 */
	private void downloadAndShowPdf() {
		// The directory is created first because both the existence check and the download write
		// into it.
		HHSoftFileUtils.createDirectory(StoragePaths.DirPaths.downloadDir);
		String savePath;
		// The file is named after the text that follows the first "-" in the url's last path
		// segment; for example, ".../a-b.pdf" is saved as "b.pdf" in the download directory.
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		// A last segment without "-" gets no derived path and falls back to the timestamp name
		// below; for example, report.pdf is saved as the current millisecond time followed by
		// .pdf.
		String namedPath = fileName.contains("-") ? StoragePaths.DirPaths.downloadDir + fileName.substring(fileName.indexOf("-") + 1) : null;
		// The derived name is kept only if it still resolves inside the download directory. A last
		// segment such as a-.. would point at the parent folder, so it falls back to the timestamp
		// name.
		if (namedPath != null && isInsideDir(StoragePaths.DirPaths.downloadDir, namedPath)) {
			savePath = namedPath;
		} else {
			savePath = StoragePaths.DirPaths.downloadDir + System.currentTimeMillis() + ".pdf";
		}

		if (savePath == null || TextUtils.isEmpty(savePath)) {
			ToastUtils.getInstance().showToast(getPageContext(), getString(R.string.loaded_failure));
			return;
		}
		Log.i("ReportLog", "saveFile: " + new File(savePath).exists());

		// An existing file with this name is reused as it is, so a report whose url gives the same
		// derived name is downloaded only once.
		if (!new File(savePath).exists()) {
			FileDownloader.downloadFile(url, savePath, new DownloadProgressListener() {
				@Override
				public void onFailure(String error) {
					//下载失败
					ToastUtils.getInstance().showToast(getPageContext(), getString(R.string.loaded_failure));
				}

				@Override
				public void onProgress(int progress) {//下载进度
					binding.progressBar.setProgress(progress);
				}

				@Override
				public void onSuccess() {//显示pdf
					Log.i("ReportLog", "onCompleted: " + savePath);
					// The bar is hidden only on success; after a failure it stays at its last
					// progress and a toast is shown.
					binding.progressBar.setVisibility(View.GONE);
					// 配置并加载pdf
					PDFView.Configurator configurator = binding.pdfView.fromFile(new File(savePath));
					configurator.defaultPage(1);
					configurator.enableSwipe(true);
					configurator.swipeVertical(true);
					configurator.load();
				}
			});
		} else {
			binding.progressBar.setVisibility(View.GONE);
			// 配置并加载pdf
			PDFView.Configurator configurator = binding.pdfView.fromFile(new File(savePath));
			configurator.defaultPage(1);
			configurator.enableSwipe(true);
			configurator.swipeVertical(true);
			configurator.load();
		}
	}

	/**
	 * Compares canonical paths, which resolve "." and ".." and symbolic links. The base gets a
	 * trailing separator so that /d/dl does not accept /d/dl2/x.pdf, while /d/dl/x.pdf passes. A
	 * path that cannot be resolved counts as outside.
	 */
	private static boolean isInsideDir(String dir, String path) {
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}


}
