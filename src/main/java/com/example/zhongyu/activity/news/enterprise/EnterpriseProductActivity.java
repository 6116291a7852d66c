/*
 * Shows a two-level region filter beside a company list. A first request loads top-level regions
 * into the left list and puts a list fragment in the frame. Tapping a region then re-filters that
 * fragment and fetches the region's sub-regions into a list nested in the tapped row. The
 * fragment, the adapters and the region list are shared fields that the click handlers and
 * RegionItemClickListener read later, so a successful load must set them before any row can be
 * tapped.
 */
package com.example.zhongyu.activity.news.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.zhongyu.activity.SearchActivity;
import com.example.zhongyu.news.adapter.CityAdapter;
import com.example.zhongyu.news.adapter.RegionClassAdapter;
import com.example.zhongyu.api.CompanyApi;
import com.example.zhongyu.news.list.CompanyListFragment;
import com.example.zhongyu.model.RegionInfo;
import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;

import sdk.core.ui.activity.BaseLoadActivity;

import java.util.List;

import net.chem365.news.R;

public class EnterpriseProductActivity extends BaseLoadActivity {
    private ListView leftList;
    private ImageView ivBack;
    private TextView searchText;
    /**
     * Query for the first load is parent "0" at level "1"; sub-region loads pass the tapped
     * region's ID with level "2" instead.
     */
    private String parentId = "0";
    private String level = "1";
    List<RegionInfo> regions;
    CompanyListFragment productFragment;
    private FragmentManager fragmentManager;

    RegionClassAdapter leftAdapter;
    CityAdapter subAdapter;

    @Override
    protected void onPageLoad() {
        // Code 100 carries the region list, 101 shows the no-data view, and any other code or a
        // transport error shows the failed state.
        addRequestCallToMap("regionList", CompanyApi.getRegionList(parentId, level, (call, baseResponse) -> {
            if (baseResponse.code == 100) {
                regions = (List<RegionInfo>) baseResponse.object;
                // setupContent runs before SUCCESS, so the fragment and left adapter exist once
                // content is shown; it reads regions.get(0), so a code-100 reply needs at least
                // one region.
                setupContent();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (baseResponse.code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default top bar is cleared for the custom header, and the container holds only the
        // left-list layout, which must be inflated before setupLeftClicks so leftList is set.
        getTopViewManager().getTopView().removeAllViews();
        getTopViewManager().getTopView().addView(createHeaderView());
        getContainerView().removeAllViews();
        getContainerView().addView(createLeftView());
        setupLeftClicks();

        // Tapping the no-data view puts the page back into the loading state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    private void setupContent() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame, productFragment = CompanyListFragment.newInstance("1", regions.get(0).getRegionID()));
        transaction.commit();
        // Running pending transactions at once attaches the fragment before the adapter is set, so
        // a row click can call setFilter on it straight away.
        fragmentManager.executePendingTransactions();

        leftAdapter = new RegionClassAdapter(getPageContext(), regions, (adapter, firstPos, secondPos, headerView, itemView) -> {
            // clicks on views inside the items are not handled
        });
        leftList.setAdapter(leftAdapter);
        leftAdapter.setSelectedPosition(0);
    }

    private void setupLeftClicks() {
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftAdapter.setSelectedPosition(position);
                // Row 0 sets filter "1" with an empty ID and loads no sub-regions; any other row n
                // uses regions.get(n - 1), so row 3 filters by the third region and loads its
                // children into the list inside the tapped row.
                if (position == 0) {
                    productFragment.setFilter("1", "");
                } else {
                    HHAtMostListView listView = view.findViewById(R.id.lisview_subtypes);
                    productFragment.setFilter("2", regions.get(position - 1).getRegionID());
                    loadSubRegions(regions.get(position - 1).getRegionID(), listView);
                }
            }
        });
    }

    private void loadSubRegions(String regionId, HHAtMostListView listView) {
        // Non-100 replies and errors leave the nested list as it was. Each success replaces
        // subAdapter, and RegionItemClickListener reads that field, so its highlight goes to the
        // adapter from the latest load.
        addRequestCallToMap("regionList", CompanyApi.getRegionList(regionId, "2", (call, baseResponse) -> {
            if (baseResponse.code == 100) {
                List<RegionInfo> regionClassInfos = (List<RegionInfo>) baseResponse.object;
                subAdapter = new CityAdapter(getPageContext(), regionClassInfos);
                listView.setAdapter(subAdapter);
                listView.setOnItemClickListener(new RegionItemClickListener(EnterpriseProductActivity.this, regionClassInfos));
            }
        }, (call, error) -> {
        }));
    }

    private View createHeaderView() {
        View topView = View.inflate(getPageContext(), R.layout.activity_product_list_top, null);
        ivBack = getViewByID(topView, R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchText = getViewByID(topView, R.id.et_main_search);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getPageContext(), SearchActivity.class).
                        putExtra("type", "8"));
            }
        });
        return topView;
    }

    private View createLeftView() {
        View contentView = View.inflate(getPageContext(), R.layout.activity_enterprise_product_list, null);
        leftList = getViewByID(contentView, R.id.listview_left);
        return contentView;
    }


}
