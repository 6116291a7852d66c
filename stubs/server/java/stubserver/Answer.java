// Stand-in backend: the answer shapes that app/http/HttpRequestUtils parses, plus files and bare statuses.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class Answer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final byte[] body;
    final String contentType;

    private Answer(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    private static Answer json(JsonObject json) {
        return new Answer(200, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** api base: {code, msg, result}; result is an object, an array or a string. */
    public static Answer api(int code, String msg, Object result) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.add("result", GSON.toJsonTree(result));
        return json(json);
    }

    public static Answer ok(String msg, Object result) {
        return api(100, msg, result);
    }

    /** code 100 with the rows, or 101 with [] when there are none. */
    public static Answer list(List<JsonObject> rows) {
        return rows.isEmpty() ? api(101, "暂无数据", new JsonArray()) : api(100, "获取成功", rows);
    }

    /** code 100 with the record, or 101 when there is none. */
    public static Answer one(JsonObject row) {
        return row == null ? api(101, "暂无数据", "") : api(100, "获取成功", row);
    }

    /** Any other code: the app shows msg. */
    public static Answer refuse(int code, String msg) {
        return api(code, msg, "");
    }

    /** www list read by parseWaiListResponse: code "1" with Listnews.list and RecordCount; "0" and 0 when empty. */
    public static Answer wwwList(List<JsonObject> rows, int total) {
        JsonObject json = new JsonObject();
        json.addProperty("code", rows.isEmpty() ? "0" : "1");
        json.addProperty("RecordCount", String.valueOf(rows.isEmpty() ? 0 : total));
        JsonObject listnews = new JsonObject();
        listnews.add("list", GSON.toJsonTree(rows));
        json.add("Listnews", listnews);
        return json(json);
    }

    /** www record read whole by parseWaiListResponse and parseNestedListResponse (whichJson 1): code "0". */
    public static Answer wwwObject(JsonObject row) {
        JsonObject json = row.deepCopy();
        json.addProperty("code", "0");
        return json(json);
    }

    /** www list read by parseNestedListResponse: code "1" with data.list and count; "0" and 0 when empty. */
    public static Answer wwwNested(List<JsonObject> rows, int total) {
        JsonObject json = new JsonObject();
        json.addProperty("code", rows.isEmpty() ? "0" : "1");
        json.addProperty("count", String.valueOf(rows.isEmpty() ? 0 : total));
        JsonObject data = new JsonObject();
        data.add("list", GSON.toJsonTree(rows));
        json.add("data", data);
        return json(json);
    }

    /** www list read by parseDataListResponse: code 1 with data and count ("0" when empty). */
    public static Answer wwwData(List<JsonObject> rows, int total) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 1);
        json.addProperty("msg", rows.isEmpty() ? "暂无数据" : "获取成功");
        json.addProperty("count", String.valueOf(rows.isEmpty() ? 0 : total));
        json.add("data", GSON.toJsonTree(rows));
        return json(json);
    }

    /** www record read by parseDataListResponse (whichJson 1): code 1 with data. */
    public static Answer wwwDataObject(JsonObject row) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 1);
        json.addProperty("msg", "获取成功");
        json.add("data", row);
        return json(json);
    }

    /** A bare HTTP status, e.g. 401 or 404. */
    public static Answer status(int status) {
        return new Answer(status, new byte[0], "text/plain");
    }

    static Answer file(File file, byte[] bytes) {
        String type = java.net.URLConnection.guessContentTypeFromName(file.getName());
        return new Answer(200, bytes, type == null ? "application/octet-stream" : type);
    }
}
