// Stand-in of the app's backend: training and entry-assessment calls that need more than the generic table rules.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Trainings and the entry assessment (进场前考核). Tables: trainning (traId, traName,
 * traLevel 0 = an entry assessment, 1 = a training; traFinish 2 = ended), trainningAdmin (traId,
 * batchId, traLevel, userId: who is responsible), trainningBatch (the level 2/3 batches of a training),
 * trainningBatchMember (who joined a batch), joinTranning (one worker in one assessment: id, traId,
 * userId), joinTranningStep (what was recorded for a worker: step, state, fzrId, scrool, time),
 * examination (the exam's questions with their answers), examAnswer (the answers received).
 * A worker's step flags (sfyz, jktj, xcpx, pxqqd, pxhqd, zxks), score (scrool) and result (jcqkhbz: -1
 * running, 1 passed, 2 failed) are computed from the recorded steps.
 */
class TrainningCalls {

    static final String[] STEPS = {"sfyz", "jktj", "xcpx", "pxqqd", "pxhqd", "zxks"};
    /** The exam's time, in the app's timer ticks of 100 ms (30 minutes). */
    static final int EXAM_TICKS = 18000;
    /** An exam passes with more than this score (of 100). */
    static final int PASS_SCORE = 60;

    static void register(StandInServer server) {
        Store store = server.store();
        // entry assessments
        server.handle("automatic/joinTranning/createJoinTraninning", call -> createTraining(store, call, 0));
        server.handle("automatic/joinTranning/inserUntrainedUsers", call -> insertUsers(store, call, untrained(store, call)));
        server.handle("automatic/joinTranning/queryUntrainedUsers", call -> StandInServer.page(untrained(store, call), call.params, "查询成功"));
        server.handle("automatic/joinTranning/insertUntrainedUsersByIds", call -> insertUsers(store, call, byIds(store, call.param("userIds"))));
        server.handle("automatic/trainning/queryJoinTrainningList", call -> trainings(store, call, true));
        server.handle("automatic/joinTranning/countJoinTraninningScrool", call -> grades(store, call));
        server.handle("automatic/joinTranning/queryJoinTraninningDetailList", call -> members(store, call));
        server.handle("automatic/joinTranning/queryJoinTrainningByUser", call -> joinOfUser(store, call.param("userId"), null));
        server.handle("automatic/joinTranning/queryJoinTrainningByUserId", call -> joinOfUser(store, call.param("userId"), call.param("traId")));
        server.handle("automatic/joinTranning/changeJoinTrainningState", call -> changeState(store, call));
        server.handle("automatic/trainningAdmin/proofOfTrainningAdmin", call -> proofOfAdmin(store, call));
        server.handle("examination/getQuestions", call -> questions(store, call));
        // three-level trainings
        server.handle("automatic/trainning/createTraninning", call -> createTraining(store, call, 1));
        server.handle("automatic/trainningBatch/createTraninningBatch", call -> createBatch(store, call));
        server.handle("automatic/trainningAdmin/updateTraninningAdmin", call -> updateAdmins(store, call));
        server.handle("automatic/trainning/endTraninning", call -> endTraining(store, call));
        server.handle("automatic/trainning/queryTraninningList", call -> trainings(store, call, false));
        server.handle("automatic/trainning/queryTraninningDetail", call -> trainingDetail(store, call));
        server.handle("automatic/trainningBatchMember/createTraninningBatchMember", call -> joinBatch(store, call));
    }

    // ------------------------------------------------------------------ trainings and their people

    /** A training (level 1) or an entry assessment (level 0) with its responsible people (admins JSON). */
    private static StandInServer.Answer createTraining(Store store, StandInServer.Call call, int level) {
        if (empty(call.param("traName"))) {
            return StandInServer.Answer.error(StandInServer.ERROR, "请输入名称");
        }
        List<JSONObject> admins = people(store, call.param("admins"));
        if (admins.isEmpty()) {
            return StandInServer.Answer.error(StandInServer.ERROR, "请选择负责人");
        }
        Map<String, String> fields = new LinkedHashMap<>(call.params);
        fields.remove("admins");
        fields.put("traLevel", String.valueOf(level));
        fields.put("traFinish", "0");
        if (fields.get("docId") != null) {
            JSONObject doc = store.find("document", "docId", fields.get("docId"));
            if (doc != null) {
                fields.put("docName", doc.getString("docName"));
            }
        }
        JSONObject training = store.create("trainning", fields, call.session);
        String traId = training.getString("traId");
        if (level == 1) {
            // the training's own first level is its first batch
            JSONObject batch = batch(store, call, traId, 1, fields);
            setAdmins(store, traId, batch.getString("batchId"), 1, admins);
        } else {
            setAdmins(store, traId, null, 0, admins);
        }
        StandInServer.Answer answer = StandInServer.Answer.one(traId, "新增成功");
        answer.data = traId;
        return answer;
    }

    /** A level 2 or 3 batch of a training (指派二级/三级培训), with its responsible people. */
    private static StandInServer.Answer createBatch(Store store, StandInServer.Call call) {
        String traId = call.param("traId");
        JSONObject training = store.find("trainning", "traId", traId);
        if (training == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "培训不存在");
        }
        if (training.getIntValue("traFinish") == 2) {
            return StandInServer.Answer.error(StandInServer.ERROR, "培训已结束");
        }
        int level = number(call.param("traLevel"), 2);
        if (level < 2 || level > 3) {
            return StandInServer.Answer.error(StandInServer.ERROR, "培训级别有误");
        }
        List<JSONObject> admins = people(store, call.param("admins"));
        if (admins.isEmpty()) {
            return StandInServer.Answer.error(StandInServer.ERROR, "请选择负责人");
        }
        Map<String, String> fields = new LinkedHashMap<>(call.params);
        fields.remove("admins");
        JSONObject batch = batch(store, call, traId, level, fields);
        setAdmins(store, traId, batch.getString("batchId"), level, admins);
        return StandInServer.Answer.one(batch.getString("batchId"), "指派成功");
    }

    private static JSONObject batch(Store store, StandInServer.Call call, String traId, int level, Map<String, String> sent) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("traId", traId);
        fields.put("traLevel", String.valueOf(level));
        for (String key : new String[]{"traStartTime", "traEndTime", "traAddr"}) {
            if (sent.get(key) != null) {
                fields.put(key, sent.get(key));
            }
        }
        return store.create("trainningBatch", fields, call.session);
    }

    /** The responsible people of a training: those of its latest batch (or of the assessment) are replaced. */
    private static StandInServer.Answer updateAdmins(Store store, StandInServer.Call call) {
        String traId = call.param("traId");
        if (store.find("trainning", "traId", traId) == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "培训不存在");
        }
        List<JSONObject> admins = people(store, call.param("admins"));
        if (admins.isEmpty()) {
            return StandInServer.Answer.error(StandInServer.ERROR, "请选择负责人");
        }
        String batchId = null;
        int level = 0;
        for (JSONObject batch : store.table("trainningBatch")) {
            if (traId.equals(batch.getString("traId")) && batch.getIntValue("traLevel") == 1) {
                batchId = batch.getString("batchId");
                level = 1;
            }
        }
        setAdmins(store, traId, batchId, level, admins);
        return StandInServer.Answer.one(admins.size(), "修改成功");
    }

    private static void setAdmins(Store store, String traId, String batchId, int level, List<JSONObject> admins) {
        Iterator<JSONObject> it = store.table("trainningAdmin").iterator();
        while (it.hasNext()) {
            JSONObject row = it.next();
            if (traId.equals(row.getString("traId")) && String.valueOf(batchId).equals(String.valueOf(row.getString("batchId")))) {
                it.remove();
            }
        }
        for (JSONObject admin : admins) {
            JSONObject row = new JSONObject(true);
            row.put("adminId", Store.newId());
            row.put("traId", traId);
            if (batchId != null) {
                row.put("batchId", batchId);
            }
            row.put("traLevel", level);
            row.put("userId", admin.getString("userId"));
            row.put("userName", admin.getString("userName"));
            store.table("trainningAdmin").add(row);
        }
    }

    private static StandInServer.Answer endTraining(Store store, StandInServer.Call call) {
        JSONObject training = store.find("trainning", "traId", call.param("traId"));
        if (training == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "培训不存在");
        }
        training.put("traFinish", 2);
        training.put("xtZhxgsj", Store.now());
        return StandInServer.Answer.one(1, "培训完成");
    }

    /**
     * Entry assessments (level 0, 考核列表) or trainings (levels 1-3) of the project, newest first. For
     * trainings: traLevel picks the trainings that have a batch of that level; fzrId those where the person
     * is responsible; traName filters by name.
     */
    private static StandInServer.Answer trainings(Store store, StandInServer.Call call, boolean assessments) {
        String projId = call.session.getString("projId");
        int level = number(call.param("traLevel"), 1);
        String fzrId = call.param("fzrId");
        String name = call.param("traName");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject training : store.table("trainning")) {
            boolean assessment = training.getIntValue("traLevel") == 0;
            if (assessment != assessments || (projId != null && !projId.equals(training.getString("projId")))) {
                continue;
            }
            String traId = training.getString("traId");
            if (!assessments) {
                if (!empty(name) && !String.valueOf(training.getString("traName")).contains(name)) {
                    continue;
                }
                if (!hasLevel(store, traId, level) || (!empty(fzrId) && !isAdmin(store, traId, fzrId))) {
                    continue;
                }
                JSONObject first = firstBatch(store, traId);
                if (first != null) {
                    // a training's row is its first level as the detail answers it (its responsible people in adminNames)
                    rows.add(levelRow(store, training, first));
                    continue;
                }
            }
            rows.add(trainingView(store, training));
        }
        Collections.reverse(rows);
        return StandInServer.page(rows, call.params, "查询成功");
    }

    private static JSONObject firstBatch(Store store, String traId) {
        for (JSONObject batch : store.table("trainningBatch")) {
            if (traId.equals(batch.getString("traId")) && batch.getIntValue("traLevel") == 1) {
                return batch;
            }
        }
        return null;
    }

    private static boolean hasLevel(Store store, String traId, int level) {
        for (JSONObject batch : store.table("trainningBatch")) {
            if (traId.equals(batch.getString("traId")) && batch.getIntValue("traLevel") == level) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject trainingView(Store store, JSONObject training) {
        JSONObject out = store.view("trainning", training);
        List<String> names = new ArrayList<>();
        for (JSONObject admin : adminsOf(store, training.getString("traId"), null)) {
            if (names.isEmpty()) {
                out.put("fzrId", admin.getString("userId"));
            }
            names.add(admin.getString("userName"));
        }
        out.put("fzrName", String.join(",", names));
        out.put("traFinish_dict", training.getIntValue("traFinish") == 2 ? "已完成" : "进行中");
        return out;
    }

    /** The levels of a training, first level first: each with its responsible people and the people who joined it. */
    private static StandInServer.Answer trainingDetail(Store store, StandInServer.Call call) {
        String traId = call.param("traId");
        JSONObject training = store.find("trainning", "traId", traId);
        if (training == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "培训不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject batch : store.table("trainningBatch")) {
            if (traId.equals(batch.getString("traId"))) {
                rows.add(levelRow(store, training, batch));
            }
        }
        rows.sort((a, b) -> a.getIntValue("traLevel") - b.getIntValue("traLevel"));
        return StandInServer.page(rows, call.params, "查询成功");
    }

    /** One level (batch) of a training: the training with the batch's fields, its responsible people and the people who joined it. */
    private static JSONObject levelRow(Store store, JSONObject training, JSONObject batch) {
        String traId = training.getString("traId");
        JSONObject row = trainingView(store, training);
        row.putAll(batch);
        int level = batch.getIntValue("traLevel");
        row.put("traLevel_dict", level == 1 ? "一级培训" : level == 2 ? "二级培训" : "三级培训");
        JSONArray admins = new JSONArray();
        for (JSONObject admin : adminsOf(store, traId, batch.getString("batchId"))) {
            admins.add(person(store, admin.getString("userId")));
        }
        row.put("adminNames", admins.toJSONString());
        JSONArray joined = new JSONArray();
        for (JSONObject member : store.table("trainningBatchMember")) {
            if (batch.getString("batchId").equals(member.getString("batchId"))) {
                joined.add(person(store, member.getString("userId")));
            }
        }
        if (!joined.isEmpty()) {
            row.put("userNames", joined.toJSONString());
        }
        return row;
    }

    /** A person scanned a batch's code (加入交底培训): he joins that batch once. */
    private static StandInServer.Answer joinBatch(Store store, StandInServer.Call call) {
        String batchId = call.param("batchId");
        String userId = call.param("userId");
        JSONObject batch = store.find("trainningBatch", "batchId", batchId);
        if (batch == null || !String.valueOf(batch.getString("traId")).equals(call.param("traId"))) {
            return StandInServer.Answer.error(StandInServer.ERROR, "培训不存在");
        }
        JSONObject training = store.find("trainning", "traId", batch.getString("traId"));
        if (training != null && training.getIntValue("traFinish") == 2) {
            return StandInServer.Answer.error(StandInServer.ERROR, "培训已结束");
        }
        JSONObject user = store.find("users", "userId", userId);
        if (user == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "人员不存在");
        }
        for (JSONObject member : store.table("trainningBatchMember")) {
            if (batchId.equals(member.getString("batchId")) && userId.equals(member.getString("userId"))) {
                return StandInServer.Answer.error(StandInServer.ERROR, "已加入该培训");
            }
        }
        JSONObject member = new JSONObject(true);
        member.put("memberId", Store.newId());
        member.put("traId", batch.getString("traId"));
        member.put("batchId", batchId);
        member.put("userId", userId);
        member.put("userName", user.getString("userName"));
        member.put("xtLrsj", Store.now());
        store.table("trainningBatchMember").add(member);
        return StandInServer.Answer.one(member, "加入培训成功");
    }

    // ------------------------------------------------------------------ entry assessments

    /** The project's workers who are in no entry assessment yet. */
    private static List<JSONObject> untrained(Store store, StandInServer.Call call) {
        String projId = call.session.getString("projId");
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject user : store.table("users")) {
            if (user.getIntValue("userType") == 2 && (projId == null || projId.equals(user.getString("projId")))
                    && store.find("joinTranning", "userId", user.getString("userId")) == null) {
                users.add(store.view("users", user));
            }
        }
        return users;
    }

    private static List<JSONObject> byIds(Store store, String userIds) {
        List<JSONObject> users = new ArrayList<>();
        for (String id : String.valueOf(userIds).split(",")) {
            JSONObject user = store.find("users", "userId", id.trim());
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** The people join the assessment traId (once each). */
    private static StandInServer.Answer insertUsers(Store store, StandInServer.Call call, List<JSONObject> users) {
        String traId = call.param("traId");
        JSONObject training = store.find("trainning", "traId", traId);
        if (training == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "考核不存在");
        }
        int added = 0;
        for (JSONObject user : users) {
            if (join(store, user.getString("userId"), traId) != null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", Store.newId());
            row.put("traId", traId);
            row.put("userId", user.getString("userId"));
            row.put("userName", user.getString("userName"));
            row.put("userType", user.getIntValue("userType"));
            row.put("projId", training.getString("projId"));
            row.put("xtLrsj", Store.now());
            store.table("joinTranning").add(row);
            compute(store, row);
            added++;
        }
        StandInServer.Answer answer = StandInServer.Answer.one(added, "已加入" + added + "人");
        answer.data = added;
        return answer;
    }

    /** A's (90 or more) and B's (passed) passed, C's failed the exam, D's have not taken it. */
    private static StandInServer.Answer grades(Store store, StandInServer.Call call) {
        int a = 0, b = 0, c = 0, d = 0;
        for (JSONObject row : store.table("joinTranning")) {
            if (!String.valueOf(row.getString("traId")).equals(call.param("traId"))) {
                continue;
            }
            compute(store, row);
            int score = row.getIntValue("scrool");
            if (!row.getBooleanValue("zxks")) {
                d++;
            } else if (score >= 90) {
                a++;
            } else if (score > PASS_SCORE) {
                b++;
            } else {
                c++;
            }
        }
        JSONObject count = new JSONObject(true);
        count.put("A", a);
        count.put("B", b);
        count.put("C", c);
        count.put("D", d);
        return StandInServer.Answer.one(count, "查询成功");
    }

    private static StandInServer.Answer members(Store store, StandInServer.Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("joinTranning")) {
            if (String.valueOf(row.getString("traId")).equals(call.param("traId"))) {
                rows.add(compute(store, row));
            }
        }
        return StandInServer.page(rows, call.params, "查询成功");
    }

    /**
     * The person's assessment: the one of traId, or (no traId) the latest still running, else the latest.
     * A person in none gets an empty record (no id).
     */
    private static StandInServer.Answer joinOfUser(Store store, String userId, String traId) {
        JSONObject found = null;
        for (JSONObject row : store.table("joinTranning")) {
            if (!String.valueOf(row.getString("userId")).equals(userId)) {
                continue;
            }
            if (traId != null && !traId.equals(row.getString("traId"))) {
                continue;
            }
            compute(store, row);
            if (found == null || row.getIntValue("jcqkhbz") == -1 || found.getIntValue("jcqkhbz") != -1) {
                found = row;
            }
        }
        return StandInServer.Answer.one(found == null ? new JSONObject() : found, "查询成功");
    }

    /** id, step, state (1 passed / 0 not), fzrId, scrool (exam only): a step is recorded. */
    private static StandInServer.Answer changeState(Store store, StandInServer.Call call) {
        JSONObject row = store.find("joinTranning", "id", call.param("id"));
        if (row == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "考核记录不存在");
        }
        String step = call.param("step");
        boolean known = false;
        for (String s : STEPS) {
            known |= s.equals(step);
        }
        if (!known) {
            return StandInServer.Answer.error(StandInServer.ERROR, "考核步骤有误");
        }
        if (compute(store, row).getIntValue("jcqkhbz") != -1) {
            return StandInServer.Answer.error(StandInServer.ERROR, "该考核已结束");
        }
        record(store, row, step, "1".equals(call.param("state")), call.param("fzrId"), call.param("scrool"));
        return StandInServer.Answer.one(1, "操作成功");
    }

    private static void record(Store store, JSONObject join, String step, boolean state, String fzrId, String scrool) {
        JSONObject rec = new JSONObject(true);
        rec.put("stepId", Store.newId());
        rec.put("joinId", join.getString("id"));
        rec.put("step", step);
        rec.put("state", state ? 1 : 0);
        if (fzrId != null) {
            rec.put("fzrId", fzrId);
        }
        if (scrool != null && !scrool.isEmpty()) {
            rec.put("scrool", number(scrool, 0));
        }
        rec.put("time", Store.now());
        store.table("joinTranningStep").add(rec);
        compute(store, join);
    }

    /**
     * Sets a worker's step flags, their responsible people, the score and the result from the recorded
     * steps (the latest record of a step counts): the exam counts as taken once it has a score; the
     * assessment passes when every step is done and the score is over 60, fails when the score is not.
     */
    static JSONObject compute(Store store, JSONObject join) {
        Map<String, JSONObject> last = new HashMap<>();
        for (JSONObject rec : store.table("joinTranningStep")) {
            if (join.getString("id").equals(rec.getString("joinId"))) {
                last.put(rec.getString("step"), rec);
            }
        }
        for (String step : STEPS) {
            JSONObject rec = last.get(step);
            join.put(step, rec != null && rec.getIntValue("state") == 1);
            if (rec != null && rec.getString("fzrId") != null) {
                join.put(step + "fzrId", rec.getString("fzrId"));
            }
        }
        JSONObject exam = last.get("zxks");
        boolean examined = exam != null && exam.containsKey("scrool");
        int score = examined ? exam.getIntValue("scrool") : 0;
        join.put("zxks", examined);
        join.put("scrool", score);
        int result = -1;
        if (examined && score <= PASS_SCORE) {
            result = 2;
        } else if (examined && join.getBooleanValue("sfyz") && join.getBooleanValue("jktj") && join.getBooleanValue("xcpx")) {
            result = 1;
        }
        join.put("jcqkhbz", result);
        return join;
    }

    /** The training traId, if userId is one of its responsible people (of any level); else an empty record. */
    private static StandInServer.Answer proofOfAdmin(Store store, StandInServer.Call call) {
        String traId = call.param("traId");
        JSONObject training = store.find("trainning", "traId", traId);
        if (training == null || !isAdmin(store, traId, call.param("userId"))) {
            return StandInServer.Answer.one(new JSONObject(), "不是负责人");
        }
        return StandInServer.Answer.one(trainingView(store, training), "查询成功");
    }

    // ------------------------------------------------------------------ the exam

    /**
     * The worker's exam of assessment traId, one question at a time. No currentExmId starts it afresh;
     * otherwise the answer to currentExmId (isRight, useTime in ticks) is kept and the next unanswered
     * question comes. When none is left, or the time is up, the exam ends: the score (the share of right
     * answers, of 100) is recorded as the exam step and answered with sftg (passed) and ksjs (ended).
     */
    private static StandInServer.Answer questions(Store store, StandInServer.Call call) {
        String userId = call.session.getString("userId");
        String traId = call.param("traId");
        JSONObject join = join(store, userId, traId);
        if (join == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "没有需要参加的考试");
        }
        compute(store, join);
        if (join.getIntValue("jcqkhbz") != -1) {
            return StandInServer.Answer.error(StandInServer.ERROR, "该考核已结束");
        }
        if (!join.getBooleanValue("sfyz") || !join.getBooleanValue("jktj") || !join.getBooleanValue("xcpx")) {
            return StandInServer.Answer.error(StandInServer.ERROR, "请先完成身份验证、健康体检和现场培训");
        }
        List<JSONObject> answers = store.table("examAnswer");
        String exmId = call.param("currentExmId");
        if (empty(exmId)) {
            answers.removeIf(a -> join.getString("id").equals(a.getString("joinId")));
        } else if (store.find("examination", "exmId", exmId) != null && answerOf(store, join, exmId) == null) {
            JSONObject answer = new JSONObject(true);
            answer.put("answerId", Store.newId());
            answer.put("joinId", join.getString("id"));
            answer.put("exmId", exmId);
            answer.put("isRight", "true".equals(call.param("isRight")));
            answer.put("useTime", number(call.param("useTime"), 0));
            answers.add(answer);
        }
        int right = 0;
        int used = 0;
        int answered = 0;
        JSONObject next = null;
        List<JSONObject> exam = store.table("examination");
        for (JSONObject question : exam) {
            JSONObject answer = answerOf(store, join, question.getString("exmId"));
            if (answer == null) {
                if (next == null) {
                    next = question;
                }
                continue;
            }
            answered++;
            used += answer.getIntValue("useTime");
            if (answer.getBooleanValue("isRight")) {
                right++;
            }
        }
        JSONObject result = new JSONObject(true);
        int score = exam.isEmpty() ? 0 : Math.round(right * 100f / exam.size());
        result.put("currentScore", score);
        result.put("currentTh", answered + 1);
        result.put("currentKssj", Math.max(0, EXAM_TICKS - used));
        if (next == null || used >= EXAM_TICKS) {
            result.put("ksjs", true);
            result.put("sftg", score > PASS_SCORE);
            result.put("currentTh", answered);
            record(store, join, "zxks", score > PASS_SCORE, null, String.valueOf(score));
            return StandInServer.Answer.one(result, score > PASS_SCORE ? "考试通过" : "考试未通过");
        }
        result.put("ksjs", false);
        result.put("examination", store.view("examination", next));
        result.put("isRight", false);
        return StandInServer.Answer.one(result, "查询成功");
    }

    private static JSONObject answerOf(Store store, JSONObject join, String exmId) {
        for (JSONObject answer : store.table("examAnswer")) {
            if (join.getString("id").equals(answer.getString("joinId")) && exmId.equals(answer.getString("exmId"))) {
                return answer;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers

    private static JSONObject join(Store store, String userId, String traId) {
        for (JSONObject row : store.table("joinTranning")) {
            if (String.valueOf(row.getString("userId")).equals(userId) && String.valueOf(row.getString("traId")).equals(traId)) {
                return row;
            }
        }
        return null;
    }

    private static List<JSONObject> adminsOf(Store store, String traId, String batchId) {
        List<JSONObject> admins = new ArrayList<>();
        for (JSONObject admin : store.table("trainningAdmin")) {
            if (traId.equals(admin.getString("traId")) && (batchId == null || batchId.equals(admin.getString("batchId")))) {
                admins.add(admin);
            }
        }
        return admins;
    }

    private static boolean isAdmin(Store store, String traId, String userId) {
        for (JSONObject admin : adminsOf(store, traId, null)) {
            if (admin.getString("userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** The people of an admins JSON array (the app's user beans: userId, userName), as stored users. */
    private static List<JSONObject> people(Store store, String json) {
        List<JSONObject> people = new ArrayList<>();
        if (empty(json)) {
            return people;
        }
        JSONArray array;
        try {
            array = JSON.parseArray(json);
        } catch (RuntimeException e) {
            return people;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject sent = array.getJSONObject(i);
            JSONObject user = store.find("users", "userId", sent.getString("userId"));
            if (user != null) {
                people.add(user);
            }
        }
        return people;
    }

    /** A person as the training screens read one: userId, userName, userType, compId. */
    private static JSONObject person(Store store, String userId) {
        JSONObject user = store.find("users", "userId", userId);
        JSONObject out = new JSONObject(true);
        out.put("userId", userId);
        if (user != null) {
            out.put("userName", user.getString("userName"));
            out.put("userType", user.getIntValue("userType"));
            out.put("compId", user.getString("compId"));
        }
        return out;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text);
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
