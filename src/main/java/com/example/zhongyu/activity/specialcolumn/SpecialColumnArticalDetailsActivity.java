/*
 * Shows one paid special-column article and lets the reader unlock, praise, collect, share or
 * reward it. onPageLoad fetches the article by the id from the intent and stores it in
 * articleInfo, which every later handler reads. bindArticle uses the article's ownership, charge,
 * subscription and purchase flags to show either the full HTML in the web view or a short trial
 * text under a paywall overlay. Purchases open the payment screen with request codes 101 (single
 * buy) and 102 (subscription), and onActivityResult unlocks the page when payment returns
 * RESULT_OK. Views are looked up in createContentView, which onCreate runs before
 * bindClickListeners.
 */
package com.example.zhongyu.activity.specialcolumn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhongyu.activity.ExceptionalActivity;
import com.example.zhongyu.activity.PayForSubscribeActivity;
import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.adapter2.ArticleImageAdapter;
import com.example.zhongyu.api.ExpressNewsApi;
import com.example.zhongyu.api.JsonUtils;
import com.example.zhongyu.api.SpecialColumnApi2;
import com.example.zhongyu.base.WebViewHelperActivity;
import com.example.zhongyu.helper.AdvertUtils;
import com.example.zhongyu.helper.ImageUtils;
import com.example.zhongyu.helper.ShareDialogHelper;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.SpecialColumnArticleInfo;
import com.example.zhongyu.popup.SubscribeQuantityPopup;
import com.example.zhongyu.views.AmountView;
import com.example.zhongyu.views.CanControlScrollView;
import com.zenvirix.customview.HHAtMostListView;
import com.zenvirix.hhsoftsdkkit.proxy.HHSoftLoadStatus;
import com.zenvirix.hhsoftsdkkit.third.HHSoftShareInfo;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ScreenUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.view.X5WebView;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import kit.ui.util.ErrorHandler;
import lib.base.utils.NumberUtils;
import sdk.core.ui.activity.BaseLoadActivity;

import java.util.ArrayList;
import java.util.List;

import net.chem365.news.R;

/**
 * 专栏文章详情界面
 */
public class SpecialColumnArticalDetailsActivity extends BaseLoadActivity implements View.OnClickListener {
    /**
     * Comes from the "articleID" intent extra and is sent with the article, collection, praise and
     * reward requests.
     */
    private String articleId;
    private TextView titleView, timeView, sourceView, contentView, priseView, singleBuyView, subscribeView;
    private X5WebView webView;
    private HHAtMostListView galleryListView;
    /**
     * Stays null until the first response with code 100, yet the top bar, onClick and the
     * subscribe dialog all dereference it.
     */
    private SpecialColumnArticleInfo articleInfo;
    private ImageView advertImage, advertInfoImage, arrowDownImage;
    private RelativeLayout notFreeLayout;
    private LinearLayout singleBuyLayout;
    private LinearLayout subscribeBottomLayout, exceptionalLayout;
    private LinearLayout priseLayout, onlyChargeLayout;
    private CanControlScrollView scrollView;
    /**
     * Number of subscription periods taken from the popup's AmountView; showSubscribeDialog resets
     * it to 1 each time the popup opens.
     */
    private int subscribeNum = 1;
    /**
     * Filled by bindArticle with the month, quarter and year prices, in that order, and handed to
     * the subscribe popup as its options.
     */
    List<String> priceList = new ArrayList<>();
    /**
     * When set to "0", leaving by Back or the top-bar back icon returns RESULT_OK to the caller.
     * getStringExtra yields null if the extra is absent, which replaces the "1" default, and null
     * takes the plain finish path.
     */
    private String mark = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before bindClickListeners, because createContentView is what fills the view
        // fields that method uses.
        getContainerView().addView(createContentView());
        articleId = getIntent().getStringExtra("articleID");
        mark = getIntent().getStringExtra("mark");
        bindClickListeners();//绑定点击事件监听
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tapping the no-data view only switches the state back to LOADING; any reload comes from
        // how the base loader reacts to that state.
        getLoadViewManager().setStatusClickListener(HHSoftLoadStatus.NODATA, v -> {//无数据时点击重新加载
            getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
        });
        // Runs on every resume, not only the first, including a return from the payment or login
        // screen.
        getLoadViewManager().changeLoadState(HHSoftLoadStatus.LOADING);
    }

    @Override
    public void onBackPressed() {
        if ("0".equals(mark)) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }

    }

    @Override
    protected void onPageLoad() {
        String loadingTag = "getSpecialColumnArticleinfo";
        // Code 100 stores the article and binds it, 101 shows the no-data state, and any other
        // code or a network error shows the failed state. The call is registered under a fixed tag
        // through addRequestCallToMap.
        addRequestCallToMap(loadingTag, SpecialColumnApi2.getSpecialColumnArticleInfo(UserSession.getUserId(getPageContext()), articleId, (call, response) -> {
            int loadedInfoCode = response.code;
            if (100 == loadedInfoCode) {
                articleInfo = (SpecialColumnArticleInfo) response.object;
                // The top bar is rebuilt after each successful load because its collection icon
                // depends on the article's isCollection flag.
                getTopViewManager().getTopView().removeAllViews();//移除头部视图的所有View
                getTopViewManager().getTopView().addView(createTopView());//覆写一个类似于头部视图
                bindArticle();
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.SUCCESS);
            } else if (101 == loadedInfoCode) {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.NODATA);
            } else {
                getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED);
            }
        }, (call, error) -> getLoadViewManager().changeLoadState(HHSoftLoadStatus.FAILED)));
    }

    private void bindArticle() {
        titleView.setText(articleInfo.getArticleTitle());
        timeView.setText(articleInfo.getAddTime());
        sourceView.setText(articleInfo.getArticleSource());//文章来源
        priseView.setText(articleInfo.getPriceNum());
        // A praise flag other than "0" or "1" leaves the drawable as the layout set it.
        if ("0".equals(articleInfo.getIsPraise())) {
            priseView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.main_prise), null, null, null);
        } else if ("1".equals(articleInfo.getIsPraise())) {
            priseView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.main_prise_checked), null, null, null);
        }
//        这里需要先判断IsMeColumn=1或是IsMeArticle=1或是IsCharge=0, 就显示所有内容和全文
        String isMeColumn = articleInfo.getIsMeColumn();
        String isMeArticle = articleInfo.getIsMeArticle();
        // The full content is shown when isMeColumn is "1"; or isMeColumn is "0" and isMeArticle
        // is "1"; or the article is free; or it is charged and the user subscribed or bought it.
        // Only a charged, unsubscribed, unbought article gets the trial view. If isMeColumn or
        // isCharge holds any other value, no branch runs and every view keeps its layout state.
        if ("1".equals(isMeColumn)) {
            //显示全部
            notFreeLayout.setVisibility(View.GONE);//显示全文的布局，其实是试读，遮挡了一些内容，
            subscribeBottomLayout.setVisibility(View.GONE);//专栏优势订阅的布局
            onlyChargeLayout.setVisibility(View.GONE);//在文章是收费的前提下显示的底部订阅和单次购买的布局
            setListEnabled(true);//图片列表可用
            webView.setEnabled(true);//webview可用
            showWebView();//显示内容
        } else if ("0".equals(isMeColumn)) {
            if ("1".equals(isMeArticle)) {
                notFreeLayout.setVisibility(View.GONE);
                subscribeBottomLayout.setVisibility(View.GONE);
                onlyChargeLayout.setVisibility(View.GONE);
                setListEnabled(true);
                webView.setEnabled(true);
                showWebView();
            } else {
                String isCharge = articleInfo.getIsCharge();
                if ("0".equals(isCharge)) {
                    notFreeLayout.setVisibility(View.GONE);
                    subscribeBottomLayout.setVisibility(View.GONE);
                    onlyChargeLayout.setVisibility(View.GONE);
                    setListEnabled(true);
                    webView.setEnabled(true);
                    showWebView();
                } else if ("1".equals(isCharge)) {
                    String isSubscribe = articleInfo.getIsSubscribe();
                    String isBuy = articleInfo.getIsBuy();
                    // This is the only unlock path before the unbought one that also turns
                    // scrolling on explicitly.
                    if ("1".equals(isSubscribe)) {
                        scrollView.setScroll(true);//允许滑动
                        setListEnabled(true);
                        webView.setEnabled(true);
                        notFreeLayout.setVisibility(View.GONE);
                        subscribeBottomLayout.setVisibility(View.GONE);
                        onlyChargeLayout.setVisibility(View.GONE);
                        showWebView();
                    } else {
                        // A bought article hides the overlay and the charge bar but leaves
                        // subscribeBottomLayout untouched, unlike the other unlocked branches.
                        if ("1".equals(isBuy)) {
                            notFreeLayout.setVisibility(View.GONE);
                            onlyChargeLayout.setVisibility(View.GONE);
                            setListEnabled(true);
                            scrollView.setScroll(true);
                            webView.setEnabled(true);
                            showWebView();
                        } else {
                            // Locked state: the gallery and web view are disabled, the trial text
                            // replaces the HTML and the overlay is shown, but scrolling stays on.
                            // The unit price written into singleBuyView is read back later as the
                            // single-buy total.
                            setListEnabled(false);
                            scrollView.setScroll(true);
                            webView.setEnabled(false);
                            onlyChargeLayout.setVisibility(View.VISIBLE);
                            notFreeLayout.setVisibility(View.VISIBLE);
                            singleBuyView.setText(articleInfo.getUnitPrice());
                            showTryContent();
                        }
                    }
                }
            }
        }
        webView.getSettings().setSupportZoom(false);
        // The HTML goes into the web view whatever the lock state, so onActivityResult only has to
        // toggle visibility after payment and does not need to reload.
        webView.loadDataWithBaseURL(null, AdvertUtils.formatHtml(articleInfo.getArticleContent()), "text/html", "utf-8", null);
        // The trial text is set in every case; showTryContent and showWebView decide which of the
        // two is visible.
        contentView.setText(articleInfo.getTryContent());
        // The post delays the overlay sizing until the trial text has been laid out, because
        // getBottom is 0 before layout.
        contentView.post(new Runnable() {//这个post里的代码会在View布局完成后运行，以便拿到高度
            @Override
            public void run() {
//                这里是为了布局的根据文章内容的高度来填充
                Log.i("ColumnArticle", "run: " + contentView.getBottom());
                int screenHeight = ScreenUtils.getScreenHeight(getPageContext());
                Log.i("ColumnArticle", "runping'mu屏幕高度: " + screenHeight);
                // The overlay's top margin is the trial text's bottom, capped at half the screen.
                // With a 1920 px screen, a bottom of 700 gives 700, and a bottom of 1200 gives
                // 960. The overlay fills the rest of the frame below that margin.
                int i = contentView.getBottom() <= (screenHeight / 2) ? contentView.getBottom() : screenHeight / 2;//遮罩的上边距不超过屏幕高度的一半
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, i, 0, 0);
                notFreeLayout.setLayoutParams(layoutParams);
            }
        });
        // priceList is never null because of its field initializer. Clearing it keeps a second
        // successful load from appending three more prices, which would give six options.
        if (priceList != null && priceList.size() != 0) {
            priceList.clear();
        }
        priceList.add(articleInfo.getMonthPrice());
        priceList.add(articleInfo.getQuarterPrice());
        priceList.add(articleInfo.getYearPrice());
        loadAdvertImages();//处理底部的广告图
        // The adapter is replaced on every bind, so it always reflects the latest article's
        // gallery.
        galleryListView.setAdapter(new ArticleImageAdapter(getPageContext(), articleInfo.getArticleGalleryList()));//加载UI界面的图片集合列表
        galleryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the full-screen list on each tap from the same gallery list the adapter
                // shows, so the clicked position indexes the matching image.
                ArrayList<GalleryUploadImageInfo> galleryList = new ArrayList<>();//这个是因为点击能显示全屏的集合
                for (int i = 0; i < articleInfo.getArticleGalleryList().size(); i++) {
                    GalleryUploadImageInfo info = new GalleryUploadImageInfo();
                    info.setBigImage(articleInfo.getArticleGalleryList().get(i).getBigImg());
                    info.setSourceImage(articleInfo.getArticleGalleryList().get(i).getSourceImg());
                    info.setThumbImage(articleInfo.getArticleGalleryList().get(i).getThumbImg());
                    galleryList.add(info);
                }
                ImageUtils.openPictureBrowser(getPageContext(), position, galleryList);
            }
        });
    }

    /**
     * 获取本界面的布局文件
     *
     * @return 本界面的布局文件
     */
    private View createContentView() {
        View view = View.inflate(getPageContext(), R.layout.activity_special_column_artical_details, null);
        scrollView = getViewByID(view, R.id.scrollView);
        titleView = getViewByID(view, R.id.tv_tittle);
        timeView = getViewByID(view, R.id.tv_time);
        sourceView = getViewByID(view, R.id.tv_source);
        webView = getViewByID(view, R.id.webview);
        contentView = getViewByID(view, R.id.tv_content);//试读的文本
        notFreeLayout = getViewByID(view, R.id.rl_not_free);
        singleBuyView = getViewByID(view, R.id.tv_single_buy);
        advertImage = getViewByID(view, R.id.iv_advertise);
        galleryListView = getViewByID(view, R.id.listView);
        advertInfoImage = getViewByID(view, R.id.iv_advertise_info);
        TextView tvTips = getViewByID(view, R.id.tv_hint);
        arrowDownImage = getViewByID(view, R.id.iv_arrow_down);
        singleBuyLayout = getViewByID(view, R.id.ll_single_buy);
        subscribeView = getViewByID(view, R.id.tv_subscribe);
        priseLayout = getViewByID(view, R.id.ll_prise);
        exceptionalLayout = getViewByID(view, R.id.ll_exceptional);
        subscribeBottomLayout = getViewByID(view, R.id.ll_subscribe_bottom);
        priseView = getViewByID(view, R.id.tv_prise);
        TextView exceptionalView = getViewByID(view, R.id.tv_exceptional);
        TextView subscribeBottomView = getViewByID(view, R.id.tv_subscribe_bottom);//底部的订阅按钮
        onlyChargeLayout = getViewByID(view, R.id.ll_only_charge);
        return view;
    }

    /**
     * showTryContent and showWebView are exact opposites: exactly one of the trial text and the
     * web view is visible after either call.
     */
    private void showTryContent() {
        webView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
        contentView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    private void setListEnabled(boolean b) {
        galleryListView.setEnabled(b);
    }

    /**
     * Builds the custom top bar. It needs articleInfo, so it is only called after a successful
     * load. An isCollection of "0" shows the empty icon, and any other value shows the filled one.
     */
    private View createTopView() {
        View topView = View.inflate(getPageContext(), R.layout.include_express_news_details_top, null);
        ImageView backImage = getViewByID(topView, R.id.iv_back);
        ImageView collectionImage = getViewByID(topView, R.id.iv_collection);
        ImageView shareImage = getViewByID(topView, R.id.iv_share);
        if ("0".equals(articleInfo.getIsCollection())) {
            collectionImage.setImageResource(R.drawable.main_collection);
        } else {
            collectionImage.setImageResource(R.drawable.main_collectioned);
        }
        // Same result as onBackPressed: RESULT_OK is returned only when mark is "0".
        backImage.setOnClickListener(v -> {
            if ("0".equals(mark)) {
                setResult(RESULT_OK);
                finish();
            } else {
                finish();
            }
        });
        // A logged-out tap opens login and returns, so the user has to tap again afterwards to
        // collect.
        collectionImage.setOnClickListener(v -> {
            if (!UserSession.isLoggedIn(getPageContext())) {
                startActivity(new Intent(getPageContext(), LoginActivity.class));
                return;
            }
            addCollection(collectionImage);
        });
        shareImage.setOnClickListener(v -> {
            HHSoftShareInfo shareInfo = new HHSoftShareInfo();
            shareInfo.setActivity(this);
            shareInfo.setLocalImagePath(ImageUtils.getLocalImagePath());
            shareInfo.setShareTitle(articleInfo.getShareTitle());
            String tryContent = articleInfo.getTryContent();
            // The share description is the trial text cut to its first 20 characters; null or
            // empty becomes "". For example, a 50-character trial yields its first 20.
            if (tryContent != null && !TextUtils.isEmpty(tryContent)) {
                if (tryContent.length() > 20) {
                    tryContent = tryContent.substring(0, 20);
                }
            } else {
                tryContent = "";
            }
            shareInfo.setShareDesc(tryContent);
            shareInfo.setLinkUrl(articleInfo.getArticleShareUrl());
            ShareDialogHelper.showShareDialog(getPageContext(), getAnchorView(), shareInfo);
        });
        return topView;
    }

    private void addCollection(ImageView view) {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        String loadingTag = "addcollectioninfo";
        // Sends the article id with type "3" and two empty arguments. The server answers with the
        // new isCollect state, so the icon follows the server rather than being flipped locally.
        // The toast shows for every response, but state and icon change only on code 100.
        addRequestCallToMap(loadingTag, ExpressNewsApi.addCollection(articleId, "3", "", "", (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            int code = response.code;
            if (100 == code) {
                String isCollection = JsonUtils.getJsonValue(response.result, "isCollect");
                articleInfo.setIsCollection(isCollection);
                if ("0".equals(isCollection)) {
                    view.setImageResource(R.drawable.main_collection);
                } else {
                    view.setImageResource(R.drawable.main_collectioned);
                }
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    /**
     * Mirrors addCollection for praise. On code 100 the server's isPraise and praiseNum are
     * written back into articleInfo, and the count text and icon are refreshed from them.
     */
    private void addPraise() {
        ToastUtils.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
        String tag = "addpraiseinfo";
        addRequestCallToMap(tag, ExpressNewsApi.addPraise(articleId, "3", "", "", (call, response) -> {
            ToastUtils.getInstance().dismissProgressDialog();
            ToastUtils.getInstance().showToast(getPageContext(), response.msg);
            int code = response.code;
            if (100 == code) {
                String isPraise = JsonUtils.getJsonValue(response.result, "isPraise");
                String num = JsonUtils.getJsonValue(response.result, "praiseNum");//点赞的总数量
                articleInfo.setIsPraise(isPraise);
                // The praise count is stored through setPriceNum, the same field bindArticle reads
                // into priseView.
                articleInfo.setPriceNum(num);
                priseView.setText(num);
                priseView.setCompoundDrawablesWithIntrinsicBounds("0".equals(isPraise) ? getResources().getDrawable(R.drawable.main_prise) : getResources().getDrawable(R.drawable.main_prise_checked), null, null, null);
            }
        }, (call, error) -> ErrorHandler.handleError(getPageContext(), call)));
    }

    @Override
    public void onClick(View v) {
        // Each case that reads articleInfo assumes the article has already loaded successfully.
        switch (v.getId()) {
            case R.id.iv_advertise_info:
                String advertType = articleInfo.getAdvertType();
                if ("2".equals(advertType)) {
                    startActivity(new Intent(getPageContext(), WebViewHelperActivity.class)
                            .putExtra("title", articleInfo.getAdvertTitle())
                            .putExtra("url", articleInfo.getLinkUrl()));
                } else if ("1".equals(advertType)) {

                } else if ("0".equals(advertType)) {

                }
                break;
            case R.id.ll_prise:
                // The login checks return without acting, so the action has to be repeated once
                // the user is logged in.
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                addPraise();
                break;
            case R.id.ll_exceptional:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                // Opens the reward screen with reward type "2", passing this article's id and
                // title.
                startActivity(new Intent(getPageContext(), ExceptionalActivity.class).putExtra("rewardType", "2").putExtra("newsID", articleId).putExtra("keyTitle", articleInfo.getArticleTitle()));
                Log.i("ColumnArticle", "onClick: " + articleInfo.getArticleID());
                break;
            case R.id.iv_arrow_down:
                // The down arrow on the paywall only explains by toast that the article must be
                // bought first.
                ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.read_data_or_special_artical_need_goumai_first));
                break;
            case R.id.ll_single_buy:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                // The total comes from the text bindArticle put into singleBuyView, meaning the
                // article's unit price.
                String price = singleBuyView.getText().toString();
                // Request code 101 is the single-purchase result that onActivityResult handles.
                startActivityForResult(new Intent(getPageContext(), PayForSubscribeActivity.class).putExtra("payMark", "2")
                        .putExtra("prodcutZhongYuSN", "0")
                        .putExtra("columnZhongYuSN", "0")
                        .putExtra("keyID", articleId)
                        .putExtra("keyTitle", articleInfo.getArticleTitle())
                        .putExtra("orderType", "2")
                        .putExtra("totalPrice", price), 101);//合计金额:单次购买的价格
                break;
            // The bottom subscribe bar and the subscribe text both open the same quantity dialog.
            case R.id.ll_subscribe_bottom://底部的订阅板块
            case R.id.tv_subscribe:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                    return;
                }
                showSubscribeDialog();
                break;
        }
    }

    /**
     * Opens a new popup on each call with the month, quarter and year prices. Its confirm button
     * validates the choice, computes the total and starts payment with request code 102.
     */
    public void showSubscribeDialog() {
        // Resets the quantity so a count from an earlier dialog does not carry over; the amount
        // listener below updates it.
        subscribeNum = 1;
        SubscribeQuantityPopup subscribeQuantityPopup = new SubscribeQuantityPopup(getPageContext(), R.style.BottomSheetDialog);
        subscribeQuantityPopup.setItems(getPageContext(), priceList);
        if (!subscribeQuantityPopup.isShowing()) subscribeQuantityPopup.show();
        subscribeQuantityPopup.getSubscribeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 from getQuantity means no price option is chosen. Otherwise that value is
                // sent as priceType.
                if (subscribeQuantityPopup.getQuantity() == -1) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_types));
                    return;
                }
                if (subscribeNum <= 0) {
                    ToastUtils.getInstance().showToast(getPageContext(), getResources().getString(R.string.please_choose_subscribe_nums));
                    return;
                }
                Log.i("ColumnArticle", "onClick: " + (subscribeNum * Double.parseDouble(subscribeQuantityPopup.getSelectedValue())));
                Log.i("ColumnArticle", "onClick: " + subscribeNum);
                Log.i("ColumnArticle", "onClick: " + Double.parseDouble(subscribeQuantityPopup.getSelectedValue()));
                subscribeQuantityPopup.dismiss();
                startActivityForResult(new Intent(getPageContext(), PayForSubscribeActivity.class).putExtra("payMark", "1")
                        .putExtra("buyNum", "" + subscribeNum)
                        .putExtra("totalPrice", NumberUtils.formatDecimal(subscribeNum * Double.parseDouble(subscribeQuantityPopup.getSelectedValue()), 2))
                        .putExtra("columnID", articleInfo.getColumnID())
                        .putExtra("priceType", "" + subscribeQuantityPopup.getQuantity()).putExtra("orderType", "4")
                        .putExtra("priceID", "0"), 102);

            }
        });
        subscribeQuantityPopup.getAmountView().setOnAmountChangeListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Every change in the amount view overwrites subscribeNum, so the last reported
                // amount is the one charged.
                subscribeNum = amount;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK unlocks the content; a cancelled payment leaves the paywall in place.
        // Code 101 (single buy) keeps subscribeBottomLayout as it is, while code 102
        // (subscription) also hides it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                notFreeLayout.setVisibility(View.GONE);//显示全文的布局
                scrollView.setScroll(true);
                setListEnabled(true);
                webView.setEnabled(true);
                showWebView();
                onlyChargeLayout.setVisibility(View.GONE);//同时处理底部的订阅栏消失和只是单次购买的文字
            } else if (requestCode == 102) {
                notFreeLayout.setVisibility(View.GONE);
                subscribeBottomLayout.setVisibility(View.GONE);
                scrollView.setScroll(true);
                setListEnabled(true);
                webView.setEnabled(true);
                showWebView();
                onlyChargeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 这里需要处理底部的广告图片
     */
    private void loadAdvertImages() {
        // The advert image URL comes from the article's source image. A null or empty value hides
        // both advert views.
        String advertImg = articleInfo.getSourceImg();
        if (TextUtils.isEmpty(advertImg)) {
            advertImage.setVisibility(View.GONE);
            advertInfoImage.setVisibility(View.GONE);
        } else {
            advertImage.setVisibility(View.VISIBLE);
            advertInfoImage.setVisibility(View.VISIBLE);
            try {
                int screenWidth = ScreenUtils.getScreenWidth(getPageContext());
                int padding =  DensityUtils.dip2px(getPageContext(), 30.0f);
                int advertWidth = screenWidth - padding;
                // The adverts span the screen minus 30 dp and keep a 3:1 ratio with integer
                // division. For example, a 1080 px wide screen at density 3 gives 1080 − 90 = 990
                // wide and 330 high.
                int advertHeight = advertWidth / 3;
                // The existing layout params objects are changed in place. Any exception while
                // sizing is caught, and the images still load below.
                ViewGroup.LayoutParams layoutParams = advertImage.getLayoutParams();
                layoutParams.width = advertWidth;
                layoutParams.height = advertHeight;
                ViewGroup.LayoutParams layoutParams2 = advertInfoImage.getLayoutParams();
                layoutParams2.width = advertWidth;
                layoutParams2.height = (advertHeight);
            } catch (Exception e) {

            }
            // The same URL loads into both advert views, with default_img_5_3 as the placeholder.
            ImageUtils.loadImage(getPageContext(), R.drawable.default_img_5_3, advertImg, advertImage, new int[]{7, 7, 7, 7});
            ImageUtils.loadImage(getPageContext(), R.drawable.default_img_5_3, advertImg, advertInfoImage, new int[]{7, 7, 7, 7});
        }
    }

    /**
     * 绑定并设置部分点击事件
     */
    private void bindClickListeners() {
        // Every listener here routes to onClick. Only advertInfoImage is registered, not
        // advertImage, so only the first is clickable from here.
        advertInfoImage.setOnClickListener(this);//底部的全屏广告图
        priseLayout.setOnClickListener(this);
        exceptionalLayout.setOnClickListener(this);
        subscribeBottomLayout.setOnClickListener(this);
        arrowDownImage.setOnClickListener(this);
        singleBuyLayout.setOnClickListener(this);
        subscribeView.setOnClickListener(this);
    }
}
