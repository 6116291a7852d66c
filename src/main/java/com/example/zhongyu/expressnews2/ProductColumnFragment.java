/*
 * Shows the signed-in user's product express-news columns as a list, with the detail for the
 * selected column hosted in a child fragment beside it. initPage builds the view, registers for
 * EventBus and switches the load view to LOADING, which is also how a tab-selection event asks for
 * a reload. onPageLoad fetches the list; on success setupColumnList binds the adapter, highlights
 * row 0 and shows row 0's detail. Row taps point the existing detail fragment at new ids instead
 * of replacing it. The adapter's delete callback confirms with the user, calls the delete API and
 * reloads the whole page when it succeeds.
 */
package com.example.zhongyu.expressnews2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.zhongyu.news.adapter.ExpressNewsAddAdapter;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.event.FirstTabSelectedEvent;
import com.example.zhongyu.news.list.IndustryHotNewsFragment;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.ProductExpressNewsAddInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.ui.base.fragment.BaseLoadFragment;
import common.kit.utils.ConfirmDialog;
import kit.ui.util.ErrorHandler;

import java.util.List;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductColumnFragment extends BaseLoadFragment implements AdapterView.OnItemClickListener {
    ListView listView;
    /**
     * Replaced on every successful load; the adapter, the delete callback and onItemClick all read
     * rows from it by position, so positions stay valid only until the next load.
     */
    List<ProductExpressNewsAddInfo> productColumnList;
    /**
     * Set by showDetailFragment inside setupColumnList. setupColumnList sets the list's click
     * listener just before this, and both run in the same synchronous call, so this field is set
     * by the time onItemClick runs.
     */
    private IndustryHotNewsFragment  detailFragment;
    private ExpressNewsAddAdapter columnAdapter;
    private FragmentManager fragmentManager;

    /**
     * The dialog is dismissed before the action is checked, so cancelling just closes it. Only the
     * positive action sends the delete request. The server's msg is toasted for every response
     * code, but the list reloads only on code 100. A network error goes to ErrorHandler with the
     * call.
     */
    private void deleteExpressNews(String productId, String columnId) {
        ConfirmDialog.show(getPageContext(), getResources().getString(R.string.sure_del_express), (customDialog, action) -> {
            customDialog.dismiss();
            if (HHSoftDialogActionEnum.POSITIVE == action) {
                ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
                // The request is stored in the base class's request map under its own key,
                // separate from the list request's key.
                addRequestCallToMap("productExpressNewsdel", ZhongYuApi.deleteProductExpressNews(productId, columnId, (call, responseInfo) -> {
                    ToastUtils.getInstance().dismissProgressDialog();
                    ToastUtils.getInstance().showToast(getPageContext(), responseInfo.msg);
                    if (100 == responseInfo.code) {
                        onPageLoad();
                    }
                }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
            }
        });
    }

    private void registerEventBus() {
        // EventBus throws if an already registered subscriber registers again, so this check makes
        // a repeated initPage harmless.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Precondition: productColumnList holds at least one entry, because get(0) throws on an empty
     * list. Each call builds a fresh detail fragment and replaces whatever is in R.id.frame, so a
     * reload resets the detail to row 0.
     */
    private void showDetailFragment() {
        fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detailFragment = IndustryHotNewsFragment.newInstance(productColumnList.get(0).getProductZhongYuSN(), productColumnList.get(0).getColumnZhongYuSN());
        transaction.replace(R.id.frame, detailFragment);
        transaction.commit();
        // Runs the commit at once rather than leaving it queued. The detail fragment is therefore
        // attached before setupColumnList returns and before any row click can call updateIds on
        // it.
        fragmentManager.executePendingTransactions();
    }

    private void setupColumnList() {
        columnAdapter = new ExpressNewsAddAdapter(getPageContext(), productColumnList, new com.zenvirix.imp.AdapterViewClickListener() {
            @Override
            public void onAdapterViewClick(int position, View view) {//删除
                // Deletes the tapped row using its product ID and product-column ID. This is a
                // different pair from the ZhongYuSN ids used to show details.
                deleteExpressNews(productColumnList.get(position).getProductID(), productColumnList.get(position).getProductColumnID());
            }

            @Override
            public void onAdapterChildViewClick(int state, int position, View view) {

            }
        });
        listView.setAdapter(columnAdapter);
        // Highlights row 0 to match showDetailFragment, which always opens row 0's detail.
        columnAdapter.setSelectedPosition(0);
        listView.setOnItemClickListener(this);
        showDetailFragment();
    }

    private View createContentView() {
        View view = View.inflate(getPageContext(), R.layout.fragment_special_product_column_list, null);
        listView = getViewByID(view, R.id.listview_left);
        return view;
    }

    /**
     * Delivered on the main thread. Switching to LOADING is the same path initPage and the NODATA
     * retry use to request a load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyMainExpressRefrash(FirstTabSelectedEvent eventfarhession) {
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initPage, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Points the existing detail fragment at the tapped row's product and column ZhongYuSN,
        // then moves the highlight to that row.
        detailFragment.updateIds(productColumnList.get(position).getProductZhongYuSN(),
                productColumnList.get(position).getColumnZhongYuSN());
        columnAdapter.setSelectedPosition(position);
    }

    @Override
    protected void initPage() {
        // Both the top view and the container are emptied before the content is added, so running
        // initPage again does not stack a second copy of the layout.
        getTopViewManager().getTopView().removeAllViews();
        getContainerView().removeAllViews();
        getContainerView().addView(createContentView());
        registerEventBus();
        // Tapping the NODATA view retries by going back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // Code 100 stores the list and binds it before SUCCESS is shown, code 101 shows NODATA,
        // and any other code or a network error shows FAILED.
        addRequestCallToMap("productColumnList", ZhongYuApi.getProductExpressNewsList(UserSession.getUserId(getPageContext()), (call, responseInfo) -> {
            int code = responseInfo.code;
            if (100 == code) {
                productColumnList = (List<ProductExpressNewsAddInfo>) responseInfo.object;
                setupColumnList();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }
}
