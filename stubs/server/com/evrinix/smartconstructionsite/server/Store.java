// Stand-in of the app's backend: the in-memory tables it serves, seeded from seed.json.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Tables (one per module) of rows kept in memory. Rows are JSON objects holding the fields the app
 * sent or the seed gave; answers are copies, so a caller never changes a stored row by accident.
 * Callers synchronize on the store.
 */
public class Store {

    /** Seed file name, looked up beside this class on the class path. */
    public static final String SEED = "seed.json";

    /** Fields of a request that steer paging, never stored nor used as filters. */
    static final String[] PAGING = {"page", "rows"};

    /** Module → name of its id field, as the app's beans name it; other modules use "<module>Id". */
    private static final Map<String, String> ID_FIELDS = new HashMap<>();
    /** Module names of the paths that address the same table as another module. */
    private static final Map<String, String> ALIASES = new HashMap<>();
    /** Id field → {table, name field}: the name shown beside an id (compId → compName). */
    private static final Map<String, String[]> NAMES = new LinkedHashMap<>();

    static {
        ID_FIELDS.put("users", "userId");
        ID_FIELDS.put("company", "compId");
        ID_FIELDS.put("project", "projId");
        ID_FIELDS.put("canteen", "ctnId");
        ID_FIELDS.put("carRecord", "recordId");
        ID_FIELDS.put("deviceRecord", "recordId");
        ID_FIELDS.put("document", "docId");
        ID_FIELDS.put("docReview", "reviewId");
        ID_FIELDS.put("msgRecord", "msgId");
        ID_FIELDS.put("trainning", "traId");
        ID_FIELDS.put("joinTranning", "id");
        ID_FIELDS.put("trainningBatch", "batchId");
        ID_FIELDS.put("dict_item", "itemId");
        ID_FIELDS.put("examination", "exmId");
        ID_FIELDS.put("res", "resId");

        ALIASES.put("member", "users");

        NAMES.put("compId", new String[]{"company", "compName"});
        NAMES.put("projId", new String[]{"project", "projName"});
        NAMES.put("deptId", new String[]{"dept", "deptName"});
        NAMES.put("teamId", new String[]{"team", "teamName"});
        NAMES.put("areaId", new String[]{"area", "areaName"});
        NAMES.put("ctnId", new String[]{"canteen", "ctnName"});
    }

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** Uploaded file contents by fileId; the file table holds their descriptions. */
    private final Map<String, byte[]> files = new HashMap<>();

    public Store() {
        JSONObject seed = JSON.parseObject(readSeed(), Feature.OrderedField, Feature.AllowComment);
        for (String table : seed.keySet()) {
            JSONArray rows = seed.getJSONArray(table);
            for (int i = 0; i < rows.size(); i++) {
                JSONObject row = new JSONObject(true);
                row.putAll(rows.getJSONObject(i));
                if ("users".equals(table) && row.containsKey("password")) {
                    // The app only ever sends the MD5 of a password, so that is what is kept.
                    row.put("password", md5(row.getString("password")));
                }
                table(table).add(row);
            }
        }
    }

    /** The seed from -Dstandin.seed, else the class path, else the source folder (run from the project root). */
    private static String readSeed() {
        try {
            String file = System.getProperty("standin.seed");
            if (file != null) {
                return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            }
            try (InputStream in = Store.class.getResourceAsStream(SEED)) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            Path src = Paths.get("stubs/server/com/evrinix/smartconstructionsite/server", SEED);
            return new String(Files.readAllBytes(src), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend: cannot read " + SEED, e);
        }
    }

    public static String tableOf(String module) {
        String alias = ALIASES.get(module);
        return alias != null ? alias : module;
    }

    public static String idFieldOf(String module) {
        String table = tableOf(module);
        String id = ID_FIELDS.get(table);
        return id != null ? id : table + "Id";
    }

    public List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The name of a dictionary value: the itemName of the dict_item row of that dictLabel and itemValue, else null. */
    public String dictName(String dictLabel, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject item : table("dict_item")) {
            if (dictLabel.equals(item.getString("dictLabel")) && value.equals(item.getString("itemValue"))) {
                return item.getString("itemName");
            }
        }
        return null;
    }

    /** The stored row of a table whose field equals the value, or null. */
    public JSONObject find(String table, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (JSONObject row : table(table)) {
            if (String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ generic operations

    /**
     * Stores the sent fields as a new row. An id sent by the app (signLogId is made on the phone)
     * is kept; if a row with that id exists already, the sent fields are merged into it.
     */
    public JSONObject create(String module, Map<String, String> params, JSONObject session) {
        String table = tableOf(module);
        String idField = idFieldOf(module);
        String id = params.get(idField);
        JSONObject row = id != null ? find(table, idField, id) : null;
        String now = now();
        if (row == null) {
            row = new JSONObject(true);
            row.put(idField, id != null ? id : newId());
            row.put("xtLrsj", now);
            if (session != null) {
                // Like the real backend, a new row is marked with who made it and the current project.
                putIfSet(row, "xtLrrid", session.getString("userId"));
                putIfSet(row, "xtLrrxm", session.getString("userName"));
                putIfSet(row, "projId", session.getString("projId"));
            }
            table(table).add(row);
        }
        put(row, params);
        row.put("xtZhxgsj", now);
        return row;
    }

    /** Changes the row whose id is sent; answers the number of rows changed (0 or 1). */
    public int update(String module, Map<String, String> params, JSONObject session) {
        JSONObject row = find(tableOf(module), idFieldOf(module), params.get(idFieldOf(module)));
        if (row == null) {
            return 0;
        }
        put(row, params);
        row.put("xtZhxgsj", now());
        if (session != null) {
            putIfSet(row, "xtZhxgrid", session.getString("userId"));
            putIfSet(row, "xtZhxgrxm", session.getString("userName"));
        }
        return 1;
    }

    /** Removes the rows whose ids are sent (comma-separated); answers how many went. */
    public int delete(String module, Map<String, String> params) {
        String ids = params.get(idFieldOf(module));
        if (ids == null) {
            return 0;
        }
        int removed = 0;
        for (String id : ids.split(",")) {
            JSONObject row = find(tableOf(module), idFieldOf(module), id.trim());
            if (row != null && table(tableOf(module)).remove(row)) {
                removed++;
            }
            if ("file".equals(tableOf(module))) {
                files.remove(id.trim());
            }
        }
        return removed;
    }

    /** The rows of a module that match every sent field that is one of the table's columns, as answered. */
    public List<JSONObject> select(String module, Map<String, String> params) {
        // the columns of a table are the fields any of its rows holds; other sent fields are ignored
        Set<String> columns = new HashSet<>();
        for (JSONObject row : table(tableOf(module))) {
            columns.addAll(row.keySet());
        }
        Map<String, String> filters = new LinkedHashMap<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (columns.contains(param.getKey()) && !isPaging(param.getKey())) {
                filters.put(param.getKey(), param.getValue());
            }
        }
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject row : table(tableOf(module))) {
            if (matches(row, filters)) {
                result.add(view(tableOf(module), row));
            }
        }
        return result;
    }

    /**
     * A sent value matches a column when equal to it; a comma-separated value matches any of its
     * parts ("1,0,2"); a value sent for a name field (…Name) matches names that contain it.
     */
    static boolean matches(JSONObject row, Map<String, String> filters) {
        for (Map.Entry<String, String> param : filters.entrySet()) {
            String key = param.getKey();
            String sent = param.getValue();
            String value = row.getString(key);
            if (value == null) {
                return false;
            }
            boolean ok = sent.equals(value);
            if (!ok && sent.contains(",") && !value.contains(",")) {
                for (String part : sent.split(",")) {
                    ok |= part.trim().equals(value);
                }
            }
            if (!ok && key.toLowerCase().endsWith("name")) {
                ok = value.contains(sent);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /**
     * The copy of a row the app gets: no password, the names beside the ids it holds, and for a
     * worker the person's own fields (a worker's workerId is the person's userId).
     */
    public JSONObject view(String table, JSONObject row) {
        JSONObject out = new JSONObject(true);
        out.putAll(row);
        if ("worker".equals(table)) {
            JSONObject user = find("users", "userId", row.containsKey("userId") ? row.get("userId") : row.get("workerId"));
            if (user != null) {
                for (Map.Entry<String, Object> e : user.entrySet()) {
                    if (!out.containsKey(e.getKey())) {
                        out.put(e.getKey(), e.getValue());
                    }
                }
            }
        }
        for (Map.Entry<String, String[]> ref : NAMES.entrySet()) {
            String nameField = ref.getValue()[1];
            if (out.containsKey(ref.getKey()) && !out.containsKey(nameField)) {
                JSONObject named = find(ref.getValue()[0], ref.getKey(), out.get(ref.getKey()));
                if (named != null) {
                    out.put(nameField, named.get(nameField));
                }
            }
        }
        out.remove("password");
        return out;
    }

    // ------------------------------------------------------------------ files

    /** Keeps an uploaded file and its row in the file table; answers the row. */
    public JSONObject saveFile(String fileName, byte[] content, Map<String, String> params, JSONObject session) {
        JSONObject row = create("file", params, session);
        String fileId = row.getString("fileId");
        String url = "file/queryFileInfo?fileId=" + fileId;
        int dot = fileName.lastIndexOf('.');
        row.put("fileName", fileName);
        row.put("fileType", dot >= 0 ? fileName.substring(dot + 1).toLowerCase() : "");
        row.put("fileSize", String.valueOf(content.length));
        row.put("fileUrl", url);
        row.put("fileDxccUrl", url);
        files.put(fileId, content);
        return row;
    }

    public byte[] fileContent(String fileId) {
        return fileId == null ? null : files.get(fileId);
    }

    // ------------------------------------------------------------------ helpers

    static boolean isPaging(String key) {
        for (String p : PAGING) {
            if (p.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /** Sets the sent fields on a row; "FIELD->NULL" (sent by the app to clear a field) removes it. */
    private static void put(JSONObject row, Map<String, String> params) {
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            if (isPaging(e.getKey())) {
                continue;
            }
            if ("FIELD->NULL".equals(e.getValue())) {
                row.remove(e.getKey());
            } else {
                row.put(e.getKey(), e.getValue());
            }
        }
    }

    private static void putIfSet(JSONObject row, String key, String value) {
        if (value != null) {
            row.put(key, value);
        }
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Lowercase hex MD5 of the UTF-8 bytes, as the app hashes passwords. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
