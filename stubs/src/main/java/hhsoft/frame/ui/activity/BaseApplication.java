// Stand-in for the maker's page framework: base application that applies the load mode and night mode.
package hhsoft.frame.ui.activity;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.zenvirix.hhsoftsdkkit.manager.HHSoftLoadViewManager;

/**
 * The subclass calls {@link #initSdk()} itself after super.onCreate().
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HHSoftLoadViewManager.loadMode = getLoadMode();
        AppCompatDelegate.setDefaultNightMode(isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    protected HHSoftLoadViewManager.LoadMode getLoadMode() {
        return HHSoftLoadViewManager.LoadMode.PROGRESS;
    }

    /**
     * Configures the SDKs (top bar, push ...).
     */
    protected abstract void initSdk();

    protected boolean isNightMode() {
        return false;
    }
}
