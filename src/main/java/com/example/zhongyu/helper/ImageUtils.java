/*
 * Gathers image helpers: file paths for new and cropped images, starting the system crop screen
 * and the gallery picker, loading images into an ImageView with Glide (plain, centre-cropped or
 * with rounded corners), opening the picture browser, and registering files with the media store.
 * The methods are static and independent of each other; they share only the StoragePaths folders
 * and the application Context.
 */
package com.example.zhongyu.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.base.PictureBrowserActivity;
import com.example.zhongyu.config.StoragePaths;
import com.zenvirix.hhsoftsdkkit.picture.PictureSelectionBuilder;
import com.zenvirix.hhsoftsdkkit.picture.PictureUtils;
import com.zenvirix.hhsoftsdkkit.picture.config.PictureConfig;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.transform.RoundedCornerTransformation;
import com.zenvirix.imp.IImageBrower;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.chem365.news.R;

/**
 * 图片工具类
 */
public class ImageUtils {
    /**
     * 获取一张不会重复的图片路径
     */
    public static String createImagePath() {
        // The root folder is created first so the returned path can be written at once; the name
        // is the current time in milliseconds plus ".jpg".
        HHSoftFileUtils.createDirectory(StoragePaths.DirPaths.rootDir);
        return StoragePaths.DirPaths.rootDir + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 创建裁剪图片路径（兼容Android11+）
     */
    public static String createCropImagePath() {
        try {
            // 确保目录存在
            HHSoftFileUtils.createDirectory(StoragePaths.DirPaths.pictureDir);

            // 生成文件名：IMG_CROP_yyyyMMdd_HHmmssSSS.jpg
            String fileName = "IMG_CROP_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date()) + ".jpg";


            Context context = HuahanApplication.getAppContext();
            File file;
            // On Android 11 (API 30) and later the path is also entered in MediaStore with its
            // file path, display name and JPEG type before anything is written; earlier versions
            // get the path alone. Both branches build the same path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                file = new File(StoragePaths.DirPaths.pictureDir + fileName);

                // 通过MediaStore添加到媒体库
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                file = new File(StoragePaths.DirPaths.pictureDir + fileName);
            }


            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any exception, such as the MediaStore insert throwing, gives null, so callers must
            // check the result before using it.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 裁剪图片（兼容Android11+）
     */
    public static void cropImage(Activity activity, String inputPath, String outputPath,
                                 int aspectX, int aspectY, int outputX, int requestCode) {
        // An empty input path starts nothing and so brings no result callback.
        if (TextUtils.isEmpty(inputPath)) {
            return;
        }

        // Implicit crop intent; startActivityForResult throws ActivityNotFoundException when no
        // app on the device handles it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri imageUri;

        // Android 11+ 需要特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            // 有 sdcard 则使用外部图片目录，否则使用私有路径
            String tmpPath;
            // The temporary copy goes into this app's own pictures folder, external when storage
            // is available and internal otherwise, so FileProvider can share it as a content URI.
            if (HHSoftFileUtils.hasSdcard()) {
                // sdcard 可用
                tmpPath = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/";
            } else {
                // 使用私有路径
                tmpPath = activity.getFilesDir() + "/Pictures/";
            }
            HHSoftFileUtils.createDirectory(tmpPath);

            String tmpFilePath = tmpPath + System.currentTimeMillis() + ".jpg";

            // 再从本地文件拷贝到临时文件
            if (!HHSoftFileUtils.copyFile(inputPath, tmpFilePath)) {
                // A failed copy ends the call with no crop screen and no result callback.
                return;
            }

            // 添加 Android 7+FileProvider 策略
            imageUri = FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + ".FileProvider",
                    new File(tmpFilePath));
            // The FileProvider content URI, with the read and write grant flags added below, lets
            // the crop app open a file kept in this app's storage.
            intent.setDataAndType(imageUri, "image/*");
        } else {
            // 旧版本方案
            imageUri = getImageContentUri(activity, inputPath);
            // Before Android 11 a media store content URI is used, found or inserted by
            // getImageContentUri.
            intent.setDataAndType(imageUri, "image/*");
        }

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        // Output height follows the aspect ratio with integer division: outputX 600 at 16:9 gives
        // 600 × 9 / 16 = 337; aspectX must not be 0.
        intent.putExtra("outputY", outputX * aspectY / aspectX);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);// 添加剪切权限
        // return-data false asks the crop app not to put the bitmap in the result Intent; the
        // image is expected at EXTRA_OUTPUT instead.
        intent.putExtra("return-data", false);

        // 统一使用文件路径输出
        if (!TextUtils.isEmpty(outputPath)) {
            // With an empty outputPath no EXTRA_OUTPUT is set, so the crop app decides where its
            // result goes.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 将路径转化成content://media/external/images/media/，系统可识别
     *
     * @param context   context
     * @param imagePath imagePath
     * @return 图片Uri
     */
    public static Uri getImageContentUri(Context context, String imagePath) {
        // Looks up the media store row whose DATA column equals the path and builds a content URI
        // from that row's id; with no match it inserts a new row for the path and returns the URI
        // from insert, which is null if the insert fails.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ", new String[]{imagePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, imagePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * 启动图片选择（请求码188）
     *
     * @param context    当前环境
     * @param choiceMode 选择模式（多选、单选）
     * @param maxCount   最大选择数
     * @param isCrop     是否需要裁剪
     */
    public static void openPicker(Context context, int choiceMode, int maxCount, boolean isCrop) {
        openPicker(context, choiceMode, maxCount, isCrop, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 启动图片选择（允许自定义 requestCode）
     *
     * @param context      当前环境
     * @param choiceMode   选择模式（多选/单选）
     * @param maxCount     最大选择数
     * @param isCrop       是否需要裁剪
     * @param requestCode  自定义 Activity 请求码
     */
    public static void openPicker(Context context, int choiceMode, int maxCount, boolean isCrop, int requestCode) {
        // 验证图片保存路径是否存在，不存在创建
        HHSoftFileUtils.createDirectory(StoragePaths.DirPaths.rootDir);

        // 封装参数
        PictureSelectionBuilder builder = PictureUtils.create((Activity)context).openGallery(choiceMode);
        // context must be an Activity, since the builder above casts it; the selection is
        // delivered to that Activity under requestCode.
        builder.setTheme(R.style.app_picture_style);
        builder.setMaxSelectNum(maxCount); // 最大可选择数量
        builder.setMinSelectNum(1); // 最少可选择数量
        builder.setImageSpanCount(4); // 列表每行显示数量
        // Any maxCount above 1 picks multi-select mode (2); 1 or less picks single mode (1).
        builder.setSelectionMode(maxCount > 1 ? 2 : 1); // 2多选，1单选
        builder.showCamera(false); // 是否显示拍照入口
        builder.showCameraRoll(false); // 是否显示相机胶卷
        builder.enableOriginal(true); // 是否使用原图功能
        builder.enablePreview(true); // 是否可放大浏览
        builder.enableCategory(false); // 是否开启分类入口策略
        builder.setCameraFolderName("zhongyu"); // 按相机胶卷分类存放图片
        builder.expandCategoryOnClick(false); // 是否点击展开分类单选模式
        builder.expandImageList(true); // 是否展开图片列表
        builder.enableSectionedList(false); // 是否分面列表模式
        builder.showSelectedList(false); // 是否显示已选中列表展开
        builder.setMaxOriginalSize(200); // 可使用原图的最大值 单位Ｍ
        builder.setImageOverrideSize(160, 160); // 图片加载展示宽高
        // When isCrop is true, cropping is always fixed to a square.
        builder.setCropAspectRatio(1, 1); // 设置裁切比列；宽，高
        builder.enableCrop(isCrop); // 是否裁切
        builder.enableSingleCrop(true); // 是否单图裁切
        builder.enableCropSampling(true); // 单独裁切是否使用解码采样
        builder.enableRotate(false); // 是否旋转图片
        builder.enableCircleCrop(false); // 是否圆形裁切
        builder.setCropCompressSize(300); // 裁剪压缩后生成大小（单位：kb）
        builder.setCompressSize(300); // 图片压缩大小（单位：kb）
        builder.setCompressMode(1);
        builder.forResult(requestCode);

    }

    /**
     * 加载图片（四角是弧形的图片）
     *
     * @param context   当前环境
     * @param errorImg  错误图片id
     * @param url       图片地址（网络地址或者本地文件）
     * @param imageView ImageView控件
     * @param radius    数组，一定是4个，左上，右上，左下，右下
     */
    public static void loadImage(final Context context, int errorImg,
                                 String url, ImageView imageView, int radius[]) {
        // Corner radii must come as exactly four dp values; anything else falls back to a plain
        // load with no rounding.
        if (radius == null || radius.length != 4) {
            //如果传入的数组为空或者长度不是4
            ImageLoader.loadImage(context, errorImg, url, imageView);
            return;
        }
        // Each dp radius is turned into pixels for the screen density before the transformation is
        // built.
        int topLeftRadius = DensityUtils.dip2px(context, radius[0]);
        int topRightRadius = DensityUtils.dip2px(context, radius[1]);
        int bottomLeftRadius = DensityUtils.dip2px(context, radius[2]);
        int bottomRightRadius = DensityUtils.dip2px(context, radius[3]);
        RoundedCornerTransformation transformation = new RoundedCornerTransformation(topLeftRadius, topRightRadius,
                bottomLeftRadius, bottomRightRadius);
        //请求的配置
        RequestOptions requestOptions = new RequestOptions().transform(
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                transformation);
        //使用图片加载框架加载
        RequestBuilder builder = Glide.with(context).asBitmap();
        // The bitmap is first centre-cropped to the view and then rounded, so the corners land on
        // the visible edges; errorImg serves as both placeholder and error image.
        builder.load(url);
        ((RequestBuilder) (
                (RequestBuilder) builder
                        .error(errorImg))
                .placeholder(errorImg))
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     * 四角是弧形的图片
     *
     * @param context   当前环境
     * @param errorImg  错误图片id
     * @param url       图片地址（网络地址或者本地文件）
     * @param imageView ImageView控件
     * @param radius    圆角弧度
     */
    public static void loadRoundedImage(final Context context, int errorImg,
                                        String url, ImageView imageView, int radius[]) {
        // Same radius checks as loadImage, but it loads a Drawable and applies only the rounding,
        // without the centre crop.
        if (radius == null || radius.length != 4) {
            //如果传入的数组为空或者长度不是4
            ImageLoader.loadImage(context, errorImg, url, imageView);
            return;
        }
        int topLeftRadius = DensityUtils.dip2px(context, radius[0]);
        int topRightRadius = DensityUtils.dip2px(context, radius[1]);
        int bottomLeftRadius = DensityUtils.dip2px(context, radius[2]);
        int bottomRightRadius = DensityUtils.dip2px(context, radius[3]);
        RoundedCornerTransformation transformation = new RoundedCornerTransformation(
                topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
        //请求的配置
        RequestOptions requestOptions = new RequestOptions().transform(transformation);
        //使用图片加载框架加载
        RequestBuilder builder = Glide.with(context).asDrawable();
        builder.load(url);
        ((RequestBuilder) (
                (RequestBuilder) builder
                        .error(errorImg))
                .placeholder(errorImg))
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 简单加载图片（直角图片）
     *
     * @param context   当前环境
     * @param errorImg  错误图片id
     * @param url       图片地址（网络地址或者本地文件）
     * @param imageView ImageView控件
     */
    public static void loadImageSimple(final Context context, int errorImg, String url, ImageView imageView) {
        // Loads a bitmap centre-cropped to the ImageView, with errorImg as both placeholder and
        // error image and no corner rounding.
        RequestBuilder builder = Glide.with(context).asBitmap();
        builder.load(url);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder
                .error(errorImg))
                .placeholder(errorImg))
                .centerCrop())
                .into(imageView);
    }

    /**
     * 启动图片浏览器
     *
     * @param context  context
     * @param position 图片起始位置
     * @param list     图片数据
     */
    public static void openPictureBrowser(Context context, int position, ArrayList<? extends IImageBrower> list) {
        // The ArrayList goes through the Serializable overload of putExtra, so its items must be
        // serializable when the Intent is delivered.
        Intent intent = new Intent(context, PictureBrowserActivity.class);
        intent.putExtra("flag_image_position", position);
        intent.putExtra("flag_image_list", list);
        context.startActivity(intent);
    }

    /**
     * 分享缩略图的本地路径：第一次调用时把R.mipmap.share_logo写入文件
     */
    public static String getLocalImagePath() {
        // The file lives in the app's internal files folder and is written only once; later calls
        // just return its path.
        Context context = HuahanApplication.getAppContext();
        File file = new File(context.getFilesDir(), "share_logo.png");
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_logo);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write deletes the partial file so the next call tries again; the path
                // is returned either way.
                file.delete();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 媒体扫描
     *
     * @param context  context
     * @param filePath filePath
     */
    public static void scanMediaFile(Context context, String filePath) {
        // Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the file's URI so the media scanner
        // indexes it; an empty path is ignored.
        if (!TextUtils.isEmpty(filePath)) {
            Uri uri = Uri.fromFile(new File(filePath));
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
    }
}
