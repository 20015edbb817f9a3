// Stand-in of the app's backend: the canteen calls (order meals, the orders by state, deliverer and state changes, the canteen drill-down).
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Canteen orders live in the "order" table (orderId; orderState 0 new, 2 being delivered, 1 done;
 * deliveryType 0 配送, 1 自取 as the psfs dictionary; orderType 1 客餐 = a head count, else 工餐 =
 * a list of diners kept in "orderMember"). Dictionaries are rows of "dict_item" (dictLabel,
 * itemName, itemValue).
 */
class CanteenCalls {

    private static final String ORDER = "order";
    private static final String MEMBER = "orderMember";
    private static final String UPDATE_STATE = "stgl_update_state";

    static void register(StandInServer server) {
        Store store = server.store();
        server.handle("dict/dictItem", call -> dictItems(store, call));
        server.handle("automatic/order/createOrder", call -> createOrder(store, call));
        server.handle("automatic/order/queryCanteenOrderByState", call -> ordersByState(store, call));
        server.handle("automatic/order/updateOrderSendInfo", call -> sendInfo(store, call));
        server.handle("automatic/order/updateOrderState", call -> orderState(store, call));
        server.handle("automatic/order/queryCanteenOrderListForCanteen", call -> perCanteen(store, call));
        server.handle("automatic/order/queryCanteenOrderListForMealPeriod", call -> perMealPeriod(store, call));
        server.handle("automatic/order/queryCanteenOrderListForArea", call -> perArea(store, call));
        server.handle("automatic/order/queryCanteenOrderList", call -> orderList(store, call));
        // the work areas of a canteen (areaIds); its detail lists them as the JSON rows the settings screen parses
        server.handle("automatic/canteen/insertCanteenArea", call -> {
            JSONObject canteen = store.find("canteen", "ctnId", call.param("ctnId"));
            if (canteen == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "食堂不存在");
            }
            canteen.put("areaIds", call.param("areaIds"));
            return StandInServer.Answer.one(1, "保存成功");
        });
        server.handle("automatic/canteen/queryCanteenDetail", call -> {
            JSONObject canteen = store.find("canteen", "ctnId", call.param("ctnId"));
            if (canteen == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "食堂不存在");
            }
            JSONObject row = store.view("canteen", canteen);
            JSONArray areas = new JSONArray();
            for (String areaId : OrganisationCalls.ids(canteen.getString("areaIds"))) {
                JSONObject area = store.find("area", "areaId", areaId);
                if (area != null) {
                    areas.add(store.view("area", area));
                }
            }
            row.put("areaNames", areas.isEmpty() ? null : areas.toJSONString());
            return StandInServer.Answer.one(row, "查询成功");
        });
    }

    /** dictLabels=a,b: one object with a list of items per label, in the seed's order. */
    private static StandInServer.Answer dictItems(Store store, StandInServer.Call call) {
        String labels = call.param("dictLabels");
        JSONObject out = new JSONObject(true);
        for (String label : (labels == null ? "" : labels).split(",")) {
            if (label.trim().isEmpty()) {
                continue;
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject row : store.table("dict_item")) {
                if (label.trim().equals(row.getString("dictLabel"))) {
                    items.add(store.view("dict_item", row));
                }
            }
            out.put(label.trim(), items);
        }
        return StandInServer.Answer.one(out, "查询成功");
    }

    /** A new order in state 0; a 工餐 order keeps its diners, and its orderNum is their meals' sum. */
    private static StandInServer.Answer createOrder(Store store, StandInServer.Call call) {
        String[] required = {"ctnId", "mealPeriod", "ycsj", "deliveryType", "orderType", "areaId"};
        for (String key : required) {
            if (empty(call.param(key))) {
                return StandInServer.Answer.error(StandInServer.ERROR, "缺少参数" + key);
            }
        }
        if (store.find("canteen", "ctnId", call.param("ctnId")) == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "食堂不存在");
        }
        if ("0".equals(call.param("deliveryType")) && empty(call.param("specificAddress"))) {
            return StandInServer.Answer.error(StandInServer.ERROR, "请填写配送地址");
        }
        boolean headCount = "1".equals(call.param("orderType"));
        JSONArray members = new JSONArray();
        int meals = 0;
        if (headCount) {
            meals = number(call.param("orderNum"));
            if (meals < 1) {
                return StandInServer.Answer.error(StandInServer.ERROR, "用餐人数须为正整数");
            }
        } else {
            String sent = call.param("members");
            JSONArray parsed = empty(sent) ? null : JSON.parseArray(sent);
            if (parsed == null || parsed.isEmpty()) {
                return StandInServer.Answer.error(StandInServer.ERROR, "请选择用餐人");
            }
            for (int i = 0; i < parsed.size(); i++) {
                JSONObject member = parsed.getJSONObject(i);
                int n = Math.max(1, member.getIntValue("orderNum"));
                member.put("orderNum", n);
                members.add(member);
                meals += n;
            }
        }
        Map<String, String> fields = new LinkedHashMap<>(call.params);
        fields.remove("members");
        fields.remove("orderId");
        fields.put("orderNum", String.valueOf(meals));
        fields.put("orderState", "0");
        JSONObject order = store.create(ORDER, fields, call.session);
        String orderId = order.getString("orderId");
        for (int i = 0; i < members.size(); i++) {
            JSONObject member = members.getJSONObject(i);
            Map<String, String> row = new LinkedHashMap<>();
            row.put("orderId", orderId);
            row.put("userId", member.getString("userId"));
            row.put("userName", member.getString("userName"));
            row.put("mobile", member.getString("mobile"));
            row.put("orderNum", member.getString("orderNum"));
            store.create(MEMBER, row, call.session);
        }
        StandInServer.Answer answer = StandInServer.Answer.one(orderId, "订餐成功");
        answer.data = orderId;
        return answer;
    }

    /** The orders matching the sent filters (ycsj, ctnId, dinerId ...), newest first, with their names. */
    private static StandInServer.Answer ordersByState(Store store, StandInServer.Call call) {
        List<JSONObject> rows = orders(store, call.params);
        Collections.reverse(rows);
        return StandInServer.page(rows, call.params, "查询成功");
    }

    /** Assigns the deliverer of a new 配送 order: it goes to state 2 (配送中). */
    private static StandInServer.Answer sendInfo(Store store, StandInServer.Call call) {
        JSONObject order = store.find(ORDER, "orderId", call.param("orderId"));
        if (order == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "订单不存在");
        }
        if (!allowed(store, call.session)) {
            return StandInServer.Answer.error(StandInServer.ERROR, "没有修改订单的权限");
        }
        if (!"0".equals(order.getString("deliveryType")) || !"0".equals(order.getString("orderState"))) {
            return StandInServer.Answer.error(StandInServer.ERROR, "订单不是待配送状态");
        }
        if (empty(call.param("senderId"))) {
            return StandInServer.Answer.error(StandInServer.ERROR, "请先选择配送人员");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("orderId", order.getString("orderId"));
        fields.put("senderId", call.param("senderId"));
        fields.put("senderName", call.param("senderName"));
        fields.put("senderTel", call.param("senderTel"));
        fields.put("orderState", "2");
        return updated(store, fields, call.session);
    }

    /**
     * Finishes an order (state 1): peisong=1 a 配送 order being delivered (by a manager or its
     * deliverer), ziqu=1 a new 自取 order (by a manager).
     */
    private static StandInServer.Answer orderState(Store store, StandInServer.Call call) {
        JSONObject order = store.find(ORDER, "orderId", call.param("orderId"));
        if (order == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "订单不存在");
        }
        boolean peisong = "1".equals(call.param("peisong"));
        boolean ziqu = "1".equals(call.param("ziqu"));
        String state = order.getString("orderState");
        String delivery = order.getString("deliveryType");
        if (peisong && "0".equals(delivery) && "2".equals(state)) {
            boolean sender = call.session.getString("userId").equals(order.getString("senderId"));
            if (!sender && !allowed(store, call.session)) {
                return StandInServer.Answer.error(StandInServer.ERROR, "没有修改订单的权限");
            }
        } else if (ziqu && "1".equals(delivery) && "0".equals(state)) {
            if (!allowed(store, call.session)) {
                return StandInServer.Answer.error(StandInServer.ERROR, "没有修改订单的权限");
            }
        } else {
            return StandInServer.Answer.error(StandInServer.ERROR, "订单状态不能这样修改");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("orderId", order.getString("orderId"));
        fields.put("orderState", "1");
        return updated(store, fields, call.session);
    }

    /** Level 1 of the drill-down: each canteen (or the one sent) with its meals of the day. */
    private static StandInServer.Answer perCanteen(Store store, StandInServer.Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject canteen : store.table("canteen")) {
            String ctnId = canteen.getString("ctnId");
            if (!empty(call.param("ctnId")) && !call.param("ctnId").equals(ctnId)) {
                continue;
            }
            JSONObject row = store.view("canteen", canteen);
            counts(row, orders(store, filters(call.param("ycsj"), ctnId, null, null)));
            rows.add(row);
        }
        return StandInServer.Answer.rows(rows, "查询成功");
    }

    /** Level 2: the meal periods of a canteen's day. */
    private static StandInServer.Answer perMealPeriod(Store store, StandInServer.Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject period : store.table("dict_item")) {
            if (!"meal_period".equals(period.getString("dictLabel"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("ctnId", call.param("ctnId"));
            row.put("mealPeriod", period.getString("itemValue"));
            row.put("mealPeriodName", period.getString("itemName"));
            counts(row, orders(store, filters(call.param("ycsj"), call.param("ctnId"), period.getString("itemValue"), null)));
            rows.add(row);
        }
        return StandInServer.Answer.rows(rows, "查询成功");
    }

    /** Level 3: the work areas that ordered from a canteen for a meal period. */
    private static StandInServer.Answer perArea(Store store, StandInServer.Call call) {
        Map<String, List<JSONObject>> byArea = new LinkedHashMap<>();
        for (JSONObject order : orders(store, filters(call.param("ycsj"), call.param("ctnId"), call.param("mealPeriod"), null))) {
            byArea.computeIfAbsent(order.getString("areaId"), k -> new ArrayList<>()).add(order);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> area : byArea.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("ctnId", call.param("ctnId"));
            row.put("areaId", area.getKey());
            row.put("areaName", area.getValue().get(0).getString("areaName"));
            counts(row, area.getValue());
            rows.add(row);
        }
        return StandInServer.Answer.rows(rows, "查询成功");
    }

    /** Level 4: the orders of an area (all, or only 配送 / 自取 when deliveryType is sent). */
    private static StandInServer.Answer orderList(Store store, StandInServer.Call call) {
        Map<String, String> filters = filters(call.param("ycsj"), call.param("ctnId"), call.param("mealPeriod"), call.param("areaId"));
        if (!empty(call.param("deliveryType"))) {
            filters.put("deliveryType", call.param("deliveryType"));
        }
        return StandInServer.Answer.rows(orders(store, filters), "查询成功");
    }

    // ------------------------------------------------------------------ helpers

    /** The orders matching the filters, as answered: names of diner, canteen, area and dictionary values. */
    private static List<JSONObject> orders(Store store, Map<String, String> filters) {
        List<JSONObject> rows = store.select(ORDER, filters);
        for (JSONObject row : rows) {
            JSONObject diner = store.find("users", "userId", row.getString("dinerId"));
            if (diner != null) {
                row.put("dinerName", diner.getString("userName"));
                row.put("dinerMobile", diner.getString("mobile"));
                row.put("dinerIdcard", diner.getString("idcard"));
            }
            if (row.get("dinerMobile") == null) {
                row.put("dinerMobile", row.getString("dinerTel"));
            }
            row.put("orderTypeName", store.dictName("dcfs", row.getString("orderType")));
            row.put("mealPeriodName", store.dictName("meal_period", row.getString("mealPeriod")));
            row.put("deliveryTypeName", store.dictName("psfs", row.getString("deliveryType")));
        }
        return rows;
    }

    private static Map<String, String> filters(String ycsj, String ctnId, String mealPeriod, String areaId) {
        Map<String, String> filters = new LinkedHashMap<>();
        String[][] pairs = {{"ycsj", ycsj}, {"ctnId", ctnId}, {"mealPeriod", mealPeriod}, {"areaId", areaId}};
        for (String[] pair : pairs) {
            if (!empty(pair[1])) {
                filters.put(pair[0], pair[1]);
            }
        }
        return filters;
    }

    /**
     * Meals of the orders: zqOrderNum 自取, psOrderNum 配送, dpsOrderNum 配送 not yet sent out,
     * kcOrderNum 客餐 (head-count orders).
     */
    private static void counts(JSONObject row, List<JSONObject> orders) {
        int zq = 0, ps = 0, dps = 0, kc = 0;
        for (JSONObject order : orders) {
            int n = order.getIntValue("orderNum");
            if ("1".equals(order.getString("deliveryType"))) {
                zq += n;
            } else {
                ps += n;
                if ("0".equals(order.getString("orderState"))) {
                    dps += n;
                }
            }
            if ("1".equals(order.getString("orderType"))) {
                kc += n;
            }
        }
        row.put("zqOrderNum", zq);
        row.put("psOrderNum", ps);
        row.put("dpsOrderNum", dps);
        row.put("kcOrderNum", kc);
    }

    /** Whether the signed-in user's type holds the order-state permission (res table, as getOwnerRes answers). */
    private static boolean allowed(Store store, JSONObject session) {
        String userType = session.getString("userType");
        for (JSONObject res : store.table("res")) {
            if (UPDATE_STATE.equals(res.getString("resLabel"))
                    && Arrays.asList(res.getString("userTypes").split(",")).contains(userType)) {
                return true;
            }
        }
        return false;
    }

    private static StandInServer.Answer updated(Store store, Map<String, String> fields, JSONObject session) {
        int n = store.update(ORDER, fields, session);
        StandInServer.Answer answer = StandInServer.Answer.one(n, "修改成功");
        answer.data = n;
        return answer;
    }

    private static int number(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text.trim());
    }
}
