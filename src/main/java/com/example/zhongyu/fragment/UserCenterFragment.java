/*
 * Shows the user center: a profile header, a grid of shortcut entries and a contact-service line,
 * and routes each entry tap to its screen. initPage inflates the layout and binds one click
 * listener for all entries. On every resume, and whenever the fragment is shown again,
 * loadUserInfo fetches the profile into userInfo and refreshUserView copies it into the header;
 * onResume also loads the contact line. onClick checks the session for every entry except settings
 * and sends logged-out users to login. The enterprise and creator entries also need userInfo,
 * which is null until the first successful load.
 */
package com.example.zhongyu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhongyu.activity.center.UserApplyCreatorActivity;
import com.example.zhongyu.activity.center.UserCollectionActivity;
import com.example.zhongyu.activity.center.UserConsumptionDetailsActivity;
import com.example.zhongyu.activity.center.UserCouponActivity;
import com.example.zhongyu.activity.center.UserCreatorCenterActivity;
import com.example.zhongyu.activity.center.UserInfoActivity;
import com.example.zhongyu.activity.center.UserNewsActivity;
import com.example.zhongyu.activity.center.UserOrderActivity;
import com.example.zhongyu.activity.center.UserRewardOrderActivity;
import com.example.zhongyu.activity.center.UserSetActivity;
import com.example.zhongyu.activity.enterprise.ApplyBeEnterpriseActivity;
import com.example.zhongyu.activity.enterprise.MyEnterpriseActivity;
import com.example.zhongyu.activity.login.LoginActivity;
import com.example.zhongyu.activity.specialcolumn.MyAllSpecialColumnByTypeActivity;
import com.example.zhongyu.api.ZhongYuApi;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.UserInfo;
import com.zenvirix.hhsoftsdkkit.utils.ImageLoader;

import sdk.kit.ui.fragment.BaseFragment;
import lib.base.utils.NumberUtils;
import hhsoft.frame.utils.TokenStorage;

import net.chem365.news.R;

import org.json.JSONObject;

/**
 * Description:个人中心
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These view fields are null until createView assigns them. Every method and callback below
     * that touches them relies on initPage having run first.
     */
    private ImageView ivHead, ivNews, ivSet;
    private TextView tvLogin, tvName, tvId, tvNewsNum, tvCollection, tvSubscribe, tvPrise, tvReward,
            tvConsumption, tvCoupon, tvOrder, tvEnterprise, tvCreator, tvContactServicer;

    /**
     * Holds the profile from the last code-100 center request. refreshUserView reads it without a
     * null check, and its only caller runs right after this field is assigned.
     */
    private UserInfo userInfo;

    /**
     * 加载用户中心数据
     */
    private void loadUserInfo() {
        // Failures while logged in are ignored, so the header keeps its last values; before the
        // first success, userInfo stays null.
        UserApi.getUserCenter((call, response) -> {
            // Besides redrawing the header, a code-100 answer writes the profile's company ID into
            // TokenStorage under the key "companyID".
            if (100 == response.code) {
                userInfo = (UserInfo) response.object;
                TokenStorage.put(getPageContext(), "companyID", userInfo.getCompanyID());
                refreshUserView();
            } else if (!UserSession.isLoggedIn(getPageContext())) {
                userInfo = null;
                tvLogin.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                tvId.setVisibility(View.GONE);
                tvNewsNum.setVisibility(View.INVISIBLE);
                ivHead.setImageResource(R.drawable.default_head_circle);
            }
        }, (call, response) -> {

        });
    }

    /**
     * 加载配置信息
     */
    private void loadExplainSetting() {
        // Requests setting "5" and builds the contact line from a format string resource that
        // takes the returned content as its argument. The call is registered under the key
        // "explainSettingContent".
        addRequestCallToMap("explainSettingContent", ZhongYuApi.getExplainSettingContent("5", (call, response) -> {
            if (response.code == 100) {
                JSONObject json = new JSONObject(response.result);
                String explainContent = json.optString("explainContent");
                // optString yields an empty string for a missing key, so a missing or empty value
                // leaves the line as it was.
                if (explainContent != null && !TextUtils.isEmpty(explainContent)) {
                    tvContactServicer.setText(String.format(getResources().getString(R.string.pay_problem_please_contact_service),explainContent));
                    String text = tvContactServicer.getText().toString();
                    SpannableString spannableString = new SpannableString(text);
                    // Both spans cover everything after the last full-width colon in the formatted
                    // text. Example: in a 12-character text whose last such colon sits at index 8,
                    // the spans run from 9 to 12. With no such colon, lastIndexOf gives -1 and the
                    // spans start at 0, covering the whole line.
                    spannableString.setSpan(new ContactServiceClickSpan(UserCenterFragment.this,explainContent), text.lastIndexOf("：") + 1, text.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_base_color)), text.lastIndexOf("：") + 1, text.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The clickable span only responds to taps once LinkMovementMethod is set. The
                    // transparent highlight hides the tint that would otherwise flash when the
                    // link is pressed.
                    tvContactServicer.setText(spannableString);
                    tvContactServicer.setHighlightColor(Color.TRANSPARENT);
                    tvContactServicer.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else {
                // A non-100 code fills the placeholder with the fixed text 暂无 ("none"), and the
                // failure callback below fills it with 获取失败 ("fetch failed"). In both cases no
                // clickable span is added.
                tvContactServicer.setText(String.format(getResources().getString(R.string.pay_problem_please_contact_service), "暂无"));
            }
        }, (call, response) -> {
            tvContactServicer.setText(String.format(getResources().getString(R.string.pay_problem_please_contact_service), "获取失败"));
        }));
    }

    /**
     * 事件绑定
     */
    private void bindClickListeners() {
        // Every entry routes to this fragment's onClick. The contact line is not bound here
        // because its span handles its own taps.
        tvLogin.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        ivNews.setOnClickListener(this);
        ivSet.setOnClickListener(this);
        tvCollection.setOnClickListener(this);
        tvSubscribe.setOnClickListener(this);
        tvPrise.setOnClickListener(this);
        tvReward.setOnClickListener(this);
        tvConsumption.setOnClickListener(this);
        tvCoupon.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        tvEnterprise.setOnClickListener(this);
        tvCreator.setOnClickListener(this);
    }

    /**
     * 创建视图
     */
    private View createView() {
        View view = View.inflate(getPageContext(), R.layout.fragment_user_center, null);
        ivHead = getViewByID(view, R.id.iv_head);
        tvLogin = getViewByID(view, R.id.tv_login);
        tvName = getViewByID(view, R.id.tv_name);
        tvId = getViewByID(view, R.id.tv_id);
        ivNews = getViewByID(view, R.id.iv_news);
        tvNewsNum = getViewByID(view, R.id.tv_news_num);
        ivSet = getViewByID(view, R.id.iv_set);
        tvCollection = getViewByID(view, R.id.tv_collection);
        tvSubscribe = getViewByID(view, R.id.tv_subscribe);
        tvPrise = getViewByID(view, R.id.tv_prise);
        tvReward = getViewByID(view, R.id.tv_reward);
        tvConsumption = getViewByID(view, R.id.tv_consumption);
        tvCoupon = getViewByID(view, R.id.tv_coupon);
        tvOrder = getViewByID(view, R.id.tv_order);
        tvEnterprise = getViewByID(view, R.id.tv_enterprise);
        tvCreator = getViewByID(view, R.id.tv_creator);
        tvContactServicer = getViewByID(view, R.id.tv_contact_servicer);

        // Login prompt versus name and ID are chosen from the session as soon as the view is
        // created, so the header matches the session before any profile arrives.
        if (!UserSession.isLoggedIn(getPageContext())) {
            tvLogin.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvId.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvId.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * 刷新视图
     */
    private void refreshUserView() {
        // The session is checked again here so the header follows a login or logout made since
        // createView.
        if (!UserSession.isLoggedIn(getPageContext())) {
            tvLogin.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvId.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvId.setVisibility(View.VISIBLE);
        }
        //用户头像
        ImageLoader.loadImage(getPageContext(), R.drawable.default_head_circle, userInfo.getHeadImg(), ivHead);
        //用户昵称
        tvName.setText(userInfo.getNickName());
        //用户ID
        tvId.setText(getPageContext().getString(R.string.center_id) + userInfo.getAccountID());
        //未读消息
        if ("0".equals(userInfo.getNotReadNum())) {
            // Only the exact string "0" hides the badge; INVISIBLE rather than GONE keeps the
            // header layout from shifting.
            tvNewsNum.setVisibility(View.INVISIBLE);
        } else {
            tvNewsNum.setVisibility(View.VISIBLE);
            // Counts above 99 are capped. Example: "150" parses to 150 and shows "99+", while "7"
            // is shown as "7".
            if (NumberUtils.parseInt(userInfo.getNotReadNum(), 0) > 99) {
                tvNewsNum.setText("99+");
            } else {
                tvNewsNum.setText(userInfo.getNotReadNum());
            }
        }
        //我的企业
        if ("2".equals(userInfo.getCompanyAuditState())) {
            //已通过
            tvEnterprise.setText(getPageContext().getString(R.string.my_enterprise));
            // Audit state "2" is the only value that switches this entry to the my-enterprise text
            // and icon; every other value shows the apply text and icon. onClick uses the same
            // rule to pick the screen.
            tvEnterprise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.center_my_enterprise, 0, 0);
        } else {
            tvEnterprise.setText(getPageContext().getString(R.string.apply_enterprise));
            tvEnterprise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.center_apply_enterprise, 0, 0);
        }
        //创作者
        if ("2".equals(userInfo.getAuthorAuditState())) {
            // The creator entry follows the same rule: only author audit state "2" shows the
            // creator-center text and icon.
            tvCreator.setText(getPageContext().getString(R.string.creator_center));
            tvCreator.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.center_creator_center, 0, 0);
        } else {
            tvCreator.setText(getPageContext().getString(R.string.apply_creator));
            tvCreator.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.center_apply_creator, 0, 0);
        }
    }

    @Override
    protected void initPage() {
        // Clears the base top bar because the inflated layout has its own header. Listeners are
        // bound only after createView has filled the view fields.
        getTopViewManager().getTopView().removeAllViews();
        getContainerView().addView(createView());
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        // Every entry except settings checks the session on each tap, so a logged-out user reaches
        // the login screen instead of the target.
        switch (v.getId()) {
            case R.id.tv_login:
            case R.id.iv_head:
                // The login prompt and the avatar share one case. Without a session both open
                // login; with one, both open the user info screen.
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), UserInfoActivity.class));
                }
                break;
            case R.id.iv_news:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), UserNewsActivity.class));
                }
                break;
            case R.id.iv_set:
                startActivity(new Intent(getPageContext(), UserSetActivity.class));
                break;
            case R.id.tv_collection:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), UserCollectionActivity.class).putExtra("mark", "0"));
                }
                break;
            case R.id.tv_subscribe:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), MyAllSpecialColumnByTypeActivity.class));
                }
                break;
            case R.id.tv_prise:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    // This opens the same screen as the collection entry; the two are told apart
                    // only by mark "0" versus "1".
                    startActivity(new Intent(getPageContext(), UserCollectionActivity.class).putExtra("mark", "1"));
                }
                break;
            case R.id.tv_reward:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), UserRewardOrderActivity.class));
                }
                break;
            case R.id.tv_consumption:

                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), UserConsumptionDetailsActivity.class).putExtra("mark", "0"));
                }
                break;
            case R.id.tv_coupon:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), UserCouponActivity.class));
                }
                break;
            case R.id.tv_order:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getPageContext(), UserOrderActivity.class));
                }
                break;
            case R.id.tv_enterprise:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    // Before the first successful load there is no state to go by: load it again.
                    if (userInfo == null) {
                        loadUserInfo();
                        break;
                    }
                    // The same "2" rule as refreshUserView picks the screen. The apply screen also
                    // receives the current company ID and audit state as extras.
                    if ("2".equals(userInfo.getCompanyAuditState())) {
                        startActivity(new Intent(getPageContext(), MyEnterpriseActivity.class));
                    } else {
                        startActivity(new Intent(getPageContext(), ApplyBeEnterpriseActivity.class)
                                .putExtra("companyID", userInfo.getCompanyID())
                                .putExtra("companyAuditState", userInfo.getCompanyAuditState()));
                    }

                }
                break;
            case R.id.tv_creator:
                if (!UserSession.isLoggedIn(getPageContext())) {
                    startActivity(new Intent(getPageContext(), LoginActivity.class));
                } else {
                    // A tap made before the first successful load only triggers a fresh load, so
                    // the user must tap again once the profile has arrived.
                    if (userInfo == null) {
                        loadUserInfo();
                        break;
                    }
                    if ("2".equals(userInfo.getAuthorAuditState())) {
                        startActivity(new Intent(getPageContext(), UserCreatorCenterActivity.class));
                    } else {
                        startActivity(new Intent(getPageContext(), UserApplyCreatorActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after it was hidden refetches the profile, so the header
        // reflects changes made while it was hidden. The contact line is reloaded only in
        // onResume.
        if (!hidden) {
            loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches both the profile and the contact line, so changes made on screens
        // opened from here show up on return.
        loadUserInfo();
        loadExplainSetting();
    }


}
