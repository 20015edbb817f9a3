// Stand-in of the app's backend: the calls of contacts and organisation (departments, teams, work areas, people) that need more than the generic rules.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A person's departments (users.deptId), work areas (users.areaId / worker.areaId) and teams
 * (worker.teamId) are kept as comma-separated id lists; a department's parent is dept.deptPid.
 */
class OrganisationCalls {

    private OrganisationCalls() {
    }

    static void register(StandInServer server) {
        Store store = server.store();
        // departments: top level (no deptPid sent), the children of deptPid, or a name search
        server.handle("automatic/dept/queryDeptList", call -> {
            String pid = call.param("deptPid");
            String name = call.param("deptName");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject dept : inProject(store, "dept", call)) {
                boolean ok = name != null ? contains(dept.getString("deptName"), name)
                        : pid != null ? pid.equals(dept.getString("deptPid"))
                        : isEmpty(dept.getString("deptPid"));
                if (ok) {
                    rows.add(store.view("dept", dept));
                }
            }
            return StandInServer.page(rows, call.params, "查询成功");
        });
        server.handle("automatic/users/queryDeptUsersList", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject user : inProject(store, "users", call)) {
                if (ids(user.getString("deptId")).contains(call.param("deptId"))) {
                    rows.add(store.view("users", user));
                }
            }
            return StandInServer.page(rows, call.params, "查询成功");
        });
        // staff of the project in no department
        server.handle("automatic/users/queryNoDeptUsersList", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject user : inProject(store, "users", call)) {
                if ("1".equals(user.getString("userType")) && ids(user.getString("deptId")).isEmpty()) {
                    rows.add(store.view("users", user));
                }
            }
            return StandInServer.page(rows, call.params, "查询成功");
        });
        server.handle("automatic/worker/queryNoTeamWorkerList", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject worker : store.table("worker")) {
                if (same(worker.getString("compId"), call.param("compId")) && ids(worker.getString("teamId")).isEmpty()) {
                    rows.add(store.view("worker", worker));
                }
            }
            return StandInServer.page(rows, call.params, "查询成功");
        });
        server.handle("automatic/worker/queryTeamWorkerList", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject worker : store.table("worker")) {
                if (ids(worker.getString("teamId")).contains(call.param("teamId"))) {
                    rows.add(store.view("worker", worker));
                }
            }
            return StandInServer.page(rows, call.params, "查询成功");
        });
        // staff whose areas hold the area, then workers whose areas hold it
        server.handle("automatic/users/queryAreaUserList", call -> {
            String areaId = call.param("areaId");
            List<JSONObject> rows = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (JSONObject user : inProject(store, "users", call)) {
                if (ids(user.getString("areaId")).contains(areaId) && seen.add(user.getString("userId"))) {
                    rows.add(store.view("users", user));
                }
            }
            for (JSONObject worker : store.table("worker")) {
                if (ids(worker.getString("areaId")).contains(areaId) && seen.add(worker.getString("workerId"))) {
                    JSONObject row = store.view("worker", worker);
                    row.put("userId", worker.getString("workerId"));
                    rows.add(row);
                }
            }
            return StandInServer.page(rows, call.params, "查询成功");
        });
        // people (of userType when sent) whose name, phone or ID card holds the text
        server.handle("automatic/member/queryMemberListByInfo", call -> {
            String info = call.param("info");
            String type = call.param("userType");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject user : inProject(store, "users", call)) {
                if (!isEmpty(type) && !type.equals(user.getString("userType"))) {
                    continue;
                }
                if (info == null || contains(user.getString("userName"), info)
                        || contains(user.getString("mobile"), info) || contains(user.getString("idcard"), info)) {
                    rows.add(store.view("users", user));
                }
            }
            return StandInServer.page(rows, call.params, "查询成功");
        });
        server.handle("automatic/dept/queryUserDeptList", call -> {
            JSONObject user = store.find("users", "userId", call.param("userId"));
            return StandInServer.Answer.rows(rowsOf(store, "dept", "deptId", user == null ? "" : user.getString("deptId")), "查询成功");
        });
        server.handle("automatic/area/queryUserAreaList", call -> {
            JSONObject person = store.find("worker", "workerId", call.param("userId"));
            if (person == null) {
                person = store.find("users", "userId", call.param("userId"));
            }
            return StandInServer.Answer.rows(rowsOf(store, "area", "areaId", person == null ? "" : person.getString("areaId")), "查询成功");
        });

        // the companies of the project; compType 1 (the app's filter for labour companies) takes every
        // company that is not the project's own (compType 0), as the app itself reads any nonzero type
        server.handle("automatic/company/queryProjectCompanyList", call -> {
            String type = call.param("compType");
            String name = call.param("compName");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject company : inProject(store, "company", call)) {
                String own = company.getString("compType");
                boolean typeOk = type == null || type.equals(own) || ("1".equals(type) && own != null && !"0".equals(own));
                if (typeOk && (name == null || contains(company.getString("compName"), name))) {
                    rows.add(store.view("company", company));
                }
            }
            return StandInServer.page(rows, call.params, "查询成功");
        });

        // a company added from the 劳务公司 list (the app sends only its name) is stored as a labour
        // company (compType 2, as the seeded ones), which that list (compType 1) shows
        server.handle("company/insert", call -> {
            call.params = new LinkedHashMap<>(call.params);
            call.params.putIfAbsent("compType", "2");
            return server.generic(call);
        });

        // a scanned person joins the area/department (staff) or the company, area and team (worker)
        server.handle("users/updateForPost", call -> {
            JSONObject user = store.find("users", "userId", call.param("userId"));
            if (user == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "用户不存在");
            }
            add(user, "areaId", call.param("areaId"));
            add(user, "deptId", call.param("deptId"));
            return StandInServer.Answer.one(1, "添加成功");
        });
        server.handle("worker/updateForPost", call -> {
            String workerId = call.param("workerId");
            JSONObject user = store.find("users", "userId", workerId);
            if (user == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "用户不存在");
            }
            JSONObject worker = store.find("worker", "workerId", workerId);
            if (worker == null) {
                worker = new JSONObject(true);
                worker.put("workerId", workerId);
                worker.put("userId", workerId);
                worker.put("projId", call.session.getString("projId"));
                store.table("worker").add(worker);
            }
            if (call.param("compId") != null) {
                worker.put("compId", call.param("compId"));
                user.put("compId", call.param("compId"));
            }
            add(worker, "areaId", call.param("areaId"));
            add(worker, "teamId", call.param("teamId"));
            add(worker, "teamId", call.param("deptId"));
            return StandInServer.Answer.one(1, "添加成功");
        });
        // the whole list of a person's areas / departments / teams is replaced (none sent = none)
        server.handle("users/batchUpdateForArea", call -> replace(store, "users", "userId", call.param("userId"), "areaId", call.param("areaIds")));
        server.handle("users/batchUpdateForDept", call -> replace(store, "users", "userId", call.param("userId"), "deptId", call.param("deptIds")));
        server.handle("worker/batchUpdateForArea", call -> replace(store, "worker", "workerId", call.param("workerId"), "areaId", call.param("areaIds")));
        server.handle("worker/batchUpdateForTeam", call -> replace(store, "worker", "workerId", call.param("workerId"), "teamId", call.param("teamIds")));
        // the posts (place labels) of a person; zw shows their names
        server.handle("auth/place/batchUpdatePlaceForUsers", call -> {
            JSONObject user = store.find("users", "userId", call.param("userId"));
            if (user == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "用户不存在");
            }
            List<String> names = new ArrayList<>();
            for (String label : ids(call.param("placeLabels"))) {
                JSONObject place = store.find("place", "placeLabel", label);
                names.add(place == null ? label : place.getString("placeName"));
            }
            set(user, "placeLabels", call.param("placeLabels"));
            set(user, "postId", call.param("postId"));
            set(user, "zw", names.isEmpty() ? null : String.join(",", names));
            return StandInServer.Answer.one(1, "修改成功");
        });

        // a company's profile: its row with the names of its dictionary values and its 分部工程
        // (fbgc, the JSON list of the fbgc items its work types name)
        server.handle("automatic/company/queryCompanyById", call -> {
            JSONObject company = store.find("company", "compId", call.param("compId"));
            if (company == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "公司不存在");
            }
            JSONObject row = store.view("company", company);
            for (String label : new String[]{"hggys_c", "hggys_j", "ybnsr"}) {
                JSONObject item = dictItem(store, label, company.getString(label));
                set(row, label + "Dict", item == null ? null : item.getString("itemName"));
            }
            JSONArray fbgc = new JSONArray();
            for (String type : workTypes(store, company)) {
                JSONObject item = dictItem(store, "fbgc", type);
                if (item != null) {
                    fbgc.add(store.view("dict_item", item));
                }
            }
            set(row, "fbgc", fbgc.isEmpty() ? null : fbgc.toJSONString());
            return StandInServer.Answer.one(row, "查询成功");
        });
        // the profile saved: the people picked (frdb, xcfzr = their userIds) are kept with their names,
        // the phones and ID card under the names the profile reads
        server.handle("automatic/company/update", call -> {
            JSONObject company = store.find("company", "compId", call.param("compId"));
            if (company == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "公司不存在");
            }
            for (String key : new String[]{"yyzz", "zcdz", "jyfw", "hxyw", "clsj", "hggys_c", "hggys_j", "ybnsr"}) {
                if (call.params.containsKey(key)) {
                    set(company, key, call.param(key));
                }
            }
            person(store, company, "frdb", call.param("frdb"));
            person(store, company, "xcfzr", call.param("xcfzr"));
            if (call.params.containsKey("frdbSfz")) {
                set(company, "frdbsfz_dict", call.param("frdbSfz"));
            }
            if (call.params.containsKey("frdbLxfs")) {
                set(company, "frdbMobile", call.param("frdbLxfs"));
            }
            if (call.params.containsKey("xcfzrLxfs")) {
                set(company, "xcfzrMobile", call.param("xcfzrLxfs"));
            }
            company.put("xtZhxgsj", Store.now());
            return StandInServer.Answer.one(1, "修改成功");
        });
        // the company's work types (分部工程) become the ones sent
        server.handle("automatic/work/insertCompanyWork", call -> {
            JSONObject company = store.find("company", "compId", call.param("compId"));
            if (company == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "公司不存在");
            }
            set(company, "workTypes", call.param("workTypes"));
            store.table("work").removeIf(work -> same(work.getString("compId"), call.param("compId")));
            return StandInServer.Answer.one(1, "保存成功");
        });
        server.handle("automatic/team/queryTeamInfo", call -> teamInfo(store, call.param("teamId")));
        // a team's description comes as deptDesc (TeamUpdateTask) and is kept as teamDesc, which the team reads
        server.handle("automatic/team/update", call -> {
            call.params = new LinkedHashMap<>(call.params);
            call.params.put("teamDesc", call.params.remove("deptDesc"));
            return server.generic(call);
        });
        server.handle("automatic/dept/queryDeptInfo", call -> deptInfo(store, call.param("deptId")));
        // the people of a post: 部门主管 (BMZG) of the department postId, kept as its bmzgIds; 班组长
        // (BZZ) of the team postId, the team's workers marked sfBzz (none sent = none)
        server.handle("auth/place/batchUpdateUsersForPlace", call -> {
            String postId = call.param("postId");
            Set<String> userIds = ids(call.param("userIds"));
            if ("BMZG".equals(call.param("placeLabel"))) {
                return replace(store, "dept", "deptId", postId, "bmzgIds", call.param("userIds"));
            }
            if (!"BZZ".equals(call.param("placeLabel")) || store.find("team", "teamId", postId) == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "记录不存在");
            }
            for (JSONObject worker : store.table("worker")) {
                if (ids(worker.getString("teamId")).contains(postId)) {
                    worker.put("sfBzz", userIds.contains(worker.getString("workerId")));
                }
            }
            return StandInServer.Answer.one(1, "修改成功");
        });
        // the dictionaries of 分部工程 and of the team's state (班组状态)
        server.handleDicts("fbgc", "team_zt");
    }

    /** A team with the name of its state (teamState_dict) and its leaders (bzzNames). */
    private static StandInServer.Answer teamInfo(Store store, String teamId) {
        JSONObject team = store.find("team", "teamId", teamId);
        if (team == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "班组不存在");
        }
        JSONObject row = store.view("team", team);
        set(row, "teamState_dict", store.dictName("team_zt", team.getString("teamState")));
        List<JSONObject> leaders = new ArrayList<>();
        for (JSONObject worker : store.table("worker")) {
            if (ids(worker.getString("teamId")).contains(teamId) && Boolean.TRUE.equals(worker.getBoolean("sfBzz"))) {
                leaders.add(store.view("worker", worker));
            }
        }
        set(row, "bzzNames", people(leaders));
        return StandInServer.Answer.one(row, "查询成功");
    }

    /** A department with its heads (bmzgNames, from its bmzgIds). */
    private static StandInServer.Answer deptInfo(Store store, String deptId) {
        JSONObject dept = store.find("dept", "deptId", deptId);
        if (dept == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "部门不存在");
        }
        JSONObject row = store.view("dept", dept);
        set(row, "bmzgNames", people(rowsOf(store, "users", "userId", dept.getString("bmzgIds"))));
        return StandInServer.Answer.one(row, "查询成功");
    }

    /** The JSON list [{userId, userName}] the settings screen parses into UserBeans; null for none. */
    private static String people(List<JSONObject> persons) {
        JSONArray list = new JSONArray();
        for (JSONObject person : persons) {
            JSONObject one = new JSONObject(true);
            one.put("userId", person.containsKey("workerId") ? person.get("workerId") : person.get("userId"));
            one.put("userName", person.get("userName"));
            list.add(one);
        }
        return list.isEmpty() ? null : list.toJSONString();
    }

    /** field = the name of the person userId names, field + "Id" = the id (nothing sent: unchanged). */
    private static void person(Store store, JSONObject company, String field, String userId) {
        if (isEmpty(userId)) {
            return;
        }
        JSONObject user = store.find("users", "userId", userId);
        company.put(field + "Id", userId);
        set(company, field, user == null ? null : user.getString("userName"));
    }

    private static JSONObject dictItem(Store store, String label, String value) {
        for (JSONObject item : store.table("dict_item")) {
            if (label.equals(item.getString("dictLabel")) && same(item.getString("itemValue"), value)) {
                return item;
            }
        }
        return null;
    }

    /** The company's workTypes with what earlier insertCompanyWork calls stored in table work. */
    private static Set<String> workTypes(Store store, JSONObject company) {
        Set<String> types = ids(company.getString("workTypes"));
        for (JSONObject work : store.table("work")) {
            if (same(company.getString("compId"), work.getString("compId"))) {
                types.addAll(ids(work.getString("workTypes")));
            }
        }
        return types;
    }

    private static StandInServer.Answer replace(Store store, String table, String idField, String id, String field, String value) {
        JSONObject row = store.find(table, idField, id);
        if (row == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "记录不存在");
        }
        set(row, field, value);
        return StandInServer.Answer.one(1, "修改成功");
    }

    private static List<JSONObject> inProject(Store store, String table, StandInServer.Call call) {
        String projId = call.session.getString("projId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table(table)) {
            if (projId == null || row.getString("projId") == null || projId.equals(row.getString("projId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JSONObject> rowsOf(Store store, String table, String idField, String idList) {
        List<JSONObject> rows = new ArrayList<>();
        for (String id : ids(idList)) {
            JSONObject row = store.find(table, idField, id);
            if (row != null) {
                rows.add(store.view(table, row));
            }
        }
        return rows;
    }

    static Set<String> ids(String list) {
        Set<String> ids = new LinkedHashSet<>();
        if (list != null) {
            for (String id : Arrays.asList(list.split(","))) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static void add(JSONObject row, String field, String id) {
        if (isEmpty(id)) {
            return;
        }
        Set<String> ids = ids(row.getString(field));
        ids.add(id);
        row.put(field, String.join(",", ids));
    }

    private static void set(JSONObject row, String field, String value) {
        if (isEmpty(value)) {
            row.remove(field);
        } else {
            row.put(field, value);
        }
    }

    private static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }

    private static boolean contains(String value, String part) {
        return value != null && value.contains(part);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
