/*
 * Lists the user's special columns in pages of 15, filtered by the mark argument, which is sent
 * with every request. Each successful page also reports three column counts to the host
 * UserColumnActivity, so the fragment must be hosted there. Tapping a row opens the column's info
 * screen. An adapter click opens the column editor for result code 2, and a RESULT_OK for that
 * code reloads from page 1.
 */
package com.example.zhongyu.followorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.zhongyu.activity.center.UserAddColumnActivity;
import com.example.zhongyu.activity.center.UserColumnActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnInfoActivity;
import com.example.zhongyu.adapter.UserColumnAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.SpecialColumnInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import sdk.kit.ui.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 个人栏目
 */
public class UserColumnFragment extends BaseListFragment<SpecialColumnInfo> {

    /**
     * This default is replaced in initPage by the argument. The same value goes to the server and
     * to the adapter.
     */
    private String mark = "1";

    public static UserColumnFragment newInstance(String mark) {
        UserColumnFragment fragment = new UserColumnFragment();
        Bundle args = new Bundle();
        args.putString("mark", mark);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onItemClick(int position) {
        // Opening a column uses startActivity, so returning from it does not reload. Only the
        // editor path uses a result.
        startActivity(new Intent(getPageContext(), SpecialColumnInfoActivity.class)
                .putExtra("columnID", getPageDataList().get(position).getColumnID()));
    }

    /**
     * Resets to the first page and reloads; the next request sends pageIndex "1".
     */
    public void refresh() {
        setPageIndex(1);
        onPageLoad();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only code 2, used by the editor started from the adapter, reloads page 1.
                case 2:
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
        // mark must be set before loading, because the request and the adapter both use it.
        mark = getArguments().getString("mark");
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }


    @Override
    protected void loadData(final ListLoadCallback callback) {
        // mark is sent along with the page index and size, so each mark value fetches its own
        // filtered list.
        addRequestCallToMap("userspecialcolumngetlist",
                UserApi.getUserSpecialColumnGetList("" + getPageIndex(),
                        getPageSize() + "", mark, (call, response) -> {
                            int code = response.code;
                            if (100 == code) {
                                // On code 100 the object is a wrapper holding three counts and the
                                // page of columns. The counts go to the host first, then the list
                                // goes to the callback. The cast throws ClassCastException under
                                // any other host activity, and the counts are updated on every
                                // page load, not only page 1.
                                SpecialColumnInfo c = (SpecialColumnInfo) response.object;
                                ((UserColumnActivity) getActivity()).setColumnCounts(c.getAuditPassNum(),
                                        c.getNoAuditNum(), c.getAuditNoPassNum());
                                callback.onLoaded(c.getSpecialColumnList());
                            } else if (101 == code) {
                                callback.onLoaded(new ArrayList<>());
                            } else {
                                callback.onLoaded(null);
                            }
                        }, (call, error) -> callback.onLoaded(null)));
    }


    @Override
    protected BaseAdapter createAdapter(List<SpecialColumnInfo> list) {
        return new UserColumnAdapter(getPageContext(), list, mark, new com.zenvirix.imp.AdapterViewClickListener() {
            @Override
            public void onAdapterChildViewClick(int position, int title, View v) {

            }

            @Override
            public void onAdapterViewClick(int position, View v) {
                // Any click the adapter reports opens UserAddColumnActivity with request code 2,
                // whichever view was tapped.
                startActivityForResult(new Intent(getPageContext(), UserAddColumnActivity.class)
                        .putExtra("columnID", getPageDataList().get(position).getColumnID()), 2);
            }
        });
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

}
