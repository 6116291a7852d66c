package com.example.zhongyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.UserLoginInfo;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

public class TestHelper {

    /** Runs the main looper until the condition holds (network answers arrive there); fails after about 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // 1000 rounds of a 10 ms sleep is about 10 s. Each round idles before checking, so a
        // condition already met returns after one round.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not met within 10 s");
    }

    /** Whether Glide has shown in the view the picture it was asked for (a missing file ends in the error picture). */
    public static boolean imageLoaded(ImageView view) {
        // Glide keeps its request in this view tag. No tag, or an unfinished request, counts as
        // not loaded.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request instanceof Request && ((Request) request).isComplete();
    }

    /** The page at the address, fetched as a web view does; fails unless it answers 200. */
    public static String page(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getResponseCode sends the request. On failure the message names the URL.
            assertEquals(url, 200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                // The body is decoded as UTF-8 whatever charset the answer declares.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in through the app's own login call and keeps the session as LoginActivity does. */
    public static void login(String phone, String password) {
        AtomicReference<HHSoftBaseResponse> answer = new AtomicReference<>();
        // userLogin takes the password before the phone.
        UserApi.userLogin(password, phone, "1", "1", "", (call, response) -> answer.set(response), (call, error) -> fail(String.valueOf(error)));
        waitUntil(() -> answer.get() != null);
        // Code 100 is success; on anything else the server's message is shown.
        assertEquals(answer.get().msg, 100, answer.get().code);
        UserSession.saveUserInfo(HuahanApplication.getAppContext(), (UserLoginInfo) answer.get().object);
    }
}
