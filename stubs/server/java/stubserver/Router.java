// Stand-in backend: endpoint paths of the api base (/api/) and the www base (/www/api/).
package stubserver;

import java.util.HashMap;
import java.util.Map;

public class Router {
    final Map<String, Handler> api = new HashMap<>();
    final Map<String, Handler> www = new HashMap<>();
    /** The records every handler reads and changes. */
    public final Store store;

    Router(Store store) {
        this.store = store;
    }

    /** An endpoint of the api base, e.g. "startpage" answers /api/startpage. */
    public void api(String path, Handler handler) {
        put(api, path, handler);
    }

    /**
     * An endpoint of the www base, e.g. "news/get_news" answers /www/api/news/get_news; a first
     * segment, e.g. "GetList", answers the paths below it that no path matches.
     */
    public void www(String path, Handler handler) {
        put(www, path, handler);
    }

    /** One handler a path: a second area registering it is a slip. */
    private static void put(Map<String, Handler> paths, String path, Handler handler) {
        if (paths.putIfAbsent(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }
}
