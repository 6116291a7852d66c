/*
 * Does nothing with the incoming intent. On creation, it posts a pay event built from the fixed
 * values 3 and 3 to the default EventBus and closes.
 */
package net.chem365.news.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.zenvirix.hhsoftsdkkit.third.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：微信把支付结果交给本页，转成支付事件发给等待的支付页面后关闭。
 * 此处没有微信SDK校验结果，未经校验的结果一律按取消处理
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new Event.ThirdPayEvent(3, 3));
        finish();
    }
}
