// Stand-in for the maker's download callback: progress in percent, then success or failure.
package com.zenvirix.hhsoftsdkkit.proxy;

public interface DownloadProgressListener {
    void onProgress(int percent);

    void onSuccess();

    void onFailure(String msg);
}
