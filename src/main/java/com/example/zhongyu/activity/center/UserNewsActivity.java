/*
 * Shows the user's system messages as a paged list on top of BaseListActivity, which calls
 * loadData for each page and createAdapter to build the list adapter. Tapping an unread row first
 * asks the server to mark it read and opens the message only after that succeeds; tapping a read
 * row opens it straight away. A long press deletes one message, and the top-right button marks
 * every message read. Both of those reload the list from page 1 when they succeed. messageAdapter
 * is set only in createAdapter and is used by markMessageRead, so the adapter must exist before a
 * row can be marked read.
 */
package com.example.zhongyu.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.adapter.SystemInfoAdapter;
import com.example.zhongyu.api.SystemMessageApi;
import com.example.zhongyu.model.SystemInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.proxy.ListLoadCallback;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import app.base.ui.activity.BaseListActivity;
import common.kit.utils.ConfirmDialog;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * Description：个人中心-我的消息页
 */
public class UserNewsActivity extends BaseListActivity<SystemInfo> {

    /**
     * Assigned in createAdapter and refreshed by markMessageRead after a row's read flag changes
     * locally.
     */
    private SystemInfoAdapter messageAdapter;

    @Override
    protected int getPageSize() {
        // Sent as a string with each list request, together with the current page index.
        return 15;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().titleTextView().setText(R.string.user_news_news);
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.background));
        getPageListView().setOnItemLongClickListener((parent, view, position, id) -> {
            // A long press on a header row ends any pull-to-refresh in progress; header and footer
            // rows are not messages, so no delete dialog is shown for them.
            checkHeaderPosition(position);
            // For example, with 1 header and 3 messages, position 0 and positions 4 and above are
            // not messages, while position 2 maps to data index 1.
            if (position < getPageListView().getHeaderViewsCount() || position >= getPageListView().getHeaderViewsCount() + getPageDataList().size()) {
                return true;
            }
            ConfirmDialog.show(getPageContext(), getResources().getString(R.string.delete_one_system_message), (dialog, which) -> {
                dialog.dismiss();
                if (HHSoftDialogActionEnum.POSITIVE == which) {
                    // Converts the list-view position to a data index.
                    deleteMessage(position - getPageListView().getHeaderViewsCount());
                }
            });
            return true;
        });
        // The top-right text button asks for confirmation; only the positive action calls
        // markAllRead.
        getTopViewManager().moreTextView().setOnClickListener(v -> ConfirmDialog.show(getPageContext(), getResources().getString(R.string.delete_one_system_message_tip), (dialog, which) -> {
            dialog.dismiss();
            if (HHSoftDialogActionEnum.POSITIVE == which) {
                markAllRead();
            }
        }));
        // Tapping the no-data view only switches the state back to LOADING, the same call onCreate
        // ends with.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * 判断头尾
     */
    private void checkHeaderPosition(int position) {
        // Only a position inside the header rows ends the pull-to-refresh; any other position
        // changes nothing here.
        if (position < getPageListView().getHeaderViewsCount()) {
            getPageListView().onRefreshComplete();
        } else if (position > getPageListView().getHeaderViewsCount() + getPageDataList().size() - 1) {
        }
    }

    @Override
    protected void loadData(ListLoadCallback callback) {
        // The request is stored under the key "systemList", and page index and size are sent as
        // strings.
        addRequestCallToMap("systemList", SystemMessageApi.getSystemMessageList(getPageIndex() + "", getPageSize() + "",
                (call, res) -> {
                    int code = res.code;
                    if (100 == code) {
                        // The top-right button gets its "all read" label only after a page loads
                        // with code 100.
                        getTopViewManager().moreTextView().setText(R.string.all_read);
                        callback.onLoaded(res.object);
                    } else if (101 == code) {
                        // Code 101 gives an empty list, which differs from the null that any other
                        // code or a failed request gives.
                        callback.onLoaded(new ArrayList<SystemInfo>());
                    } else {
                        callback.onLoaded(null);
                    }
                },
                (call, error) -> callback.onLoaded(null)));
    }

    @Override
    protected BaseAdapter createAdapter(List<SystemInfo> list) {
        messageAdapter = new SystemInfoAdapter(getPageContext(), list);
        return messageAdapter;
    }

    @Override
    protected void onItemClick(int position) {
        //已读为1
        if ("1".equals(getPageDataList().get(position).getIsRead())) {
            openMessageDetail(position);
        } else {
            markMessageRead(position);
        }

    }

    /**
     * 点击标记未读消息
     */
    private void markMessageRead(final int position) {
        // On code 100 the row is flipped to "1" locally and the adapter redrawn before the detail
        // opens. Other codes do nothing, and a failed request goes to ErrorHandler.
        addRequestCallToMap("editsystemread", SystemMessageApi.markSystemMessageRead(getPageDataList().get(position).getInfoID(),
                (call, res) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    if (100 == res.code) {
                        getPageDataList().get(position).setIsRead("1");
                        messageAdapter.notifyDataSetChanged();
                        openMessageDetail(position);
                    }
                },
                (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    private void openMessageDetail(final int position) {
        SystemInfo info = getPageDataList().get(position);
        Intent intent = null;
        // Type 7 opens orders, 8 the one-shot orders, 10 and 12 the reward orders, and 11 the
        // withdrawal records. Every other type, or none, opens the web view with the message URL.
        switch (String.valueOf(info.getType())) {
            case "7":
                // 订单消息
                intent = new Intent(getPageContext(), UserOrderActivity.class);
                break;
            case "8":
                intent = new Intent(getPageContext(), UserOrderShotActivity.class);
                break;
            case "10":
            case "12":
                intent = new Intent(getPageContext(), UserRewardOrderActivity.class);
                break;
            case "11":
                // 提现
                intent = new Intent(getPageContext(), UserWithdrawalRecordActivity.class);
                break;

            default:
                intent = new Intent(getPageContext(), WebViewHelperActivity.class);
                intent.putExtra("title", getString(R.string.system_message));
                intent.putExtra("url", info.getInfoUrl());
                break;
        }
        startActivity(intent);


    }

    /**
     * 长按删除消息
     */
    private void deleteMessage(final int position) {
        // The wait dialog cannot be cancelled and is dismissed only in the success callback.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("delsinglesystemusermsg", SystemMessageApi.deleteSystemMessage(getPageDataList().get(position).getInfoID(),
                (call, res) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    // The server's message is shown whatever the code is.
                    ToastUtils.getInstance().showToast(getPageContext(), res.msg);
                    if (100 == res.code) {
                        // Going back to page 1 and reloading makes the list reflect the deletion
                        // instead of keeping stale rows.
                        setPageIndex(1);
                        onPageLoad();
                    }
                },
                (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Uses the same read-marking call as a single message, with "0" as the ID. On code 100 the
     * list reloads from page 1 so every row shows its new state.
     */
    public void markAllRead() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("editsystemread", SystemMessageApi.markSystemMessageRead("0",
                (call, res) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    if (100 == res.code) {
                        setPageIndex(1);
                        onPageLoad();
                    }
                },
                (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

}
