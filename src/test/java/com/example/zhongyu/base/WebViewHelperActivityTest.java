/*
 * Checks that tapping the agreement link on the registration screen opens the web page screen with
 * the agreement title and loads explain_1.html from the stub server. The intent the register
 * activity starts is fed into a freshly built WebViewHelperActivity, the way the system would
 * launch it.
 */
package com.example.zhongyu.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.zhongyu.TestHelper;
import com.example.zhongyu.activity.login.RegisterActivity;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewHelperActivityTest {

    @BeforeClass
    public static void startServer() {
        // get() comes before reset() so the shared server exists, and reset() then restores its
        // seeded rows, because tests in other classes change the store.
        StubServer.get();
        StubServer.get().reset();
    }

    @Test
    public void registerAgreementLinkShowsTheStandInsPage() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("oldUserID", "0")).setup().get();
        TextView agreement = register.findViewById(R.id.tv_xieyi_txt);
        Spanned text = (Spanned) agreement.getText();
        // Calling onClick on the first clickable span stands in for a tap on the link text, so no
        // touch event has to land inside the span's region.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);

        WebViewHelperActivity page = Robolectric.buildActivity(WebViewHelperActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertEquals(register.getString(R.string.xieyi_platform_register), page.getTopViewManager().titleTextView().getText().toString());
        WebView web = (WebView) page.getContainerView().getChildAt(0);
        // The URL may not be set when setup() returns, so the test waits for the WebView to report
        // one before comparing it.
        TestHelper.waitUntil(() -> web.getUrl() != null);
        assertEquals(StubServer.get().base + "/files/explain_1.html", web.getUrl());
    }
}
