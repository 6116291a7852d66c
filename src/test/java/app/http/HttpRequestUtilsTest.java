/*
 * Drives UserApi calls and HttpRequestUtils.postMultipart against the StubServer under
 * Robolectric. The success answer and the failure are collected in two atomic references. Each
 * test starts a request, waits until one of them is set, then checks the response code and the
 * parsed object. The token tests also check what TokenStorage and UserSession hold afterwards,
 * reading the expected tokens back from the server's store.
 */
package app.http;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.zhongyu.api.UserApi;
import com.example.zhongyu.base.HuahanApplication;
import com.example.zhongyu.config.TokenKeys;
import com.example.zhongyu.helper.UserSession;
import com.example.zhongyu.model.UserInfo;
import com.example.zhongyu.model.viewModel.GalleryUploadImgInfo;
import com.google.gson.JsonObject;
import com.zenvirix.hhsoftsdkkit.model.HHSoftBaseResponse;
import com.zenvirix.view.image.GalleryUploadImageInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import hhsoft.frame.utils.TokenStorage;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = HuahanApplication.class)
public class HttpRequestUtilsTest {
    private static StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callbacks may arrive on another thread, so their results go into atomic references that
     * waitUntil polls.
     */
    private final AtomicReference<HHSoftBaseResponse> answer = new AtomicReference<>();
    private final AtomicReference<Throwable> failure = new AtomicReference<>();

    @BeforeClass
    public static void startServer() {
        server = StubServer.get();
        server.reset();
    }

    @Test
    public void objectAnswerIsParsedIntoTheModel() {
        UserApi.getStartPage("1", (call, response) -> answer.set(response), (call, t) -> failure.set(t));
        waitUntil(() -> answer.get() != null || failure.get() != null);

        assertEquals(100, answer.get().code);
        // The answer object is expected to be a UserInfo whose start page URL is built on the
        // server's base address.
        assertEquals(server.base + "/files/start_1.png", ((UserInfo) answer.get().object).getStartPage());
    }

    @Test
    public void uploadedImageComesBackAsUrlServingIt() throws Exception {
        File image = new File(context.getCacheDir(), "head.png");
        // Copies a known server file into the cache, so the uploaded bytes can later be compared
        // with what the returned URL serves.
        Files.copy(new File("stubs/server/data/files/start_2.png").toPath(), image.toPath());
        UserApi.uploadUserImgMultipleSheets("7", Arrays.asList(new GalleryUploadImageInfo(image.getPath()), new GalleryUploadImageInfo("add")),
                (call, response) -> answer.set(response), (call, t) -> failure.set(t));
        waitUntil(() -> answer.get() != null || failure.get() != null);

        assertEquals(100, answer.get().code);
        List<GalleryUploadImgInfo> images = (List<GalleryUploadImgInfo>) answer.get().object;
        // Two entries go in but one result is expected, so the entry whose path is "add" is
        // expected not to be uploaded.
        assertEquals(1, images.size());
        // Fetches the returned URL and checks that it serves exactly the uploaded file.
        try (InputStream in = new URL(images.get(0).getSourceImgUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void emptyListAnswerGivesEmptyList() {
        UserApi.uploadUserImgMultipleSheets("7", Arrays.asList(new GalleryUploadImageInfo("add")),
                (call, response) -> answer.set(response), (call, t) -> failure.set(t));
        waitUntil(() -> answer.get() != null || failure.get() != null);

        // With only the "add" entry, the call is expected to answer code 101 with an empty list
        // rather than null.
        assertEquals(101, answer.get().code);
        assertTrue(((List<?>) answer.get().object).isEmpty());
    }

    @Test
    public void refusedRefreshReportsTheCodeAndDropsTheLogin() {
        TokenStorage.put(context, "user_id", "1");
        TokenStorage.put(context, TokenKeys.REFRESH_TOKEN, "no-such-token");
        UserApi.refreshAccessToken((call, response) -> answer.set(response), (call, t) -> failure.set(t));
        waitUntil(() -> answer.get() != null || failure.get() != null);

        // A refused refresh must reach only the failure callback, carry the code as its message
        // and leave the user logged out.
        assertNull(answer.get());
        assertEquals("104", failure.get().getMessage());
        assertFalse(UserSession.isLoggedIn(context));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRepeatedOnce() {
        JsonObject user = server.store().first("users", "user_id", "1");
        TokenStorage.put(context, "user_id", "1");
        // The access token is one the server should not accept, while the refresh token is the
        // user's real one from the store.
        TokenStorage.put(context, TokenKeys.ACCESS_TOKEN, "expired-token");
        TokenStorage.put(context, TokenKeys.REFRESH_TOKEN, Store.text(user, "refresh_token"));
        AtomicInteger answers = new AtomicInteger();
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        HttpRequestUtils.postMultipart(true, 1, UserInfo.class, "startpage", map,
                (call, response) -> {
                    answers.incrementAndGet();
                    answer.set(response);
                }, (call, t) -> failure.set(t));
        waitUntil(() -> answer.get() != null || failure.get() != null);
        // Runs anything still queued on the main looper, so a second delivery of the answer would
        // be counted before the checks.
        ShadowLooper.idleMainLooper();

        assertNull(failure.get());
        assertEquals(1, answers.get());
        assertEquals(server.base + "/files/start_2.png", ((UserInfo) answer.get().object).getStartPage());
        assertNotEquals("expired-token", UserSession.getAccessToken(context));
        // Both stored tokens must now match the user's current tokens in the server store.
        assertEquals(Store.text(user, "access_token"), UserSession.getAccessToken(context));
        assertEquals(Store.text(user, "refresh_token"), TokenStorage.get(context, TokenKeys.REFRESH_TOKEN));
    }
}
