// Stand-in for the maker's share hub: no WeChat or QQ app is installed here, so every share answers as
// their SDKs do when the app is missing.
package com.zenvirix.hhsoftsdkkit.third;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import java.util.Map;

import net.chem365.news.R;

public class HHSoftThirdTools {
    private static HHSoftThirdTools instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    public static HHSoftThirdTools getInstance() {
        if (instance == null) {
            instance = new HHSoftThirdTools();
        }
        return instance;
    }

    /**
     * @param keys key_wechat_app_id、key_qq_app_id、key_sina_app_id，这里用不到
     */
    public static void init(Context context, Map<String, String> keys) {
        getInstance().context = context.getApplicationContext();
    }

    /**
     * @param platform 0 微信好友，1 朋友圈，2 QQ，3 QQ空间；可在任何线程调用
     */
    public void thirdShare(int platform, HHSoftShareInfo shareInfo) {
        int tip = platform < 2 ? R.string.hhsoft_no_wechat : R.string.hhsoft_no_qq;
        handler.post(() -> ToastUtils.getInstance().showToast(context, tip));
    }
}
