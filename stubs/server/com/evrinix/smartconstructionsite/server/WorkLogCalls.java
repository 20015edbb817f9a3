// Stand-in of the app's backend: the construction log calls that need more than the generic
// table rules: the logs a person wrote, and a log saved together with the messages to the people it is
// copied to.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Construction logs are rows of the record table with tableName gzrz (record/gzrz/insert goes through
 * the generic rules): objectId the person the log belongs to, rzUrl the uploaded pictures' URLs
 * (comma-separated), bz the text, address where it was written, cjsj when; xtLrrid is who wrote it.
 */
public class WorkLogCalls {

    private static final String GZRZ = "gzrz";
    /** Fields of a stored record that are the server's bookkeeping, not the log's content. */
    private static final String[] BOOKKEEPING = {"xtLrsj", "xtLrrid", "xtLrrxm", "xtZhxgsj", "xtZhxgrid", "xtZhxgrxm"};

    static void register(StandInServer server) {
        Store store = server.store();
        server.handle("automatic/record/queryGzrzListBySelf", call -> ownLogs(store, call));
        server.handle("record/gzrz/insert/msgRecord/insertGzrzByIds", call -> insertWithCopies(store, call));
    }

    /**
     * The logs userId wrote (the signed-in person when userId is not sent), newest first, paged with
     * page (20 a page): rows of {recordId, recordJson = the log's fields as a JSON text}.
     */
    private static StandInServer.Answer ownLogs(Store store, StandInServer.Call call) {
        String userId = call.param("userId");
        if (userId == null || userId.isEmpty()) {
            userId = call.session.getString("userId");
        }
        List<JSONObject> beans = new ArrayList<>();
        for (JSONObject record : store.table("record")) {
            if (GZRZ.equals(record.getString("tableName")) && userId.equals(record.getString("xtLrrid"))) {
                JSONObject content = new JSONObject(true);
                content.putAll(record);
                for (String field : BOOKKEEPING) {
                    content.remove(field);
                }
                JSONObject bean = new JSONObject(true);
                bean.put("recordId", record.getString("recordId"));
                bean.put("recordJson", JSON.toJSONString(content));
                beans.add(0, bean);
            }
        }
        return StandInServer.page(beans, new LinkedHashMap<>(call.params), "查询成功");
    }

    /**
     * Saves the log as record/gzrz/insert does and gives each person of ids (comma-separated userIds)
     * a message about it (msgType gzrz, linked to the log by objectId).
     */
    private static StandInServer.Answer insertWithCopies(Store store, StandInServer.Call call) {
        Map<String, String> params = new LinkedHashMap<>(call.params);
        String ids = params.remove("ids");
        params.put("tableName", GZRZ);
        JSONObject record = store.create("record", params, call.session);
        String writer = call.session.getString("userName");
        if (ids != null) {
            for (String id : ids.split(",")) {
                JSONObject user = store.find("users", "userId", id.trim());
                if (user == null) {
                    continue;
                }
                Map<String, String> msg = new LinkedHashMap<>();
                msg.put("msgType", GZRZ);
                msg.put("msgTypeName", "施工日志");
                msg.put("msgTitle", writer + "抄送给您一篇施工日志");
                msg.put("msgContent", record.getString("bz"));
                msg.put("objectId", record.getString("recordId"));
                msg.put("objectName", GZRZ);
                msg.put("targetId", user.getString("userId"));
                msg.put("targetName", user.getString("userName"));
                msg.put("state", "0");
                store.create("msgRecord", msg, call.session);
            }
        }
        StandInServer.Answer answer = StandInServer.Answer.one(store.view("record", record), "新增成功");
        answer.data = record.getString("recordId");
        return answer;
    }
}
