// Stand-in for the maker's confirm dialog: a message with 取消 / 确定.
package common.kit.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenvirix.hhsoftsdkkit.utils.dialog.HHSoftDialogActionEnum;

import net.chem365.news.R;

public class ConfirmDialog {
    public interface Callback {
        /**
         * 由调用方关闭对话框
         */
        void onClick(Dialog dialog, HHSoftDialogActionEnum action);
    }

    public static void show(Context context, String message, Callback callback) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.hhsoft_dialog_confirm, null);
        ((TextView) view.findViewById(R.id.hhsoft_tv_confirm_message)).setText(message);
        view.findViewById(R.id.hhsoft_tv_confirm_cancel).setOnClickListener(v -> callback.onClick(dialog, HHSoftDialogActionEnum.NEGATIVE));
        view.findViewById(R.id.hhsoft_tv_confirm_sure).setOnClickListener(v -> callback.onClick(dialog, HHSoftDialogActionEnum.POSITIVE));
        dialog.setContentView(view);
        dialog.show();
    }
}
