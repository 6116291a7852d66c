/*
 * Shows a paged list of industry hot-news items and opens a detail screen for the one the user
 * taps. The list base class asks for each page through loadData, passing its page index and the
 * page size of 15, and builds rows through the adapter from createAdapter. A tap opens the detail
 * screen only for a logged-in user, and the fixed product and column ids go with it. onCreate sets
 * the title and background, makes a tap on the no-data view switch back to the loading state, and
 * then enters that state.
 */
package com.example.zhongyu.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.news.adapter.IndustryHotAdapter;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.IndustryHotInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class IndustryHotActivity extends BaseListActivity<IndustryHotInfo> {

    /**
     * Fixed ids sent with every list request; onItemClick also passes them to the detail screen.
     */
    private String produceId = "4786";//产品id
    private String columnId = "4788";//栏目id

    @Override
    protected void loadData(final ListLoadCallback callback) {
        // The page index and the page size go to the request as strings, so the second page of 15
        // is sent as the strings for index 2 and size 15.
        addRequestCallToMap("getNews", ZhongYuApi.getIndustryHotList(produceId, columnId, getPageIndex() + "", getPageSize() + "", (call, response) -> {
            int code = response.code;
            // Code 100 hands the parsed list to the base class. Code 101 hands an empty list
            // rather than null. Any other code, and a failed call, hand null.
            switch (code) {
                case 100:
                    callback.onLoaded(response.object);
                    break;
                case 101:
                    callback.onLoaded(new ArrayList<IndustryHotInfo>());
                    break;
                default:
                    callback.onLoaded(null);
                    break;

            }
        }, (call, throwable) -> callback.onLoaded(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<IndustryHotInfo> list) {
        return new IndustryHotAdapter(getPageContext(), list);
    }

    @Override
    protected void onItemClick(int position) {
        // A user who is not logged in only gets the login screen, and the detail screen is not
        // opened afterwards by this code.
        if (!UserSession.isLoggedIn(getPageContext())) {
            Intent intent = new Intent(getPageContext(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        // The empty zhongYuSN makes the detail screen take the column id from the fetched news
        // record instead of this one.
        startActivity(new Intent(getPageContext(), IndustryHotInfoActivity.class)
                .putExtra("newsId", getPageDataList().get(position).getNewsid())
                .putExtra("produceid", produceId)
                .putExtra("colunmid", columnId)
                .putExtra("zhongYuSN", ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(getResources().getString(R.string.industry_hotspot));
        getAnchorView().setBackgroundColor(getResources().getColor(R.color.white));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }
}
