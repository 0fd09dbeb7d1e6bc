package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's data: named tables of JSON rows, seeded from the caller's JSON and changed by the
 * endpoints (a registration adds a user, a device token is kept, ...). Tests read it to check what
 * the app stored.
 */
public class Store {
    private final JSONObject tables;

    Store(JSONObject seed) {
        tables = seed;
    }

    /** The rows of a table (empty for a table the seed lacks); the rows themselves, not copies. */
    public synchronized List<JSONObject> rows(String table) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray array = tables.optJSONArray(table);
        for (int i = 0; array != null && i < array.length(); i++) {
            rows.add(array.getJSONObject(i));
        }
        return rows;
    }

    /** The rows whose field key has the text of value. */
    public synchronized List<JSONObject> where(String table, String key, Object value) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (row.has(key) && row.get(key).toString().equals(String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field key has the text of value, or null. */
    public synchronized JSONObject first(String table, String key, Object value) throws JSONException {
        List<JSONObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized JSONObject insert(String table, JSONObject row) throws JSONException {
        if (!tables.has(table)) {
            tables.put(table, new JSONArray());
        }
        tables.getJSONArray(table).put(row);
        return row;
    }

    /** One more than the largest number in field key of the table (1 for an empty table). */
    public synchronized int nextId(String table, String key) throws JSONException {
        int max = 0;
        for (JSONObject row : rows(table)) {
            max = Math.max(max, row.optInt(key));
        }
        return max + 1;
    }
}
