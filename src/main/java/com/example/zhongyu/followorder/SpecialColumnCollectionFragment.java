/*
 * Lists special-column articles or data entries that the user has collected or praised. type "0"
 * calls the collection requests and "1" the praise requests; mark "0" selects articles and "1"
 * data entries. loadData picks one of four UserApi calls from the two arguments. onItemClick opens
 * the article or data details screen with request codes 1 to 4, and a RESULT_OK for any of them
 * reloads from page 1. Values other than "0" and "1" match no branch.
 */
package com.example.zhongyu.followorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.specialcolumn.SpecialColumnArticalDetailsActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnDataDetailsActivity;
import com.example.zhongyu.adapter.CreatorCenterAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.CreatorCenterInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 我的收藏或点赞（专栏）
 */
public class SpecialColumnCollectionFragment extends BaseListFragment<CreatorCenterInfo> {

    /**
     * This default is replaced in initPage by the argument. A missing key gives null, which
     * matches no branch.
     */
    private String mark = "0";

    /**
     * Replaced in initPage like mark. It selects between the collection and praise requests.
     */
    private String type = "0";//收藏或点赞

    /**
     * The arguments bundle is the only way type and mark reach initPage.
     */
    public static SpecialColumnCollectionFragment newInstance(String type, String mark) {

        Bundle args = new Bundle();
        SpecialColumnCollectionFragment fragment = new SpecialColumnCollectionFragment();
        args.putString("type", type);
        args.putString("mark", mark);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onItemClick(int position) {
        // Request codes follow the combination: collected article is 1, collected data is 2,
        // praised article is 3, and praised data is 4.
        if ("0".equals(type)) {
            if ("0".equals(mark)) {
                Intent intent = new Intent(getPageContext(), SpecialColumnArticalDetailsActivity.class);
                // Both articles and data entries are opened by keyID, sent as articleID or dataID,
                // and the details screen always receives mark "0".
                intent.putExtra("articleID", getPageDataList().get(position).getKeyID());
                intent.putExtra("mark", "0");
                startActivityForResult(intent, 1);
            } else if ("1".equals(mark)) {
                Intent intent = new Intent(getPageContext(), SpecialColumnDataDetailsActivity.class);
                intent.putExtra("dataID", getPageDataList().get(position).getKeyID());
                intent.putExtra("mark", "0");
                startActivityForResult(intent, 2);
            }
        } else if ("1".equals(type)) {
            if ("0".equals(mark)) {
                Intent intent = new Intent(getPageContext(), SpecialColumnArticalDetailsActivity.class);
                intent.putExtra("articleID", getPageDataList().get(position).getKeyID());
                intent.putExtra("mark", "0");
                startActivityForResult(intent, 3);
            } else if ("1".equals(mark)) {
                Intent intent = new Intent(getPageContext(), SpecialColumnDataDetailsActivity.class);
                intent.putExtra("dataID", getPageDataList().get(position).getKeyID());
                intent.putExtra("mark", "0");
                startActivityForResult(intent, 4);
            }
        }
    }

    /**
     * Resets to the first page and reloads, so the next request sends pageIndex "1".
     */
    public void refresh() {
        setPageIndex(1);
        onPageLoad();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reloads. Every screen opened here uses codes 1 to 4, so returning from
        // any of them with RESULT_OK refetches the first 15 rows.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                    setPageIndex(1);
                    onPageLoad();
                    break;
            }
        }
    }

    @Override
    protected void initPage() {
        super.initPage();
        getTopViewManager().getTopView().removeAllViews();
        // type and mark are read before loading starts, because loadData and onItemClick branch on
        // both.
        type = getArguments().getString("type");
        mark = getArguments().getString("mark");

        getPageListView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(getPageContext(), R.color.background));
        // Tapping the view shown in the NODATA state switches the state back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


    @Override
    protected void loadData(final ListLoadCallback callback) {
        // Chooses the request by type and then by mark. Each request has its own key, and the page
        // index and size are sent as strings, such as "1" and "15".
        if ("0".equals(type)) {
            if ("0".equals(mark)) {
                addRequestCallToMap("usercollectionspecialcolumnarticle",
                        UserApi.getUserCollectionSpecialColumnArticle(getPageIndex() + "",
                                getPageSize() + "", (call, response) -> {
                                    int code = response.code;
                                    // Code 100 passes response.object as the page and code 101
                                    // passes an empty list. Any other code, and a network error,
                                    // passes null.
                                    if (100 == code) {
                                        callback.onLoaded(response.object);
                                    } else if (101 == code) {
                                        callback.onLoaded(new ArrayList<>());
                                    } else {
                                        callback.onLoaded(null);
                                    }
                                }, (call, error) -> callback.onLoaded(null)));

            } else if ("1".equals(mark)) {
                addRequestCallToMap("usercollectionspecialcolumndata",
                        UserApi.getUserCollectionSpecialColumnData(getPageIndex() + "",
                                getPageSize() + "", (call, response) -> {
                                    int code = response.code;
                                    if (100 == code) {
                                        callback.onLoaded(response.object);
                                    } else if (101 == code) {
                                        callback.onLoaded(new ArrayList<>());
                                    } else {
                                        callback.onLoaded(null);
                                    }
                                }, (call, error) -> callback.onLoaded(null)));
            }
        } else if ("1".equals(type)) {
            if ("0".equals(mark)) {
                // The praise branches map results exactly like the collection branches.
                addRequestCallToMap("userpraisespecialcolumnarticle",
                        UserApi.getUserPraiseSpecialColumnArticle(getPageIndex() + "",
                                getPageSize() + "", (call, response) -> {
                                    int code = response.code;
                                    if (100 == code) {
                                        callback.onLoaded(response.object);
                                    } else if (101 == code) {
                                        callback.onLoaded(new ArrayList<>());
                                    } else {
                                        callback.onLoaded(null);
                                    }
                                }, (call, error) -> callback.onLoaded(null)));
            } else if ("1".equals(mark)) {
                addRequestCallToMap("userpraisespecialcolumndata",
                        UserApi.getUserPraiseSpecialColumnData(getPageIndex() + "",
                                getPageSize() + "", (call, response) -> {
                                    int code = response.code;
                                    if (100 == code) {
                                        callback.onLoaded(response.object);
                                    } else if (101 == code) {
                                        callback.onLoaded(new ArrayList<>());
                                    } else {
                                        callback.onLoaded(null);
                                    }
                                }, (call, error) -> callback.onLoaded(null)));
            }
        }
    }


    @Override
    protected BaseAdapter createAdapter(List<CreatorCenterInfo> list) {
        // The adapter is always given the literal "3" rather than mark, so it gets the same value
        // for every type and mark.
        return new CreatorCenterAdapter(getPageContext(), list, "3", new com.zenvirix.imp.AdapterViewClickListener() {
            @Override
            public void onAdapterChildViewClick(int position, int title, View v) {

            }

            @Override
            public void onAdapterViewClick(int position, View v) {

            }
        });
    }

    @Override
    protected int getPageSize() {
        // Fifteen rows per page; this size is sent with every request.
        return 15;
    }

}
