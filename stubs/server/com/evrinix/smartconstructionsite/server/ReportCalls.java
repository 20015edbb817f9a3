// Stand-in of the app's backend: the workforce report calls that need more than the generic
// table rules: counts of the project's companies, teams, workers and staff, the team-leader list, the
// companies' rewards and penalties and the workers' honour roll, all computed from the stored rows.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Report calls. Tables read: company (projId; workTypes = its 分部工程 values, comma-separated),
 * work (compId, workTypes: what insertCompanyWork stored), team (compId), worker (projId, compId,
 * teamId, gz, jcsj, sfBzz = the worker leads the team), users (userType 1 = project staff, zt),
 * projectUser (userId, projId), record (tableName companyJcjl: objectId = compId, je = amount in
 * 万元, ispunishment "0" = a penalty; tableName workerJcjl: objectId = the worker, jf = points),
 * joinTranning (userId) and dict_item (dictLabel, itemValue, itemName, sort).
 */
public class ReportCalls {

    /** A worker's score starts at this and moves by the points of the worker's records, within 0..100. */
    static final int FULL_SCORE = 100;

    static void register(StandInServer server) {
        Store store = server.store();
        server.handle("automatic/work/countWorkDetailList", call -> countWorkDetail(store, call));
        server.handle("automatic/work/queryWorkDetailList", call -> workDetailList(store, call));
        server.handle("automatic/company/queryProjectCompanyDetailList", call -> companyDetailList(store, call));
        server.handle("automatic/worker/countTeamByComp", call -> countTeamByComp(store, call));
        server.handle("automatic/worker/queryWorkersByCompId", call -> workersByComp(store, call));
        server.handle("automatic/company/queryCompTeamBzzMemberList", call -> bzzList(store, call));
        server.handle("automatic/users/countProjectUsersZt", call -> countUsersZt(store, call));
        server.handle("automatic/users/queryProjectUsersList", call -> projectUsers(store, call));
        server.handle("automatic/company/queryCompanyJcqkReport", call -> jcqkReport(store, call));
        server.handle("automatic/worker/workerHonor", call -> workerHonor(store, call));
        server.handle("automatic/worker/countByScroll", call -> countByScroll(store, call));
    }

    // ------------------------------------------------------------------ team and workforce overview

    /** The project's totals: compNum companies, teamNum teams, workerNum workers. */
    private static StandInServer.Answer countWorkDetail(Store store, StandInServer.Call call) {
        String projId = projId(call);
        List<JSONObject> companies = companies(store, projId);
        int teams = 0;
        for (JSONObject company : companies) {
            teams += teams(store, company.getString("compId")).size();
        }
        JSONObject count = new JSONObject(true);
        count.put("compNum", companies.size());
        count.put("teamNum", teams);
        count.put("workerNum", workers(store, projId, null).size());
        return StandInServer.Answer.one(count, "查询成功");
    }

    /** One row per 分部工程 some company of the project works in: its companies, teams and workers. */
    private static StandInServer.Answer workDetailList(Store store, StandInServer.Call call) {
        String projId = projId(call);
        List<JSONObject> companies = companies(store, projId);
        Set<String> types = new LinkedHashSet<>();
        for (JSONObject item : dictItems(store, "fbgc")) {
            types.add(item.getString("itemValue"));
        }
        for (JSONObject company : companies) {
            types.addAll(workTypes(store, company));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String type : types) {
            int compNum = 0;
            int teamNum = 0;
            int workerNum = 0;
            for (JSONObject company : companies) {
                if (workTypes(store, company).contains(type)) {
                    compNum++;
                    teamNum += teams(store, company.getString("compId")).size();
                    workerNum += workers(store, projId, company.getString("compId")).size();
                }
            }
            if (compNum > 0) {
                JSONObject row = new JSONObject(true);
                row.put("workType", type);
                row.put("workName", dictName(store, "fbgc", type));
                row.put("compNum", compNum);
                row.put("teamNum", teamNum);
                row.put("workerNum", workerNum);
                rows.add(row);
            }
        }
        return StandInServer.Answer.rows(rows, "查询成功");
    }

    /** The project's companies (those working in workType when one is sent), a page of them. */
    private static StandInServer.Answer companyDetailList(Store store, StandInServer.Call call) {
        String projId = projId(call);
        String workType = trim(call.param("workType"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject company : companies(store, projId)) {
            List<String> types = workTypes(store, company);
            if (workType != null && !types.contains(workType)) {
                continue;
            }
            List<String> names = new ArrayList<>();
            for (String type : types) {
                names.add(dictName(store, "fbgc", type));
            }
            String compId = company.getString("compId");
            JSONObject row = new JSONObject(true);
            row.put("compId", compId);
            row.put("compName", company.getString("compName"));
            row.put("bzsl", teams(store, compId).size());
            row.put("zrs", workers(store, projId, compId).size());
            row.put("workNames", String.join("、", names));
            row.put("xcfzrId", company.getString("xcfzrId"));
            row.put("xcfzrName", company.getString("xcfzr"));
            row.put("xcfzrMobile", company.getString("xcfzrMobile"));
            row.put("dhhm", company.getString("mobile"));
            rows.add(row);
        }
        return StandInServer.page(rows, call.params, "查询成功");
    }

    /** The company's teams with the number of workers in each. */
    private static StandInServer.Answer countTeamByComp(Store store, StandInServer.Call call) {
        String compId = trim(call.param("compId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject team : teams(store, compId)) {
            int workerNum = 0;
            for (JSONObject worker : store.table("worker")) {
                if (team.getString("teamId").equals(worker.getString("teamId"))) {
                    workerNum++;
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("teamId", team.getString("teamId"));
            row.put("teamName", team.getString("teamName"));
            row.put("workerNum", workerNum);
            rows.add(row);
        }
        return StandInServer.Answer.rows(rows, "查询成功");
    }

    /** The company's workers (of team teamId when one is sent), a page of them. */
    private static StandInServer.Answer workersByComp(Store store, StandInServer.Call call) {
        String compId = trim(call.param("compId"));
        String teamId = trim(call.param("teamId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject worker : store.table("worker")) {
            if (compId == null || !compId.equals(worker.getString("compId"))
                    || teamId != null && !teamId.equals(worker.getString("teamId"))) {
                continue;
            }
            JSONObject person = store.view("worker", worker);
            String userId = userId(worker);
            int trainings = 0;
            for (JSONObject join : store.table("joinTranning")) {
                if (userId.equals(join.getString("userId"))) {
                    trainings++;
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", userId);
            row.put("userName", person.getString("userName"));
            row.put("itemName", dictName(store, "worker_gz", person.getString("gz")));
            row.put("scroll", String.valueOf(score(store, userId)));
            row.put("pxcs", trainings + "次");
            row.put("ljgzsc", workDays(person.getString("jcsj")));
            row.put("ssbz", teamName(store, person.getString("teamId")));
            row.put("mqzt", dictName(store, "proj_users_zt", person.getString("zt")));
            row.put("compName", person.getString("compName"));
            row.put("age", age(person));
            rows.add(row);
        }
        return StandInServer.page(rows, call.params, "查询成功");
    }

    /** The team leaders (workers with sfBzz) of the project, a page of them. */
    private static StandInServer.Answer bzzList(Store store, StandInServer.Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject person : workers(store, projId(call), null)) {
            if (!isTrue(person.get("sfBzz"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", person.getString("userId"));
            row.put("userName", person.getString("userName"));
            row.put("compName", person.getString("compName"));
            row.put("teamName", teamName(store, person.getString("teamId")));
            row.put("gz_dict", dictName(store, "worker_gz", person.getString("gz")));
            row.put("mobile", person.getString("mobile"));
            rows.add(row);
        }
        return StandInServer.page(rows, call.params, "查询成功");
    }

    // ------------------------------------------------------------------ project staff

    /** The project staff counted by status (dict proj_users_zt), one row per status. */
    private static StandInServer.Answer countUsersZt(Store store, StandInServer.Call call) {
        List<JSONObject> staff = staff(store, projId(call));
        Set<String> values = new LinkedHashSet<>();
        for (JSONObject item : dictItems(store, "proj_users_zt")) {
            values.add(item.getString("itemValue"));
        }
        for (JSONObject user : staff) {
            if (user.getString("zt") != null) {
                values.add(user.getString("zt"));
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (String value : values) {
            int num = 0;
            for (JSONObject user : staff) {
                if (value.equals(user.getString("zt"))) {
                    num++;
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("itemValue", value);
            row.put("itemName", dictName(store, "proj_users_zt", value));
            row.put("num", num);
            rows.add(row);
        }
        return StandInServer.Answer.rows(rows, "查询成功");
    }

    /** The project staff (of status zt when one is sent), a page of UserBeans. */
    private static StandInServer.Answer projectUsers(Store store, StandInServer.Call call) {
        String zt = trim(call.param("zt"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject user : staff(store, projId(call))) {
            if (zt != null && !zt.equals(user.getString("zt"))) {
                continue;
            }
            JSONObject row = store.view("users", user);
            row.put("zt_dict", dictName(store, "proj_users_zt", user.getString("zt")));
            // UserBean reads departments and positions as JSON arrays of DeptBean / PlaceBean.
            if (row.get("deptNames") == null && row.getString("deptId") != null) {
                JSONArray depts = new JSONArray();
                JSONObject dept = new JSONObject(true);
                dept.put("deptId", row.getString("deptId"));
                dept.put("deptName", row.getString("deptName"));
                depts.add(dept);
                row.put("deptNames", depts.toJSONString());
            }
            rows.add(ageAndPosition(store, row));
        }
        return StandInServer.page(rows, call.params, "查询成功");
    }

    /**
     * A person's row (staff list, profiles) with its age and its posts zw (names, comma-separated) as
     * zw_dict, the JSON array of PlaceBean UserBean reads: each post as its place row holds it (placeId,
     * placeName, placeLabel), so that the post picker ticks it; a name no place row holds keeps its name.
     */
    static JSONObject ageAndPosition(Store store, JSONObject row) {
        row.put("age", age(row));
        if (row.get("zw_dict") == null && row.getString("zw") != null) {
            JSONArray places = new JSONArray();
            for (String name : row.getString("zw").split(",")) {
                JSONObject place = store.find("place", "placeName", name.trim());
                if (place == null) {
                    place = new JSONObject(true);
                    place.put("placeName", name.trim());
                }
                places.add(place);
            }
            row.put("zw_dict", places.toJSONString());
        }
        return row;
    }

    // ------------------------------------------------------------------ rewards, penalties, honour roll

    /** Per company of the project (projId): rewards jlje, penalties fkje and their difference hjje, in 万元. */
    private static StandInServer.Answer jcqkReport(Store store, StandInServer.Call call) {
        String projId = projId(call);
        JSONObject project = store.find("project", "projId", projId);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject company : companies(store, projId)) {
            String compId = company.getString("compId");
            BigDecimal reward = BigDecimal.ZERO;
            BigDecimal penalty = BigDecimal.ZERO;
            int count = 0;
            for (JSONObject record : records(store, "companyJcjl", compId)) {
                BigDecimal amount = decimal(record.getString("je")).abs();
                if ("0".equals(record.getString("ispunishment"))) {
                    penalty = penalty.add(amount);
                } else {
                    reward = reward.add(amount);
                }
                count++;
            }
            JSONObject row = new JSONObject(true);
            row.put("compId", compId);
            row.put("compName", company.getString("compName"));
            row.put("jlje", reward.doubleValue());
            row.put("fkje", penalty.doubleValue());
            row.put("hjje", reward.subtract(penalty).doubleValue());
            row.put("xcfzr", company.getString("xcfzr"));
            row.put("xcfzrLxfs", company.getString("xcfzrMobile"));
            row.put("projName", project == null ? null : project.getString("projName"));
            row.put("count", count);
            rows.add(row);
        }
        return StandInServer.Answer.rows(rows, "查询成功");
    }

    /**
     * The project's workers by score, highest first, a page of them. A name is searched by the
     * field workerName, or by a field named like its own value (the form the app sends).
     */
    private static StandInServer.Answer workerHonor(Store store, StandInServer.Call call) {
        String name = trim(call.param("workerName"));
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            if (name == null && !Store.isPaging(param.getKey()) && param.getKey().equals(param.getValue())) {
                name = trim(param.getValue());
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject person : workers(store, projId(call), null)) {
            String userName = person.getString("userName");
            if (name != null && (userName == null || !userName.contains(name))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", person.getString("userId"));
            row.put("workerName", userName);
            row.put("age", age(person));
            row.put("ssbz", teamName(store, person.getString("teamId")));
            row.put("ssdw", person.getString("compName"));
            row.put("scroll", String.valueOf(score(store, person.getString("userId"))));
            rows.add(row);
        }
        // Stable: equal scores keep the stored order.
        Collections.sort(rows, (a, b) -> Integer.compare(b.getIntValue("scroll"), a.getIntValue("scroll")));
        return StandInServer.page(rows, call.params, "查询成功");
    }

    /** How many of the project's workers are in each score band: A 100, B 90-99, C 80-89, D 70-79, E 60-69, F below 60. */
    private static StandInServer.Answer countByScroll(Store store, StandInServer.Call call) {
        int[] bands = new int[6];
        for (JSONObject person : workers(store, projId(call), null)) {
            bands[band(score(store, person.getString("userId")))]++;
        }
        JSONObject count = new JSONObject(true);
        for (int i = 0; i < bands.length; i++) {
            count.put(String.valueOf((char) ('A' + i)), bands[i]);
        }
        return StandInServer.Answer.one(count, "查询成功");
    }

    /** 0 (A) for a full score, then one band per ten points down to 5 (F) below 60. */
    static int band(int score) {
        if (score >= FULL_SCORE) {
            return 0;
        }
        return score >= 60 ? 1 + (99 - score) / 10 : 5;
    }

    /** FULL_SCORE plus the points (jf) of the worker's reward and penalty records, kept within 0..100. */
    static int score(Store store, String userId) {
        BigDecimal score = BigDecimal.valueOf(FULL_SCORE);
        for (JSONObject record : records(store, "workerJcjl", userId)) {
            score = score.add(decimal(record.getString("jf")));
        }
        return Math.max(0, Math.min(FULL_SCORE, score.intValue()));
    }

    // ------------------------------------------------------------------ helpers

    /** The projId sent, else the session's project. */
    private static String projId(StandInServer.Call call) {
        String projId = trim(call.param("projId"));
        return projId != null ? projId : call.session.getString("projId");
    }

    private static List<JSONObject> companies(Store store, String projId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject company : store.table("company")) {
            if (projId != null && projId.equals(company.getString("projId"))) {
                rows.add(company);
            }
        }
        return rows;
    }

    private static List<JSONObject> teams(Store store, String compId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject team : store.table("team")) {
            if (compId != null && compId.equals(team.getString("compId"))) {
                rows.add(team);
            }
        }
        return rows;
    }

    /** The workers of the project (of one company when compId is given), joined with their person rows. */
    private static List<JSONObject> workers(Store store, String projId, String compId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject worker : store.table("worker")) {
            if (projId != null && projId.equals(worker.getString("projId"))
                    && (compId == null || compId.equals(worker.getString("compId")))) {
                JSONObject person = store.view("worker", worker);
                person.put("userId", userId(worker));
                rows.add(person);
            }
        }
        return rows;
    }

    /** Project staff (userType 1) whose own project is projId or who belong to it through projectUser. */
    private static List<JSONObject> staff(Store store, String projId) {
        Set<String> members = new LinkedHashSet<>();
        for (JSONObject link : store.table("projectUser")) {
            if (projId != null && projId.equals(link.getString("projId"))) {
                members.add(link.getString("userId"));
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject user : store.table("users")) {
            if ("1".equals(user.getString("userType"))
                    && (projId != null && projId.equals(user.getString("projId")) || members.contains(user.getString("userId")))) {
                rows.add(user);
            }
        }
        return rows;
    }

    /** A company's 分部工程 values: its workTypes field and what insertCompanyWork stored for it. */
    private static List<String> workTypes(Store store, JSONObject company) {
        Set<String> types = new LinkedHashSet<>(split(company.getString("workTypes")));
        for (JSONObject work : store.table("work")) {
            if (company.getString("compId").equals(work.getString("compId"))) {
                types.addAll(split(work.getString("workTypes")));
                types.addAll(split(work.getString("workType")));
            }
        }
        return new ArrayList<>(types);
    }

    private static List<JSONObject> records(Store store, String tableName, String objectId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : store.table("record")) {
            if (tableName.equals(record.getString("tableName")) && objectId != null
                    && objectId.equals(record.getString("objectId"))) {
                rows.add(record);
            }
        }
        return rows;
    }

    private static List<JSONObject> dictItems(Store store, String dictLabel) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : store.table("dict_item")) {
            if (dictLabel.equals(item.getString("dictLabel"))) {
                rows.add(item);
            }
        }
        Collections.sort(rows, (a, b) -> Integer.compare(a.getIntValue("sort"), b.getIntValue("sort")));
        return rows;
    }

    /** The item name of a dictionary value, or the value itself when the dictionary lacks it. */
    private static String dictName(Store store, String dictLabel, String value) {
        String name = store.dictName(dictLabel, value);
        return name != null ? name : value;
    }

    private static String teamName(Store store, String teamId) {
        JSONObject team = store.find("team", "teamId", teamId);
        return team == null ? "" : team.getString("teamName");
    }

    private static String userId(JSONObject worker) {
        return worker.getString("userId") != null ? worker.getString("userId") : worker.getString("workerId");
    }

    /** The stored age, else the age by the birth date in the 18-digit ID card number; "" when neither. */
    static String age(JSONObject person) {
        if (person.getString("age") != null) {
            return person.getString("age");
        }
        String idcard = person.getString("idcard");
        if (idcard == null || idcard.length() != 18) {
            return "";
        }
        Date birth = date(idcard.substring(6, 14), "yyyyMMdd");
        if (birth == null) {
            return "";
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // before the birthday this year (month and day: a leap year shifts the day of the year)
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return String.valueOf(age);
    }

    /** Days on site since the entry date jcsj (yyyy-MM-dd), e.g. "30天"; "" without one. */
    static String workDays(String jcsj) {
        Date start = jcsj == null ? null : date(jcsj, "yyyy-MM-dd");
        if (start == null) {
            return "";
        }
        long days = (System.currentTimeMillis() - start.getTime()) / (24L * 3600 * 1000);
        return Math.max(0, days) + "天";
    }

    private static Date date(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static BigDecimal decimal(String text) {
        try {
            return text == null || text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean isTrue(Object value) {
        return value != null && ("true".equalsIgnoreCase(String.valueOf(value)) || "1".equals(String.valueOf(value)));
    }

    private static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        for (String part : (text == null ? "" : text).split(",")) {
            if (!part.trim().isEmpty()) {
                parts.add(part.trim());
            }
        }
        return parts;
    }

    private static String trim(String text) {
        return text == null || text.trim().isEmpty() ? null : text.trim();
    }
}
