/*
 * Shows one express news item fetched by id. onCreate builds the body view, reads the
 * "expressNewsID" and "mark" extras and sets the loading state. onPageLoad then requests the
 * detail and, on success, stores it in newsInfo, builds the header and calls bindData to fill the
 * title, time, source, product chips, praise count and web content. The header is built only after
 * the load because its collection icon and share data come from newsInfo. Praise and collection
 * taps require a login, send a request, and repaint their icon from the flag the server returns,
 * which is also written back into newsInfo.
 */
package com.example.zhongyu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.activity.news.product.SpecificProductLettersActivity;
import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.api.JsonUtils;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.helper.ShareDialogHelper;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.ExpressNewsInfo;
import com.example.zhongyu.model.viewModel.MainProduceInfo;
import com.google.android.flexbox.FlexboxLayout;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.X5WebView;

import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;

import net.chem365.news.R;

/**
 * 资讯详情
 */
public class ExpressNewsDetailsActivity extends BaseLoadActivity {
    /**
     * Id sent with the detail, praise and collection requests; taken from the "expressNewsID"
     * extra in onCreate.
     */
    private String expressNewsId;
    /**
     * Loaded detail; null until onPageLoad receives code 100, then updated in place by the praise
     * and collection responses.
     */
    private ExpressNewsInfo newsInfo;
    private TextView titleView;
    private FlexboxLayout typeLayout;
    private X5WebView webView;
    private TextView timeView;
    private TextView sourceView;
    private TextView praiseView;
    /**
     * The default "1" is overwritten in onCreate by the "mark" extra, which may be null; only the
     * value "0" makes leaving the page set RESULT_OK, and the "0".equals checks tolerate null.
     */
    private String mark = "1";

    /**
     * Fills the body views from newsInfo, so it must run only once newsInfo is set. A null or
     * empty product list hides the chip row; otherwise the row is cleared first so a reload does
     * not duplicate chips.
     */
    private void bindData() {
        titleView.setText(newsInfo.getExpressNewsTitle());
        timeView.setText(newsInfo.getAddTime());
        sourceView.setText(newsInfo.getExpressNewsSource());
        if ((newsInfo.getProductList() == null) || (newsInfo.getProductList().size() == 0)) {
            typeLayout.setVisibility(View.GONE);
        } else {
            typeLayout.setVisibility(View.VISIBLE);
            typeLayout.removeAllViews();
            // With dp3 as 3dp in pixels, each chip gets 9dp right and bottom margins and 6dp
            // horizontal by 3dp vertical padding; the one params object is shared by every chip.
            int dp3 = DensityUtils.dip2px(getPageContext(), 3);
            FlexboxLayout.LayoutParams params =
                    new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, dp3 * 3, dp3 * 3);
            for (int i = 0; i < newsInfo.getProductList().size(); i++) {
                String typeName = newsInfo.getProductList().get(i).getProductName();
                TextView typeView = new TextView(getPageContext());
                typeView.setTextSize(11);
                typeView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.main_base_color));
                typeView.setPadding(dp3 * 2, dp3, dp3 * 2, dp3);
                typeView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.main_url, 0, 0, 0);
                typeView.setCompoundDrawablePadding(DensityUtils.dip2px(getPageContext(), 3));
                typeView.setGravity(Gravity.CENTER);
                typeView.setBackgroundResource(R.drawable.shape_bg_background_blue_90);
                // The lambda needs an effectively final copy of the loop index to look the product
                // up again when the chip is tapped.
                final int position = i;
                typeView.setOnClickListener(v -> {
                    // Logged-in users open the product page by its serial, with mark "0"; anyone
                    // else is sent to login instead.
                    if (UserSession.isLoggedIn(getPageContext())) {
                        MainProduceInfo mainProduceInfo = new MainProduceInfo();
                        mainProduceInfo.setRelationID(newsInfo.getProductList().get(position).getRelationID());
                        mainProduceInfo.setProductID(newsInfo.getProductList().get(position).getProductID());
                        mainProduceInfo.setProductName(newsInfo.getProductList().get(position).getProductName());
                        mainProduceInfo.setIsFollow(newsInfo.getProductList().get(position).getIsFollow());
                        mainProduceInfo.setIsSubscribe(newsInfo.getProductList().get(position).getIsSubscribe());
                        mainProduceInfo.setZhongYuSN(newsInfo.getProductList().get(position).getZhongYuSN());
                        mainProduceInfo.setProductType(newsInfo.getProductList().get(position).getProductType());
                        startActivity(new Intent(getPageContext(), SpecificProductLettersActivity.class)
                                .putExtra("productZhongYuSN",
                                        newsInfo.getProductList().get(position).getZhongYuSN())
                                .putExtra("mark", "0")
                        );
                    } else {
                        startActivity(new Intent(getPageContext(), LoginActivity.class));
                    }
                });
                typeView.setText(typeName);
                typeLayout.addView(typeView, params);
            }
        }
        // "0" means not yet praised; any other value, including null, shows the checked icon.
        if ("0".equals(newsInfo.getIsPraise())) {
            praiseView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.main_prise, 0, 0, 0);
        } else {
            praiseView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.main_prise_checked, 0, 0, 0);
        }
        // The content is a URL loaded into the web view, not inline text.
        loadContent(webView, newsInfo.getExpressNewsContentUrl());
        praiseView.setText(newsInfo.getPraiseNum());
    }

    /**
     * Asks for hardware acceleration on the window; any exception is swallowed so the page still
     * loads without it.
     */
    private void enableHardwareAcceleration() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {

        }
    }

    /**
     * Inflates the header with back, collection and share buttons. It reads newsInfo, so it is
     * called from onPageLoad after a successful fetch, and onPageLoad clears the top view first so
     * repeated loads do not stack headers.
     */
    private View createHeaderView() {
        View headerView = View.inflate(getPageContext(), R.layout.include_express_news_details_top, null);
        ImageView ivBack = getViewByID(headerView, R.id.iv_back);
        ImageView ivCollection = getViewByID(headerView, R.id.iv_collection);
        ImageView ivShare = getViewByID(headerView, R.id.iv_share);
        // As with praise, "0" shows the empty collection icon and any other value the filled one.
        if ("0".equals(newsInfo.getIsCollection())) {
            ivCollection.setImageResource(R.drawable.main_collection);
        } else {
            ivCollection.setImageResource(R.drawable.main_collectioned);
        }
        // Same rule as onBackPressed: mark "0" reports RESULT_OK before closing, and any other
        // value, or null, just closes.
        ivBack.setOnClickListener(v -> {
            if ("0".equals(mark)) {
                setResult(RESULT_OK);
                finish();
            } else {
                finish();
            }
        });
        ivCollection.setOnClickListener(v -> {
            if (UserSession.isLoggedIn(getPageContext())) {
                addCollection(ivCollection);
            } else {
                startActivity(new Intent(getPageContext(), LoginActivity.class));
            }
        });
        ivShare.setOnClickListener(v -> {
            HHSoftShareInfo shareInfo = new HHSoftShareInfo();
            shareInfo.setActivity(this);
            shareInfo.setLocalImagePath(ImageUtils.getLocalImagePath());
            shareInfo.setShareTitle(newsInfo.getShareTitle());
            // The description is cut to its first 20 characters, e.g. 35 characters become indices
            // 0 to 19; null or empty content becomes "".
            String shareContent = newsInfo.getShareContent();
            if (shareContent!=null&& !TextUtils.isEmpty(shareContent)){
                if (shareContent.length()>20){
                    shareContent = shareContent.substring(0, 20);
                }
            }else {
                shareContent="";
            }
            shareInfo.setShareDesc(shareContent);
            shareInfo.setLinkUrl(newsInfo.getShareUrl());
            ShareDialogHelper.showShareDialog(getPageContext(), getAnchorView(), shareInfo);
        });
        return headerView;
    }

    /**
     * Inflates the body and keeps its views in fields for bindData; the praise listener is
     * attached here, before any detail is loaded.
     */
    private View createContentView() {
        View contentView = View.inflate(getPageContext(), R.layout.activity_express_news_details, null);
        titleView = getViewByID(contentView, R.id.tv_tittle);
        timeView = getViewByID(contentView, R.id.tv_time);
        sourceView = getViewByID(contentView, R.id.tv_source);
        typeLayout = getViewByID(contentView, R.id.fl_type);
        webView = getViewByID(contentView, R.id.webview);
        praiseView = getViewByID(contentView, R.id.tv_prise);
        praiseView.setOnClickListener(v -> {
            if (UserSession.isLoggedIn(getPageContext())) {
                addPraise();
            } else {
                startActivity(new Intent(getPageContext(), LoginActivity.class));
            }
        });
        return contentView;
    }

    /**
     * 添加收藏
     * @param ivCollection 收藏图标
     */
    private void addCollection(ImageView ivCollection) {
        // Non-cancelable progress dialog; the success callback dismisses it and toasts the server
        // message whatever the code.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        // "1" and two empty strings are passed as given. On code 100 the server's "isCollect"
        // value, not a local flip, decides the stored state and the icon, with "0" meaning not
        // collected.
        addRequestCallToMap("addcollectioninfo", ExpressNewsApi.addCollection(expressNewsId, "1", "", "", (call, model) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), model.msg);
            if (100 == model.code) {
                String isCollect = JsonUtils.getJsonValue(model.result, "isCollect");
                newsInfo.setIsCollection(isCollect);
                if ("0".equals(isCollect)) {
                    ivCollection.setImageResource(R.drawable.main_collection);
                } else {
                    ivCollection.setImageResource(R.drawable.main_collectioned);
                }
            }
        }, (call, ex) ->
                ErrorHandler.handleError(getPageContext(), call)
        ));
    }

    /**
     * Sends a praise request; on code 100 both the "isPraise" flag and the "praiseNum" count from
     * the result are copied into newsInfo and the view, so the count comes from the server rather
     * than being incremented locally.
     */
    private void addPraise() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("addpraiseinfo", ExpressNewsApi.addPraise(expressNewsId, "1", "", "", (call, model) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), model.msg);
            if (100 == model.code) {
                String isPraise = JsonUtils.getJsonValue(model.result, "isPraise");
                String praiseNum = JsonUtils.getJsonValue(model.result, "praiseNum");
                newsInfo.setIsPraise(isPraise);
                newsInfo.setPraiseNum(praiseNum);
                praiseView.setText(praiseNum);
                if ("0".equals(isPraise)) {
                    praiseView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.main_prise, 0, 0, 0);
                } else {
                    praiseView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.main_prise_checked, 0, 0, 0);
                }
            }
        }, (call, ex) ->
                ErrorHandler.handleError(getPageContext(), call)
        ));
    }

    @Override
    protected void onPageLoad() {
        // Code 100 shows the detail, 101 the no-data state, and any other code or a failed request
        // the failure state.
        addRequestCallToMap("expressnewsmodel", ExpressNewsApi.getExpressNewsDetail(expressNewsId, (call, model) -> {
            int code = model.code;
            if (100 == code) {
                newsInfo = (ExpressNewsInfo) model.object;
                // Cleared before adding so only one header exists after a reload.
                getTopViewManager().getTopView().removeAllViews();
                getTopViewManager().getTopView().addView(createHeaderView());
                bindData();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == code) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, ex) -> {
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
        }));
    }

    @Override
    public void onBackPressed() {
        // Mark "0" reports RESULT_OK to the caller; any other value, including null, just closes.
        if ("0".equals(mark)) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The body is added before any data exists; bindData fills it later.
        getContainerView().addView(createContentView());
        expressNewsId = getIntent().getStringExtra("expressNewsID");
        mark = getIntent().getStringExtra("mark");
        // Tapping the no-data view returns the page to the loading state, the same state set below
        // to start the first load.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v ->
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING)
        );
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    protected void loadContent(final X5WebView mWebView, final String url) {
        // Colour 0 is fully transparent ARGB, so the page background shows behind the web content.
        mWebView.setBackgroundColor(0);

        enableHardwareAcceleration();
        mWebView.loadUrl(url);
        // The client only forwards progress to the default handler.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(mWebView, newProgress);

            }
        });
    }
}
