/*
 * Shows one company's news as a paged list, 15 items per page, loaded by loadData with the company
 * id, user id, page index and size. With mark "1" the page also offers a publish button and swipe
 * deletion. Publishing, editing from an item's child view and a successful delete all go back to
 * page 1 and reload, while a plain item tap opens the detail page.
 */
package com.example.zhongyu.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.api.CompanyApi;
import com.example.zhongyu.company.adapter.CompanyDynamicAdapter;
import com.example.zhongyu.model.CompanyDynamicInfo;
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

import net.chem365.news.R;

public class EnterPriseDynamicListActivity extends BaseListActivity<CompanyDynamicInfo> {

    private String companyId = "";
    private String userId = "";
    /**
     * Compared only with "1"; also handed to the adapter.
     */
    private String mark = "";

    /**
     * Uses the position the swipe menu reported when the dialog opened, reading the item id from
     * the page list at that position. The server message is shown either way, and code 100
     * restarts the list at page 1.
     */
    private void deleteItem(final int position) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("delCompanyDynamicInfo",
                CompanyApi.deleteCompanyDynamicInfo(getPageDataList().get(position).getDynamicID(), (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                setPageIndex(1);
                onPageLoad();
            }
        }, (call, throwable) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }

    private void confirmDelete(final int position) {
        ConfirmDialog.show(getPageContext(), getPageContext().getString(R.string.quit_delete), (dialog, action) -> {
            dialog.dismiss();
            if (HHSoftDialogActionEnum.POSITIVE == action) {
                deleteItem(position);
            }
        });
    }

    /**
     * Every row gets one red delete item 80 dp wide. Tapping it asks for confirmation before
     * anything is deleted.
     */
    private void initSwipeMenu() {
        getPageListView().setMenuCreator((menu, position) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getPageContext());
            deleteItem.setBackground(ContextCompat.getColor(getPageContext(), R.color.text_red));
            deleteItem.setWidth(DensityUtils.dip2px(getPageContext(), 80.0F));
            deleteItem.setTitle(R.string.delete);
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            deleteItem.setTitleSize(16);
            menu.addMenuItem(deleteItem);
            return true;
        });

        getPageListView().setOnMenuItemClickListener((position, menu, index) -> {
            confirmDelete(position);
            return false;
        });
    }

    @Override
    protected void loadData(final ListLoadCallback callback) {
        // The page index and size go to the API as strings; page 2 with size 15 is sent as "2" and
        // "15".
        addRequestCallToMap("companyDynamicList", CompanyApi.getCompanyDynamicList(companyId, userId, getPageIndex() + "", getPageSize() + "", (call, response) -> {
            if (response.code == 100) {
                // Code 101 is passed on as an empty list, while any other code or a network error
                // passes null.
                callback.onLoaded(response.object);
            } else if (response.code == 101) {
                callback.onLoaded(new ArrayList<CompanyDynamicInfo>());
            } else {
                callback.onLoaded(null);
            }
        }, (call, throwable) -> callback.onLoaded(null)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1000 is used both for a new post and for editing one, so either
            // returning OK reloads from page 1.
            if (requestCode == 1000) {
                setPageIndex(1);
                onPageLoad();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyId = getIntent().getStringExtra("companyID");
        userId = getIntent().getStringExtra("userID");
        mark = getIntent().getStringExtra("mark");
        getTopViewManager().titleTextView().setText(getResources().getString(R.string.enterprise_dynamic));
        if ("1".equals(mark)) {
            getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.enterprise_dynamic_publish, 0, 0, 0);
        }
        getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Publishing and the swipe delete are for the user's own news (mark "1") only.
        if ("1".equals(mark)) {
            getTopViewManager().moreTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes "0" as the id, where an edit from the adapter passes the item's own
                    // id.
                    startActivityForResult(new Intent(getPageContext(), EnterpriseDynamicPublicActivity.class).putExtra("dynamicID", "0"), 1000);
                }
            });
            initSwipeMenu();
        }
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        // Tapping the no-data view switches the page back to the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected BaseAdapter createAdapter(final List<CompanyDynamicInfo> list) {
        // The child-view callback does nothing. Only the whole-view callback opens the edit page
        // with that item's id, and its result also uses request code 1000.
        return new CompanyDynamicAdapter(getPageContext(), list, mark, new AdapterViewClickListener() {
            @Override
            public void onAdapterChildViewClick(int position, int position2, View view) {

            }

            @Override
            public void onAdapterViewClick(final int position, View view) {
                startActivityForResult(new Intent(getPageContext(), EnterpriseDynamicPublicActivity.class).
                        putExtra("dynamicID", list.get(position).getDynamicID()), 1000);
            }
        });
    }

    @Override
    protected void onItemClick(int position) {
        startActivity(new Intent(getPageContext(), EnterpriseDynamicInfoActivity.class).
                putExtra("dynamicID", getPageDataList().get(position).getDynamicID()));
    }

    /**
     * This value is sent with every list request and applies to every page.
     */
    @Override
    protected int getPageSize() {
        return 15;
    }
}
