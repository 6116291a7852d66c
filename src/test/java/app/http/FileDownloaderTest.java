/*
 * Runs FileDownloader.downloadFile against the shared StubServer under Robolectric. The listener
 * records the last progress percent and whether success or failure was called. Each test waits
 * until a result is set, then checks it together with the state of the target file in the app
 * cache.
 */
package app.http;

import static com.example.zhongyu.TestHelper.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.zhongyu.base.HuahanApplication;
import com.zenvirix.hhsoftsdkkit.proxy.DownloadProgressListener;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = HuahanApplication.class)
public class FileDownloaderTest {
    private static StubServer server;
    /**
     * JUnit makes a new instance for each test, so these fields start empty each time, but both
     * tests write to the same target path.
     */
    private final File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "start.png");
    private final AtomicInteger progress = new AtomicInteger();
    private final AtomicReference<String> result = new AtomicReference<>();
    private final DownloadProgressListener listener = new DownloadProgressListener() {
        @Override
        public void onProgress(int percent) {
            progress.set(percent);
        }

        @Override
        public void onSuccess() {
            result.set("success");
        }

        @Override
        public void onFailure(String msg) {
            result.set("failure");
        }
    };

    @BeforeClass
    public static void startServer() {
        // The server is reset once for the whole class, not before each test.
        server = StubServer.get();
        server.reset();
    }

    @Test
    public void downloadIsWrittenToTheFile() throws Exception {
        FileDownloader.downloadFile(server.base + "/files/start_1.png", target.getPath(), listener);
        waitUntil(() -> result.get() != null);

        assertEquals("success", result.get());
        assertEquals(100, progress.get());
        // The downloaded bytes must equal the file the server serves from stubs/server/data.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/start_1.png").toPath()), Files.readAllBytes(target.toPath()));
    }

    @Test
    public void missingFileReportsFailure() {
        FileDownloader.downloadFile(server.base + "/files/no_such_report.pdf", target.getPath(), listener);
        waitUntil(() -> result.get() != null);

        assertEquals("failure", result.get());
        // A failed download must leave no file at the target path.
        assertFalse(target.exists());
    }
}
