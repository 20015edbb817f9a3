// Stand-in of the app's backend: the attendance calls that need more than the generic table
// rules: a sign-in stored for the signed-in person, the person's logs of a day, the rules that apply to
// the person, and the month, company-day and worker-day figures, all computed from the stored logs.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tables: signLog (signLogId, userId, userName, compId, projId, signType 1 上班 / 2 下班, year, month,
 * day, signDate yyyy-MM-dd, latitude, longitude, signState 1 on time / -1 late or early, signAddr,
 * xtLrsj), signRule (signRuleId, projId, userType, signType, signTime, signAddress, latitude,
 * longitude, signPoiName, distance; created, changed and deleted by the generic rules), users and
 * worker. A person is expected to sign when the project has a clock-in rule for the person's user
 * type. A day with no log at all is 缺勤 once it is over; before that, a missing clock-in is 上班未打卡;
 * a day that is over with a clock-in and no clock-out is 下班未打卡. Each person's day counts once: a
 * missing clock-in (上班未打卡) first, then a missing clock-out (下班未打卡), a late clock-in (迟到), an
 * early clock-out (早退), else 出勤. Leave (请假) is not kept here.
 */
public class SignCalls {

    static void register(StandInServer server) {
        Store store = server.store();
        server.handle("automatic/signLog/createSign", call -> createSign(store, call));
        server.handle("automatic/signLog/querySignLog", call -> signLogs(store, call));
        server.handle("automatic/signRule/querySignRuleList", call -> rulesOfUser(store, call));
        server.handle("automatic/signRule/queryAllSignRuleList", call -> allRules(store, call));
        server.handle("automatic/sign/queryMemberMonthRecord", call -> memberMonth(store, call));
        server.handle("automatic/sign/querySignReport", call -> companyDay(store, call));
        server.handle("automatic/sign/querySignDetailReport", call -> companyDayDetail(store, call));
        server.handle("automatic/worker/queryTipOfWorker", call -> workersOfDay(store, call));
    }

    // ------------------------------------------------------------------ signing

    /** Stores the sign-in of the signed-in person for the day sent (year, month, day). */
    private static StandInServer.Answer createSign(Store store, StandInServer.Call call) {
        String signType = call.param("signType");
        if (!"1".equals(signType) && !"2".equals(signType)) {
            return StandInServer.Answer.error(StandInServer.ERROR, "打卡类型错误");
        }
        int year = number(call.param("year"));
        int month = number(call.param("month"));
        int day = number(call.param("day"));
        if (year <= 0 || month <= 0 || day <= 0) {
            return StandInServer.Answer.error(StandInServer.ERROR, "打卡日期错误");
        }
        Map<String, String> params = new LinkedHashMap<>(call.params);
        JSONObject user = store.find("users", "userId", call.session.getString("userId"));
        params.put("userId", call.session.getString("userId"));
        params.put("userName", call.session.getString("userName"));
        params.put("compId", user != null ? user.getString("compId") : call.session.getString("compId"));
        params.put("signDate", String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
        JSONObject row = store.create("signLog", params, call.session);
        StandInServer.Answer answer = StandInServer.Answer.one(store.view("signLog", row),
                "1".equals(signType) ? "上班打卡成功" : "下班打卡成功");
        answer.data = row.getString("signLogId");
        return answer;
    }

    /** The signed-in person's logs of the day signTime (yyyy-MM-dd), oldest first. */
    private static StandInServer.Answer signLogs(Store store, StandInServer.Call call) {
        List<JSONObject> rows = logs(store, call.session.getString("userId"), call.param("signTime"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : rows) {
            out.add(store.view("signLog", row));
        }
        return StandInServer.Answer.rows(out, "查询成功");
    }

    /** The project's rules for the signed-in person's user type. */
    private static StandInServer.Answer rulesOfUser(Store store, StandInServer.Call call) {
        String userType = call.session.getString("userType");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rule : rules(store, call.session.getString("projId"))) {
            if (userType != null && userType.equals(rule.getString("userType"))) {
                out.add(store.view("signRule", rule));
            }
        }
        return StandInServer.Answer.rows(out, "查询成功");
    }

    /**
     * All the project's rules, of one sign type when signType is sent (the app sends "" for all),
     * the newest first.
     */
    private static StandInServer.Answer allRules(Store store, StandInServer.Call call) {
        String signType = given(call.param("signType"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rule : rules(store, call.session.getString("projId"))) {
            if (signType == null || signType.equals(rule.getString("signType"))) {
                out.add(store.view("signRule", rule));
            }
        }
        // rows without an entry time (the seed's) last
        out.sort((a, b) -> String.valueOf(b.get("xtLrsj") == null ? "" : b.get("xtLrsj"))
                .compareTo(String.valueOf(a.get("xtLrsj") == null ? "" : a.get("xtLrsj"))));
        return StandInServer.Answer.rows(out, "查询成功");
    }

    // ------------------------------------------------------------------ figures

    /** One person's month (year, month, userId): each day up to today counted by its state. */
    private static StandInServer.Answer memberMonth(Store store, StandInServer.Call call) {
        String userId = given(call.param("userId")) != null ? call.param("userId") : call.session.getString("userId");
        JSONObject user = store.find("users", "userId", userId);
        if (user == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "用户不存在");
        }
        int year = number(call.param("year"));
        int month = number(call.param("month"));
        Figures figures = new Figures();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        String today = today();
        while (day.get(Calendar.MONTH) == month - 1 && date(day.getTime()).compareTo(today) <= 0) {
            figures.add(store, user, date(day.getTime()), today);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject row = figures.row();
        row.put("userId", userId);
        row.put("userName", user.getString("userName"));
        row.put("compId", user.getString("compId"));
        putName(store, row);
        return StandInServer.Answer.one(row, "查询成功");
    }

    /** One company's day (year, month, day, compId): the people expected to sign, counted by state. */
    private static StandInServer.Answer companyDay(Store store, StandInServer.Call call) {
        String date = String.format(Locale.US, "%04d-%02d-%02d",
                number(call.param("year")), number(call.param("month")), number(call.param("day")));
        String compId = given(call.param("compId")) != null ? call.param("compId") : call.session.getString("compId");
        Figures figures = new Figures();
        String today = today();
        if (date.compareTo(today) <= 0) {
            for (JSONObject person : people(store, projId(call), compId)) {
                figures.add(store, person, date, today);
            }
        }
        JSONObject row = figures.row();
        row.put("compId", compId);
        putName(store, row);
        return StandInServer.Answer.one(row, "查询成功");
    }

    /** One company's day (compId, dksj yyyy-MM-dd): a row per person with the clock-in and clock-out. */
    private static StandInServer.Answer companyDayDetail(Store store, StandInServer.Call call) {
        String date = call.param("dksj");
        String compId = given(call.param("compId")) != null ? call.param("compId") : call.session.getString("compId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject person : people(store, projId(call), compId)) {
            List<JSONObject> logs = logs(store, person.getString("userId"), date);
            JSONObject sb = clockIn(logs);
            JSONObject xb = clockOut(logs);
            JSONObject row = new JSONObject(true);
            row.put("userId", person.getString("userId"));
            row.put("userName", person.getString("userName"));
            row.put("compId", person.getString("compId"));
            putName(store, row);
            row.put("sb", sb == null ? "未打卡" : "-1".equals(sb.getString("signState")) ? "迟到" : "正常");
            row.put("sbDksj", sb == null ? "" : time(sb));
            row.put("sbDkwz", sb == null ? "" : sb.getString("signAddr"));
            row.put("xb", xb == null ? "未打卡" : "-1".equals(xb.getString("signState")) ? "早退" : "正常");
            row.put("xbDksj", xb == null ? "" : time(xb));
            row.put("xbDkwz", xb == null ? "" : xb.getString("signAddr"));
            rows.add(row);
        }
        return StandInServer.page(rows, call.params, "查询成功");
    }

    /**
     * The project's workers of a day (signTime) by company: zc on site, jc entered and tc left that
     * day, jrsgrs at work (signed that day), jrkxrs idle (the others on site).
     */
    private static StandInServer.Answer workersOfDay(Store store, StandInServer.Call call) {
        String date = call.param("signTime");
        Map<String, JSONObject> byCompany = new LinkedHashMap<>();
        for (JSONObject worker : store.table("worker")) {
            if (!projId(call).equals(worker.getString("projId"))) {
                continue;
            }
            String compId = worker.getString("compId");
            JSONObject row = byCompany.get(compId);
            if (row == null) {
                row = new JSONObject(true);
                row.put("compId", compId);
                putName(store, row);
                row.put("zc", 0);
                row.put("jc", 0);
                row.put("tc", 0);
                row.put("jrsgrs", 0);
                row.put("jrkxrs", 0);
                byCompany.put(compId, row);
            }
            String userId = worker.containsKey("userId") ? worker.getString("userId") : worker.getString("workerId");
            boolean left = given(worker.getString("tcsj")) != null && worker.getString("tcsj").compareTo(date) <= 0;
            if (date != null && date.equals(worker.getString("jcsj"))) {
                increment(row, "jc");
            }
            if (date != null && date.equals(worker.getString("tcsj"))) {
                increment(row, "tc");
            }
            if (!left) {
                increment(row, "zc");
                increment(row, logs(store, userId, date).isEmpty() ? "jrkxrs" : "jrsgrs");
            }
        }
        return StandInServer.page(new ArrayList<>(byCompany.values()), call.params, "查询成功");
    }

    /** A day's states added up over days or people. */
    private static class Figures {
        int dk, cd, zt, qj, qq, sbWdk, xbWdk;

        /** Adds one person's day (yyyy-MM-dd, not after today). */
        void add(Store store, JSONObject person, String date, String today) {
            List<JSONObject> logs = logs(store, person.getString("userId"), date);
            JSONObject sb = clockIn(logs);
            JSONObject xb = clockOut(logs);
            boolean over = date.compareTo(today) < 0;
            if (logs.isEmpty()) {
                if (over) {
                    qq++;
                } else {
                    sbWdk++;
                }
                return;
            }
            if (sb == null) {
                sbWdk++;
            } else if (xb == null && over) {
                xbWdk++;
            } else if ("-1".equals(sb.getString("signState"))) {
                cd++;
            } else if (xb != null && "-1".equals(xb.getString("signState"))) {
                zt++;
            } else {
                dk++;
            }
        }

        JSONObject row() {
            JSONObject row = new JSONObject(true);
            row.put("dkNum", dk);
            row.put("cdNum", cd);
            row.put("ztNum", zt);
            row.put("qjNum", qj);
            row.put("qqNum", qq);
            row.put("sbWdkNum", sbWdk);
            row.put("xbWdkNum", xbWdk);
            row.put("dk_dict", "出勤");
            row.put("cd_dict", "迟到");
            row.put("zt_dict", "早退");
            row.put("qj_dict", "请假");
            row.put("qq_dict", "缺勤");
            row.put("sbWdk_dict", "上班未打卡");
            row.put("xbWdk_dict", "下班未打卡");
            return row;
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A person's logs of a day, oldest first. */
    static List<JSONObject> logs(Store store, String userId, String date) {
        List<JSONObject> out = new ArrayList<>();
        if (userId == null || date == null) {
            return out;
        }
        for (JSONObject log : store.table("signLog")) {
            if (userId.equals(log.getString("userId")) && date.equals(log.getString("signDate"))) {
                out.add(log);
            }
        }
        out.sort((a, b) -> String.valueOf(a.getString("xtLrsj")).compareTo(String.valueOf(b.getString("xtLrsj"))));
        return out;
    }

    /** The day's clock-in: the first on time, else the last one; null when none. */
    private static JSONObject clockIn(List<JSONObject> logs) {
        JSONObject last = null;
        for (JSONObject log : logs) {
            if ("1".equals(log.getString("signType"))) {
                if (!"-1".equals(log.getString("signState"))) {
                    return log;
                }
                last = log;
            }
        }
        return last;
    }

    /** The day's clock-out: the last one; null when none. */
    private static JSONObject clockOut(List<JSONObject> logs) {
        JSONObject last = null;
        for (JSONObject log : logs) {
            if ("2".equals(log.getString("signType"))) {
                last = log;
            }
        }
        return last;
    }

    private static List<JSONObject> rules(Store store, String projId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rule : store.table("signRule")) {
            if (projId == null || projId.equals(rule.getString("projId"))) {
                out.add(rule);
            }
        }
        return out;
    }

    /** The company's people in the project whose user type has a clock-in rule there. */
    private static List<JSONObject> people(Store store, String projId, String compId) {
        List<String> types = new ArrayList<>();
        for (JSONObject rule : rules(store, projId)) {
            if ("1".equals(rule.getString("signType"))) {
                types.add(rule.getString("userType"));
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject user : store.table("users")) {
            if (compId != null && compId.equals(user.getString("compId"))
                    && (projId == null || user.getString("projId") == null || projId.equals(user.getString("projId")))
                    && types.contains(user.getString("userType"))) {
                out.add(user);
            }
        }
        return out;
    }

    private static String projId(StandInServer.Call call) {
        String projId = given(call.param("projId"));
        return projId != null ? projId : call.session.getString("projId");
    }

    private static void putName(Store store, JSONObject row) {
        JSONObject company = store.find("company", "compId", row.getString("compId"));
        row.put("compName", company == null ? "" : company.getString("compName"));
    }

    private static void increment(JSONObject row, String key) {
        row.put(key, row.getIntValue(key) + 1);
    }

    /** The time part of a log's entry time ("2024-03-05 08:21:09" gives "08:21:09"). */
    private static String time(JSONObject log) {
        String lrsj = log.getString("xtLrsj");
        return lrsj == null ? "" : lrsj.substring(lrsj.indexOf(' ') + 1);
    }

    /** A sent value, or null when it is missing, blank or "null". */
    private static String given(String value) {
        return value == null || value.trim().isEmpty() || "null".equals(value) ? null : value.trim();
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String today() {
        return date(new Date());
    }

    private static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
