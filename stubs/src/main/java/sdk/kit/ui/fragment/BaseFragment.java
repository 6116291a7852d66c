// Stand-in for the maker's page framework: base fragment with top bar and content container.
package sdk.kit.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftTopManager;

import java.util.HashMap;
import java.util.Map;

import net.chem365.news.R;
import retrofit2.Call;

/**
 * Builds the page layout of BaseTitleActivity once and then calls {@link #initPage()}; a view
 * built again (pager) reuses it.
 */
public abstract class BaseFragment extends Fragment {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (anchorView == null) {
            anchorView = (LinearLayout) inflater.inflate(R.layout.hhsoft_page, container, false);
            topViewManager = new HHSoftTopManager(anchorView.findViewById(R.id.hhsoft_top), 0);
            topViewManager.getBackTextView().setOnClickListener(v -> requireActivity().finish());
            containerView = anchorView.findViewById(R.id.hhsoft_content);
            onPageViewCreated();
            initPage();
        } else if (anchorView.getParent() != null) {
            ((ViewGroup) anchorView.getParent()).removeView(anchorView);
        }
        return anchorView;
    }

    /**
     * Lets the bases add their parts to the page before {@link #initPage()}.
     */
    protected void onPageViewCreated() {
    }

    /**
     * Called once, after the page view is built.
     */
    protected void initPage() {
    }

    public Context getPageContext() {
        return getActivity();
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
    public void onDestroy() {
        for (Call<String> call : requestMap.values()) {
            call.cancel();
        }
        requestMap.clear();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
