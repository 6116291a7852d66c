// Stand-in for the maker's network error handler: closes the progress dialog and tells of the failure.
package kit.ui.util;

import android.content.Context;

import com.zenvirix.hhsoftsdkkit.utils.ToastUtils;

import net.chem365.news.R;
import retrofit2.Call;

public class ErrorHandler {
    /**
     * 请求被取消（如页面关闭）时不提示
     */
    public static void handleError(Context context, Call<String> call) {
        ToastUtils.getInstance().dismissProgressDialog();
        if (call == null || !call.isCanceled()) {
            ToastUtils.getInstance().showToast(context, R.string.net_error);
        }
    }
}
