package net.chem365.news.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.zenvirix.hhsoftsdkkit.third.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：微信把支付结果交给本页，转成支付事件发给等待的支付页面后关闭
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 微信结果码：0成功，-2用户取消，其他失败
        int errCode = getIntent().getIntExtra("_wxapi_baseresp_errcode", -1);
        int payResult = 0 == errCode ? 1 : (-2 == errCode ? 3 : 2);
        EventBus.getDefault().post(new Event.ThirdPayEvent(3, payResult));
        finish();
    }
}
