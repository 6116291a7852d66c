/*
 * Lets the user write a new column article or edit an existing one, then send it to the server.
 * onCreate builds the form and sets the loading state. onPageLoad fetches the article for the
 * intent's id, and fillForm copies it into the fields. Publishing runs through validateAndSubmit,
 * then submitWithImages when images are chosen, and ends in addArticle or updateArticle. Whether
 * articleInfo was loaded decides create or update, and columnId comes either from the loaded
 * article or from the column picker's result.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.example.zhongyu.model.viewModel.GalleryUploadImgInfo;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.picture.entity.MediaInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.view.image.GalleryUploadImageInfo;
import com.zenvirix.view.image.GalleryUploadImageView;

import sdk.core.ui.activity.BaseLoadActivity;
import common.kit.utils.ConfirmDialog;
import com.example.zhongyu.helper.DecimalInputUtils;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 功能描述: 发布栏目
 */
public class UserPublicColumnActivity extends BaseLoadActivity implements View.OnClickListener {
	private TextView stateText;
	private LinearLayout typeLayout;
	private TextView typeText;
	private EditText titleEdit;
	private EditText contentEdit;
	private EditText tryContentEdit;
	private GalleryUploadImageView imageView;
	private TextView chargeText;
	private LinearLayout priceLayout;
	private EditText priceEdit;
	private TextView publishText;
	/**
	 * Replaced in onCreate by the "articleID" extra; only the value "0" selects the publish title,
	 * so a missing extra (null) shows the update title.
	 */
	private String articleId = "0";

	/**
	 * Stays null unless onPageLoad gets code 100; null makes every submit path create a new
	 * article, non-null makes it edit the article with this object's id.
	 */
	private SpecialColumnArticleInfo articleInfo;
	/**
	 * Sent with both add and edit requests; filled by fillForm or by the column picker result,
	 * while validation only checks the visible column text.
	 */
	private String columnId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		articleId = getIntent().getStringExtra("articleID");
		if ("0".equals(articleId)) {
			getTopViewManager().titleTextView().setText(R.string.creator_center_publish_column);
		}else {
			getTopViewManager().titleTextView().setText(R.string.creator_center_update_column);
		}
		// The content view must be inflated before initImageGallery, because that method sets
		// listeners on views bound in createContentView and would hit null fields otherwise.
		getContainerView().addView(createContentView());

		initImageGallery();


		// Tapping the no-data view switches back to loading, which acts as a retry.
		getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
		getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
		// The title bar's back button asks for confirmation the same way onBackPressed does, so
		// both exits keep unsaved edits unless confirmed.
		getTopViewManager().getBackTextView().setOnClickListener(v -> {
			ConfirmDialog.show(getPageContext(), getPageContext().getString(R.string.cancel_edit), (dialog, buttonType) -> {
				dialog.dismiss();
				if (HHSoftDialogActionEnum.POSITIVE == buttonType) {
					finish();
				}
			});
		});
	}

	/**
	 * 相册部分
	 */
	private void initImageGallery() {
		// 界面点击事件
		typeLayout.setOnClickListener(this);
		chargeText.setOnClickListener(this);
		publishText.setOnClickListener(this);
		GalleryUploadImageView.Builder builder = new GalleryUploadImageView.Builder(getPageContext());
		// The gallery holds at most 9 images, 3 per row with 10dp gaps, and its width is the
		// screen width minus 52dp of page margins.
		builder.setMaxCount(9);
		builder.setRowCount(3);
		builder.setItemSpace(DensityUtils.dip2px(getPageContext(), 10));
		builder.setAddImageRes(R.drawable.center_photo);
		builder.setTotalWidth(ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 52));
		builder.setListener(new GalleryUploadImageView.OnGalleryActionListener() {
			@Override
			public void onAddImage(int addImgCount) {
				// addImgCount is the number of slots still free; the picked media come back
				// through onActivityResult in the PictureConfig.CHOOSE_REQUEST branch.
				ImageUtils.openPicker(getPageContext(),
					1, addImgCount, true);
			}

			@Override
			public void onError(int imgCount, String errorMsg) {
			}

			@Override
			public void onImageClick(int position, List<GalleryUploadImageInfo> imgList) {
				// Locally picked items only get a thumbnail path, so each item's big image is set
				// to its thumbnail before browsing; server items also have their big image
				// replaced by the thumbnail here.
				for (int i = 0; i < imgList.size(); i++) {
					final GalleryUploadImageInfo info = imgList.get(i);
					info.setBigImage(info.thumbImage());
				}
				ImageUtils.openPictureBrowser(getPageContext(),
					position, (ArrayList) imgList);
			}

			@Override
			public void loadImage(String imgUrl, ImageView imageView) {
				// center_photo doubles as the placeholder while an image loads.
				ImageLoader.loadImage(getPageContext(), R.drawable.center_photo, imgUrl,
					imageView);
			}
		});
		imageView.init(builder);
	}

	private View createContentView() {
		View rootView = View.inflate(getPageContext(), R.layout.activity_public_column, null);
		stateText = getViewByID(rootView, R.id.tv_statue);
		typeLayout = getViewByID(rootView, R.id.ll_type);
		typeText = getViewByID(rootView, R.id.tv_type);
		titleEdit = getViewByID(rootView, R.id.et_tittle);
		contentEdit = getViewByID(rootView, R.id.et_content);
		tryContentEdit = getViewByID(rootView, R.id.et_try_content);
		imageView = getViewByID(rootView, R.id.gv_img);
		chargeText = getViewByID(rootView, R.id.tv_charge);
		priceLayout = getViewByID(rootView, R.id.ll_price);
		priceEdit = getViewByID(rootView, R.id.et_price);
		publishText = getViewByID(rootView, R.id.tv_public);
		// Limits the price field to two decimal places.
		DecimalInputUtils.setDecimalDigits(priceEdit, 2);
		// Charging starts switched on, so a new article needs a price unless the user turns it
		// off.
		chargeText.setSelected(true);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_type:
				// Request code 1 matches the onActivityResult case that reads "columnID" and
				// "columnTitle".
				Intent intent = new Intent(getPageContext(), UserChooseColumnActivity.class);
				startActivityForResult(intent, 1);
				break;
			case R.id.tv_charge:
				// Hiding the price row keeps any typed price, but validateAndSubmit ignores the
				// field while charging is off.
				chargeText.setSelected(!chargeText.isSelected());
				if (chargeText.isSelected()) {
					priceLayout.setVisibility(View.VISIBLE);
				}
				else {
					priceLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.tv_public:
				validateAndSubmit();

				break;
		}

	}

	/**
	 * Checks the column, title and content in that order and stops at the first empty one with a
	 * toast; trial content is optional. The price is required only while charging is selected;
	 * otherwise isCharge and price are both sent as "0". For example, charging on with an empty
	 * price shows the price toast and sends nothing, while "12.5" is sent as the string "12.5".
	 */
	private void validateAndSubmit() {
		// 栏目
		String column = typeText.getText().toString().trim();
		String title;
		String content;
		String tryContent;
		String isCharge;
		String price;
		if (TextUtils.isEmpty(column)) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.public_column_choose_type);
			return;
		}

		title = titleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.public_column_input_tittle);
			return;
		}

		content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.getInstance().showToast(getPageContext(), R.string.public_column_input_content);
			return;
		}

		tryContent = tryContentEdit.getText().toString().trim();

		if (chargeText.isSelected()) {
			isCharge = "1";
			price = priceEdit.getText().toString().trim();
			if (TextUtils.isEmpty(price)) {
				ToastUtils.getInstance().showToast(getPageContext(), R.string.public_column_input_price);
				return;
			}
		}
		else {
			isCharge = "0";
			price = "0";
		}
		// The progress dialog shown here is dismissed in the add or edit callbacks, or when the
		// image upload returns a non-100 code.
		if (articleInfo == null) {
			// 新建

			ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
			// With no images chosen the request is sent directly with an empty image string and no
			// upload.
			if (imageView.getChooseImageSize() == 0) {
				addArticle(title, content, isCharge, price, "", tryContent);
			}
			else {
				submitWithImages(title, content, isCharge, price, tryContent);
			}
		}
		else {
			ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
			if (imageView.getChooseImageSize() == 0) {
				updateArticle(title, content, isCharge, price, "", tryContent);
			}
			else {
				submitWithImages(title, content, isCharge, price, tryContent);
			}
		}

	}

	/**
	 * 图片上传
	 */
	private void submitWithImages(final String title, final String content, final String isCharge, final String price, final String tryContent) {
		// allChooseImageList holds every gallery item, while imageList holds only those still to
		// be uploaded; after upload, the server URLs are written back into the full list and the
		// whole list is serialized.
		final List<GalleryUploadImageInfo> allChooseImageList = imageView.getAllChooseImageList();
		final List<GalleryUploadImageInfo> imageList = imageView.getLocalChooseImageList();
		// When every chosen image already has a server URL, nothing needs uploading and the
		// current list is sent as is.
		if (imageList == null || imageList.size() == 0) {
			if (articleInfo == null) {
				addArticle(title, content, isCharge, price, GalleryUploadImageInfo.getGalleryUploadImageString(imageView.getChooseImageList()), tryContent);
			}
			else {
				updateArticle(title, content, isCharge, price, GalleryUploadImageInfo.getGalleryUploadImageString(imageView.getChooseImageList()), tryContent);
			}
			return;
		}
		// Uploads only the local images; on code 100 the response object is the list of uploaded
		// image URLs.
		addRequestCallToMap("useruploadimgmultiplesheets", UserApi.uploadUserImgMultipleSheets("10", imageList, (call, t) -> {
			if (t.code == 100) {
				List<GalleryUploadImgInfo> imgList = (List<GalleryUploadImgInfo>) t.object;

				// The returned images are matched to the tail of the full list, which requires
				// local picks to sit after the server images. For example, with 5 chosen and 2
				// uploaded the offset is 5 - 2 = 3, so items 3 and 4 get results 0 and 1.
				for (int i = allChooseImageList.size() - imgList.size(); i < allChooseImageList.size(); i++) {
					allChooseImageList.get(i).setThumbImage(imgList.get(i - (allChooseImageList.size() - imgList.size())).getThumbImgUrl());
					allChooseImageList.get(i).setSourceImage(imgList.get(i - (allChooseImageList.size() - imgList.size())).getSourceImgUrl());
					allChooseImageList.get(i).setBigImage(imgList.get(i - (allChooseImageList.size() - imgList.size())).getBigImgUrl());

				}
				if (articleInfo == null) {
					addArticle(title, content, isCharge, price, GalleryUploadImageInfo.getGalleryUploadImageString(allChooseImageList), tryContent);
				}
				else {
					updateArticle(title, content, isCharge, price, GalleryUploadImageInfo.getGalleryUploadImageString(allChooseImageList), tryContent);
				}
			}
			else {
				ToastUtils.getInstance().dismissProgressDialog();
				ToastUtils.getInstance().showToast(getPageContext(), t.msg);
			}
		}, (call, t) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	// 新建
	private void addArticle(String title, String content, String isCharge, String price, String imgList, String tryContent) {
		// Every response dismisses the progress dialog and shows the server message; only code 100
		// returns RESULT_OK and closes the page. Network failures go to ErrorHandler.
		addRequestCallToMap("addspecialcolumnarticleinfo", UserApi.addSpecialColumnArticleInfo(columnId, title, content, isCharge, price, imgList, tryContent, (call, t) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			ToastUtils.getInstance().showToast(getPageContext(), t.msg);
			if (t.code == 100) {
				setResult(RESULT_OK);
				finish();
			}
		}, (call, t) -> ErrorHandler.handleError(getPageContext(), call)));

	}

	// 跟新
	private void updateArticle(String title, String column, String isCharge, String price, String imgList, String tryContent) {
		// Uses the id of the loaded article, not the articleId field; the parameter named column
		// carries the article content, and the request is filed under the same key as addArticle.
		addRequestCallToMap("addspecialcolumnarticleinfo", UserApi.editSpecialColumnArticleInfo(articleInfo.getArticleID(), columnId, title, column, isCharge, price, imgList, tryContent, (call, t) -> {
			ToastUtils.getInstance().dismissProgressDialog();
			ToastUtils.getInstance().showToast(getPageContext(), t.msg);
			if (t.code == 100) {
				setResult(RESULT_OK);
				finish();
			}
		}, (call, t) -> ErrorHandler.handleError(getPageContext(), call)));
	}

	@Override
	protected void onPageLoad() {
		// Code 100 loads the article and fills the form; code 101 means there is no article, so
		// the empty form is shown for creating; any other code or a network failure shows the
		// failed state.
		addRequestCallToMap("userspecialcolumnarticleinfo", UserApi.getUserSpecialColumnArticleInfo(articleId, (call, t) -> {
			int code = t.code;
			if (100 == code) {
				articleInfo = (SpecialColumnArticleInfo) t.object;
				fillForm();
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			}
			else if (101 == code) {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
			}
			else {
				getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
			}
		}, (call, t) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
	}

	/**
	 * 填充表单
	 */
	private void fillForm() {
		// A null article only hides the state label and leaves the form empty.
		if (articleInfo == null) {
			stateText.setVisibility(View.GONE);

		}
		else {
			stateText.setVisibility(View.VISIBLE);

			// Audit state "3" adds the failure reason to the state text.
			if ("3".equals(articleInfo.getAuditState())) {
				stateText.setText(getPageContext().getString(R.string.apply_creator_state_fail) + articleInfo.getNoPassReason());


			}
			else if ("1".equals(articleInfo.getAuditState())) {
				stateText.setText(R.string.creator_center_under_review);
			}
			else if ("2".equals(articleInfo.getAuditState())) {
				stateText.setText(R.string.creator_center_approved);
			}
			columnId = articleInfo.getColumnID();
			typeText.setText(articleInfo.getColumnTitle());
			titleEdit.setText(articleInfo.getArticleTitle());
			contentEdit.setText(articleInfo.getArticleContent());
			tryContentEdit.setText(articleInfo.getTryContent());
			// Only "0" means free; any other isCharge value turns charging on and shows the stored
			// unit price.
			if ("0".equals(articleInfo.getIsCharge())) {
				chargeText.setSelected(false);
				priceLayout.setVisibility(View.GONE);
			}
			else {
				chargeText.setSelected(true);
				priceLayout.setVisibility(View.VISIBLE);
				priceEdit.setText(articleInfo.getUnitPrice());

			}
			// Server images keep their gallery ids and URLs, so the gallery can tell them apart
			// from new local picks when submitWithImages asks for the local list.
			List<GalleryUploadImageInfo> imageList = new ArrayList<GalleryUploadImageInfo>();
			if (articleInfo.getArticleGalleryList() == null || articleInfo.getArticleGalleryList().size() == 0) {
			}
			else {
				for (int i = 0; i < articleInfo.getArticleGalleryList().size(); i++) {
					GalleryUploadImageInfo galleryUploadImageInfo = new GalleryUploadImageInfo();
					galleryUploadImageInfo.setGalleryId(articleInfo.getArticleGalleryList().get(i).getGalleryID());
					galleryUploadImageInfo.setThumbImage(articleInfo.getArticleGalleryList().get(i).getThumbImg());
					galleryUploadImageInfo.setSourceImage(articleInfo.getArticleGalleryList().get(i).getSourceImg());
					galleryUploadImageInfo.setBigImage(articleInfo.getArticleGalleryList().get(i).getBigImg());
					imageList.add(galleryUploadImageInfo);
				}
			}
			imageView.addImages(imageList);
		}

	}

	@Override
	public void onBackPressed() {

		// Back asks for confirmation and finishes only on the positive button.
		ConfirmDialog.show(getPageContext(), getPageContext().getString(R.string.cancel_edit), (dialog, buttonType) -> {
			dialog.dismiss();
			if (HHSoftDialogActionEnum.POSITIVE == buttonType) {
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are used only when they are RESULT_OK and carry data.
		if (RESULT_OK == resultCode) {
			if (data == null) {
				return;
			}
			switch (requestCode) {
				case 1:
					columnId = data.getStringExtra("columnID");
					String title = data.getStringExtra("columnTitle");
					typeText.setText(title);
					break;
				case PictureConfig.CHOOSE_REQUEST:
					List<MediaInfo> picList = PictureUtils.obtainMultipleResult(data);
					List<GalleryUploadImageInfo> chooseImageList = new ArrayList<>();
					for (int i = 0; i < picList.size(); i++) {
						GalleryUploadImageInfo upload = new GalleryUploadImageInfo();
						// The processed path is used when the picker produced one, otherwise the
						// original file path.
						if (picList.get(i).hasProcessedPath()) {
							upload.setThumbImage(picList.get(i).getProcessedPath());
						}
						else {
							upload.setThumbImage(picList.get(i).getPath());
						}
						// New picks get gallery id "0", unlike the server ids that fillForm
						// assigns.
						upload.setGalleryId("0");
						chooseImageList.add(upload);
					}
					imageView.addImages(chooseImageList);
					break;
			}
		}

	}

}
