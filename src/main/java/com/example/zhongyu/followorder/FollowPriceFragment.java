/*
 * Shows the user's followed prices as two vertical RecyclerViews: a product-name column on the
 * left and a detail table on the right. Each list gets a header row at index 0, so row i on the
 * left lines up with row i on the right. The mark argument filters the request and is passed to
 * the right-hand adapter. A FollowChangeEvent, or a tap on the NODATA view, switches the load view
 * to LOADING to request a reload. onPageLoad fetches every followed price in one request and
 * rebuilds both adapters on success.
 */
package com.example.zhongyu.followorder;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.adapter.FollowPriceLeftAdapter;
import com.example.zhongyu.adapter.FollowPriceRightAdapter;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.event.FollowChangeEvent;
import com.example.zhongyu.model.UserFollowPriceInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;

import sdk.ui.base.fragment.BaseLoadFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowPriceFragment extends BaseLoadFragment {
    /**
     * The default applies only until initPage overwrites it from the "mark" argument.
     */
    private String mark = "1";
    private List<UserFollowPriceInfo> followPriceList;
    /**
     * titleRecycler shows the product-name column and contentRecycler shows the detail rows;
     * bindAdapters builds both from the same followPriceList.
     */
    private RecyclerView titleRecycler, contentRecycler;

    /**
     * New adapters are built on every successful load. Both lists get one header row and then one
     * row per followed price, so 3 prices give 4 rows in each list.
     */
    private void bindAdapters() {
        List<String> productNameList = new ArrayList<>();
        // The column title for product names takes the first row, matching the header object added
        // to the right-hand list.
        productNameList.add(getPageContext().getString(R.string.follow_price_product_name));
        for (UserFollowPriceInfo followPriceInfo : followPriceList) {
            productNameList.add(followPriceInfo.getProductName());
        }
        FollowPriceLeftAdapter leftAdapter = new FollowPriceLeftAdapter(getPageContext(), productNameList);
        titleRecycler.setAdapter(leftAdapter);

        List<UserFollowPriceInfo> contentList = new ArrayList<>();
        // header row holding the column titles
        UserFollowPriceInfo tips = new UserFollowPriceInfo();
        tips.setCompanyName(getPageContext().getString(R.string.follow_price_enterprise_name));
        tips.setMarketName(getPageContext().getString(R.string.follow_price_market_name));
        tips.setSpecsContent(getPageContext().getString(R.string.follow_price_specifications));
        tips.setExponentName(getPageContext().getString(R.string.follow_price_price_index));
        tips.setPriceName(getPageContext().getString(R.string.follow_price_price_name));
        tips.setPriceSpot(getPageContext().getString(R.string.follow_price_price_point));
        tips.setPriceType(getPageContext().getString(R.string.follow_price_price_type));
        contentList.add(0, tips);
        contentList.addAll(followPriceList);
        FollowPriceRightAdapter rightAdapter = new FollowPriceRightAdapter(getPageContext(), contentList, mark);
        contentRecycler.setAdapter(rightAdapter);
    }

    /**
     * initPage reads the "mark" argument, so the fragment must be created here; with no arguments,
     * getArguments() returns null and initPage throws.
     */
    public static FollowPriceFragment newInstance(String mark) {
        FollowPriceFragment fragment = new FollowPriceFragment();
        Bundle args = new Bundle();
        args.putString("mark", mark);
        fragment.setArguments(args);
        return fragment;
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private View createContentView() {
        View view = View.inflate(getPageContext(), R.layout.activity_follow_price, null);
        titleRecycler = getViewByID(view, R.id.rc_tittle);
        contentRecycler = getViewByID(view, R.id.rv_content);
        // Each RecyclerView needs its own LayoutManager; one instance cannot serve two views.
        // setHasFixedSize tells RecyclerView that adapter changes do not change the view's own
        // size.
        LinearLayoutManager llm1 = new LinearLayoutManager(getPageContext());
        llm1.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecycler.setLayoutManager(llm1);
        contentRecycler.setHasFixedSize(true);
        contentRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager llm2 = new LinearLayoutManager(getPageContext());
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        titleRecycler.setLayoutManager(llm2);
        titleRecycler.setHasFixedSize(true);
        titleRecycler.setNestedScrollingEnabled(false);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyRefrashFocusPrice(FollowChangeEvent eventposition) {
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so destroying a fragment whose initPage never ran does
        // not throw.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initPage() {
        getTopViewManager().getTopView().removeAllViews();
        mark = getArguments().getString("mark");
        // The container is not cleared first, so each call of initPage adds another content view.
        getContainerView().addView(createContentView());
        registerEventBus();
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        // Requests page "1" with a page size of Integer.MAX_VALUE as text ("2147483647"), so all
        // followed prices come back in one response and there is no paging.
        addRequestCallToMap("userfollowpricelist", UserApi.getUserFollowPriceList("1", Integer.MAX_VALUE + "", mark, (call, response) -> {
            int code = response.code;
            if (100 == code) {
                followPriceList = (List<UserFollowPriceInfo>) response.object;
                bindAdapters();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }
}
