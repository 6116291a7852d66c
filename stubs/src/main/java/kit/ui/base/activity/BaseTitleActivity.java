// Stand-in for the maker's page framework: base activity with top bar and content container.
package kit.ui.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftTopManager;

import java.util.HashMap;
import java.util.Map;

import net.chem365.news.R;
import retrofit2.Call;

/**
 * The page root is a vertical LinearLayout: the top-bar container (default bar: back finishes the
 * page, title, an empty "more" view), then a frame (weight 1) holding the content container.
 */
public abstract class BaseTitleActivity extends AppCompatActivity {
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            processHandlerMessage(msg);
        }
    };
    private final Map<String, Call<String>> requestMap = new HashMap<>();
    private LinearLayout anchorView;
    private LinearLayout containerView;
    private HHSoftTopManager topViewManager;
    private boolean translucentStatusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        translucentStatusBar = isFullScreenPage();
        int statusBarPadding = 0;
        if (translucentStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            statusBarPadding = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        }
        anchorView = (LinearLayout) View.inflate(this, R.layout.hhsoft_page, null);
        topViewManager = new HHSoftTopManager(anchorView.findViewById(R.id.hhsoft_top), statusBarPadding);
        topViewManager.getBackTextView().setOnClickListener(v -> finish());
        containerView = anchorView.findViewById(R.id.hhsoft_content);
        setContentView(anchorView);
    }

    /**
     * Pages that draw their own header under a transparent status bar return true.
     */
    protected boolean isFullScreenPage() {
        return false;
    }

    public boolean isTranslucentStatusBar() {
        return translucentStatusBar;
    }

    public Context getPageContext() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getViewByID(View parent, int id) {
        return parent.findViewById(id);
    }

    public HHSoftTopManager getTopViewManager() {
        return topViewManager;
    }

    public LinearLayout getContainerView() {
        return containerView;
    }

    /**
     * The page root.
     */
    public LinearLayout getAnchorView() {
        return anchorView;
    }

    /**
     * Keeps the call to cancel it in onDestroy; a call under the same tag replaces the earlier one.
     */
    public void addRequestCallToMap(String tag, Call<String> call) {
        requestMap.put(tag, call);
    }

    public void processHandlerMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        for (Call<String> call : requestMap.values()) {
            call.cancel();
        }
        requestMap.clear();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
