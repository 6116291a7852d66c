/*
 * Lists special columns page by page, filtered by an optional keyword typed into a custom header,
 * and opens a column's details on tap. Each request carries the current user's ID, the keyword and
 * a fixed sort type. A search action resets paging to 1 and hides the keyboard.
 */
package com.example.zhongyu.activity.specialcolumn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.adapter2.SpecialColumnAdapter;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.helper.AdvertUtils;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.SpecialColumnInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class AllSpecialColumnActivity extends BaseListActivity<SpecialColumnInfo> {

    private EditText searchEdit;
    //专栏、文章   关键字搜索
    private String keyWords = "";
    /**
     * Sort order sent with every request; nothing in this class changes it.
     */
    private String sortType = "1";

    /**
     * Replaces the default top bar with a close button and the search box; onCreate calls it after
     * clearing the bar.
     */
    private View createTopView(){
        View headerView = View.inflate(getPageContext(), R.layout.content_all_special_column_top, null);
        ImageView ivClose= getViewByID(headerView,R.id.iv_close);
        searchEdit = getViewByID(headerView,R.id.tv_search);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unlike the product search, an empty entry is accepted: the keyword becomes ""
                // and the list reloads unfiltered from page 1.
                if(EditorInfo.IME_ACTION_SEARCH == actionId){
                    keyWords = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWords))
                        keyWords = "";
                    // The page resets before the load state changes, so the new filter is fetched
                    // from the first page.
                    setPageIndex(1);
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
                    //隐藏弹出的软键盘
                    AdvertUtils.hideSoftInput(getTopViewManager().getTopView());
                }
                // Returns false even for the search action, so default editor handling still runs
                // after the reload.
                return false;
            }
        });
        return headerView;
    }

    @Override
    protected void loadData(ListLoadCallback listLoadCallback) {
        // Code 100 delivers the page, 101 an empty list, and any other code or a network failure
        // delivers null.
        addRequestCallToMap("specialcolumngetlist",SpecialColumnApi2.getSpecialColumnGetList(
                getPageIndex() + "", getPageSize() + "",
                UserSession.getUserId(getPageContext()), keyWords, sortType, (call, response) -> {
                    int code = response.code;
                    if (100 == code) {
                        listLoadCallback.onLoaded(response.object);
                    } else if (101 == code) {
                        listLoadCallback.onLoaded(new ArrayList<>());
                    } else {
                        listLoadCallback.onLoaded(null);
                    }
                },(call,e)-> {
                    listLoadCallback.onLoaded(null);
                }));
    }

    @Override
    protected BaseAdapter createAdapter(List<SpecialColumnInfo> list) {
        return new SpecialColumnAdapter(getPageContext(),list);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void onItemClick(final int position) {
        //跳转专栏详情
        startActivity(new Intent(getPageContext(), SpecialColumnInfoActivity.class).putExtra("columnID",getPageDataList().get(position).getColumnID()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTopViewManager().getTopView().removeAllViews();
        getTopViewManager().getTopView().addView(createTopView());

        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.white));

        // Tapping the no-data view returns to the loading state as a retry.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, (view) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });

        //开始加载数据
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
