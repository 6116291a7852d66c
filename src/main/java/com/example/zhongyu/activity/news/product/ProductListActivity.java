/*
 * The left list is filled in onPageLoad. Row 0 is the follow list and each later row is a
 * first-level class, and second-level classes are picked through the adapter's child callback. The
 * right side keeps two fragments in one frame: the follow fragment is added when content is first
 * set up, and the class fragment is added on the first class pick and then updated in place.
 * Switching sides hides one fragment and shows the other instead of replacing it.
 */
package com.example.zhongyu.activity.news.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentTransaction;

import com.example.zhongyu.activity.SearchActivity;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.model.ProductClassInfo;
import com.example.zhongyu.news.adapter.ProductClassAdapter2;
import com.example.zhongyu.news.adapter.ProductTwoClassAdapter;
import com.example.zhongyu.news.list.ProductListFragment;
import com.example.zhongyu.news.list.ProductListFragment2;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;

import sdk.core.ui.activity.BaseLoadActivity;

import java.util.List;

import net.chem365.news.R;

/**
 * 选择产品：左边是“我的关注”和产品分类（点开分类显示二级分类），右边是对应的产品列表。
 * extras: from 点产品后去哪里（1 快报，2 价格，3 数据，4 报告），mark 产品列表的筛选类型。
 */
public class ProductListActivity extends BaseLoadActivity {
    private ListView leftList;
    private String from = "";
    private String mark = "";
    /**
     * List positions are offset by one from this list because row 0 is the follow list, so tapping
     * position 3 reads index 2.
     */
    private List<ProductClassInfo> productClasses;
    private ProductClassAdapter2 leftAdapter;
    /**
     * 我的关注
     */
    private ProductListFragment focusFragment;
    /**
     * 某个分类下的产品，第一次点分类时才建
     */
    private ProductListFragment2 classFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        mark = getIntent().getStringExtra("mark");
        getTopViewManager().titleTextView().setText(R.string.prices_choose_product);
        // 搜索产品：mark 1、2、3 对应搜索类型 4、5、6
        getTopViewManager().moreTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.news_seach_black, 0);
        // Nested ternary: mark "1" sends type "4", "2" sends "5", and any other mark, null
        // included, sends "6"; from is passed through unchanged.
        getTopViewManager().moreTextView().setOnClickListener(v -> startActivity(new Intent(getPageContext(), SearchActivity.class)
                .putExtra("type", "1".equals(mark) ? "4" : "2".equals(mark) ? "5" : "6").putExtra("from", from)));
        View view = View.inflate(getPageContext(), R.layout.activity_product_list, null);
        leftList = getViewByID(view, R.id.listview_left);
        getContainerView().addView(view);
        leftList.setOnItemClickListener((parent, itemView, position, id) -> {
            leftAdapter.setSelectedPosition(position);
            if (position == 0) {
                showFocus();
            } else {
                // 一级分类
                showClass("1", productClasses.get(position - 1).getProductClassID());
            }
        });
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING));
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        addRequestCallToMap("productClassList", ZhongYuApi.getProductClassList((call, response) -> {
            if (response.code == 100) {
                productClasses = (List<ProductClassInfo>) response.object;
                setupContent();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (response.code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void setupContent() {
        // The child callback gives the left row and the second-level index; for example, row 2
        // with child 1 reads productClasses.get(1).getTwoClassList().get(1).
        leftAdapter = new ProductClassAdapter2(getPageContext(), productClasses, (adapter, position, childPosition, view, itemView) -> {
            // 二级分类：position 是左边的行号（第 0 行是我的关注）
            ((ProductTwoClassAdapter) adapter).setSelectedPosition(childPosition);
            showClass("2", productClasses.get(position - 1).getTwoClassList().get(childPosition).getProductClassID());
        });
        leftList.setAdapter(leftAdapter);
        // The follow fragment is kept across reloads, so a later successful load only shows it
        // again instead of adding a second copy to the frame.
        if (focusFragment == null) {
            focusFragment = ProductListFragment.newInstance(mark, from);
            getSupportFragmentManager().beginTransaction().add(R.id.frame, focusFragment).commit();
        } else {
            showFocus();
        }
    }

    private void showFocus() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The null check covers switching back before any class has been picked.
        if (classFragment != null) {
            transaction.hide(classFragment);
        }
        transaction.show(focusFragment).commit();
        // The same mark and from are reapplied every time the follow side is shown again.
        focusFragment.setFilter(mark, from);
    }

    private void showClass(String classType, String productClassId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Built once, then reused for every later pick with the new class type ("1" first level,
        // "2" second level) and class ID.
        if (classFragment == null) {
            classFragment = ProductListFragment2.newInstance(mark, from, classType, productClassId);
            transaction.add(R.id.frame, classFragment);
        } else {
            classFragment.updateParams(mark, from, classType, productClassId);
            transaction.show(classFragment);
        }
        // The follow fragment already exists here, because the left list gets its adapter, and so
        // its rows, in the same setupContent call that adds it.
        transaction.hide(focusFragment).commit();
    }
}
