/*
 * Shows one industry hot-news article and keeps its paid content locked until the user has bought
 * or subscribed to it. onCreate reads the intent extras, builds the content view and wires the
 * clicks. The page-load hook fetches the news record, and only after that succeeds does
 * loadArticle fetch the per-user article state (collected, praised, bought, price). bindArticle
 * then fills the views and decides whether the paywall panel is shown. A single purchase (request
 * 1000) or a subscription (request 1001) that returns RESULT_OK unlocks the page, and mark decides
 * whether leaving reports RESULT_OK to the caller.
 */
package com.example.zhongyu.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhongyu.activity.ExceptionalActivity;
import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.api.JsonUtils;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.helper.AdvertUtils;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.helper.ShareDialogHelper;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.popup.SubscribePricePopup;
import com.example.zhongyu.model.AdvertInfo;
import com.example.zhongyu.model.IndstryHotArticalInfo;
import com.example.zhongyu.model.SubscribePriceInfo;
import com.example.zhongyu.model.waibu.IndustryHotInfo2;
import com.example.zhongyu.views.AmountView;
import com.example.zhongyu.views.CanControlScrollView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.view.X5WebView;

import sdk.core.ui.activity.BaseLoadActivity;
import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

public class IndustryHotInfoActivity extends BaseLoadActivity implements View.OnClickListener {
    /**
     * Its scrolling is switched off while the paywall panel is visible and switched back on when
     * the content is unlocked.
     */
    private CanControlScrollView scrollView;
    private TextView titleView;
    private TextView timeView;
    private LinearLayout priseLayout;
    private LinearLayout exceptionalLayout;//打赏布局
    private TextView priseView;
    private X5WebView webView;
    private ImageView arrowDownView;
    private ImageView advertiseInfoView;
    /**
     * Holds the paywall panel: hidden for free, bought or subscribed content, and shown with the
     * unit price otherwise.
     */
    private RelativeLayout notFreeLayout;//底部不免费布局
    private ImageView advertiseView;

    private LinearLayout singleBuyLayout;//单独购买布局
    private TextView singleBuyView;
    private TextView subscribeView;

    /**
     * Set from the first response; the title, content, date and column id are read from it.
     */
    IndustryHotInfo2 newsInfo;//行业热点详情实体
    /**
     * Set from the second response, and later changed in place by the collect and praise
     * responses.
     */
    IndstryHotArticalInfo articleInfo;//行业热点内容及相关信息实体
    private String newsId = "";
    private String title = "";
    /**
     * Taken from the news record, with null turned into "". When it is empty, the paywall panel is
     * hidden without checking the price.
     */
    private String primId = "";
    /**
     * Starts as the intent extra, and bindArticle replaces it with the article's product SN.
     * Subscribe, reward and single-buy therefore use the replaced value.
     */
    private String productId = "";//产品id
    /**
     * Starts as the intent extra, and loadArticle replaces it with the news record's column id
     * when zhongYuSN is empty.
     */
    private String columnId = "";
    private String zhongYuSN = "";
    /**
     * Filled by subscribe() just before the price dialog is shown with it.
     */
    List<SubscribePriceInfo> priceList;
    /**
     * Reset to 1 for each new dialog, and changed by the dialog's amount control.
     */
    private int buyNum = 1;
    private String mark = "1"; // mark= 0 返回时设置RESULT_OK mark= 1 直接关闭

    /**
     * Must run after createContentView, because it reads the view fields that method assigns.
     */
    private void initClickListener() {
        exceptionalLayout.setOnClickListener(this);//打赏
        priseLayout.setOnClickListener(this);//赞赏
        arrowDownView.setOnClickListener(this);//下拉按钮
        singleBuyLayout.setOnClickListener(this);//单独购买按钮
        subscribeView.setOnClickListener(this);//订阅按钮
    }

    private View createContentView() {
        // The view fields are assigned here, and later methods use them without null checks.
        View view = View.inflate(getPageContext(), R.layout.activity_news_indstry_artical_details, null);
        scrollView = getViewByID(view, R.id.scrollView);
        titleView = getViewByID(view, R.id.tv_title);
        timeView = getViewByID(view, R.id.tv_time);

        TextView sourceView = getViewByID(view, R.id.tv_source);

        webView = getViewByID(view, R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // bindArticle sets the text zoom to 100 before loading content, so this value is replaced
        // once the article arrives.
        webSettings.setTextZoom(300);

        advertiseInfoView = getViewByID(view, R.id.iv_advertise_info);
        priseLayout = getViewByID(view, R.id.ll_prise);
        exceptionalLayout = getViewByID(view, R.id.ll_exceptional);
        priseView = getViewByID(view, R.id.tv_prise);
        TextView exceptionalView = getViewByID(view, R.id.tv_exceptional);
        notFreeLayout = getViewByID(view, R.id.ll_not_free);
        arrowDownView = getViewByID(view, R.id.iv_arrow_down);
        advertiseView = getViewByID(view, R.id.iv_advertise);
        singleBuyLayout = getViewByID(view, R.id.ll_single_buy);
        singleBuyView = getViewByID(view, R.id.tv_single_buy);
        subscribeView = getViewByID(view, R.id.tv_subscribe);
        return view;
    }

    /**
     * Reads articleInfo, so it is only called from the article response after articleInfo has been
     * set.
     */
    private View createTopView() {
        View view = View.inflate(getPageContext(), R.layout.include_express_news_details_top, null);
        ImageView backView = getViewByID(view, R.id.iv_back);
        ImageView collectionView = getViewByID(view, R.id.iv_collection);
        ImageView shareView = getViewByID(view, R.id.iv_share);
        // A collect flag of "0" shows the empty icon. Any other value, null included, shows the
        // collected icon.
        if ("0".equals(articleInfo.getIsCollect())) {
            collectionView.setImageResource(R.drawable.main_collection);
        } else {
            collectionView.setImageResource(R.drawable.main_collectioned);
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(mark)) {  //返回时设置RESULT_OK
                    setResult(RESULT_OK);
                    finish();
                } else { //直接关闭
                    finish();//返回之后不需要刷新数据
                }
            }
        });
        collectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCollection(collectionView);
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HHSoftShareInfo shareInfo = new HHSoftShareInfo();
                shareInfo.setActivity(IndustryHotInfoActivity.this);//传递上下文到分享方法中
                //使用默认图片
                shareInfo.setLocalImagePath(ImageUtils.getLocalImagePath());
                // The share title is always the news title. The description is the title again
                // when zhongYuSN is empty, and a fixed string otherwise.
                if (TextUtils.isEmpty(zhongYuSN)) {//分享标题描述
                    shareInfo.setShareTitle(newsInfo.getTitle());
                    shareInfo.setShareDesc(newsInfo.getTitle());
                } else {
                    shareInfo.setShareTitle(newsInfo.getTitle());
                    shareInfo.setShareDesc(getString(R.string.str_share_info));
                }
                shareInfo.setLinkUrl(articleInfo.getShareUrl());//分享链接地址

                ShareDialogHelper.showShareDialog(getPageContext(), getAnchorView(), shareInfo);
            }
        });
        return view;
    }

    /**
     * Only the praise and reward entries are toggled. Collect and share in the top bar stay active
     * while the content is locked.
     */
    private void setButtonsEnabled(boolean enabled) {
        priseLayout.setEnabled(enabled);
        exceptionalLayout.setEnabled(enabled);
    }

    @Override
    protected void onPageLoad() {
        // The news record must arrive first, because primId and the column id it supplies are
        // inputs to the article request.
        addRequestCallToMap("getNews", ZhongYuApi.getIndustryHotNews(newsId, (call, response) -> {
            int code = response.code;
            switch (code) {
                case 100:
                    // Code 100 stores the record and starts the article request. It then marks the
                    // page SUCCESS right away, so a later 101 or failure from the article request
                    // can still switch the page to NODATA or FAILED.
                    newsInfo = (IndustryHotInfo2) response.object;
                    primId = newsInfo.getPrimId();
                    if (primId == null || TextUtils.isEmpty(primId)) {
                        primId = "";
                    }
                    loadArticle();//加载文章内容
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;

            }
        }, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void loadArticle() {
        // With an empty zhongYuSN (for example, "" from the list screen), the column id comes from
        // the record; otherwise the intent's column id is kept.
        if (TextUtils.isEmpty(zhongYuSN)) {
            columnId = newsInfo.getColumnid();
        }
        // The user id is sent so that the response carries this user's collect, praise, buy and
        // subscribe state.
        addRequestCallToMap("getNews", ZhongYuApi.getIndstryHotArticleInfo(primId, columnId, newsId, UserSession.getUserId(getPageContext()), (call, response) -> {
            int code = response.code;
            switch (code) {
                case 100:
                    articleInfo = (IndstryHotArticalInfo) response.object;
                    // The default top bar is replaced by one built from the article state, so the
                    // collect icon and share link reflect this article.
                    getTopViewManager().getTopView().removeAllViews();
                    getTopViewManager().getTopView().addView(createTopView());
                    bindArticle();
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
                    break;
                case 101:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
                    break;
                default:
                    getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
                    break;

            }
        }, (call, throwable) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void bindArticle() {
        // Cached so that collect, praise and single-buy can send the title.
        title = newsInfo.getTitle();
        // 绑定信息
        titleView.setText(newsInfo.getTitle());
        timeView.setText(newsInfo.getRQ());
        //加载webView的内容
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setTextZoom(100);
        webSettings.setDefaultTextEncodingName("UTF-8");

        String data = AdvertUtils.formatHtml(newsInfo.getContent());
        // The formatted HTML is loaded with no base URL, so the page has no origin to resolve
        // relative links against.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        //赞
        priseView.setText(articleInfo.getPraiseNum());
        // Only "0" and "1" change the praise icon. Any other value leaves the icon from the
        // layout.
        if ("0".equals(articleInfo.getIsPraise())) {
            priseView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.main_prise), null, null, null);
        } else if ("1".equals(articleInfo.getIsPraise())) {
            priseView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.main_prise_checked), null, null, null);
        }
        productId = articleInfo.getProductZhongYuSN(); //产品ID
        //状态
        if (TextUtils.isEmpty(zhongYuSN)) {
            if (TextUtils.isEmpty(primId)) {
                notFreeLayout.setVisibility(View.GONE);//不显示
            } else {
                updatePriceState();
            }
        } else {
            if (TextUtils.isEmpty(primId)) {
                notFreeLayout.setVisibility(View.GONE);//不显示
            } else {
                updatePriceState();
            }
        }
        loadSourceImages();//加载资源图片
    }

    /**
     * 加载图片资源
     */
    private void loadSourceImages() {
        String sourceImgUrl = articleInfo.getSourceImg();
        if (TextUtils.isEmpty(sourceImgUrl)) {
            advertiseView.setVisibility(View.GONE);
            advertiseInfoView.setVisibility(View.GONE);
        } else {
            advertiseView.setVisibility(View.VISIBLE);
            advertiseInfoView.setVisibility(View.VISIBLE);
            // The images span the screen minus 30dp and are a third as tall. On a 1080px screen at
            // density 3, 30dp is 90px, giving 990 by 330.
            int imageWidth = ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dip2px(getPageContext(), 30.0f);
            int imageHeight = imageWidth / 3;
            ViewGroup.LayoutParams adParams = advertiseView.getLayoutParams();
            adParams.width = imageWidth;
            adParams.height = imageHeight;
            ViewGroup.LayoutParams adInfoParams = advertiseInfoView.getLayoutParams();
            adInfoParams.width = imageWidth;
            adInfoParams.height = imageHeight;

            // Both images load the same source URL with a placeholder and four corner values of 7.
            ImageUtils.loadImage(getPageContext(), R.drawable.default_img_5_3, sourceImgUrl, advertiseView, new int[]{7, 7, 7, 7});
            ImageUtils.loadImage(getPageContext(), R.drawable.default_img_5_3, sourceImgUrl, advertiseInfoView, new int[]{7, 7, 7, 7});
            String advertType = articleInfo.getAdvertType();//广告类型
            // Only advert type "2" builds a single advert entry from the source image and link,
            // opened when the advert image is tapped.
            if ("2".equals(advertType)) {
                List<AdvertInfo> advertInfoList = new ArrayList<>();
                AdvertInfo advertInfo = new AdvertInfo();
                advertInfo.setKeyID("-1");
                advertInfo.setBigImg(sourceImgUrl);
                advertInfo.setLinkUrl(articleInfo.getLinkUrl());
                advertInfo.setAdvertType(advertType);
                advertInfoList.add(advertInfo);
                advertiseInfoView.setOnClickListener(v -> AdvertUtils.openAdvert(getPageContext(), advertInfo));
            }
        }
    }

    /**
     * The panel stays hidden and scrolling and buttons stay on in three cases: buy or subscribe
     * flag is "1", the price is empty, or the price parses to zero.
     */
    private void updatePriceState() {
        String isBuy = articleInfo.getIsBuy();
        String isSubscribe = articleInfo.getIsSubscribe();
        if ("1".equals(isBuy) || "1".equals(isSubscribe)) {
            notFreeLayout.setVisibility(View.GONE);
            scrollView.setScroll(true);//设置可滑动
            setButtonsEnabled(true);
        } else {
            String unitPrice = articleInfo.getUnitPrice();
            if (unitPrice == null || TextUtils.isEmpty(unitPrice)) {
                notFreeLayout.setVisibility(View.GONE);
                scrollView.setScroll(true);//设置可滑动
                setButtonsEnabled(true);
                return;
            }
            double unitPricesDouble = Double.parseDouble(unitPrice);
            // A price string such as "0.00" parses to 0 and counts as free.
            if (unitPricesDouble == 0) {//表示免费
                notFreeLayout.setVisibility(View.GONE);
                scrollView.setScroll(true);//设置可滑动
                setButtonsEnabled(true);
            } else {
                // The price text shown here is also what the single-buy click sends as the total.
                singleBuyView.setText(articleInfo.getUnitPrice());
                notFreeLayout.setVisibility(View.VISIBLE);
                scrollView.setScroll(false);//设置不可滑动
                setButtonsEnabled(false);
            }
        }
    }

    /**
     * 收藏
     */
    private void addCollection(final ImageView collectionView) {
        // The progress dialog is dismissed in the response callback, before the toast with the
        // server message.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("addcollectioninfo", ExpressNewsApi.addCollection(newsId, "2", title, columnId, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                // The server's new collect flag is stored in articleInfo and picks the icon, so
                // repeated taps follow the server's state.
                String isCollect = JsonUtils.getJsonValue(response.result, "isCollect");
                articleInfo.setIsCollect(isCollect);
                if ("0".equals(isCollect)) {
                    collectionView.setImageResource(R.drawable.main_collection);
                } else {
                    collectionView.setImageResource(R.drawable.main_collectioned);
                }
            }
        }, (call, throwable) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * 赞
     */
    private void addPraise() {

        // Works like addCollection, except that the server's praise flag and count both replace
        // the local ones.
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        addRequestCallToMap("addpraiseinfo", ExpressNewsApi.addPraise(newsId, "2", title, columnId, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            if (100 == response.code) {
                String isPraise = JsonUtils.getJsonValue(response.result, "isPraise");
                String praiseNum = JsonUtils.getJsonValue(response.result, "praiseNum");
                articleInfo.setIsPraise(isPraise);
                articleInfo.setPraiseNum(praiseNum);
                // The count text and icon come from the response, not from a local increment.
                priseView.setText(praiseNum);
                if ("0".equals(isPraise)) {
                    priseView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.main_prise), null, null, null);
                } else {
                    priseView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.main_prise_checked), null, null, null);
                }
            }
        }, (call, throwable) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * 订阅
     */
    private void subscribe() {
        // The price list is keyed by the record's column id when zhongYuSN is empty, and otherwise
        // by productId, which bindArticle replaced with the article's product SN.
        String priceKey = TextUtils.isEmpty(zhongYuSN) ? newsInfo.getColumnid() : productId;
        ToastUtils.getInstance().showProgressDialog(getPageContext(), getResources().getString(R.string.waiting), false);
        addRequestCallToMap("followAdd", SpecialColumnApi2.getSubscribePriceList(priceKey, (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            int code = response.code;
            // Code 100 opens the price dialog and 101 shows the server message. Any other code
            // only dismisses the progress dialog.
            switch (code) {
                case 100:
                    priceList = (List<SubscribePriceInfo>) response.object;
                    showSubscribeDialog(priceKey);
                    break;
                case 101:
                    ToastUtils.getInstance().showToast(getPageContext(), response.msg);
                    break;
            }
        }, (call, throwable) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    private void showSubscribeDialog(String priceKey) {
        // buyNum is a field shared across dialogs, so it is reset here to match a fresh amount
        // control.
        buyNum = 1;//新弹窗的数量从1开始
        final SubscribePricePopup popup = new SubscribePricePopup(getPageContext(), R.style.BottomSheetDialog);
        popup.setItems(getPageContext(), priceList);
        if (!popup.isShowing()) {
            popup.show();
        }

        popup.getSubscribeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quantity of -1 means no price option is selected, so the purchase is blocked
                // until one is.
                if (popup.getQuantity() == -1) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_types));
                    return;
                }
                // buyNum is whatever the amount control last reported, so zero or less stops the
                // purchase.
                if (buyNum <= 0) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_nums));
                    return;
                }
                popup.dismiss();
                // The total is buyNum times the selected price, with two decimals; for example, 3 at
                // 9.9 gives "29.70". Result code 1001 unlocks the content in onActivityResult.
                startActivityForResult(new Intent(getPageContext(), PayForSubscribeActivity.class)
                                .putExtra("payMark", "1")
                                .putExtra("buyNum", buyNum + "")
                                .putExtra("totalPrice", NumberUtils.formatDecimal(buyNum * Double.parseDouble(popup.getSelectedPrice()), 2))
                                .putExtra("columnID", priceKey)
                                .putExtra("priceType", popup.getQuantity() + "")
                                .putExtra("orderType", "1")
                                .putExtra("priceID", popup.getSelectedPriceId()),
                        1001
                );
            }
        });
        popup.getAmountView().setOnAmountChangeListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Keeps buyNum in step with the control, because the subscribe click reads the
                // field rather than the control.
                buyNum = amount;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The list screen sends an empty zhongYuSN. A missing extra leaves a field null, and
        // TextUtils.isEmpty treats null as empty.
        newsId = getIntent().getStringExtra("newsId");
        productId = getIntent().getStringExtra("produceid");
        columnId = getIntent().getStringExtra("colunmid");
        // If the extra is missing, mark becomes null. Null is not "0", so leaving just finishes
        // without a result.
        mark = getIntent().getStringExtra("mark"); // mark= 0 返回时设置RESULT_OK mark= 1 直接关闭
        zhongYuSN = getIntent().getStringExtra("zhongYuSN");

        Log.i("dev--****", "onCreate: " + productId);
        Log.i("dev--****", "onCreate: " + columnId);
        Log.i("dev--****", "onCreate: " + zhongYuSN);

        // The base container's default content is replaced by this screen's layout before any view
        // field is used.
        getContainerView().removeAllViews();
        getContainerView().addView(createContentView());
        initClickListener();//监听点击事件
        getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(mark)) {  //返回时设置RESULT_OK
                    setResult(RESULT_OK);
                    finish();
                } else { //直接关闭
                    finish();//返回之后不需要刷新数据
                }
            }
        });
        //无数据时点击重新加载
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
            }
        });
        // Entering the loading state here precedes the page-load hook that fetches the news
        // record.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    //原生系统的 监听返回按钮
    @Override
    public void onBackPressed() {
        // Matches both top-bar back handlers. Only mark "0" reports RESULT_OK so that the caller
        // can refresh.
        if ("0".equals(mark)) {  //返回时设置RESULT_OK
            setResult(RESULT_OK);
            finish();
        } else { //直接关闭
            finish();//返回之后不需要刷新数据
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes unlock the page the same way without reloading the article. A result
        // other than RESULT_OK, or another request code, changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of the single purchase started from the buy button.
                case 1000:
                    notFreeLayout.setVisibility(View.GONE);
                    scrollView.setScroll(true);//设置可滑动
                    setButtonsEnabled(true);
                    break;
                // Result of the subscription payment started from the price dialog.
                case 1001:
                    notFreeLayout.setVisibility(View.GONE);
                    scrollView.setScroll(true);//设置可滑动
                    setButtonsEnabled(true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_exceptional://打赏
                Log.i("dev=====primId", "onClick: " + primId);
                // The reward screen receives productId under the extra name "zhongYuSN", together
                // with the news title.
                startActivity(new Intent(getPageContext(), ExceptionalActivity.class)
                        .putExtra("rewardType", "1")
                        .putExtra("newsID", newsId)
                        .putExtra("zhongYuSN", productId)
                        .putExtra("keyTitle", newsInfo.getTitle()));
                break;
            case R.id.ll_prise:
                addPraise();
                break;
            case R.id.iv_arrow_down:
                // The arrow over locked content only shows a hint that the article must be bought
                // first.
                ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.read_data_or_special_artical_need_goumai_first));
                break;
            case R.id.ll_single_buy:
                // The total is read back from the text set by updatePriceState, so it is the
                // article's unit price string.
                String singleBuyPrice = singleBuyView.getText().toString();
                startActivityForResult(new Intent(getPageContext(), PayForSubscribeActivity.class)
                                .putExtra("payMark", "2")
                                .putExtra("prodcutZhongYuSN", productId)
                                .putExtra("columnZhongYuSN", columnId)
                                .putExtra("keyID", newsId)
                                .putExtra("keyTitle", title)
                                .putExtra("orderType", "1")
                                .putExtra("totalPrice", singleBuyPrice),
                        1000);
                break;
            case R.id.tv_subscribe:
                subscribe();
                break;
        }
    }
}
