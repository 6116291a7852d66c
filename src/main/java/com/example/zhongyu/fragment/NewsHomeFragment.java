/*
 * Builds the news home screen: a header view with a banner, a module grid, a scrolling
 * market-price strip and an industry-hot list, plus the clicks that open other screens. initPage
 * inflates the header and wires the listeners. onPageLoad, which pull-to-refresh also runs,
 * fetches the main page, binds the banner, modules and prices, and only then requests the hot
 * list, whose reply sets the final load state. scrollRunnable keeps the price strip moving by
 * reposting itself on the handler until onDestroy removes it.
 */
package com.example.zhongyu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhongyu.activity.SearchActivity;
import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.activity.news.IndustryHotActivity;
import com.example.zhongyu.activity.news.IndustryHotInfoActivity;
import com.example.zhongyu.activity.news.enterprise.EnterpriseProductActivity;
import com.example.zhongyu.activity.news.meeting.NewsMeetingActivity;
import com.example.zhongyu.activity.news.product.ProductListActivity;
import com.example.zhongyu.activity.news.special.NewsSpecialActivity;
import com.example.zhongyu.activity.news.survey.NewsSurveyActivity;
import com.example.zhongyu.activity.specialcolumn.MyAllSpecialColumnByTypeActivity;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.helper.BannerClickListener;
import com.example.zhongyu.helper.BannerHolderCreator;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.AdvertInfo;
import com.example.zhongyu.model.IndustryHotInfo;
import com.example.zhongyu.model.NewsIntePriceInfo;
import com.example.zhongyu.model.NewsMainPageInfo;
import com.example.zhongyu.model.NewsModelInfo;
import com.example.zhongyu.news.adapter.IndustryHotAdapter;
import com.example.zhongyu.news.adapter.MarqueeAdapter;
import com.example.zhongyu.news.adapter.NewsGridAdapter;
import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.customview.pager.holder.BannerHolder;
import com.zenvirix.customview.pager.holder.HolderCreator;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.core.base.BaseRefreshFragment;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class NewsHomeFragment extends BaseRefreshFragment {
    // banner
    BannerView bannerView;
    // 顶部模块的gridview
    HHAtMostGridView moduleGridView;
    // 市场参考价格的标题
    LinearLayout priceLayout;
    RecyclerView priceRecyclerView;
    TextView priceLineView;
    // 行业热点
    HHAtMostListView industryListView;

    // 行业热点数据
    private List<IndustryHotInfo> industryHotList;
    // 行业热点查看更多
    TextView industryMoreText;
    // 全部资讯
    ImageView allNewsButton;
    /**
     * These fixed ids are sent with every industry-hot request and passed on to the detail screen,
     * so both sides use the same pair.
     */
    private String produceId = "4786";
    private String columnId = "4788";

    private List<AdvertInfo> advertList;
    private List<NewsModelInfo> moduleList;
    NewsMainPageInfo mainPageInfo;
    /*-----------------------------------市场参考价格的适配器和数据-----------------------------------*/
    private MarqueeAdapter priceListAdapter;
    private List<NewsIntePriceInfo> priceList;
    /**
     * Updated by scrollRunnable with the last visible price position, but only when that position
     * changes and is above 0.
     */
    private int lastScrollPosition=0;
    /**
     * Set in bindMainPage before scrollRunnable is first posted; the runnable reads it on every
     * tick.
     */
    LinearLayoutManager layoutManager;
    TextView searchText;
    private void setupBanner(List<AdvertInfo> infoList) {
        // A null or empty list hides the banner and returns before any sizing or paging is done.
        if (infoList == null || infoList.size() == 0) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        //宽高比 35:13
        int bannerWidth = ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 20.0F);
        // Keeps a 35:13 ratio using integer division. For a 1080 px screen at density 3, 20 dp is
        // 60 px, so the width is 1020 and the height is 1020 * 13 / 35 = 378, with the fraction
        // dropped. Multiplying before dividing keeps the loss below one pixel.
        int bannerHeight = bannerWidth * 13 / 35;
        // 重新设置banner图片宽高
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        lp2.width = bannerWidth;
        lp2.height = bannerHeight;

        if (infoList == null) {
            infoList = new ArrayList<>();
        }
        if (infoList.size() == 0) {
            AdvertInfo advert = new AdvertInfo();
            advert.setKeyID("-1");
            advert.setBigImg("");
            advert.setLinkUrl("");
            advert.setAdvertType("0");
            infoList.add(advert);
        }

        bannerView.setIndicatorVisible(true);
        bannerView.setIndicatorRes(R.drawable.shape_oral_white_7, R.drawable.shape_oral_gray_7);
        bannerView.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
        bannerView.setBannerPageClickListener(new BannerClickListener(getPageContext(), infoList));
        bannerView.setPages(infoList, new HolderCreator() {
            @Override
            public BannerHolder createViewHolder() {
                return new BannerHolderCreator(2);
            }
        });
        // Autoplay starts only when there are two or more adverts; with a single advert the banner
        // is paused.
        if (infoList.size() > 1) {
            bannerView.start();
        } else {
            bannerView.pause();
        }
    }
    //行业热点
    private void loadIndustryHot() {
        // Asks for page 1 with 5 items, using the fixed produceId and columnId. The call is
        // registered under the tag getNews.
        super.addRequestCallToMap("getNews", ZhongYuApi.getIndustryHotList(produceId, columnId, "1", "5", (call, response) -> {
            if (response.code == 100) {
                // The cast relies on the response object being a list of IndustryHotInfo for this
                // request. The annotation only silences the unchecked-cast warning.
                @SuppressWarnings("unchecked")
                List<IndustryHotInfo> result = (List<IndustryHotInfo>) response.object;
                // Replacing the field and the adapter together keeps item clicks, which index into
                // industryHotList, in step with the rows shown.
                industryHotList = result;
                industryListView.setAdapter(new IndustryHotAdapter(getPageContext(), industryHotList));
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (response.code == 101) {
                // Code 101 still ends in SUCCESS, because the main page is already bound; the hot
                // list keeps its previous adapter, if it has one.
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, throwable) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            ErrorHandler.handleError(getPageContext(), call);
        }));
    }

    private void bindMainPage() {
        // 设置banner
        advertList = mainPageInfo.getAdvertList();
        moduleList = mainPageInfo.getModuleList();
        priceList = mainPageInfo.getPriceList();
        if (priceList != null) {
            priceList.addAll(priceList);
        }
        // A missing or empty advert list skips setupBanner entirely, leaving the banner's
        // visibility as it was.
        if (advertList != null && advertList.size() != 0) {
            setupBanner(advertList);
        }
        if (moduleList != null && moduleList.size() > 0) {
            moduleGridView.setAdapter(new NewsGridAdapter(getPageContext(), moduleList));
        }
        // 市场参考价格
        if (priceList != null && priceList.size() > 0) {
            priceLayout.setVisibility(View.VISIBLE);
            priceLineView.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are built on every bind, and the layoutManager
            // field is replaced before the scroll loop restarts.
            priceListAdapter = new MarqueeAdapter(getPageContext(), priceList);
            layoutManager = new LinearLayoutManager(getPageContext());
            //设置RecyclerView 布局
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            priceRecyclerView.setLayoutManager(layoutManager);
            //设置Adapter
            priceRecyclerView.setAdapter(priceListAdapter);
            // Removing any pending tick first keeps a refresh from starting a second loop, which
            // would double the scroll speed.
            if(scrollRunnable!=null){
                handler.removeCallbacks(scrollRunnable);
            }
            handler.postDelayed(scrollRunnable, 40);
        }else{
            // With no prices, both the strip and its divider line are hidden.
            priceLayout.setVisibility(View.GONE);
            priceLineView.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        //行业热点的更多
        industryMoreText.setOnClickListener(v -> {
            Intent intent = new Intent(getPageContext(), IndustryHotActivity.class);
            startActivity(intent);
        });
        // 行业热点 的 item 点击事件
        industryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //行业热点详情
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getPageContext(), IndustryHotInfoActivity.class);
                // The extra keys are sent exactly as written, including colunmid and an empty
                // zhongYuSN, so the receiving screen must read the same keys.
                intent.putExtra("newsId", industryHotList.get(position).getNewsid());
                intent.putExtra("produceid", produceId);
                intent.putExtra("colunmid", columnId);
                intent.putExtra("zhongYuSN", "");
                startActivity(intent);
            }
        });
        allNewsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getPageContext(), MyAllSpecialColumnByTypeActivity.class).putExtra("from","news"));
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search needs no login and opens with type 2.
                startActivity(new Intent(getPageContext(), SearchActivity.class).putExtra("type","2"));
            }
        });
        moduleGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every module requires login, and the target screen is chosen by matching the
                // module's display name.
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    // Names are matched exactly, and a name not in this list does nothing. 产品 and
                    // 价格 both open ProductListActivity with mark 1, but they differ in from (1
                    // versus 2).
                    switch (moduleList.get(position).getModuleName()){
                        case "产品":
                            startActivity(new Intent(getPageContext(), ProductListActivity.class).putExtra("from","1").putExtra("mark","1"));
                            break;
                        case "数据":
                            startActivity(new Intent(getPageContext(), ProductListActivity.class).putExtra("from","3").putExtra("mark","2"));
                            break;
                        case "报告":
                            startActivity(new Intent(getPageContext(), ProductListActivity.class).putExtra("from","4").putExtra("mark","3"));
                            break;
                        case "价格":
                            startActivity(new Intent(getPageContext(), ProductListActivity.class).putExtra("from","2").putExtra("mark","1"));
                            break;
                        case "专题":
                            startActivity(new Intent(getPageContext(),  NewsSpecialActivity.class));
                            break;
                        case "会议":
                            startActivity(new Intent(getPageContext(), NewsMeetingActivity.class));
                            break;
                        case "调研":
                            startActivity(new Intent(getPageContext(),  NewsSurveyActivity.class));
                            break;
                        case "企业":
                            startActivity(new Intent(getPageContext(),  EnterpriseProductActivity.class));
                            break;
                    }
                }
            }
        });
    }

    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // 每次向右滚动3个像素
            priceRecyclerView.scrollBy(3, 0);
            int last = layoutManager.findLastVisibleItemPosition();
            if(last!=lastScrollPosition){
                if(last>0){
                    lastScrollPosition =last;
                }
            }
            // 每隔40毫秒重复调用
            handler.postDelayed(this, 40);
        }
    };

    private View createHeaderView() {
        // The header is inflated with a null parent and added to the container by initPage. Every
        // view field is looked up here, so listener wiring and binding must run after this method.
        View view = View.inflate(getPageContext(), R.layout.fragment_news_info, null);
        bannerView = getViewByID(view,R.id.banner_news_top);
        moduleGridView = getViewByID(view,R.id.gridView);
        priceLineView = getViewByID(view,R.id.tv_price_line);
        priceLayout = getViewByID(view,R.id.ll_price);
        priceRecyclerView = getViewByID(view, R.id.recyclerView);
        industryListView = getViewByID(view,R.id.listView);
        industryMoreText = getViewByID(view,R.id.tv_to_see_industry);
        allNewsButton = getViewByID(view, R.id.iv_all_news_list);
        searchText = getViewByID(view, R.id.tv_main_search);
        // Pull-to-refresh reruns the whole page load, so the banner, prices and hot list are all
        // fetched again.
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onPageLoad();
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the price loop; without this, the handler would keep reposting scrollRunnable
        // after the fragment is gone.
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void initPage() {
        super.initPage();
        // Clears the base top bar, since the header view carries its own search entry.
        getTopViewManager().getTopView().removeAllViews();
        // 头部view
        getContainerView().addView(createHeaderView());
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, view -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        // This runs after createHeaderView because it sets listeners on the views that method
        // looks up.
        bindListeners();
    }


    @Override
    protected void onPageLoad() {
        String tag = "newsHome";
        super.addRequestCallToMap(tag, ZhongYuApi.getNewsHome((call, response) -> {
            // The refresh indicator is finished in both callbacks, so it stops whether the request
            // succeeds or fails.
            if (getRefreshLayout().isRefreshing()) {
                getRefreshLayout().finishRefresh();
            }
            if (response.code == 100) {
                mainPageInfo = (NewsMainPageInfo) response.object;
                bindMainPage();
                // The hot list is requested only after the main page binds, and its reply decides
                // the final SUCCESS or FAILED state.
                loadIndustryHot();
            } else if (response.code == 101) {
                // Code 101 shows the no-data state and skips the hot-list request.
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, throwable) -> {
            if (getRefreshLayout().isRefreshing()) {
                getRefreshLayout().finishRefresh();
            }
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }
}
