/*
 * Search entry screen whose hint, saved history and result screen all depend on the "type" extra.
 * History for the current user and type is read from SearchHistoryDao on a worker thread. A
 * handler message with what 0 then tells processHandlerMessage to draw the entries as tappable
 * chips in a flexbox. The keyboard search action saves the query on another worker thread and
 * opens the result activity for the type; chip taps open it without saving. Clearing runs behind a
 * confirm dialog, deletes off the main thread and then posts message 2. History reloads on every
 * onResume.
 */
package com.example.zhongyu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.zhongyu.activity.main.MainSearchResultActivity;
import com.example.zhongyu.activity.news.special.NewsSpecialResultActivity;
import com.example.zhongyu.activity.searchresultpage.EnterpriseProductSearchResultActivity;
import com.example.zhongyu.activity.searchresultpage.NewsResultActivity;
import com.example.zhongyu.activity.searchresultpage.ProductSearchResultActivity;
import com.example.zhongyu.activity.searchresultpage.SpecialColumnResultActivity;
import com.example.zhongyu.binding.SearchBinding;
import com.example.zhongyu.db.SearchHistoryDao;
import com.example.zhongyu.helper.UserSession;
import com.google.android.flexbox.FlexboxLayout;
import com.zenvirix.hhsoftsdkkit.utils.DensityUtils;
import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;
import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;

import kit.ui.base.activity.BaseTitleActivity;
import common.kit.utils.ConfirmDialog;

import java.util.List;

import net.chem365.news.R;

/**
 * 搜索
 */
public class SearchActivity extends BaseTitleActivity implements View.OnClickListener {
    SearchBinding viewBinding;
    /**
     * 搜索类型 1 专栏搜索 2 新闻搜索 3综合搜索 4产品搜索-代销 5零售 6社区 7 行业专题搜索(新闻专题) 8.企业产品搜索
     */
    private String searchType = "", fromSource = "";
    /**
     * Replaced by each loadHistory on a worker thread and read on the main thread once message 0
     * arrives; clearing empties it in place.
     */
    private List<String> historyList;
    /**
     * Refreshed from UserSession before each load and save; clearHistory deletes for whatever
     * value the last load or save stored.
     */
    private String userId = "";

    private void clearHistory() {
        // Deletes on a worker thread, then posts message 2 so the chips are cleared only after the
        // rows are gone.
        new Thread(() -> {
            SearchHistoryDao dao = SearchHistoryDao.getInstance(getPageContext());
            dao.deleteHistory(userId, searchType);
            sendMessageWhat(2);
        }).start();
    }

    private Message obtainHandlerMessage() {
        return handler.obtainMessage();
    }

    /**
     * 获取缓存数据
     */
    private void loadHistory() {
        // The database read runs off the main thread, and message 0 then triggers showHistory.
        // onCreate and onResume both call this, so history is read twice on first open, and
        // returning from a result screen shows newly saved queries.
        new Thread(() -> {
            userId = UserSession.getUserId(getPageContext());
            SearchHistoryDao dao = SearchHistoryDao.getInstance(getPageContext());
            historyList = dao.getHistoryList(userId, searchType);
            sendMessageWhat(0);
        }).start();
    }

    private void setHintByType() {
        // Types 2, 5 and 6 have no branch here and keep the layout's own hint; types 4 and 8 share
        // one hint text.
        if ("1".equals(searchType)) {
            viewBinding.etMainSearch.setHint(getResources().getString(R.string.search_news_name));
        } else if ("3".equals(searchType)) {
            viewBinding.etMainSearch.setHint(getResources().getString(R.string.search_main_name));
        } else if ("4".equals(searchType)) {
            viewBinding.etMainSearch.setHint(getResources().getString(R.string.search_by_product_name));
        } else if ("7".equals(searchType)) {
            viewBinding.etMainSearch.setHint(getResources().getString(R.string.search_special_name));
        }else if ("8".equals(searchType)) {
            viewBinding.etMainSearch.setHint(getResources().getString(R.string.search_by_product_name));
        }
    }


    /**
     * 绑定监听器
     */
    private void bindListeners() {
        viewBinding.tvCancel.setOnClickListener(this);
        viewBinding.ivCancelDelete.setOnClickListener(this);
        // Only the keyboard's search action is handled. Returning true consumes it; returning
        // false leaves other actions to default handling.
        viewBinding.etMainSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String record = viewBinding.etMainSearch.getText().toString().trim();
                // An empty query is neither saved nor searched.
                if (TextUtils.isEmpty(record)) {
                    ToastUtils.getInstance().showToast(getPageContext(), R.string.industry_hot_please_input);
                    return true;
                }
                userId = UserSession.getUserId(getPageContext());
                String finalRecord = record;
                // The save runs on its own thread while the result screen opens; chips are not
                // refreshed here but by loadHistory in onResume on return.
                new Thread(() -> {
                    SearchHistoryDao dao = SearchHistoryDao.getInstance(getPageContext());
                    dao.saveHistory(userId, finalRecord, searchType);
                }).start();
                openSearchResult(record);
                return true;
            }
            return false;
        });

    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        getContainerView().removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_search, null);
        viewBinding = SearchBinding.inflate(inflater);
        getContainerView().addView(viewBinding.getRoot());
    }

    /**
     * 根据当前页的type跳转到不同的搜索结果界面
     */
    private void openSearchResult(String record) {
        // Writing the query back and moving the cursor to its end keeps the box in step when the
        // search starts from a history chip.
        viewBinding.etMainSearch.setText(record);
        viewBinding.etMainSearch.setSelection(record.length());
        // Each type opens its own result screen, and values outside "1" to "8" reach default and
        // open nothing. The combined search takes the query as "searchContent"; every other screen
        // takes it as "keyWords".
        switch (searchType) {
            case "1":
                //专栏搜
                Intent intent1 = new Intent(getPageContext(), SpecialColumnResultActivity.class);
                intent1.putExtra("mark", searchType);
                intent1.putExtra("keyWords", record);
                startActivity(intent1);
                break;
            case "2":
                //新闻搜
                Intent intent2 = new Intent(getPageContext(), NewsResultActivity.class);
                intent2.putExtra("keyWords", record);
                startActivity(intent2);
                break;
            case "3":
                //综合搜索
                Intent intent3 = new Intent(getPageContext(), MainSearchResultActivity.class);
                intent3.putExtra("searchContent", record);
                startActivity(intent3);
                break;
            case "4":
                //代销产品搜
                Intent intent4 = new Intent(getPageContext(), ProductSearchResultActivity.class);
                intent4.putExtra("keyWords", record);
                // Types 4, 5 and 6 share the product result page and are told apart by mark "1",
                // "2" and "3". Types 4 and 5 forward the caller's "from" value.
                intent4.putExtra("mark", "1");
                intent4.putExtra("from", fromSource);
                startActivity(intent4);
                break;
            case "5":
                //零售专区产品搜
                Intent intent5 = new Intent(getPageContext(), ProductSearchResultActivity.class);
                intent5.putExtra("keyWords", record);
                intent5.putExtra("mark", "2");
                intent5.putExtra("from", fromSource);
                startActivity(intent5);
                break;
            case "6":
                //社区产品搜
                Intent intent6 = new Intent(getPageContext(), ProductSearchResultActivity.class);
                intent6.putExtra("keyWords", record);
                intent6.putExtra("mark", "3");
                startActivity(intent6);
                break;
            case "7":
                //行业专题
                Intent intent7 = new Intent(getPageContext(), NewsSpecialResultActivity.class);
                intent7.putExtra("keyWords", record);
                startActivity(intent7);
                break;
            case "8":
                //企业产品搜
                Intent intent8 = new Intent(getPageContext(), EnterpriseProductSearchResultActivity.class);
                intent8.putExtra("keyWords", record);
                startActivity(intent8);
                break;
            default:
                break;
        }
    }

    /**
     * Worker threads report through the inherited handler rather than touching views;
     * processHandlerMessage switches on the what code.
     */
    private void sendMessageWhat(int what) {
        Message message = obtainHandlerMessage();
        message.what = what;
        dispatchMessage(message);
    }

    private void dispatchMessage(Message message) {
        handler.sendMessage(message);
    }

    private void showHistory() {
        // Chips are rebuilt from scratch on every call, so repeated loads do not duplicate them.
        viewBinding.flSearchHistory.removeAllViews();
        // pading is 3 dp in pixels, and every spacing below is a multiple of it. For example, the
        // right margin is 5× (15 dp), the bottom margin 4× (12 dp), horizontal padding 18 dp and
        // vertical padding 9 dp.
        int pading = DensityUtils.dip2px(getPageContext(), 3f);
        if (null != historyList && historyList.size() > 0) {
            viewBinding.llSearchHistory.setVisibility(View.VISIBLE);
            // A single params object carries the same margins for every chip added below.
            ViewGroup.MarginLayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, pading * 5, pading * 4);
            for (int i = 0; i < historyList.size(); i++) {
                String history = historyList.get(i).trim();
                //动态添加TextView
                TextView tv = new TextView(getPageContext());
                tv.setTextSize(12f);
                tv.setTextColor(ContextCompat.getColor(getPageContext(), R.color.text_black));
                tv.setPadding(pading * 6, pading * 3, pading * 6, pading * 3);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.shape_bg_background_90);
                // A chip tap searches the trimmed entry directly and does not save it again; only
                // the keyboard action saves.
                tv.setOnClickListener(v -> openSearchResult(history));
                tv.setText(history);
                viewBinding.flSearchHistory.addView(tv, lp);
            }
        } else {
            // A null list, as before the first load finishes, or an empty one hides the whole
            // history section.
            viewBinding.llSearchHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void processHandlerMessage(Message msg) {
        ToastUtils.getInstance().dismissProgressDialog();
        switch (msg.what) {
            case 0:
                showHistory();
                break;
            case 2:
                // Follows clearHistory: empties the in-memory list and hides the section without
                // reading the database again.
                historyList.clear();
                viewBinding.flSearchHistory.removeAllViews();
                viewBinding.llSearchHistory.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_cancel_delete:
                // The dialog is dismissed for any button, but history is deleted only on the
                // positive action.
                ConfirmDialog.show(getPageContext(), getPageContext().getString(R.string.main_delete_all_search_result), (dialog, which) -> {
                    dialog.dismiss();
                    if (HHSoftDialogActionEnum.POSITIVE == which) {
                        clearHistory();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type sets the hint, the history bucket and the result screen; from is kept for the
        // product result screens.
        searchType = getIntent().getStringExtra("type");
        fromSource = getIntent().getStringExtra("from");
        // Empties the base class's title bar; this layout supplies its own cancel control, handled
        // in onClick.
        getTopViewManager().getTopView().removeAllViews();
        // setHintByType and bindListeners use viewBinding, so the layout must be inflated first.
        initLayout();
        setHintByType();
        bindListeners();
        loadHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }

}
