/*
 * Downloads a URL to a local file and reports progress, success or failure through a
 * DownloadProgressListener. downloadFile fetches the body with a Retrofit DownloadApi and copies
 * it to disk inside an RxJava map step using writeStreamToFile. The map step returns the file path
 * on success and an empty string on failure. The observer turns that string into onSuccess or
 * onFailure, and any thrown error into onFailure with the error's message. writeStreamToFile is
 * public and can be used on its own with any InputStream.
 */
package app.http;

import android.text.TextUtils;
import android.util.Log;

import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.helper.ImageUtils;
import com.zenvirix.hhsoftsdkkit.proxy.DownloadProgressListener;

import app.common.net.ServiceFactory;
import app.http.api.DownloadApi;
import app.http.api.RxTransformers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * 通用文件下载工具类
 */

public class FileDownloader {

    /**
     * 下载文件
     * @param url 文件链接
     * @param filePath 本地存储路径
     * @param listener 下载进度回调
     */
    public static void downloadFile(String url, final String filePath, final DownloadProgressListener listener) {

        // The service is built from the newsfeed.api.url system property, falling back to the
        // default base URL, and create is called again on every download.
        DownloadApi downloadApi = ServiceFactory.getInstance().create(System.getProperty("newsfeed.api.url", "http://api.newsfeed.example/"), DownloadApi.class);

        downloadApi.downloadFile(url)
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // 写入失败时返回空字符串
                        if (!writeStreamToFile(responseBody.byteStream(), filePath, responseBody.contentLength(), listener)) {
                            return "";
                        }
                        return filePath;
                    }
                })
                .compose(RxTransformers.defaultTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("BaseDataManager", "onSubscribe==");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i("BaseDataManager", "onNext==" + s);
                        if (null != listener) {
                            if (!TextUtils.isEmpty(s)) {
                                // The check is case-sensitive and only ".jpg" paths are passed to
                                // the media scanner, but any other non-empty path still reports
                                // onSuccess.
                                if(filePath.endsWith(".jpg")){
                                    ImageUtils.scanMediaFile(HuahanApplication.getAppContext(), filePath);
                                }
                                listener.onSuccess();
                            } else {
                                // A failed write reaches the listener as onFailure with an empty
                                // message, not through onError.
                                listener.onFailure("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("BaseDataManager", "onError==" + Log.getStackTraceString(e));
                        if (null != listener) {
                            // getMessage can be null for some throwables, so the listener may
                            // receive null here.
                            listener.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 将InputStream写入文件
     * @param inputStream 输入流对象
     * @param filePath 本地存储路径
     * @param totalLength 流文件总字节数
     * @param listener 下载进度回调
     * @return 是否写入成功
     */
    public static boolean writeStreamToFile(InputStream inputStream, String filePath, long totalLength, DownloadProgressListener listener) {
        // A null stream or empty path returns false before any file is created.
        if (null == inputStream || TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            long currentLength = 0;
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
                // Progress is reported only when the length is known and positive; contentLength
                // gives -1 for unknown sizes, so no onProgress calls happen then. Example: 512 of
                // 2048 bytes gives (512/2048)*100 = 25.
                if (null != listener && totalLength > 0) {
                    currentLength += length;
                    int percent = (int) ((currentLength * 1f / totalLength) * 100f);
                    listener.onProgress(percent);
                }
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            // The input stream is closed only after a complete copy.
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("BaseDataManager", "writeStreamToFileWithListener==" + Log.getStackTraceString(e));
            return false;

        }
        return true;
    }
}
