/*
 * This screen lists the user's accounts 15 per page and lets the user manage them. Tapping a row's
 * own view makes that account the default. A swipe menu item deletes an account, after a confirm
 * dialog, unless the account is marked default. Tapping a row returns that account's ID and type
 * to the caller with RESULT_OK and closes the screen. The title bar's more button opens
 * UserAddAccountActivity for result with request code 1. When that returns OK, the list restarts
 * from page 1. After a successful delete or default change, onPageLoad reloads the data.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.example.zhongyu.adapter.UserAccountAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.model.UserAccountInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.imp.AdapterViewClickListener;
import com.zenvirix.view.swipe.SwipeMenuItem;

import app.base.ui.activity.BaseListActivity;
import common.kit.utils.ConfirmDialog;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import net.chem365.news.R;

/**
 * 账号管理
 */
public class UserAccountActivity extends BaseListActivity<UserAccountInfo> {

    /**
     * The position indexes getPageDataList, so it must still point to the same row when this runs.
     */
    private void deleteAccount(int position) {
        String accountId = getPageDataList().get(position).getUserAccountID();
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting);
        addRequestCallToMap("deluseraccount", UserApi.deleteUserAccount(accountId,
                (call, response) -> {
                    // The progress dialog is dismissed and the server message shown for every
                    // response code. Only code 100 reloads the list.
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                    if (100 == response.code) {
                        onPageLoad();
                    }
                }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    private void confirmDelete(int position) {
        // The dialog is closed for either button. Only the positive action goes on to the delete
        // request.
        ConfirmDialog.show(getPageContext(), getPageContext().getString(R.string.are_you_sure_delete_account), (dialog, which) -> {
            dialog.dismiss();
            if (HHSoftDialogActionEnum.POSITIVE == which) {
                deleteAccount(position);
            }
        });
    }

    private void setupSwipeMenu() {
        // Every row gets the same single item: a delete button 80dp wide with a white 16-size
        // title on the main base color.
        getPageListView().setMenuCreator((menu, viewType) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getPageContext());
            deleteItem.setBackground(ContextCompat.getDrawable(getPageContext(), R.color.main_base_color));
            deleteItem.setWidth(DensityUtils.dip2px(getPageContext(), 80.0F));
            deleteItem.setTitle(R.string.delete);
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            deleteItem.setTitleSize(16);
            menu.addMenuItem(deleteItem);
            return true;
        });
        getPageListView().setOnMenuItemClickListener((position, menu, index) -> {
            UserAccountInfo item = getPageDataList().get(position);
            // The default account cannot be deleted.
            if ("1".equals(item.getIsDefault())) {
                ToastUtils.getInstance().showToast(getPageContext(), R.string.not_delete_account);
            } else {
                confirmDelete(position);
            }
            return false;
        });
    }

    /**
     * No progress dialog is shown here. A response code other than 100 leaves the list unchanged
     * without any message.
     */
    private void setDefaultAccount(int position) {
        String useraccountId = getPageDataList().get(position).getUserAccountID();
        addRequestCallToMap("editisdefault", UserApi.editIsDefault(useraccountId, (call, response) -> {
            if (100 == response.code) {
                onPageLoad();
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 matches the add-account launch in onCreate. Resetting to page 1 before
        // reloading makes the newly added account show up from the first page.
        if (RESULT_OK == resultCode && 1 == requestCode) {
            setPageIndex(1);
            onPageLoad();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.user_account_manage);
        getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.center_account_add, 0, 0, 0);
        // The add screen is started for result, so a successful add comes back through
        // onActivityResult.
        getTopViewManager().moreTextView().setOnClickListener(v -> startActivityForResult(new Intent(getPageContext(), UserAddAccountActivity.class), 1));
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.background));
        getPageListView().setDivider(new ColorDrawable(ContextCompat.getColor(getPageContext(), R.color.background)));
        getPageListView().setDividerHeight(DensityUtils.dip2px(getPageContext(), 10.0F));
        setupSwipeMenu();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected BaseAdapter createAdapter(List<UserAccountInfo> list) {
        // Clicking the row's marked view makes that position the default account. Child-view
        // clicks are ignored.
        return new UserAccountAdapter(getPageContext(), list, new AdapterViewClickListener() {
            @Override
            public void onAdapterViewClick(int position, View childView) {
                setDefaultAccount(position);
            }

            @Override
            public void onAdapterChildViewClick(int position, int action, View childView) {

            }
        });
    }

    @Override
    protected void onItemClick(int position) {
        // The intent carries only the account ID and account type back to whichever screen started
        // this one for result.
        Intent intent = new Intent();
        intent.putExtra("userAccountID", getPageDataList().get(position).getUserAccountID());
        intent.putExtra("accountType", getPageDataList().get(position).getAccountType());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
        // Page index and page size go to the server as strings. For example, page 2 sends "2" and
        // "15".
        addRequestCallToMap("useraccountlist", UserApi.getUserAccountList(getPageIndex() + "", getPageSize() + "",
                (call, response) -> {
                    // Code 100 hands over the page and 101 an empty list. Other codes and failed
                    // requests hand over null.
                    switch (response.code) {
                        case 100:
                            callback.onLoaded(response.object);
                            break;
                        case 101:
                            callback.onLoaded(new ArrayList<>());
                            break;
                        default:
                            callback.onLoaded(null);
                            break;
                    }
                }, (call, error) -> callback.onLoaded(null)));
    }
}
