/*
 * Measures and empties a cache directory tree. getCacheSize sums the tree on an AsyncTask, shows
 * the size in a TextView and keeps it in cacheSize. clearCache reads that value to skip an empty
 * cache, deletes the tree on a plain thread and posts a message to the shared Handler, which
 * closes the progress dialog and then either resets the TextView or shows a success toast. All of
 * this state lives in one lazily created instance.
 */
package com.example.zhongyu.helper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

import net.chem365.news.R;

import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

public class CacheManager {

    private static CacheManager instance;
    /**
     * Last measured size: in KB when below 1024, otherwise already divided down to MB by
     * getCacheSize; set back to 0 after a clear that updates a TextView.
     */
    private float cacheSize = 0;
    private Dialog dialog;
    private AsyncTask<Void, Void, Long> task;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this instance, so
     * getInstance must first run on the main thread for the TextView update and the toast to run
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtils.getInstance().dismissProgressDialog();
            super.handleMessage(msg);
            if (dialog != null) {
                dialog.dismiss();
            }
            switch (msg.what) {
                case 0:
                    //清除完成，清除缓存大小，重新赋值为zero
                    try {
                        ((TextView) msg.obj).setText(R.string.size_zero);
                        cacheSize = 0.00f;
                    } catch (Exception e) {
                        Context context = (Context) msg.obj;
                        ToastUtils.getInstance().showToast(context, R.string.clear_success);
                    }
                    break;
            }
        }
    };

    /**
     * 删除文件的方法
     */
    private void deleteFile(String folderPath) {
        // Depth first: children are removed before their folder, because File.delete fails on a
        // directory that still has entries.
        File file = new File(folderPath);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File file2 : files) {
                    deleteFile(file2.getAbsolutePath());
                }
                file.delete();
            }
        }
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * 计算文件大小
     */
    private long getFileSize(String path) {
        // Sums file lengths in bytes, recursing into each directory; a missing path, or a
        // directory whose listFiles gives null or nothing, adds 0.
        long fileSize = 0;
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                //读取某路径下的所有文件
                File files[] = file.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        //如果下面还有文件，就递归
                        fileSize = fileSize + getFileSize(files[i].getAbsolutePath());
                    }
                }
            } else {
                fileSize = fileSize + file.length();
            }
        }
        return fileSize;
    }

    /**
     * 清除缓存目录
     *
     * @param path 目录路径
     */
    public void clearCache(final String path, final TextView textView, final Context context,
                           final boolean useTextView) {
        // cacheSize only holds a real value once getCacheSize has finished; with useTextView false
        // the clear runs even when it is 0.
        if (cacheSize == 0 && useTextView) {
            ToastUtils.getInstance().showToast(context, R.string.no_clear);
        } else {
            ToastUtils.getInstance().showProgressDialog(context, R.string.clearing);
            new Thread(new Runnable() {//开启线程  删除file
                public void run() {
                    deleteFile(path);
                    // The target goes in obj so the Handler, on its own thread, can choose between
                    // resetting the TextView and showing a toast.
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    //根据useTextView决定更新TextView还是提示清除成功
                    if (useTextView) {//清除缓存以及更新缓存数据
                        msg.obj = textView;
                    } else {
                        msg.obj = context;
                    }
                    handler.sendMessage(msg);
                }

            }).start();
        }
    }

    /**
     * 获取缓存大小
     */
    @SuppressLint("StaticFieldLeak")
    public void getCacheSize(final String path, final TextView textView, final Context context) {
        Log.i("cyb", "缓存getCacheSize==");
        task = new AsyncTask<Void, Void, Long>() {

            @Override
            protected Long doInBackground(Void... params) {
                // Bytes to KB by integer division, e.g. 3,670,016 bytes gives 3584.
                return getFileSize(path) / 1024;
            }

            @Override
            protected void onPostExecute(Long result) {
                super.onPostExecute(result);
                //任务已取消则不处理
                if (isCancelled())
                    return;

                cacheSize = result;
                String  showSize ;

                //如果缓存大于1024（一兆）
                if (cacheSize >= 1024) {
                    //kb 转换为 Mb
                    cacheSize = cacheSize / 1024;
                    showSize = String.format(Locale.US, "%.2f", cacheSize) + context.getString(R.string.Mb);
                } else {
                    showSize = String.format(Locale.US, "%.2f", cacheSize) + context.getString(R.string.kb);
                }
                Log.i("cyb", "缓存大小 showSize==" + showSize);
                textView.setText(showSize);
            }
        };
        task.execute();
    }
}
