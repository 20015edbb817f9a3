// Stand-in of the app's backend: the home dashboard, messages and hot notices calls that need
// more than the generic table rules, all answered from the stored rows.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Tables: msgRecord (msgId, msgType "rdtz" 热点通知 or another kind, msgTypeName, msgTitle, msgContent,
 * targetId/targetName the receiver, targetRegistId, state 3 = read, objectId/objectName the linked
 * record, rdtzImgUrl, xtLrrxm the sender, xtLrsj), document and docLog (docId, userId, xtLrrxm, sc,
 * dz, fx: one row per reader), joinTranning (steps sfyz, jktj, xcpx, zxks and scrool), team, company,
 * record (companyJcjl: je, ispunishment 1 reward / 0 penalty), signLog (signDate), car (dqzt), device
 * (deviceType) and dict_item (dictLabel, itemValue, itemName) for the names of the states.
 */
public class HomeCalls {

    /** The message state meaning "read". */
    static final String READ = "3";
    static final String RDTZ = "rdtz";

    static void register(StandInServer server) {
        Store store = server.store();
        loadSeedFiles(store);
        server.handle("automatic/msgRecord/queryAllMsgRecord", call -> messages(store, call));
        server.handle("automatic/msgRecord/queryMsgRecordById", call -> markRead(store, call));
        server.handle("automatic/msgRecord/countRdtzBySelfId", call -> unread(store, call));
        server.handle("automatic/msgRecord/deleteMsgRecord", call -> deleteMessage(store, call));
        server.handle("automatic/msgRecord/insertRdtzRecord", call -> insertRdtz(store, call));
        server.handle("automatic/document/queryDocumentDetail", call -> documentDetail(store, call));
        server.handle("automatic/member/countWorkerJcqkh", call -> countJcqkh(store, call));
        server.handle("automatic/team/countZcqk", call -> countZcqk(store, call));
        server.handle("automatic/device/countSbgl", call -> countByState(store, call, "device", "deviceType", "device_type"));
        server.handle("automatic/car/countCarState", call -> countByState(store, call, "car", "dqzt", "engine_status"));
    }

    /**
     * Seed rows of the file table may carry their bytes as base64 in "content" (a notice's PDF
     * attachment): they are kept as uploaded files under their own fileId.
     */
    static void loadSeedFiles(Store store) {
        for (JSONObject row : new ArrayList<>(store.table("file"))) {
            String content = row.getString("content");
            if (content == null) {
                continue;
            }
            row.remove("content");
            Map<String, String> params = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : row.entrySet()) {
                params.put(e.getKey(), String.valueOf(e.getValue()));
            }
            store.saveFile(row.getString("fileName"), Base64.getDecoder().decode(content), params, null);
        }
    }

    // ------------------------------------------------------------------ messages

    /** The signed-in person's messages (of msgType when sent), newest first, paged. */
    static StandInServer.Answer messages(Store store, StandInServer.Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : ownMessages(store, call)) {
            rows.add(store.view("msgRecord", row));
        }
        Collections.reverse(rows);
        return StandInServer.page(rows, call.params, "查询成功");
    }

    /** Marks the message msgId read, or all the person's messages of msgType when msgId is empty. */
    static StandInServer.Answer markRead(Store store, StandInServer.Call call) {
        String msgId = call.param("msgId");
        List<JSONObject> changed = new ArrayList<>();
        for (JSONObject row : ownMessages(store, call)) {
            if (msgId == null || msgId.isEmpty() || msgId.equals(row.getString("msgId"))) {
                row.put("state", READ);
                changed.add(store.view("msgRecord", row));
            }
        }
        if (msgId != null && !msgId.isEmpty() && changed.isEmpty()) {
            return StandInServer.Answer.error(StandInServer.ERROR, "消息不存在");
        }
        StandInServer.Answer answer = StandInServer.Answer.rows(changed, "操作成功");
        answer.data = changed.size();
        return answer;
    }

    /** rdtz 1: the person's unread hot notices; otherwise the unread messages of the other kinds. */
    static StandInServer.Answer unread(Store store, StandInServer.Call call) {
        boolean rdtz = "1".equals(call.param("rdtz"));
        int n = 0;
        for (JSONObject row : store.table("msgRecord")) {
            if (isOwn(row, call) && rdtz == RDTZ.equals(row.getString("msgType")) && !READ.equals(row.getString("state"))) {
                n++;
            }
        }
        JSONObject count = new JSONObject(true);
        count.put("sumRdzt", n);
        StandInServer.Answer answer = StandInServer.Answer.one(count, "查询成功");
        answer.data = n;
        return answer;
    }

    /** Removes one of the person's own messages. */
    static StandInServer.Answer deleteMessage(Store store, StandInServer.Call call) {
        JSONObject row = store.find("msgRecord", "msgId", call.param("msgId"));
        if (row == null || !isOwn(row, call)) {
            return StandInServer.Answer.error(StandInServer.ERROR, "消息不存在");
        }
        store.table("msgRecord").remove(row);
        return StandInServer.Answer.rows(Collections.emptyList(), "删除成功");
    }

    /**
     * A hot notice to the project's people of userType (0 all, 1 project staff, 2 workers): one unread
     * message each, linked to the notice's document (objectId) and showing the photo uploaded under
     * batchId.
     */
    static StandInServer.Answer insertRdtz(Store store, StandInServer.Call call) {
        if (empty(call.param("msgTitle")) || empty(call.param("msgContent"))) {
            return StandInServer.Answer.error(StandInServer.ERROR, "请填写热点通知标题和内容");
        }
        String userType = empty(call.param("userType")) ? "0" : call.param("userType");
        String projId = call.session.getString("projId");
        String imgUrl = null;
        for (JSONObject file : store.table("file")) {
            if (call.param("batchId") != null && call.param("batchId").equals(file.getString("objectId"))) {
                imgUrl = file.getString("fileUrl");
            }
        }
        int sent = 0;
        for (JSONObject user : new ArrayList<>(store.table("users"))) {
            String type = user.getString("userType");
            boolean inProject = projId == null || projId.equals(user.getString("projId"));
            boolean ofType = "0".equals(userType) ? ("1".equals(type) || "2".equals(type)) : userType.equals(type);
            if (!inProject || !ofType) {
                continue;
            }
            Map<String, String> msg = new LinkedHashMap<>();
            msg.put("msgType", RDTZ);
            msg.put("msgTypeName", "热点通知");
            msg.put("msgTitle", call.param("msgTitle"));
            msg.put("msgContent", call.param("msgContent"));
            msg.put("batchId", call.param("batchId"));
            msg.put("objectId", call.param("objectId"));
            msg.put("objectName", call.param("objectName"));
            msg.put("targetId", user.getString("userId"));
            msg.put("targetName", user.getString("userName"));
            putIfSet(msg, "targetRegistId", user.getString("registrationId"));
            putIfSet(msg, "rdtzImgUrl", imgUrl);
            msg.put("state", "0");
            store.create("msgRecord", msg, call.session);
            sent++;
        }
        StandInServer.Answer answer = StandInServer.Answer.one(sent, "发送成功");
        answer.data = sent;
        return answer;
    }

    private static List<JSONObject> ownMessages(Store store, StandInServer.Call call) {
        String msgType = call.param("msgType");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("msgRecord")) {
            if (isOwn(row, call) && (empty(msgType) || msgType.equals(row.getString("msgType")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static boolean isOwn(JSONObject row, StandInServer.Call call) {
        return call.session.getString("userId").equals(row.getString("targetId"));
    }

    // ------------------------------------------------------------------ notice detail

    /**
     * detail = [the document], log = its readers with the signed-in person first (opening it records
     * the reading), review = its comments; the document carries its reader, like and favourite counts.
     */
    static StandInServer.Answer documentDetail(Store store, StandInServer.Call call) {
        String docId = call.param("docId");
        JSONObject doc = store.find("document", "docId", docId);
        if (doc == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "资料不存在");
        }
        String userId = call.session.getString("userId");
        JSONObject own = null;
        List<JSONObject> logs = new ArrayList<>();
        for (JSONObject log : store.table("docLog")) {
            if (docId.equals(log.getString("docId"))) {
                if (userId.equals(log.getString("userId"))) {
                    own = log;
                } else {
                    logs.add(log);
                }
            }
        }
        if (own == null) {
            Map<String, String> read = new LinkedHashMap<>();
            read.put("docId", docId);
            read.put("userId", userId);
            read.put("sc", "false");
            read.put("dz", "false");
            read.put("fx", "false");
            own = store.create("docLog", read, call.session);
        }
        logs.add(0, own);
        int sc = 0;
        int dz = 0;
        JSONArray log = new JSONArray();
        for (JSONObject row : logs) {
            sc += row.getBooleanValue("sc") ? 1 : 0;
            dz += row.getBooleanValue("dz") ? 1 : 0;
            log.add(store.view("docLog", row));
        }
        JSONObject document = store.view("document", doc);
        document.put("ydNum", logs.size());
        document.put("scNum", sc);
        document.put("dzNum", dz);
        // a topic document (zt 1) has its type in ztType
        boolean topic = "1".equals(doc.getString("zt"));
        document.put("docType_dict", topic ? store.dictName("zt_type", doc.getString("ztType"))
                : store.dictName("doc_type", doc.getString("docType")));
        document.put("docXz_dict", store.dictName("doc_xz", doc.getString("docXz")));
        JSONArray review = new JSONArray();
        for (JSONObject row : store.table("docReview")) {
            if (docId.equals(row.getString("docId"))) {
                review.add(store.view("docReview", row));
            }
        }
        JSONObject detail = new JSONObject(true);
        detail.put("detail", Collections.singletonList(document));
        detail.put("review", review);
        detail.put("log", log);
        return StandInServer.Answer.one(detail, "查询成功");
    }

    // ------------------------------------------------------------------ dashboard counters

    /**
     * Entry assessments of the project: passed (exam done, score over 60), failed (exam done, 60 or
     * less), in training (a step done, no exam yet), not started.
     */
    static StandInServer.Answer countJcqkh(Store store, StandInServer.Call call) {
        int passed = 0;
        int failed = 0;
        int training = 0;
        int waiting = 0;
        for (JSONObject row : store.table("joinTranning")) {
            if (!inProject(row, call)) {
                continue;
            }
            if (row.getBooleanValue("zxks")) {
                if (row.getIntValue("scrool") > 60) {
                    passed++;
                } else {
                    failed++;
                }
            } else if (row.getBooleanValue("sfyz") || row.getBooleanValue("jktj") || row.getBooleanValue("xcpx")) {
                training++;
            } else {
                waiting++;
            }
        }
        JSONObject count = new JSONObject(true);
        count.put("khtgNum", passed);
        count.put("khwtgNum", failed);
        count.put("pxzNum", training);
        count.put("wkhNum", waiting);
        return StandInServer.Answer.one(count, "查询成功");
    }

    /**
     * Teams of the project on the day year-month-day: labour companies on site (zcdw) and teams on site
     * (zcbz); teams with a worker who signed that day (gzzBz) and their companies (gzzDw); rewards
     * (jlje) and penalties (cfje) of the project's companies.
     */
    static StandInServer.Answer countZcqk(Store store, StandInServer.Call call) {
        String date = day(call.param("year"), call.param("month"), call.param("day"));
        Set<String> companies = new LinkedHashSet<>();
        for (JSONObject company : store.table("company")) {
            if (inProject(company, call) && !"1".equals(company.getString("compType"))) {
                companies.add(company.getString("compId"));
            }
        }
        Set<String> signed = new LinkedHashSet<>();
        for (JSONObject log : store.table("signLog")) {
            if (date.equals(log.getString("signDate"))) {
                signed.add(log.getString("userId"));
            }
        }
        int teams = 0;
        Set<String> workingTeams = new LinkedHashSet<>();
        Set<String> workingCompanies = new LinkedHashSet<>();
        for (JSONObject team : store.table("team")) {
            if (!inProject(team, call)) {
                continue;
            }
            teams++;
            for (JSONObject worker : store.table("worker")) {
                if (team.getString("teamId").equals(worker.getString("teamId")) && signed.contains(worker.getString("workerId"))) {
                    workingTeams.add(team.getString("teamId"));
                    workingCompanies.add(team.getString("compId"));
                }
            }
        }
        double rewards = 0;
        double penalties = 0;
        for (JSONObject record : store.table("record")) {
            JSONObject company = store.find("company", "compId", record.getString("objectId"));
            if (!"companyJcjl".equals(record.getString("tableName")) || company == null || !inProject(company, call)) {
                continue;
            }
            double je = record.getDoubleValue("je");
            if ("1".equals(record.getString("ispunishment"))) {
                rewards += je;
            } else {
                penalties += je;
            }
        }
        JSONObject count = new JSONObject(true);
        count.put("zcdw", companies.size());
        count.put("gzzDw", workingCompanies.size());
        count.put("zcbz", teams);
        count.put("gzzBz", workingTeams.size());
        count.put("jlje", rewards);
        count.put("cfje", penalties);
        return StandInServer.Answer.one(count, "查询成功");
    }

    /**
     * The project's cars or devices (of compId when sent) counted by state: one row per entry of the
     * state's dictionary (dictKey, dictName, count), then states the dictionary does not name.
     */
    static StandInServer.Answer countByState(Store store, StandInServer.Call call, String table, String field, String dictLabel) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject item : store.table("dict_item")) {
            if (dictLabel.equals(item.getString("dictLabel"))) {
                rows.put(item.getString("itemValue"), state(item.getString("itemValue"), item.getString("itemName")));
            }
        }
        String compId = call.param("compId");
        for (JSONObject row : store.table(table)) {
            if (!inProject(row, call) || (!empty(compId) && !compId.equals(row.getString("compId")))) {
                continue;
            }
            String key = row.getString(field);
            if (empty(key)) {
                continue;
            }
            JSONObject state = rows.get(key);
            if (state == null) {
                state = state(key, row.getString(field + "_dict") != null ? row.getString(field + "_dict") : key);
                rows.put(key, state);
            }
            state.put("count", state.getIntValue("count") + 1);
        }
        return StandInServer.Answer.rows(new ArrayList<>(rows.values()), "查询成功");
    }

    private static JSONObject state(String key, String name) {
        JSONObject state = new JSONObject(true);
        state.put("dictKey", key);
        state.put("dictName", name);
        state.put("count", 0);
        return state;
    }

    // ------------------------------------------------------------------ helpers

    private static boolean inProject(JSONObject row, StandInServer.Call call) {
        String projId = call.session.getString("projId");
        return projId == null || row.getString("projId") == null || projId.equals(row.getString("projId"));
    }

    private static String day(String year, String month, String day) {
        try {
            return String.format(Locale.US, "%04d-%02d-%02d", Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        } catch (NumberFormatException | NullPointerException e) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static void putIfSet(Map<String, String> row, String key, String value) {
        if (value != null) {
            row.put(key, value);
        }
    }
}
