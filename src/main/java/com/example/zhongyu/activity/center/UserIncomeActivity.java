/*
 * Shows a paged list of account-change records, 15 per page, under a full-screen header with the
 * user's income and a withdrawal entry. Each successful page response rebuilds the header from
 * that response and then hands its record list to the paging callback. Code 101 gives an empty
 * page, and any other code or a network failure passes null. A successful return from the
 * withdrawal screen resets to page 1 and reloads, so both the income and the list are fetched
 * again.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.zhongyu.adapter.AccountChangeAdapter2;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.AccountChangeRecord;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import app.base.ui.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class UserIncomeActivity extends BaseListActivity<AccountChangeRecord> {
    /**
     * Holds the latest successful response; createHeaderView reads it, so it must be set before
     * the header is built.
     */
    private AccountChangeRecord incomeRecord;

    /**
     * The spacer view is sized to the status-bar height and shown only with a translucent status
     * bar, so the header content starts below the bar on this full-screen page.
     */
    private View createHeaderView() {
        View headView = View.inflate(getPageContext(), R.layout.include_user_income_top, null);
        ImageView backImageView = getViewByID(headView, R.id.iv_back);
        TextView barTextView = getViewByID(headView, R.id.tv_bar);
        TextView moneyTextView = getViewByID(headView, R.id.tv_money);
        LinearLayout rightLayout = getViewByID(headView, R.id.ll_right);
        //处理标题类
        ViewGroup.LayoutParams barLayoutParams = barTextView.getLayoutParams();
        barLayoutParams.height = ScreenUtils.getStatusBarHeight(getPageContext());
        barTextView.setVisibility(isTranslucentStatusBar() ? View.VISIBLE : View.GONE);
        backImageView.setOnClickListener(view -> finish());

        moneyTextView.setText(incomeRecord.getUserInCome());
        // Request code 1 is the one onActivityResult reacts to.
        rightLayout.setOnClickListener(v -> startActivityForResult(new Intent(getPageContext(), UserWithdrawalActivity.class), 1));
        return headView;
    }

    @Override
    protected void onItemClick(int position) {

    }

    @Override
    protected void loadData(ListLoadCallback pagingHelper) {
        addRequestCallToMap("userincomelist", UserApi.getUserIncomeList(getPageIndex() + "", getPageSize() + "", (call, response) -> {
            int code = response.code;
            if (100 == code) {
                this.incomeRecord = (AccountChangeRecord) response.object;
                // Clearing the top view first keeps exactly one header after every page load,
                // later pages included.
                getTopViewManager().getTopView().removeAllViews();
                getTopViewManager().getTopView().addView(createHeaderView());
                pagingHelper.onLoaded(incomeRecord.getAccountChangeList());
            } else if (code == 101) {
                pagingHelper.onLoaded(new ArrayList<>());
            } else {
                pagingHelper.onLoaded(null);
            }


        }, (call, t) -> pagingHelper.onLoaded(null)));
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected boolean isFullScreenPage() {
        return true;
    }

    @Override
    protected BaseAdapter createAdapter(List<AccountChangeRecord> data) {
        return new AccountChangeAdapter2(getPageContext(), data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Going back to page 1 before reloading makes the refreshed list start from the
                // top instead of appending.
                setPageIndex(1);
                onPageLoad();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPageListView().setBackgroundColor(getResources().getColor(R.color.white));
        // A tap on the empty-state view puts the screen back into the loading state, the same
        // state the next line sets for the first load.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }
}
