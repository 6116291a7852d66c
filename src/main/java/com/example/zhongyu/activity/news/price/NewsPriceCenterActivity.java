/*
 * Shows one product's prices as a set of swipeable tabs, with a custom top bar that has back,
 * follow and subscribe labels. onCreate reads the product and flag extras from the launching
 * Intent and builds the top bar, which also assigns tabLayout and viewPager. onPageLoad fetches
 * the price list; on success initTabs builds one PriceCenterFragment per entry and links the tabs
 * to the pager. The follow label calls toggleFollow, which keeps the shared isFollow string and
 * the label text in step and posts a sticky FollowChangeEvent after a successful change.
 */
package com.example.zhongyu.activity.news.price;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.event.FollowChangeEvent;
import com.example.zhongyu.pricecenter.PriceCenterFragment;
import com.example.zhongyu.model.ProductInfo;
import com.google.android.material.tabs.TabLayout;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.adapter.TabFragmentAdapter;
import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import org.greenrobot.eventbus.EventBus;

public class NewsPriceCenterActivity extends BaseLoadActivity {

    private String productId;
    private String zhongYuSn;
    /**
     * String flag from the Intent: "0" shows the not-subscribed label and any other value, null
     * included, shows the subscribed label.
     */
    private String isSubscribe;
    /**
     * Same convention as isSubscribe; toggleFollow flips it between "0" and "1" after a successful
     * follow request.
     */
    private String isFollow;
    private List<ProductInfo> productList;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TextView followView;
    private TextView subscribeView;
    private String productName="";

    @Override
    protected boolean isFullScreenPage() {
        return true;
    }

    @Override
    protected void onPageLoad() {
        // The response code selects the load state: 100 builds the page, 101 shows the no-data
        // view, any other code or a transport error shows the failed view.
        addRequestCallToMap("getproductpricelist", ZhongYuApi.getProductPriceList(productId, (call, response) -> {
            int code = response.code;
            if (100 == code) {
                productList = (List<ProductInfo>) response.object;
                // The container is cleared before initTabs runs, so the tab content is only shown
                // once the list has loaded.
                getContainerView().removeAllViews();
                initTabs();
                // A visit is only recorded after the price list loads with code 100.
                recordVisit();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    /**
     * Builds one tab and one fragment per productList entry, in list order; for 3 products it
     * makes 3 titles, 3 fragments, an offscreen limit of 3, and tab 0 starts selected.
     */
    private void initTabs() {

        List<String> tabidlist = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            tabidlist.add(productList.get(i).getPriceName());
        }
        // Titles are taken one per product, so their count always matches productList, even when a
        // price name contains a comma or the list is empty.
        String typetitle[] = new String[tabidlist.size()];
        for (int j = 0; j < tabidlist.size(); j++) {
            typetitle[j] = tabidlist.get(j).trim();
        }

        // Every fragment gets the same product-level arguments; only priceID and
        // internationalPriceID differ, taken from the entry at the same index as its title.
        fragments = new ArrayList<>();
        for (int j = 0; j < typetitle.length; j++) {
            PriceCenterFragment fragment = new PriceCenterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("priceID", productList.get(j).getPriceID());
            bundle.putString("internationalPriceID", productList.get(j).getInternationalPriceID());
            bundle.putString("productID", productId);
            bundle.putString("zhongYuSN",zhongYuSn);
            bundle.putString("isFollow",isFollow);
            bundle.putString("productName",productName);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), getPageContext(), fragments, typetitle);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so the pager keeps every price page alive instead of
        // rebuilding them on swipe.
        viewPager.setOffscreenPageLimit(tabidlist.size());
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);

        //设置自定义标签的文字颜色和底线
        for (int i = 0; i < typetitle.length; i++) {
            // setupWithViewPager has already created one tab per adapter page, so index i here
            // matches typetitle[i].
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_main_type);
            // Only the first tab gets the white text and white underline, to match
            // setCurrentItem(0) above; the others get the muted colour and a transparent
            // underline.
            if (0 == i) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_white_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5));
            } else {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.text_color_C));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_transparent_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setText(typetitle[i]);

        }

        // The listener re-applies the same two styles as the setup loop, so the selected tab is
        // always the white one after a tap or swipe.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.white));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_white_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5));

                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getPageContext(), R.color.text_color_C));
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.shape_bg_transparent_survey_1);
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 5));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void recordVisit() {

        // The visit record request reads nothing from its reply, and its error callback is empty,
        // so a failure leaves the page unchanged.
        addRequestCallToMap("productvisitrecordadd", ZhongYuApi.addProductVisitRecord(productId, (call, response) -> {
            int code = response.code;
        }, (call, error) -> {

        }));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every Intent extra may be null; a missing isFollow or isSubscribe falls into the else
        // branches of createTopView and shows the followed or subscribed label.
        productId = getIntent().getStringExtra("productID");
        Log.i("zly-productID","adapterClickListener: "+productId );
        zhongYuSn=getIntent().getStringExtra("zhongYuSN");
        isSubscribe=getIntent().getStringExtra("isSubscribe");
        isFollow=getIntent().getStringExtra("isFollow");
        productName=getIntent().getStringExtra("productName");
        Log.i("zly", "onCreate: "+isFollow);
        // The default top view is replaced with the custom bar, which also holds the tabs and
        // pager that initTabs later uses.
        getTopViewManager().getTopView().removeAllViews();
        getTopViewManager().getTopView().addView(createTopView());

        // Tapping the no-data view only switches the state back to LOADING.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    /**
     * Must run before the price list response arrives, because it assigns tabLayout and viewPager,
     * which initTabs uses.
     */
    private View createTopView() {
        View topView = View.inflate(getPageContext(), R.layout.include_news_price_center_top, null);
        TextView barView = getViewByID(topView,R.id.tv_bar);
        TextView backView = getViewByID(topView,R.id.tv_back);
        followView = getViewByID(topView,R.id.tv_follow);
       subscribeView= getViewByID(topView,R.id.tv_subscribe);
        tabLayout=getViewByID(topView,R.id.tabLayout);
        viewPager = getViewByID(topView,R.id.vp_pager);

        // Back only closes this activity.
        backView.setOnClickListener(v->finish());

        // 设置状态栏占位高度
        barView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getPageContext());
        // 是否显示
        barView.setVisibility(isTranslucentStatusBar() ? View.VISIBLE : View.GONE);

        // Only the exact string "0" shows the follow label; anything else shows the followed
        // label.
        if ("0".equals(isFollow)) {
            followView.setText(getPageContext().getString(R.string.news_price_center_follow));
        } else {
            followView.setText(getPageContext().getString(R.string.news_price_center_followed));
        }

        if ("0".equals(isSubscribe)) {
            subscribeView.setText(getPageContext().getString(R.string.news_price_center_subscribe));
        } else {
            subscribeView.setText(getPageContext().getString(R.string.news_price_center_subscribed));
        }

        // Only the follow label gets a click handler here; the subscribe label only shows its
        // state.
        followView.setOnClickListener(v->{
            toggleFollow();
        });

        return topView;
    }

    /**
     * Shows a progress dialog while the follow request runs; the callback flips the local state
     * only on code 100.
     */
    private void toggleFollow() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
        // The request always sends "1" together with the product id and name, whatever the current
        // isFollow value.
        addRequestCallToMap("followAdd", ExpressNewsApi.followAdd(productId, "1", productName , (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            // The server message is shown whatever the response code is.
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                // For "0" the label becomes followed and isFollow becomes "1"; for "1" it goes the
                // other way; any other value leaves both unchanged.
                if ("0".equals(isFollow)) {
                    followView.setText(getPageContext().getString(R.string.news_price_center_followed));
                    isFollow="1";
                } else if("1".equals(isFollow)){
                    followView.setText(getResources().getString(R.string.news_price_center_follow));
                    isFollow="0";
                }
                // Posted sticky after every code-100 reply, so subscribers registered later still
                // receive the latest follow change.
                EventBus.getDefault().postSticky(new FollowChangeEvent());
            }
        }, (call, error) -> {
            // Transport errors go to ErrorHandler with the call; isFollow and the label stay as
            // they were.
            ErrorHandler.handleError(getPageContext(), call);
        }));

    }

    public void ignoreEvent(String name, String o){

    }
}
