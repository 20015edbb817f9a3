// Stand-in of the app's backend: the account calls that need more than the generic table rules:
// SMS codes for a password reset, the real-person verification tickets, the user's projects and the
// project switch.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Account calls. Tables kept: smsCode (codes sent: idcard, mobile, smsType, verifyCode, sendTime,
 * used), rpTicket (verification tickets: ticketId, token, idcard, status), rpMaterial (ID cards
 * shown to the phone's camera during a verification: idcard, userName, ticketId once used) and
 * projectUser (userId, projId: the projects a person belongs to besides the one on their row).
 */
public class AccountCalls {

    /** A code is accepted for 5 minutes after it was sent. */
    static final long CODE_LIFE_MS = 5 * 60 * 1000L;
    /** The password a reset or a passed registration leaves (the app tells the user so). */
    static final String INITIAL_PASSWORD = "123456";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static Store sStore;

    static void register(StandInServer server) {
        sStore = server.store();
        Store store = server.store();
        server.handle("openApi/qcloud/sms/verifyCode", call -> sendCode(store, call));
        server.handle("openApi/qcloud/sms/confirmVerifyCode", call -> confirmCode(store, call));
        server.handle("openApi/qcloud/sms/inbox", call -> inbox(store, call));
        server.handle("openApi/aliyun/rpBasic/getVerifyToken", call -> verifyToken(store));
        server.handle("openApi/aliyun/rpBasic/material", call -> material(store, call));
        server.handle("openApi/aliyun/rpBasic/getStatus", call -> status(store, call));
        server.handle("automatic/project/queryUsersProjectInfo", call -> usersProjects(store, call));
        server.handle("switchProject", call -> switchProject(store, call));
    }

    /**
     * The last code sent for a password reset of this ID card (what the user reads on the phone
     * that gets the SMS), or null. For a test that plays the user.
     */
    public static String lastCode(String idcard) {
        Store store = sStore;
        if (store == null) {
            return null;
        }
        synchronized (store) {
            JSONObject row = lastCodeRow(store, idcard, "czmm");
            return row == null ? null : row.getString("verifyCode");
        }
    }

    /**
     * The description of the last file uploaded for an object (fileName, objectName, fileTypeLabel,
     * fileUrl...), or null. For a test that checks an upload arrived.
     */
    public static JSONObject lastFileOf(String objectId) {
        Store store = sStore;
        if (store == null) {
            return null;
        }
        synchronized (store) {
            JSONObject last = null;
            for (JSONObject row : store.table("file")) {
                if (objectId != null && objectId.equals(row.getString("objectId"))) {
                    last = row;
                }
            }
            return last == null ? null : (JSONObject) last.clone();
        }
    }

    // ------------------------------------------------------------------ SMS codes

    /** smsType, idcard: a 6-digit code to the mobile of the person with that ID card. */
    private static StandInServer.Answer sendCode(Store store, StandInServer.Call call) {
        String idcard = trim(call.param("idcard"));
        JSONObject user = store.find("users", "idcard", idcard);
        if (user == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "该身份证号码未注册");
        }
        String mobile = user.getString("mobile");
        if (mobile == null || mobile.isEmpty()) {
            return StandInServer.Answer.error(StandInServer.ERROR, "该用户未绑定手机号码");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String content = "您的验证码为" + code + "，5分钟内有效。";
        JSONObject row = new JSONObject(true);
        row.put("smsId", Store.newId());
        row.put("idcard", idcard);
        row.put("mobile", mobile);
        row.put("smsType", call.param("smsType"));
        row.put("verifyCode", code);
        row.put("sendTime", System.currentTimeMillis());
        row.put("content", content);
        row.put("used", false);
        store.table("smsCode").add(row);
        // the SMS gateway is outside: its message goes to the log, where the user of this host reads it
        System.out.println("[stand-in] SMS to " + mobile + ": " + content);
        return StandInServer.Answer.rows(Collections.emptyList(), "验证码已发送");
    }

    /**
     * smsType, idcard, verifyCode: checks the last code sent for that ID card; a right one resets the
     * person's password to the initial password and can't be used again.
     */
    private static StandInServer.Answer confirmCode(Store store, StandInServer.Call call) {
        String idcard = trim(call.param("idcard"));
        JSONObject user = store.find("users", "idcard", idcard);
        if (user == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "该身份证号码未注册");
        }
        JSONObject row = lastCodeRow(store, idcard, call.param("smsType"));
        if (row == null || row.getBooleanValue("used")) {
            return StandInServer.Answer.error(StandInServer.ERROR, "请先获取验证码");
        }
        if (System.currentTimeMillis() - row.getLongValue("sendTime") > CODE_LIFE_MS) {
            return StandInServer.Answer.error(StandInServer.ERROR, "验证码已过期，请重新获取");
        }
        if (!row.getString("verifyCode").equals(call.param("verifyCode"))) {
            return StandInServer.Answer.error(StandInServer.ERROR, "验证码错误");
        }
        row.put("used", true);
        user.put("password", Store.md5(INITIAL_PASSWORD));
        user.put("xtZhxgsj", Store.now());
        return StandInServer.Answer.rows(Collections.emptyList(), "密码重置成功");
    }

    /**
     * mobile: the last SMS delivered to that phone {mobile, content, sendTime} (the gateway's side of
     * the phone receiving it; the host's `sms` command reads it), none when nothing was sent.
     */
    private static StandInServer.Answer inbox(Store store, StandInServer.Call call) {
        JSONObject last = null;
        for (JSONObject row : store.table("smsCode")) {
            if (row.getString("mobile").equals(call.param("mobile"))) {
                last = row;
            }
        }
        if (last == null) {
            return StandInServer.Answer.rows(Collections.emptyList(), "没有短信");
        }
        JSONObject sms = new JSONObject(true);
        sms.put("mobile", last.getString("mobile"));
        sms.put("content", last.getString("content"));
        sms.put("sendTime", last.getLongValue("sendTime"));
        return StandInServer.Answer.one(sms, "查询成功");
    }

    private static JSONObject lastCodeRow(Store store, String idcard, String smsType) {
        JSONObject last = null;
        for (JSONObject row : store.table("smsCode")) {
            if (row.getString("idcard").equals(idcard)
                    && (smsType == null || smsType.equals(row.getString("smsType")))) {
                last = row;
            }
        }
        return last;
    }

    // ------------------------------------------------------------------ real-person verification

    /** A new ticket; rows[0] is the JSON text {token, ticketId} the app parses. */
    private static StandInServer.Answer verifyToken(Store store) {
        JSONObject ticket = new JSONObject(true);
        ticket.put("ticketId", Store.newId());
        ticket.put("token", Store.newId());
        ticket.put("createTime", Store.now());
        store.table("rpTicket").add(ticket);
        JSONObject answer = new JSONObject(true);
        answer.put("token", ticket.getString("token"));
        answer.put("ticketId", ticket.getString("ticketId"));
        return StandInServer.Answer.one(answer.toJSONString(), "获取成功");
    }

    /**
     * idcard, userName: the ID card the person showed to the phone's camera (the identity SDK's
     * upload, sent here by the host); the next verification whose status is asked takes it.
     */
    private static StandInServer.Answer material(Store store, StandInServer.Call call) {
        String idcard = trim(call.param("idcard"));
        if (idcard == null || idcard.isEmpty()) {
            return StandInServer.Answer.error(StandInServer.ERROR, "未识别到身份证");
        }
        JSONObject row = new JSONObject(true);
        row.put("materialId", Store.newId());
        row.put("idcard", idcard);
        row.put("userName", call.param("userName"));
        row.put("time", Store.now());
        store.table("rpMaterial").add(row);
        return StandInServer.Answer.rows(Collections.emptyList(), "提交成功");
    }

    /**
     * ticketId: 1 passed (the ID card shown belongs to a person on record; one who never had a
     * password gets the initial one), 2 not passed (nobody on record has that ID card), -1 nothing
     * was shown (the user left the check). The outcome is kept on the ticket.
     */
    private static StandInServer.Answer status(Store store, StandInServer.Call call) {
        JSONObject ticket = store.find("rpTicket", "ticketId", call.param("ticketId"));
        if (ticket == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "认证记录不存在");
        }
        if (!ticket.containsKey("status")) {
            JSONObject material = null;
            for (JSONObject row : store.table("rpMaterial")) {
                if (row.getString("ticketId") == null) {
                    material = row;
                }
            }
            if (material == null) {
                ticket.put("status", -1);
            } else {
                // the latest ID card shown is this check's; older unused ones are dropped
                for (JSONObject row : store.table("rpMaterial")) {
                    if (row.getString("ticketId") == null) {
                        row.put("ticketId", row == material ? ticket.getString("ticketId") : "-");
                    }
                }
                ticket.put("idcard", material.getString("idcard"));
                JSONObject user = store.find("users", "idcard", material.getString("idcard"));
                if (user == null) {
                    ticket.put("status", 2);
                } else {
                    if (user.getString("password") == null || user.getString("password").isEmpty()) {
                        user.put("password", Store.md5(INITIAL_PASSWORD));
                    }
                    ticket.put("status", 1);
                }
            }
        }
        return StandInServer.Answer.one(ticket.getIntValue("status"), "查询成功");
    }

    // ------------------------------------------------------------------ projects

    /**
     * The signed-in person's projects (the one on their row and those of projectUser), newest
     * (last stored) first, paged.
     */
    private static StandInServer.Answer usersProjects(Store store, StandInServer.Call call) {
        List<String> ids = projectIds(store, call.session.getString("userId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject project : store.table("project")) {
            if (ids.contains(project.getString("projId"))) {
                rows.add(0, store.view("project", project));
            }
        }
        return StandInServer.page(rows, call.params, "查询成功");
    }

    /**
     * projId: makes one of the person's projects the current one of the session and of the person;
     * the one it replaces on the person's row stays theirs through projectUser.
     */
    private static StandInServer.Answer switchProject(Store store, StandInServer.Call call) {
        String projId = call.param("projId");
        JSONObject project = store.find("project", "projId", projId);
        if (project == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "项目不存在");
        }
        String userId = call.session.getString("userId");
        if (!projectIds(store, userId).contains(projId)) {
            return StandInServer.Answer.error(StandInServer.ERROR, "您不是该项目的人员");
        }
        call.session.put("projId", projId);
        JSONObject user = store.find("users", "userId", userId);
        if (user != null) {
            String current = user.getString("projId");
            if (current != null && !current.equals(projId) && !isMember(store, userId, current)) {
                JSONObject link = new JSONObject(true);
                link.put("userId", userId);
                link.put("projId", current);
                store.table("projectUser").add(link);
            }
            user.put("projId", projId);
        }
        return StandInServer.Answer.one(store.view("project", project), "切换成功");
    }

    private static List<String> projectIds(Store store, String userId) {
        List<String> ids = new ArrayList<>();
        JSONObject user = store.find("users", "userId", userId);
        if (user != null && user.getString("projId") != null) {
            ids.add(user.getString("projId"));
        }
        for (JSONObject row : store.table("projectUser")) {
            if (row.getString("userId").equals(userId) && !ids.contains(row.getString("projId"))) {
                ids.add(row.getString("projId"));
            }
        }
        return ids;
    }

    private static boolean isMember(Store store, String userId, String projId) {
        for (JSONObject row : store.table("projectUser")) {
            if (row.getString("userId").equals(userId) && row.getString("projId").equals(projId)) {
                return true;
            }
        }
        return false;
    }

    private static String trim(String text) {
        return text == null ? null : text.trim();
    }
}
