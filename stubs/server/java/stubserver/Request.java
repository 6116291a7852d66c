// Stand-in backend: one request's text parameters (query and multipart fields), uploads and headers.
package stubserver;

import com.sun.net.httpserver.Headers;

import java.util.Map;

public class Request {
    /** Path below the base, e.g. "startpage" or "price/get_market_price_data". */
    public final String path;
    public final String method;
    public final Map<String, String> params;
    /** Multipart file parts: part name -> URL where the kept copy is served. */
    public final Map<String, String> uploads;
    public final Headers headers;

    Request(String method, String path, Map<String, String> params, Map<String, String> uploads, Headers headers) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.uploads = uploads;
        this.headers = headers;
    }

    /** The parameter, or "" when it was not sent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
