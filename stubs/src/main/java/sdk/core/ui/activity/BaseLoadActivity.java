// Stand-in for the maker's page framework: base activity with a load-state overlay over its content.
package sdk.core.ui.activity;

import android.os.Bundle;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;

import kit.ui.base.activity.BaseTitleActivity;

import net.chem365.news.R;

/**
 * The content shows until the page sets a state; LOADING runs {@link #onPageLoad()}.
 */
public abstract class BaseLoadActivity extends BaseTitleActivity {
    private HHSoftLoadViewManager loadViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadViewManager = new HHSoftLoadViewManager(findViewById(R.id.hhsoft_frame), this::onPageLoad);
    }

    public HHSoftLoadViewManager getLoadViewManager() {
        return loadViewManager;
    }

    /**
     * Loads the page's data; runs when the state becomes LOADING.
     */
    protected abstract void onPageLoad();
}
