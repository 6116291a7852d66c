// Stand-in for the maker's page framework: the load-state overlay (loading, no data, failed) of a page.
package com.zenvirix.hhsoftsdkkit.manager;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;

import net.chem365.news.R;

/**
 * The overlay lies over the page content. LOADING shows the loading view and runs the page's load
 * hook; NODATA and FAILED show their views (tapping the failed view loads again); SUCCESS hides it.
 */
public class HHSoftLoadViewManager {
    public enum LoadMode {
        /** spinner above the loading text */
        PROGRESS
    }

    public static class LoadViewInfo {
        public String backgroundColor = "#FFFFFF";
    }

    public static LoadViewInfo loadViewInfo = new LoadViewInfo();
    public static LoadMode loadMode = LoadMode.PROGRESS;

    private final View loadView;
    private final View loadingView;
    private final View noDataView;
    private final View failedView;
    private final Runnable onLoading;

    /**
     * @param parent    the frame that holds the page content; the overlay is added on top of it
     * @param onLoading the page's load hook, run on LOADING
     */
    public HHSoftLoadViewManager(FrameLayout parent, Runnable onLoading) {
        this.onLoading = onLoading;
        loadView = View.inflate(parent.getContext(), R.layout.hhsoft_load_view, null);
        parent.addView(loadView);
        loadView.setBackgroundColor(Color.parseColor(loadViewInfo.backgroundColor));
        loadingView = loadView.findViewById(R.id.hhsoft_load_loading);
        noDataView = loadView.findViewById(R.id.hhsoft_load_nodata);
        failedView = loadView.findViewById(R.id.hhsoft_load_failed);
        loadView.findViewById(R.id.hhsoft_load_progress).setVisibility(loadMode == LoadMode.PROGRESS ? View.VISIBLE : View.GONE);
        failedView.setOnClickListener(v -> changeLoadState(HHSoftLoadStatus.LOADING));
    }

    public void changeLoadState(HHSoftLoadStatus status) {
        loadView.setVisibility(status == HHSoftLoadStatus.SUCCESS ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(status == HHSoftLoadStatus.LOADING ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(status == HHSoftLoadStatus.NODATA ? View.VISIBLE : View.GONE);
        failedView.setVisibility(status == HHSoftLoadStatus.FAILED ? View.VISIBLE : View.GONE);
        if (status == HHSoftLoadStatus.LOADING) {
            onLoading.run();
        }
    }

    /**
     * Sets what a tap on the view of that state does (FAILED retries unless a page sets its own).
     */
    public void setStatusClickListener(HHSoftLoadStatus status, View.OnClickListener listener) {
        View view = status == HHSoftLoadStatus.LOADING ? loadingView : status == HHSoftLoadStatus.NODATA ? noDataView
                : status == HHSoftLoadStatus.FAILED ? failedView : null;
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
