/*
 * Lists news items that the user has collected or praised, chosen by two arguments. type "0" calls
 * the collection requests and "1" the praise requests; mark "0" calls the express-news requests
 * and "1" the product-news requests. Each of the four combinations maps to one UserApi call in
 * loadData and to one details screen with its own request code, 1 to 4, in onItemClick. A
 * RESULT_OK for any of those codes reloads from page 1. Values other than "0" and "1" match no
 * branch in either method.
 */
package com.example.zhongyu.followorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.main.ExpressNewsDetailsActivity;
import com.example.zhongyu.activity.news.IndustryHotInfoActivity;
import com.example.zhongyu.adapter.CollectionAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.CollectionInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 我的收藏或点赞（资讯）
 */
public class NewsCollectionFragment extends BaseListFragment<CollectionInfo> {

    /**
     * This default is replaced in initPage by the argument. A missing key there gives null, which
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
    public static NewsCollectionFragment newInstance(String type, String mark) {

        Bundle args = new Bundle();
        NewsCollectionFragment fragment = new NewsCollectionFragment();
        args.putString("type", type);
        args.putString("mark", mark);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onItemClick(int position) {
        // Request codes follow the combination: collected express news is 1, collected product
        // news is 3, praised express news is 2, and praised product news is 4.
        if ("0".equals(type)) {
            if ("0".equals(mark)) {
                Intent intent = new Intent(getPageContext(), ExpressNewsDetailsActivity.class);
                // Express news opens by keyID and always passes mark "0" to the details screen,
                // whatever this fragment's mark is.
                intent.putExtra("expressNewsID", getPageDataList().get(position).getKeyID());
                intent.putExtra("mark", "0");
                startActivityForResult(intent, 1);
            } else if ("1".equals(mark)) {
                Intent intent = new Intent(getPageContext(), IndustryHotInfoActivity.class);
                intent.putExtra("newsId", getPageDataList().get(position).getKeyID());
                // Product news sends keyID as newsId and sends the same ZhongYuSN value under
                // three extras: produceid, colunmid and zhongYuSN.
                intent.putExtra("produceid", getPageDataList().get(position).getZhongYuSN());
                intent.putExtra("colunmid", getPageDataList().get(position).getZhongYuSN());
                intent.putExtra("zhongYuSN", getPageDataList().get(position).getZhongYuSN());
                intent.putExtra("mark", "0");
                startActivityForResult(intent, 3);
            }
        } else if ("1".equals(type)) {
            if ("0".equals(mark)) {
                Intent intent = new Intent(getPageContext(), ExpressNewsDetailsActivity.class);
                intent.putExtra("expressNewsID", getPageDataList().get(position).getKeyID());
                intent.putExtra("mark", "0");
                startActivityForResult(intent, 2);
            } else if ("1".equals(mark)) {
                Intent intent = new Intent(getPageContext(), IndustryHotInfoActivity.class);
                // The praised product branch sends the same extras as the collected one; only the
                // request code differs.
                intent.putExtra("newsId", getPageDataList().get(position).getKeyID());
                intent.putExtra("produceid", getPageDataList().get(position).getZhongYuSN());
                intent.putExtra("colunmid", getPageDataList().get(position).getZhongYuSN());
                intent.putExtra("zhongYuSN", getPageDataList().get(position).getZhongYuSN());
                intent.putExtra("mark", "0");
                startActivityForResult(intent, 4);
            }
        }
    }

    /**
     * Resets to the first page and reloads, so the next request sends pageIndex "1" whatever page
     * was last shown.
     */
    public void refresh() {
        setPageIndex(1);
        onPageLoad();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every details screen started here uses a code from 1 to 4, so any of them returning
        // RESULT_OK reloads page 1. For example, returning RESULT_OK from a praised express item
        // (code 2) refetches the first 15 rows.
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
        // type and mark are read here. loadData and onItemClick branch on both and createAdapter
        // uses mark, so they must be set first.
        type = getArguments().getString("type");
        mark = getArguments().getString("mark");

        getPageListView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(getPageContext(), R.color.background));
        // Tapping the view shown in the NODATA state switches the state back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void loadData(final ListLoadCallback callback) {
        // Picks one of four list requests by type and then by mark. Each request is registered
        // under its own key, with the page index and size sent as strings.
        if ("0".equals(type)) {
            if ("0".equals(mark)) {
                addRequestCallToMap("userexpressnewscollectionlist",
                        UserApi.getUserExpressNewsCollectionList(getPageIndex() + "",
                                getPageSize() + "", (call, response) -> {
                                    int code = response.code;
                                    // All four branches map results the same way: 100 passes
                                    // response.object, 101 passes an empty list, and any other
                                    // code or an error passes null.
                                    if (100 == code) {
                                        callback.onLoaded(response.object);
                                    } else if (101 == code) {
                                        callback.onLoaded(new ArrayList<>());
                                    } else {
                                        callback.onLoaded(null);
                                    }
                                }, (call, error) -> callback.onLoaded(null)));

            } else if ("1".equals(mark)) {
                addRequestCallToMap("userproductnewscollectionlist",
                        UserApi.getUserProductNewsCollectionList(getPageIndex() + "",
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
                addRequestCallToMap("userexpressnewspraiselist",
                        UserApi.getUserExpressNewsPraiseList(getPageIndex() + "",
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
                addRequestCallToMap("userproductnewspraiselist",
                        UserApi.getUserProductNewsPraiseList(getPageIndex() + "",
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
    protected BaseAdapter createAdapter(List<CollectionInfo> list) {
        // The adapter receives mark but not type.
        return new CollectionAdapter(getPageContext(), list, mark);

    }

    @Override
    protected int getPageSize() {
        // Fifteen rows per page; this size is sent with every request.
        return 15;
    }
}
