/*
 * Shows the company center menu: five text entries each open another enterprise screen, and the
 * title bar's back text closes the page. onCreate sets the title, fills the container with the
 * menu layout, then binds the clicks. The click binding needs the five views that createHeaderView
 * finds, so it has to run after that method.
 */
package com.example.zhongyu.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.zhongyu.helper.UserSession;

import kit.ui.base.activity.BaseTitleActivity;

import net.chem365.news.R;

/**
 * @description: 我是企业
 */
public class MyEnterpriseActivity extends BaseTitleActivity implements View.OnClickListener{
    private TextView mainPageText;
    private TextView settingText;
    private TextView productText;
    private TextView procureText;
    private TextView dynamicText;

    private void bindClickListeners() {
        mainPageText.setOnClickListener(this);
        settingText.setOnClickListener(this);
        productText.setOnClickListener(this);
        procureText.setOnClickListener(this);
        dynamicText.setOnClickListener(this);
    }

    private View createHeaderView() {
        View v = View.inflate(getPageContext(), R.layout.activity_enterprise_center, null);
        mainPageText = getViewByID(v, R.id.tv_enterprise_main_page);
        settingText = getViewByID(v, R.id.tv_enterprise_setting);
        productText = getViewByID(v, R.id.tv_enterprise_product);
        procureText = getViewByID(v, R.id.tv_enterprise_procure);
        dynamicText = getViewByID(v, R.id.tv_enterprise_dynamic);
        return v;
    }

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopViewManager().getBackTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getTopViewManager().titleTextView().setText(getResources().getString(R.string.enterprise_center));
        getContainerView().removeAllViews();
        getContainerView().addView(createHeaderView());
        bindClickListeners();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_enterprise_dynamic://企业动态
                // The dynamic list is opened with companyID "0", the session user id and mark "1",
                // while the main page gets the session company id and mark "0".
                startActivity(new Intent(getPageContext(), EnterPriseDynamicListActivity.class).putExtra("companyID","0").putExtra("userID", UserSession.getUserId(getPageContext())).putExtra("mark","1"));
                break;
            case R.id.tv_enterprise_main_page://企业主页
                startActivity(new Intent(getPageContext(), EnterpriseMainPageActivity.class).putExtra("companyID", UserSession.getCompanyId(getPageContext())).putExtra("mark","0"));
                break;
            case R.id.tv_enterprise_procure://采购管理
                // Procurement and product management are opened without any extras.
                startActivity(new Intent(getPageContext(),EnterpriseProcureListActivity.class));
                break;
            case R.id.tv_enterprise_product://产品管理
                startActivity(new Intent(getPageContext(), EnterpriseProductListActivity.class));
                break;
            case R.id.tv_enterprise_setting://信息更新
                //isEdit在企业中心——信息更新页面，true为编辑，false为不可编辑
                startActivity(new Intent(getPageContext(), ApplyBeEnterpriseActivity.class).putExtra("companyID",UserSession.getCompanyId(getPageContext())).putExtra("isEdit","true").putExtra("companyAuditState","2"));
                break;
        }
    }
}
