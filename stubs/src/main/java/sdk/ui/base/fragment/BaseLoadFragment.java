// Stand-in for the maker's page framework: base fragment with a load-state overlay over its content.
package sdk.ui.base.fragment;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;

import net.chem365.news.R;
import sdk.kit.ui.fragment.BaseFragment;

/**
 * The content shows until the page sets a state; LOADING runs {@link #onPageLoad()}.
 */
public abstract class BaseLoadFragment extends BaseFragment {
    private HHSoftLoadViewManager loadViewManager;

    @Override
    protected void onPageViewCreated() {
        super.onPageViewCreated();
        loadViewManager = new HHSoftLoadViewManager(getAnchorView().findViewById(R.id.hhsoft_frame), this::onPageLoad);
    }

    public HHSoftLoadViewManager getLoadViewManager() {
        return loadViewManager;
    }

    /**
     * Loads the page's data; runs when the state becomes LOADING.
     */
    protected abstract void onPageLoad();
}
