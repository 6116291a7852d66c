/*
 * Shows a company's home page: background, logo, name, address, introduction, a follow button and
 * three short lists of price quotes, purchase notices and dynamics, each with a link to its full
 * list. The page starts in the loading state, and onPageLoad fetches the company for the current
 * user. Only on success does it build the layout (initView), wire the listeners (bindListeners)
 * and fill the views, in that order, because the binding is created in initView. The page is full
 * screen, so it drops the standard top bar and draws its own title bar, whose look onScrollChange
 * switches once the user scrolls past the header. toggleFollow flips the follow label after the
 * server accepts the request.
 */
package com.example.zhongyu.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.binding.EnterpriseMainPageBinding;
import com.example.zhongyu.company.adapter.CompanyDynamicOnlyShowAdapter;
import com.example.zhongyu.company.adapter.CompanyProductPriceAdapter;
import com.example.zhongyu.company.adapter.CompanyPurchaseOnlyShowAdapter;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.CompanyInfo;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;

import java.util.ArrayList;

import net.chem365.news.R;

/**
 * 产品中心—企业主页
 */
public class EnterpriseMainPageActivity extends BaseLoadActivity implements View.OnClickListener, View.OnScrollChangeListener {

    EnterpriseMainPageBinding binding;
    CompanyInfo companyInfo;
    /**
     * Set in fillViews from the server value and flipped by toggleFollow after each accepted
     * request; toggleFollow acts only on "0" and "1".
     */
    private String followState = "";
    private String companyId = "";
    /**
     * Overwritten in onCreate from the "mark" extra; a missing extra gives null, and the button
     * then shows, since only "0" hides it.
     */
    private String mark = "1";//mark为0时不显示关注按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mark = getIntent().getStringExtra("mark");
        companyId = getIntent().getStringExtra("companyID");
        // Tapping the no-data view moves the page back to loading so the fetch can be tried again.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    protected void onPageLoad() {
        String url = "companyModel";
        // Sends the user id along with the company id; the reply's isFollow value drives the
        // follow label.
        addRequestCallToMap(url, ZhongYuApi.getCompanyDetail(UserSession.getUserId(getPageContext()), companyId, (call1, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            int code = response.code;
            if (code == 100) {
                companyInfo = (CompanyInfo) response.object;
                // The base top bar is removed because this page draws its own title bar in
                // llTopTitle.
                getTopViewManager().getTopView().removeAllViews();
                initView();
                bindListeners();
                fillViews();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (code == 101) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call12, error) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            ErrorHandler.handleError(getPageContext(), call12);
        }));
    }

    private void bindListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.tvFocus.setOnClickListener(this);
        binding.tvToSeeProductPrice.setOnClickListener(this);
        binding.tvToSeeProduceInfo.setOnClickListener(this);
        binding.tvToSeeEnterDynamic.setOnClickListener(this);
        binding.scrollView.setOnScrollChangeListener(this);
        if ("0".equals(mark)) {
            binding.tvFocus.setVisibility(View.GONE);
        } else {
            binding.tvFocus.setVisibility(View.VISIBLE);
        }
    }

    private void fillViews() {
        // Each image load passes its own placeholder drawable: the header picture for the
        // background and a square default for the logo.
        ImageLoader.loadImage(getPageContext(), R.drawable.enterprise_main_page_top, companyInfo.getCompanyBackgroud(), binding.ivTop);
        ImageLoader.loadImage(getPageContext(), R.drawable.default_img_1_1, companyInfo.getCompanyLogo(), binding.ivColumnImg);
        binding.tvEnterpriseName.setText(companyInfo.getCompanyName());
        binding.tvEnterAddress.setText(String.format(getResources().getString(R.string.enterprise_address), companyInfo.getAddressDesc()));
        binding.tvIntroduce.setText(companyInfo.getCompanyIntroduce());
        followState = companyInfo.getIsFollow();
        // Any value other than "0" shows the followed label.
        binding.tvFocus.setText("0".equals(companyInfo.getIsFollow()) ?
                getResources().getString(R.string.enterprise_focus) : getResources().getString(R.string.enterprise_focus_has));
        // Each empty section is hidden together with its entry link; a list left out is empty.
        if (companyInfo.getProductPriceList() == null) {
            companyInfo.setProductPriceList(new ArrayList<>());
        }
        if (companyInfo.getPurchaseList() == null) {
            companyInfo.setPurchaseList(new ArrayList<>());
        }
        if (companyInfo.getDynamicList() == null) {
            companyInfo.setDynamicList(new ArrayList<>());
        }
        if (0 == companyInfo.getProductPriceList().size()) {//产品报价为空时不显示产品报价的item，跳转入口也不显示
            binding.llProductPrice.setVisibility(View.GONE);
            binding.tvLineProductPrice.setVisibility(View.GONE);
        }
        if (0 == companyInfo.getPurchaseList().size()) {//采购信息为空时不显示产品采购信息的item，跳转入口也不显示
            binding.llProduceInfo.setVisibility(View.GONE);
            binding.tvLineProducePrice.setVisibility(View.GONE);
        }
        if (0 == companyInfo.getDynamicList().size()) {//企业动态为空时，不显示产品动态的item
            binding.llEnterpriseDynamic.setVisibility(View.GONE);
        }
        // Each adapter gets the same list object held by companyInfo, which the checks above make
        // sure is never null.
        binding.listViewProductPrice.setAdapter(new CompanyProductPriceAdapter(getPageContext(), companyInfo.getProductPriceList()));//产品报价

        binding.listViewProduceInfo.setAdapter(new CompanyPurchaseOnlyShowAdapter(getPageContext(), companyInfo.getPurchaseList()));//采购信息

        binding.listViewEnterpriseDynamic.setAdapter(new CompanyDynamicOnlyShowAdapter(getPageContext(), companyInfo.getDynamicList()));//企业动态
        binding.listViewEnterpriseDynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the dynamic list directly, which lines up because the
                // adapter was built from that same list.
                startActivity(new Intent(getPageContext(), EnterpriseDynamicInfoActivity.class)
                        .putExtra("dynamicID",
                                companyInfo.getDynamicList().get(position).getDynamicID()));
            }
        });
        // Posted so it runs after layout, when getLayout() is available; only the last displayed
        // line is checked, so if the view shows 4 lines, line index 3 decides whether the show-all
        // link appears.
        binding.tvIntroduce.post(new Runnable() {
            @Override
            public void run() {
                //判断TextView最后一行是否有省略
                if (binding.tvIntroduce.getLayout().getEllipsisCount(binding.tvIntroduce.getLayout().getLineCount() - 1) > 0) {
                    binding.tvShowAll.setVisibility(View.VISIBLE);
                } else {
                    binding.tvShowAll.setVisibility(View.GONE);
                }
            }
        });
        binding.tvShowAll.setOnClickListener(new View.OnClickListener() {
            // Starts false, so the first tap expands the text and the second restores the 4-line
            // ellipsized view, and the arrow icon follows each state.
            boolean isClicked = false;

            @Override
            public void onClick(View v) {
                if (isClicked) {
                    binding.tvIntroduce.setEllipsize(TextUtils.TruncateAt.END);
                    binding.tvIntroduce.setLines(4);
                    binding.tvShowAll.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.arrow_down, 0);
                } else {
                    binding.tvIntroduce.setEllipsize(null);
                    // Removing the ellipsis alone does not show the whole text, so single-line,
                    // min-lines and max-lines are reset as well.
                    binding.tvIntroduce.setSingleLine(false);
                    binding.tvIntroduce.setMinLines(0);
                    binding.tvIntroduce.setMaxLines(Integer.MAX_VALUE);
                    binding.tvShowAll.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.arrow_top, 0);
                }
                isClicked = !isClicked;
            }
        });
    }

    private void initView() {
        getContainerView().removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_enterprise_main_page, null);
        binding = EnterpriseMainPageBinding.inflate(inflater);
        getContainerView().addView(binding.getRoot());
        // Both header rows are pushed down by the status bar height because the page is drawn
        // under the status bar.
        binding.llTopTitle.setPadding(0, ScreenUtils.getStatusBarHeight(getPageContext()), 0, 0);
        binding.llTop.setPadding(0, ScreenUtils.getStatusBarHeight(getPageContext()), 0, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_focus:
                toggleFollow();
                break;
            case R.id.tv_to_see_product_price:
                // Reads the owner user id from companyInfo, which is loaded before bindListeners
                // attaches this handler.
                startActivity(new Intent(getPageContext(), EnterpriseProductPriceCenterActivity.class)
                        .putExtra("companyID", companyId)
                        .putExtra("userID", companyInfo.getCommpanyUserID()));
                break;
            case R.id.tv_to_see_produce_info:
                startActivity(new Intent(getPageContext(), EnterpriseProcureListOnlyShowActivity.class)
                        .putExtra("companyID", companyId));
                break;
            case R.id.tv_to_see_enter_dynamic:
                startActivity(new Intent(getPageContext(), EnterPriseDynamicListActivity.class)
                        .putExtra("companyID", companyId)
                        .putExtra("userID", "0")
                        .putExtra("mark", "2"));
                break;
            default:
                break;
        }
    }

    /**
     * 关注接口
     */
    private void toggleFollow() {
        // Follow and unfollow use the same request; every response shows the server's message, and
        // the label changes only when the code is 100.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
        addRequestCallToMap("followAdd", ExpressNewsApi.followAdd(companyId, "2", "", (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            int caseCode = response.code;
            if (100 == caseCode) {
                if ("0".equals(followState)) {
                    binding.tvFocus.setText(getResources().getString(R.string.enterprise_focus_has));
                    followState = "1";
                } else if ("1".equals(followState)) {
                    binding.tvFocus.setText(getResources().getString(R.string.enterprise_focus));
                    followState = "0";
                }
            }
        }, (call, error) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ErrorHandler.handleError(getPageContext(), call);
        }));

    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The title bar stays transparent with a white back arrow until the scroll passes the
        // header bottom less the status bar height; for example, a header ending at 700px with a
        // 72px status bar switches at scrollY 629.
        if (scrollY <= binding.llTop.getBottom() - ScreenUtils.getStatusBarHeight(getPageContext())) {
            binding.llTopTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            binding.ivBack.setImageResource(R.drawable.top_back_white);
            binding.tvTitle.setText("");
        } else {
            binding.llTopTitle.setBackgroundColor(getResources().getColor(R.color.white));
            binding.ivBack.setImageResource(R.drawable.top_back_black);
            binding.tvTitle.setText(getResources().getString(R.string.enterprise_info));
            // The text colour is set only in the opaque branch, because in the transparent branch
            // the title is empty.
            binding.tvTitle.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    protected boolean isFullScreenPage() {
        return true;
    }
}
