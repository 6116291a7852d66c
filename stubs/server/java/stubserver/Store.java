// Stand-in backend: tables of records in memory, each loaded from stubs/server/data/<table>.json.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    /** Reads every <table>.json of the folder; "{BASE}" in the text becomes the server's address. */
    void load(File dir, String base) throws IOException {
        tables.clear();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        for (File file : files == null ? new File[0] : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{BASE}", base);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : JsonParser.parseString(text).getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            tables.put(file.getName().substring(0, file.getName().length() - 5), rows);
        }
    }

    /** The live rows of a table (empty if the table has no file). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows whose field, read as text, equals the value. */
    public List<JsonObject> find(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value.equals(text(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose field equals the value, or null. */
    public JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = find(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Page 1, 2 ... of pageSize rows; past the end it is empty. */
    public static List<JsonObject> page(List<JsonObject> rows, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        if (from >= rows.size() || pageSize <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** Adds the row with the next free number in idField and returns it. */
    public JsonObject insert(String table, String idField, JsonObject row) {
        int max = 0;
        for (JsonObject one : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(text(one, idField)));
            } catch (NumberFormatException ignored) {
            }
        }
        row.addProperty(idField, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /** Sets the values on the row whose idField is id; returns it, or null if there is none. */
    public JsonObject update(String table, String idField, String id, Map<String, String> values) {
        JsonObject row = first(table, idField, id);
        if (row != null) {
            values.forEach(row::addProperty);
        }
        return row;
    }

    /** Removes the rows whose idField is id; false if there was none. */
    public boolean delete(String table, String idField, String id) {
        return table(table).removeAll(find(table, idField, id));
    }

    /** A field as text ("" when absent or null). */
    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
