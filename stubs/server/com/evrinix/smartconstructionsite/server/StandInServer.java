// Stand-in of the app's backend: a small HTTP server on loopback that answers the app's calls from its own data.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend the app talks to (JOBS.md §4): form-field POSTs to relative paths, JSON answers
 * {code, msg, rows, total, data} with code 200 for success, single objects in rows[0], and the
 * session cookie clientKey that login sets. Calls with a handler of their own are in
 * {@link #handlers}; every other path goes through the generic table rules of {@link #generic}.
 */
public class StandInServer {

    public static final int OK = 200;
    public static final int ERROR = 500;
    public static final int NOT_FOUND = 404;
    /** Session expired: the app logs out and opens the login screen. */
    public static final int SESSION_EXPIRED = -202;

    /**
     * Create calls whose task reads the answer as a String: they get the new row's id in rows[0]
     * (other creates get the row itself).
     */
    private static final Set<String> ID_ANSWERS = new HashSet<>(Arrays.asList(
            "automatic/area/insert",
            "automatic/canteen/insertCanteen",
            "automatic/dept/insert",
            "automatic/carRecord/createCarRecord",
            "automatic/deviceRecord/createDeviceRecord",
            "automatic/fuel/createFuel",
            "automatic/trainning/createTraninning",
            "automatic/joinTranning/createJoinTraninning"));

    /** One call: its path, fields, uploaded file and the session it came with (null if none). */
    public static class Call {
        public String path;
        public Map<String, String> params;
        public Forms forms;
        public JSONObject session;

        public String param(String key) {
            return params.get(key);
        }
    }

    /** An answer: the envelope, or raw bytes (a stored file). */
    public static class Answer {
        public int code = OK;
        public String msg = "操作成功";
        public List<Object> rows = new ArrayList<>();
        public int total;
        public Object data;
        public String cookie;
        public byte[] raw;
        public String rawType;

        public static Answer rows(List<?> rows, String msg) {
            Answer answer = new Answer();
            answer.rows.addAll(rows);
            answer.total = rows.size();
            answer.msg = msg;
            return answer;
        }

        public static Answer one(Object row, String msg) {
            return rows(Collections.singletonList(row), msg);
        }

        public static Answer error(int code, String msg) {
            Answer answer = new Answer();
            answer.code = code;
            answer.msg = msg;
            return answer;
        }
    }

    public interface Handler {
        Answer handle(Call call);
    }

    private final Store store = new Store();
    /** clientKey → session {userId, userName, userType, compId, projId}. */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** Paths with handlers of their own. */
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private ServerSocket server;
    private ExecutorService executor;

    private StandInServer() {
        handlers.put("login", this::login);
        handlers.put("file/upload", this::upload);
        handlers.put("file/queryFileInfo", this::fileInfo);
        handlers.put("auth/users/getOwnerRes", this::ownerRes);
        handlers.put("automatic/users/queryUserInfo", call -> userProfile(call.param("userId")));
        handlers.put("automatic/member/queryMemberInfo", call -> userProfile(call.param("userId")));
        handlers.put("automatic/worker/queryWorkerInfo", this::workerProfile);
        // the calls of each job area that need more than the generic rules: one class each
        WebPageCalls.register(this);
        CameraCalls.register(this);
        AccountCalls.register(this);
        CanteenCalls.register(this);
        ReportCalls.register(this);
        SignCalls.register(this);
        ArchiveCalls.register(this);
        HomeCalls.register(this);
        OrganisationCalls.register(this);
        DocumentCalls.register(this);
        CarDeviceCalls.register(this);
        TripCalls.register(this);
        WorkLogCalls.register(this);
        TrainningCalls.register(this);
    }

    /** Registers a call with a handler of its own (the job areas' classes use it). */
    void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Registers dict/&lt;label&gt; for each label: the items of that dictionary, in the seed's order. */
    void handleDicts(String... labels) {
        for (String label : labels) {
            handle("dict/" + label, call -> {
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject row : store.table("dict_item")) {
                    if (label.equals(row.getString("dictLabel"))) {
                        items.add(store.view("dict_item", row));
                    }
                }
                return Answer.rows(items, "查询成功");
            });
        }
    }

    Store store() {
        return store;
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes any free port (see {@link #getPort()}). */
    public static StandInServer start(int port) {
        StandInServer standIn = new StandInServer();
        try {
            standIn.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in backend: cannot listen on 127.0.0.1:" + port, e);
        }
        standIn.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        standIn.executor.execute(standIn::accept);
        return standIn;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                executor.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    /** Runs the stand-in on port 8080 (or args[0]) until the process is ended. */
    public static void main(String[] args) throws Exception {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stand-in] backend on http://127.0.0.1:" + standIn.getPort() + "/");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    /**
     * One HTTP/1.1 exchange per connection. Header names are written as given ("Set-Cookie"), which
     * the app's cookie interceptor compares exactly.
     */
    private void serve(Socket socket) {
        try (Socket s = socket;
             InputStream in = new BufferedInputStream(s.getInputStream());
             OutputStream out = s.getOutputStream()) {
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            byte[] body = readBody(in, headers);
            String target = requestLine[1];
            int q = target.indexOf('?');
            Answer answer = exchange(requestLine[0], q < 0 ? target : target.substring(0, q),
                    q < 0 ? null : target.substring(q + 1), headers, body);
            byte[] bytes = answer.raw != null ? answer.raw : envelope(answer);
            StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\n");
            head.append("Content-Type: ").append(answer.raw != null ? answer.rawType : "application/json;charset=UTF-8").append("\r\n");
            if (answer.cookie != null) {
                head.append("Set-Cookie: clientKey=").append(answer.cookie).append("; Path=/\r\n");
            }
            head.append("Content-Length: ").append(bytes.length).append("\r\nConnection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException e) {
            System.out.println("[stand-in] connection failed: " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size = Integer.parseInt(readLine(in).trim(), 16); size > 0; size = Integer.parseInt(readLine(in).trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readLine(in);
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    private Answer exchange(String method, String rawPath, String rawQuery, Map<String, String> headers, byte[] body) {
        Call call = new Call();
        Answer answer;
        try {
            call.path = rawPath.replaceAll("^/+", "");
            call.forms = Forms.parse(rawQuery, headers.get("content-type"), body);
            call.params = call.forms.fields;
            synchronized (store) {
                call.session = sessions.get(clientKey(headers.get("cookie")));
                answer = route(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = Answer.error(ERROR, "服务器错误: " + e);
        }
        System.out.println("[stand-in] " + method + " /" + call.path + " "
                + (call.forms == null ? "{}" : JSON.toJSONString(call.forms.fields))
                + (call.forms != null && call.forms.fileName != null ? " file=" + call.forms.fileName : "")
                + " -> " + (answer.raw != null ? "file " + answer.raw.length + " bytes" : answer.code + " " + answer.msg));
        return answer;
    }

    private static byte[] envelope(Answer answer) {
        JSONObject json = new JSONObject(true);
        json.put("code", answer.code);
        json.put("msg", answer.msg);
        json.put("rows", answer.rows);
        json.put("total", answer.total);
        json.put("data", answer.data);
        return json.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static String clientKey(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String cookie : cookieHeader.split(";")) {
            String c = cookie.trim();
            if (c.startsWith("clientKey=")) {
                return c.substring("clientKey=".length());
            }
        }
        return null;
    }

    private Answer route(Call call) {
        // login and the open calls (SMS code, identity check) work without a session
        boolean open = "login".equals(call.path) || call.path.startsWith("openApi/");
        if (!open && call.session == null) {
            return Answer.error(SESSION_EXPIRED, "登录失效，请重新登录");
        }
        Handler handler = handlers.get(call.path);
        return handler != null ? handler.handle(call) : generic(call);
    }

    // ------------------------------------------------------------------ generic table rules

    /**
     * automatic/&lt;module&gt;/&lt;action&gt;, auth/&lt;module&gt;/&lt;action&gt;, &lt;module&gt;/&lt;action&gt; and
     * record/&lt;tableName&gt;/&lt;action&gt;: the action's verb (create/insert, update, delete,
     * query/select, count) decides what is done to the module's table.
     */
    Answer generic(Call call) {
        List<String> segs = new ArrayList<>(Arrays.asList(call.path.split("/")));
        if (!segs.isEmpty() && ("automatic".equals(segs.get(0)) || "auth".equals(segs.get(0)))) {
            segs.remove(0);
        }
        Map<String, String> params = new LinkedHashMap<>(call.params);
        if (segs.size() == 3 && "record".equals(segs.get(0))) {
            // record/<SysLabel>/insert|update: the label names the kind of record
            params.put("tableName", segs.remove(1));
        }
        if (segs.size() != 2 || segs.get(0).isEmpty()) {
            return unknown(call);
        }
        String module = segs.get(0);
        String action = segs.get(1);
        String idField = Store.idFieldOf(module);
        if (action.startsWith("create") || action.startsWith("insert")) {
            JSONObject row = store.create(module, params, call.session);
            String id = row.getString(idField);
            Answer answer = Answer.one(ID_ANSWERS.contains(call.path) ? id : store.view(Store.tableOf(module), row), "新增成功");
            answer.data = id;
            return answer;
        }
        if (action.startsWith("update") || action.startsWith("delete")) {
            if (params.get(idField) == null) {
                return Answer.error(ERROR, "缺少参数" + idField);
            }
            boolean update = action.startsWith("update");
            int n = update ? store.update(module, params, call.session) : store.delete(module, params);
            if (n == 0) {
                return Answer.error(ERROR, "记录不存在");
            }
            // update: the count in rows[0] (tasks read it as Integer/String/Object); delete: no rows
            Answer answer = update ? Answer.one(n, "修改成功") : Answer.rows(Collections.emptyList(), "删除成功");
            answer.total = n;
            answer.data = n;
            return answer;
        }
        if (action.startsWith("query") || action.startsWith("select")) {
            return page(store.select(module, params), params, "查询成功");
        }
        if (action.startsWith("count")) {
            int n = store.select(module, params).size();
            JSONObject count = new JSONObject(true);
            count.put("count", n);
            Answer answer = Answer.one(count, "查询成功");
            answer.total = n;
            answer.data = n;
            return answer;
        }
        return unknown(call);
    }

    /** rows = the page asked for (page is 1-based, rows the size; 20 when only page is sent), total = all. */
    static Answer page(List<?> all, Map<String, String> params, String msg) {
        int page = number(params.get("page"), 0);
        int size = number(params.get("rows"), page > 0 ? 20 : 0);
        List<?> rows = all;
        if (size > 0) {
            int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
            rows = all.subList(from, Math.min(all.size(), from + size));
        }
        Answer answer = Answer.rows(rows, msg);
        answer.total = all.size();
        return answer;
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Answer unknown(Call call) {
        return Answer.error(NOT_FOUND, "接口不存在: " + call.path);
    }

    // ------------------------------------------------------------------ calls with handlers of their own

    /** username = ID-card number, password = MD5 of the password; sets the clientKey cookie. */
    private Answer login(Call call) {
        String username = call.param("username");
        String password = call.param("password");
        JSONObject user = username == null ? null : store.find("users", "idcard", username);
        if (user == null && username != null) {
            user = store.find("users", "loginName", username);
        }
        if (user == null || password == null || !password.equalsIgnoreCase(user.getString("password"))) {
            return Answer.error(ERROR, "用户名或密码错误");
        }
        if (call.param("registrationId") != null) {
            user.put("registrationId", call.param("registrationId"));
        }
        if (call.param("platform") != null) {
            user.put("platform", call.param("platform"));
        }
        String projId = user.getString("projId");
        if (projId == null && !store.table("project").isEmpty()) {
            projId = store.table("project").get(0).getString("projId");
        }
        JSONObject project = store.find("project", "projId", projId);
        JSONObject company = store.find("company", "compId", user.get("compId"));

        JSONObject session = new JSONObject(true);
        session.put("userId", user.getString("userId"));
        session.put("userName", user.getString("userName"));
        session.put("userType", user.get("userType"));
        session.put("compId", user.getString("compId"));
        session.put("projId", projId);
        String key = Store.newId();
        sessions.put(key, session);

        JSONObject login = new JSONObject(true);
        login.put("userId", user.getString("userId"));
        login.put("compId", user.getString("compId"));
        login.put("userName", user.getString("userName"));
        login.put("userType", user.get("userType"));
        login.put("projId", projId);
        login.put("projName", project == null ? null : project.getString("projName"));
        login.put("compName", company == null ? null : company.getString("compName"));
        Answer answer = Answer.one(login, "登录成功");
        answer.cookie = key;
        return answer;
    }

    /**
     * Resources (permissions) of the signed-in user's type in the modules named by moduleLabel
     * (comma-separated ModelLable names): rows of {moduleName, moduleLabel, resName, resLabel}.
     */
    private Answer ownerRes(Call call) {
        String labels = call.param("moduleLabel");
        Set<String> modules = new HashSet<>(Arrays.asList((labels == null ? "" : labels).split(",")));
        String userType = call.session.getString("userType");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject res : store.table("res")) {
            List<String> types = Arrays.asList(res.getString("userTypes").split(","));
            if (modules.contains(res.getString("moduleLabel")) && types.contains(userType)) {
                JSONObject row = store.view("res", res);
                row.remove("userTypes");
                rows.add(row);
            }
        }
        return Answer.rows(rows, "查询成功");
    }

    /** A person's profile as UserBean fields (no password), with the names of company, department, team. */
    private Answer userProfile(String userId) {
        JSONObject user = store.find("users", "userId", userId);
        if (user == null) {
            return Answer.error(ERROR, "用户不存在");
        }
        return Answer.one(profile(store.view("users", user)), "查询成功");
    }

    /** The worker record (workerId = the person's userId) joined with the person's profile. */
    private Answer workerProfile(Call call) {
        String workerId = call.param("workerId");
        JSONObject worker = store.find("worker", "workerId", workerId);
        JSONObject out;
        if (worker != null) {
            out = store.view("worker", worker);
        } else {
            JSONObject user = store.find("users", "userId", workerId);
            if (user == null) {
                return Answer.error(ERROR, "工人不存在");
            }
            out = store.view("users", user);
            out.put("workerId", workerId);
        }
        return Answer.one(profile(out), "查询成功");
    }

    private JSONObject profile(JSONObject person) {
        copyIfMissing(person, "deptName", "deptNames");
        copyIfMissing(person, "teamName", "teamNames");
        copyIfMissing(person, "areaName", "areaNames");
        copyIfMissing(person, "idcard", "loginName");
        return ReportCalls.ageAndPosition(store, person);
    }

    private static void copyIfMissing(JSONObject row, String from, String to) {
        if (row.get(from) != null && row.get(to) == null) {
            row.put(to, row.get(from));
        }
    }

    /** Multipart upload (part "file" + objectId, objectName, fileTypeLabel): rows[0] = the file's URL. */
    private Answer upload(Call call) {
        if (call.forms.fileContent == null) {
            return Answer.error(ERROR, "请选择上传的文件");
        }
        JSONObject row = store.saveFile(call.forms.fileName, call.forms.fileContent, call.params, call.session);
        Answer answer = Answer.one(row.getString("fileUrl"), "上传成功");
        answer.data = row.getString("fileId");
        return answer;
    }

    /** The bytes of a stored file (the URL upload answered, loaded by Glide with the cookie). */
    private Answer fileInfo(Call call) {
        byte[] content = store.fileContent(call.param("fileId"));
        JSONObject row = store.find("file", "fileId", call.param("fileId"));
        if (content == null || row == null) {
            return Answer.error(NOT_FOUND, "文件不存在");
        }
        Answer answer = new Answer();
        answer.raw = content;
        String type = URLConnection.guessContentTypeFromName(row.getString("fileName"));
        answer.rawType = type != null ? type : "application/octet-stream";
        return answer;
    }
}
