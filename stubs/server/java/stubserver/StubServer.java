// Stand-in backend of the app: the server behind the base URL settings, on 127.0.0.1, records in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.routes.AccountRoutes;
import stubserver.routes.ColumnRoutes;
import stubserver.routes.CreatorRoutes;
import stubserver.routes.EnterpriseRoutes;
import stubserver.routes.ExpressRoutes;
import stubserver.routes.NewsRoutes;
import stubserver.routes.PriceRoutes;
import stubserver.routes.SearchRoutes;
import stubserver.routes.StartRoutes;
import stubserver.routes.UserCentreRoutes;
import stubserver.routes.WalletRoutes;

public class StubServer {
    /** Every area's endpoints, listed once. */
    private static final Routes[] ROUTES = {
            new StartRoutes(), new AccountRoutes(), new ExpressRoutes(), new PriceRoutes(), new NewsRoutes(),
            new ColumnRoutes(), new UserCentreRoutes(), new WalletRoutes(), new CreatorRoutes(),
            new EnterpriseRoutes(), new SearchRoutes()};
    private static final File DATA = new File("stubs/server/data");
    private static StubServer instance;

    /** http://127.0.0.1:PORT, the "{BASE}" of the data files. */
    public final String base;
    private final HttpServer server;
    private final Router router = new Router(new Store());
    private final File uploadDir;
    private int uploadCount;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        uploadDir = Files.createTempDirectory("stubserver-uploads").toFile();
        for (Routes routes : ROUTES) {
            routes.register(router);
        }
        reset();
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * Starts the server once per class loader on a free port, and points newsfeed.api.url and
     * newsfeed.www.url at it on every call, since a test class of another Robolectric sandbox points
     * them at its own server. Call it before any app class reads them (HttpRequestUtils keeps them in
     * static finals).
     */
    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("newsfeed.api.url", instance.base + "/api/");
        System.setProperty("newsfeed.www.url", instance.base + "/www/api/");
        return instance;
    }

    /** Reloads every table from stubs/server/data. */
    public synchronized void reset() {
        try {
            router.store.load(DATA, base);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Store store() {
        return router.store;
    }

    /** Runs the server alone: StubServer PORT (from the project folder). */
    public static void main(String[] args) throws IOException {
        new StubServer(Integer.parseInt(args[0]));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = answer(exchange);
        } catch (Exception e) {
            answer = Answer.status(500);
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        if (answer.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        }
        exchange.close();
    }

    private synchronized Answer answer(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            return file(path.substring("/files/".length()));
        }
        String sub = null;
        Handler handler = null;
        if (path.startsWith("/www/api/")) {
            sub = path.substring("/www/api/".length());
            handler = router.www.get(sub);
            // A path that carries its values as segments (GetList/webid/1/...) goes to its first segment's handler.
            if (handler == null && sub.indexOf('/') > 0) {
                handler = router.www.get(sub.substring(0, sub.indexOf('/')));
            }
        } else if (path.startsWith("/api/")) {
            sub = path.substring("/api/".length());
            handler = router.api.get(sub);
            // Only a user's current access token is accepted; any other one has expired.
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (handler != null && auth != null && auth.startsWith("Bearer ")
                    && router.store.first("users", "access_token", auth.substring("Bearer ".length())) == null) {
                return Answer.status(401);
            }
        }
        if (handler == null) {
            return Answer.status(404);
        }
        return handler.handle(request(exchange, sub));
    }

    private Answer file(String name) throws IOException {
        if (name.contains("/") || name.contains("..")) {
            return Answer.status(404);
        }
        for (File dir : new File[]{uploadDir, new File(DATA, "files")}) {
            File file = new File(dir, name);
            if (file.isFile()) {
                return Answer.file(file, Files.readAllBytes(file.toPath()));
            }
        }
        return Answer.status(404);
    }

    private Request request(HttpExchange exchange, String path) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> uploads = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), params, uploads);
        }
        return new Request(exchange.getRequestMethod(), path, params, uploads, exchange.getRequestHeaders());
    }

    /** Text parts become params; file parts are kept and their URLs go into uploads. */
    private void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, String> uploads) throws IOException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            int headerEnd = indexOf(body, blank, partStart);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + blank.length, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                String stored = (++uploadCount) + "_" + new File(fileName).getName().replaceAll("[^\\w.]", "_");
                Files.write(new File(uploadDir, stored).toPath(), content);
                uploads.put(name, base + "/files/" + stored);
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher matcher = Pattern.compile("(?:^|;)\\s*" + key + "=\"([^\"]*)\"", Pattern.MULTILINE).matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
