/*
 * Shows a special-column screen: a swipeable pager of column grids with a row of indicator dots,
 * above a list of articles, both filled from one network call. initPage inflates the layout
 * through createContentView, switches the load view to LOADING and then binds listeners, which
 * need the views createContentView found. onPageLoad, also run by pull-to-refresh, parses both
 * lists from the JSON result and calls showArticleList, which sets the article adapter and
 * rebuilds the grid pages through buildColumnGrids. The page-change listener keeps the highlighted
 * dot in step with the pager's current page.
 */
package com.example.zhongyu.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.zhongyu.activity.SearchActivity;
import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.activity.specialcolumn.AllSpecialColumnActivity;
import com.example.zhongyu.activity.specialcolumn.MyAllSpecialColumnByTypeActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnArticalDetailsActivity;
import com.example.zhongyu.activity.specialcolumn.SpecialColumnInfoActivity;
import com.example.zhongyu.adapter2.GridPagerAdapter;
import com.example.zhongyu.adapter2.SpecialColumnArticleAdapter;
import com.example.zhongyu.adapter2.SpecialColumnGridAdapter;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.example.zhongyu.model.SpecialColumnInfo;
import com.google.gson.Gson;
import com.zenvirix.customview.HHAtMostGridView;
import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.core.base.BaseRefreshFragment;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

import org.json.JSONObject;

public class SpecialColumnFragment extends BaseRefreshFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    ViewPager viewPager;
    LinearLayout indicatorLayout;
    HHAtMostListView articleListView;
    ImageView allColumnsIcon;
    TextView searchText;
    /**
     * Both lists are assigned only in the code-100 branch of onPageLoad, where a null parse result
     * becomes an empty list; they stay null until the first successful load.
     */
    List<SpecialColumnInfo> columnList;
    List<SpecialColumnArticleInfo> articleList;

    /**
     * Splits columnList into pages of ten (five columns, two rows), one HHAtMostGridView per page,
     * then installs them in the pager and rebuilds one indicator dot per page. Example: 23 columns
     * give (23 - 1) / 10 + 1 = 3 pages holding 10, 10 and 3 items.
     */
    private void buildColumnGrids() {
        List<GridView> gvList = new ArrayList<>();
        int totalSizes = columnList.size();
        //每页10个
        int pages = totalSizes == 0 ? 0 : (totalSizes - 1) / 10 + 1;
        // With no columns it returns before touching the pager or the indicator row.
        if (pages == 0) {
            return;
        }
        // A single page shows columnList itself; cell 0 opens the all-columns screen and every
        // other cell opens its own column.
        if (pages == 1) {//一页
            GridView gv = new HHAtMostGridView(getPageContext());
            gv.setNumColumns(5);
            gv.setVerticalSpacing(DensityUtils.dip2px(getPageContext(), 15));
            gv.setSelector(new ColorDrawable(0));
            gv.setAdapter(new SpecialColumnGridAdapter(getPageContext(), columnList));
            gvList.add(gv);
            // Captured so the click handler indexes the same list this grid's adapter shows, even
            // after a later load assigns a new columnList.
            final List<SpecialColumnInfo> shownColumns = columnList;
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        startActivity(new Intent(getPageContext(), AllSpecialColumnActivity.class));
                    } else {
                        startActivity(new Intent(getPageContext(), SpecialColumnInfoActivity.class).putExtra("columnID", shownColumns.get(position).getColumnID()));
                    }
                }
            });
        } else {//多页
            for (int i = 0; i < pages; i++) {
                List<SpecialColumnInfo> temp = new ArrayList<>();
                final boolean firstPage = i == 0;
                // Every page but the last is exactly full, so indices i*10 to i*10+9 always exist;
                // the last page takes whatever remains, from 1 to 10 items.
                if (i < pages - 1) {
                    for (int j = i * 10; j < (i * 10) + 10; j++) {
                        temp.add(columnList.get(j));
                    }
                    GridView gv = new HHAtMostGridView(getPageContext());
                    gv.setNumColumns(5);
                    gv.setVerticalSpacing(DensityUtils.dip2px(getPageContext(), 15));
                    gv.setSelector(new ColorDrawable(0));
                    gv.setAdapter(new SpecialColumnGridAdapter(getPageContext(), temp));
                    gvList.add(gv);
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Cell 0 of the first page opens the all-columns screen; other cells
                            // open their own column.
                            if (firstPage && position == 0) {
                                startActivity(new Intent(getPageContext(), AllSpecialColumnActivity.class));
                            } else {
                                startActivity(new Intent(getPageContext(), SpecialColumnInfoActivity.class).putExtra("columnID", temp.get(position).getColumnID()));
                            }
                        }
                    });
                } else {
                    // With two or more pages the last page is never the first, so its click
                    // handler has no all-columns case.
                    for (int k = i * 10; k < columnList.size(); k++) {
                        temp.add(columnList.get(k));
                    }
                    GridView gv = new HHAtMostGridView(getPageContext());
                    gv.setNumColumns(5);
                    gv.setVerticalSpacing(DensityUtils.dip2px(getPageContext(), 15));
                    gv.setSelector(new ColorDrawable(0));
                    gv.setAdapter(new SpecialColumnGridAdapter(getPageContext(), temp));
                    gvList.add(gv);
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            startActivity(new Intent(getPageContext(), SpecialColumnInfoActivity.class).putExtra("columnID", temp.get(position).getColumnID()));
                        }
                    });
                }
            }
        }
        viewPager.setAdapter(new GridPagerAdapter(getPageContext(), gvList));
        // Keeping as many offscreen pages as there are grids keeps every grid alive while swiping.
        viewPager.setOffscreenPageLimit(gvList.size());
        // Reset to page 0 so the first dot, highlighted below, matches the visible page.
        viewPager.setCurrentItem(0);
        //先清除控件,然后重新设置
        indicatorLayout.removeAllViews();
        //通过循环设置指示器
        for (int i = 0; i < gvList.size(); i++) {
            // Each dot is an inflated item_guide_tab view; onPageSelected finds its iv_tab by
            // child index, so child order must match page order.
            View v = View.inflate(getPageContext(), R.layout.item_guide_tab, null);
            ImageView ivTab = v.findViewById(R.id.iv_tab);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so these margins are not scaled by density, unlike the grid
            // spacing converted with dip2px.
            params.setMargins(10, 0, 10, 0);
            if (i == 0) {
                ivTab.setImageDrawable(getResources().getDrawable(R.drawable.shape_oral_main_4));
            } else {
                ivTab.setImageDrawable(getResources().getDrawable(R.drawable.shape_oral_gray_4));
            }
            indicatorLayout.addView(v, params);
        }
    }

    private View createContentView() {
        View v = View.inflate(getPageContext(), R.layout.fragment_special_column, null);
        viewPager = getViewByID(v, R.id.vp);
        indicatorLayout = getViewByID(v, R.id.ll_indicator);
        articleListView = getViewByID(v, R.id.listView);
        allColumnsIcon = getViewByID(v, R.id.iv_all_special_list);
        searchText = getViewByID(v, R.id.tv_main_search);
        // Pull-to-refresh calls onPageLoad directly; both of its callbacks stop the refresh
        // animation.
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onPageLoad();
            }
        });

        return v;
    }

    private void showArticleList() {
        // The article adapter is set first, then the grids are rebuilt from columnList, which
        // onPageLoad assigns just before calling this.
        articleListView.setAdapter(new SpecialColumnArticleAdapter(getPageContext(), articleList));
        buildColumnGrids();
    }

    /**
     * Must run after createContentView, since every view it touches is found there.
     */
    private void bindListeners() {
        searchText.setOnClickListener(this);
        allColumnsIcon.setOnClickListener(this);
        articleListView.setOnItemClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                // Highlights the dot at the selected position and grays all others, relying on
                // exactly one indicator child per page.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    if (i == position) {
                        ImageView iv = indicatorLayout.getChildAt(i).findViewById(R.id.iv_tab);
                        iv.setImageDrawable(getResources().getDrawable(R.drawable.shape_oral_main_4));
                    } else {
                        ImageView iv = indicatorLayout.getChildAt(i).findViewById(R.id.iv_tab);
                        iv.setImageDrawable(getResources().getDrawable(R.drawable.shape_oral_gray_4));
                    }
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_search:
                startActivity(new Intent(getPageContext(), SearchActivity.class).putExtra("type", "1"));
                break;
            case R.id.iv_all_special_list:
                // The all-columns icon requires a login: a signed-out user is sent to
                // LoginActivity instead and the method returns.
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getPageContext(), MyAllSpecialColumnByTypeActivity.class).putExtra("from", "specialColumn"));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // position indexes articleList directly, since the adapter was built from that same list
        // and no header view is added.
        startActivity(new Intent(getPageContext(), SpecialColumnArticalDetailsActivity.class).putExtra("articleID", articleList.get(position).getArticleID()));
    }

    @Override
    protected void initPage() {
        super.initPage();
        // Clears the base class top bar; this screen carries its own search field in the content
        // view.
        getTopViewManager().getTopView().removeAllViews();
        getContainerView().addView(createContentView());
        //根据实际情况，设置相应加载失败的界面
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        //主动请求网络数据，显示正在加载界面
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        // Listeners are bound last, once the content view exists.
        bindListeners();
    }

    /**
     * 请求数据
     */
    @Override
    protected void onPageLoad() {
        // Registers the request under the key getSpecialColumnList; the success callback maps code
        // 100 to parsed data and SUCCESS, 101 to NODATA and any other code to FAILED, while the
        // failure callback shows FAILED.
        addRequestCallToMap("getSpecialColumnList", SpecialColumnApi2.getSpecialColumnList(UserSession.getUserId(getPageContext()), "1", "8", (call, response) -> {
            // Both callbacks end a running pull-to-refresh first, so the spinner stops whatever
            // the outcome.
            if (getRefreshLayout().isRefreshing()) {
                getRefreshLayout().finishRefresh();
            }
            switch (response.code) {
                case 100://成功
                    //数据请求成功的时候显示数据
                    JSONObject object = new JSONObject(response.result);
                    String columns = object.optString("specialColumnList");
                    // Gson returns null for a missing or empty field: that counts as an empty list.
                    columnList = new Gson().fromJson(columns, new SpecialColumnListToken().getType());
                    columnList = columnList == null ? new ArrayList<>() : columnList;
                    String articles = object.optString("specialColumnArticleList");
                    articleList = new Gson().fromJson(articles, new SpecialColumnArticleListToken().getType());
                    articleList = articleList == null ? new ArrayList<>() : articleList;
                    // Views are filled before the load state switches to SUCCESS.
                    showArticleList();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101://无数据
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;
            }
        }, (call, e) -> {
            if (getRefreshLayout().isRefreshing()) {
                getRefreshLayout().finishRefresh();
            }
            //数据请求出错的时候显示错误或异常界面
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }
}
