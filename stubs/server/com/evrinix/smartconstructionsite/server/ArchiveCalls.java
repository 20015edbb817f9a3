// Stand-in of the app's backend: the person archive calls that need more than the generic
// table rules: the profiles with their departments, teams and work areas as the JSON lists the app
// parses, a person's records listed as the app's RecordBean rows, and the header picture an upload
// labelled TX gives the person it was uploaded for.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Archive calls. Table record: one row per record, recordId, tableName (the SysLabel: usersJyjl,
 * workerQypx, companyJcjl, ...), objectId (the person's userId or the company's compId) and the
 * record's own fields as the edit screens send them (record/&lt;tableName&gt;/insert|update go
 * through the generic rules, which keep the label of the path as tableName). Table file: the
 * uploads (objectId, objectName, fileTypeLabel, fileUrl). Table dict_item: the dictionaries
 * (dictLabel, itemName, itemValue) the record editors pick from.
 */
public class ArchiveCalls {

    /** Fields of a stored record that are the server's bookkeeping, not the record's content. */
    private static final String[] BOOKKEEPING = {"xtLrsj", "xtLrrid", "xtLrrxm", "xtZhxgsj", "xtZhxgrid", "xtZhxgrxm"};

    static void register(StandInServer server) {
        Store store = server.store();
        server.handle("automatic/users/queryUserInfo", call -> userProfile(store, call.param("userId")));
        server.handle("automatic/member/queryMemberInfo", call -> userProfile(store, call.param("userId")));
        server.handle("automatic/worker/queryWorkerInfo", call -> workerProfile(store, call.param("workerId")));
        server.handle("automatic/record/queryRecordList", call -> recordList(store, call));
        server.handle("file/upload", call -> upload(store, call));
        // the dictionaries the record editors pick from (dict/<label>)
        server.handleDicts("jfgz", "worker_gz", "zc", "zzmm", "xl", "tsgz");
    }

    /** A person's profile as UserBean fields (no password). */
    private static StandInServer.Answer userProfile(Store store, String userId) {
        JSONObject user = store.find("users", "userId", userId);
        if (user == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "用户不存在");
        }
        return StandInServer.Answer.one(profile(store, store.view("users", user)), "查询成功");
    }

    /** The worker row (workerId = the person's userId) joined with the person's profile. */
    private static StandInServer.Answer workerProfile(Store store, String workerId) {
        JSONObject worker = store.find("worker", "workerId", workerId);
        JSONObject out;
        if (worker != null) {
            out = store.view("worker", worker);
        } else {
            JSONObject user = store.find("users", "userId", workerId);
            if (user == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "工人不存在");
            }
            out = store.view("users", user);
            out.put("workerId", workerId);
        }
        return StandInServer.Answer.one(profile(store, out), "查询成功");
    }

    /**
     * deptNames, teamNames, areaNames: the JSON lists of the department, team and work-area rows the
     * person belongs to (deptId/deptIds, teamId/teamIds, areaId/areaIds, comma-separated), which the
     * profile screens parse into DeptBean/TeamBean/WorkAreaBean; loginName = the ID card; age and
     * zw_dict (the position) as the staff list has them.
     */
    private static JSONObject profile(Store store, JSONObject person) {
        names(store, person, "dept", "deptId", "deptNames");
        names(store, person, "team", "teamId", "teamNames");
        names(store, person, "area", "areaId", "areaNames");
        // the names of the dictionary values the basic-info screens save (职称, 政治面貌, 学历, 工种)
        dictName(store, person, "zc", "zc");
        dictName(store, person, "zzmm", "zzmm");
        dictName(store, person, "xl", "xl");
        dictName(store, person, "gz", "worker_gz");
        if (person.get("loginName") == null && person.get("idcard") != null) {
            person.put("loginName", person.get("idcard"));
        }
        return ReportCalls.ageAndPosition(store, person);
    }

    /**
     * field_dict = the name of the item field holds (its itemValue, or already its itemName); a value
     * the dictionary does not hold is its own name.
     */
    private static void dictName(Store store, JSONObject person, String field, String label) {
        String value = person.getString(field);
        if (value == null || value.isEmpty()) {
            return;
        }
        String name = store.dictName(label, value);
        person.put(field + "_dict", name == null ? value : name);
    }

    private static void names(Store store, JSONObject person, String table, String idField, String namesField) {
        Set<String> ids = new LinkedHashSet<>();
        for (String field : new String[]{idField, idField + "s"}) {
            String value = person.getString(field);
            if (value != null) {
                for (String id : value.split(",")) {
                    if (!id.trim().isEmpty()) {
                        ids.add(id.trim());
                    }
                }
            }
        }
        JSONArray rows = new JSONArray();
        for (String id : ids) {
            JSONObject row = store.find(table, idField, id);
            if (row != null) {
                rows.add(store.view(table, row));
            }
        }
        if (!rows.isEmpty()) {
            person.put(namesField, rows.toJSONString());
        } else if (!String.valueOf(person.get(namesField)).startsWith("[")) {
            person.remove(namesField);
        }
    }

    /**
     * The records of one kind (tableName) of one person or company (objectId), oldest first, paged
     * with page/rows: rows of {recordId, recordJson = the record's fields as a JSON text}.
     */
    private static StandInServer.Answer recordList(Store store, StandInServer.Call call) {
        String objectId = call.param("objectId");
        String tableName = call.param("tableName");
        if (objectId == null || tableName == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "缺少参数objectId或tableName");
        }
        List<JSONObject> beans = new ArrayList<>();
        for (JSONObject record : store.table("record")) {
            if (objectId.equals(record.getString("objectId")) && tableName.equals(record.getString("tableName"))) {
                JSONObject content = new JSONObject(true);
                content.putAll(record);
                for (String field : BOOKKEEPING) {
                    content.remove(field);
                }
                JSONObject bean = new JSONObject(true);
                bean.put("recordId", record.getString("recordId"));
                bean.put("recordJson", JSON.toJSONString(content));
                beans.add(bean);
            }
        }
        Map<String, String> paging = new LinkedHashMap<>(call.params);
        return StandInServer.page(beans, paging, "查询成功");
    }

    /**
     * Multipart upload (part "file" + objectId, objectName, fileTypeLabel): rows[0] = the file's URL.
     * A picture labelled TX is the header of the person objectId names: it becomes their txUrl.
     */
    private static StandInServer.Answer upload(Store store, StandInServer.Call call) {
        if (call.forms.fileContent == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "请选择上传的文件");
        }
        JSONObject row = store.saveFile(call.forms.fileName, call.forms.fileContent, call.params, call.session);
        if ("TX".equals(call.param("fileTypeLabel"))) {
            JSONObject user = store.find("users", "userId", call.param("objectId"));
            if (user != null) {
                user.put("txUrl", row.getString("fileUrl"));
            }
        }
        StandInServer.Answer answer = StandInServer.Answer.one(row.getString("fileUrl"), "上传成功");
        answer.data = row.getString("fileId");
        return answer;
    }
}
