/*
 * Lists the current user's purchase notices in pages of 15, with swipe-to-delete and an edit
 * screen. The top-bar button opens EnterpriseProcurePublicActivity with purchaseID "0", and a tap
 * on a row's view opens it with that row's id, both under request code 1000. A successful save
 * (RESULT_OK) or a successful delete resets to page 1 and reloads, so the list shows the server's
 * state after a change. Deleting goes through a confirm dialog before the delete request is sent.
 */
package com.example.zhongyu.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.api.CompanyApi;
import com.example.zhongyu.company.adapter.CompanyPurchaseAdapter;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.CompanyPurchaseInfo;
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

/**
 * 采购信息界面
 */
public class EnterpriseProcureListActivity extends BaseListActivity<CompanyPurchaseInfo> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(getResources().getString(R.string.enterprise_procure_info));
        getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.enterprise_dynamic_publish, 0, 0, 0);
        getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTopViewManager().moreTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 is the one that onActivityResult checks before it reloads
                // after a save.
                startActivityForResult(new Intent(getPageContext(), EnterpriseProcurePublicActivity.class).
                        putExtra("purchaseID", "0"), 1000);

            }
        });
        initSwipeMenu();
        getPageListView().setBackgroundColor(getResources().getColor(R.color.background));
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * 初始化滑动删除控件
     */
    private void initSwipeMenu() {
        // 设置菜单创建器
        getPageListView().setMenuCreator((menu, position) -> {
            // 创建菜单
            SwipeMenuItem
                    deleteItem = new SwipeMenuItem(getPageContext());
            // Every row gets the same single red delete item, 80dp wide with a 16-size white
            // title.
            deleteItem.setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.text_red));
            deleteItem.setWidth(DensityUtils.dip2px(getPageContext(), 80));
            deleteItem.setTitle(R.string.delete);
            deleteItem.setTitleColor(getResources().getColor(R.color.white));
            deleteItem.setTitleSize(16);
            menu.addMenuItem(deleteItem);
            return true;
        });
        // 设置Item中的控件监听
        getPageListView().setOnMenuItemClickListener((position, menu, index) -> {
            // The position of the swiped row is passed unchanged to the confirm dialog and then to
            // the delete call.
            deleteConfirm(position);
            return false;
        });
    }

    /**
     * 删除确认框
     *
     * @param position 位置
     */
    private void deleteConfirm(int position) {
        ConfirmDialog.show(getPageContext(), getPageContext().getString(R.string.quit_delete), (dialog, which) -> {
            dialog.dismiss();
            // The dialog closes for any button, but only the positive action deletes.
            if (HHSoftDialogActionEnum.POSITIVE == which) {
                deletePurchase(position);
            }
        });
    }

    /**
     * 删除我的采购信息
     *
     * @param position 位置
     */
    private void deletePurchase(int position) {
        String url = "delCompanyPurchaseInfo";
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // The purchase id is read from the page data at the swiped position when the request is
        // built.
        addRequestCallToMap(url, CompanyApi.deleteCompanyPurchaseInfo(getPageDataList().get(position).getPurchaseID(), (call1, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            int caseCode = response.code;
            if (100 == caseCode) {
                // After a delete the list reloads from page 1 instead of removing the row locally,
                // so paging starts over.
                setPageIndex(1);
                onPageLoad();
            }
        }, (call12, error) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ErrorHandler.handleError(getPageContext(), call12);
        }));

    }

    @Override
    protected BaseAdapter createAdapter(final List< CompanyPurchaseInfo > list) {
        return new CompanyPurchaseAdapter(getPageContext(), list, new AdapterViewClickListener() {
            @Override
            public void onAdapterViewClick(int position, View view) {
                // Opens the same screen as the top-bar button, but with this row's purchaseID from
                // the list given to the adapter.
                startActivityForResult(new Intent(getPageContext(), EnterpriseProcurePublicActivity.class).
                        putExtra("purchaseID", list.get(position).getPurchaseID()), 1000);
            }

            @Override
            public void onAdapterChildViewClick(int position, int state, View view) {
            }
        });
    }

    @Override
    protected void onItemClick(int position) {
    }

    @Override
    protected int getPageSize() {
        return 15;
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
        String url = "companyPurchaseList";
        // Page index and size are sent as strings; code 100 passes the server list on, 101 passes
        // an empty list, and any other code or a network error passes null to the callback.
        addRequestCallToMap(url, CompanyApi.getCompanyPurchaseList("0", UserSession.getUserId(getPageContext()),
                getPageIndex() + "", getPageSize() + "", (call1, response) -> {
                    int code = response.code;
                    if (code == 100) {
                        callback.onLoaded(response.object);
                    } else if (code == 101) {
                        callback.onLoaded(new ArrayList<>());
                    } else {
                        callback.onLoaded(null);
                    }
                }, (call12, error) -> callback.onLoaded(null)));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the screen opened with code 1000 triggers the reload from
        // page 1.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            setPageIndex(1);
            onPageLoad();
        }
    }
}
