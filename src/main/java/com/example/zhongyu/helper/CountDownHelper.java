/*
 * Runs a one-second countdown on a verification-code TextView. While it ticks the view is disabled
 * and shows the seconds left; when it ends the view is re-enabled with a resend label.
 */
package com.example.zhongyu.helper;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import net.chem365.news.R;

public class CountDownHelper {
    /**
     * Created lazily by getInstance. The helper keeps no other state, so each startCountdown call
     * builds and starts its own timer.
     */
    private static CountDownHelper instance;

    public static CountDownHelper getInstance() {
        if (instance == null) {
            instance = new CountDownHelper();
        }
        return instance;
    }

    public void startCountdown(TextView codeText, int seconds, Context context) {
        // Seconds become milliseconds, e.g. 60 gives 60000, and the timer then ticks every 1000
        // ms.
        int millisInFuture = seconds * 1000;
        CountDownTimer timer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onFinish() {
                codeText.setText(R.string.send_verification_code_again);
                codeText.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                codeText.setEnabled(false);
                // Whole seconds left come from integer division, e.g. 4500 ms left shows 4.
                String formatted = String.format(
                        context.getString(R.string.get_code_latter),
                        millisUntilFinished / 1000L
                );
                codeText.setText(formatted);
            }
        };
        timer.start();
    }
}
