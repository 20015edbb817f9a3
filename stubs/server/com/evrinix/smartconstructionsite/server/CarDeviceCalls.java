// Stand-in of the app's backend: the vehicle and equipment calls that need more than the generic table rules.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Vehicles and equipment (cars and devices are both "engines": engineType 1 car, 2 device).
 * <ul>
 * <li>dict/&lt;label&gt;: the dictionaries the car/device form picks from (engine_status 当前状态, yp 油品,
 * device_type 设备类型), as dict_item rows of that dictLabel.</li>
 * <li>car|device queryCarList/queryDeviceList/query…ById: the rows with the names of their dictionary
 * values (yp_dict, dqzt_dict, deviceType_dict) and the photo last uploaded for them (file/upload, label
 * SBTX, objectId = the car or device) as txUrl; a driverId keeps only the engines that person drives
 * (the driver's own list), without it the project's list (the manager's).</li>
 * <li>driver/createDriver: driverIds (comma-separated user ids) become the engine's "drivers", a JSON
 * array of {driverId, driverName, mobile}; none sent clears them.</li>
 * <li>car/queryCarByState (state = dqzt), device/queryDeviceByDeviceType (state = deviceType, or the
 * state tabs tzsb/ftzsb 特种/非特种设备, syz/ktc 使用中/空闲).</li>
 * <li>deviceRuleInfo: createDeviceRuleInfo sets the device's rules to deviceRuleIds; queryDeviceRuleInfoList
 * answers the device's rules themselves.</li>
 * <li>fuel/createFuel: the refuel with its litres (jye / dj), fuel name and driver's name.</li>
 * </ul>
 */
class CarDeviceCalls {

    private static final String[][] ENGINES = {{"car", "carId"}, {"device", "deviceId"}};

    static void register(StandInServer server) {
        Store store = server.store();
        server.handleDicts("engine_status", "yp", "device_type");
        server.handle("automatic/car/queryCarList", call -> engines(store, call, "car", call.params));
        server.handle("automatic/device/queryDeviceList", call -> engines(store, call, "device", call.params));
        server.handle("automatic/car/queryCarById", call -> engine(store, "car", "carId", call.param("carId")));
        server.handle("automatic/device/queryDeviceById", call -> engine(store, "device", "deviceId", call.param("deviceId")));
        server.handle("automatic/driver/createDriver", call -> drivers(store, call));
        server.handle("automatic/car/queryCarByState", call -> byState(store, call, "car", "dqzt", call.param("state")));
        server.handle("automatic/device/queryDeviceByDeviceType", call -> deviceByType(store, call));
        server.handle("automatic/deviceRuleInfo/createDeviceRuleInfo", call -> setRules(store, call));
        server.handle("automatic/deviceRuleInfo/queryDeviceRuleInfoList", call -> rulesOf(store, call));
        server.handle("automatic/fuel/createFuel", call -> fuel(store, call));
    }

    /** The project's cars or devices matching the sent fields; with driverId only those that person drives. */
    private static StandInServer.Answer engines(Store store, StandInServer.Call call, String table, Map<String, String> params) {
        Map<String, String> filters = new LinkedHashMap<>(params);
        String driverId = filters.remove("driverId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.select(table, filters)) {
            if (inProject(row, call) && (empty(driverId) || drivenBy(row, driverId))) {
                rows.add(named(store, table, row));
            }
        }
        return StandInServer.page(rows, params, "查询成功");
    }

    private static StandInServer.Answer engine(Store store, String table, String idField, String id) {
        JSONObject row = store.find(table, idField, id);
        if (row == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "记录不存在");
        }
        return StandInServer.Answer.one(named(store, table, store.view(table, row)), "查询成功");
    }

    /** Sets the engine's drivers to the people named by driverIds (engineType 1 car, 2 device). */
    private static StandInServer.Answer drivers(Store store, StandInServer.Call call) {
        String[] engine = ENGINES["2".equals(call.param("engineType")) ? 1 : 0];
        JSONObject row = store.find(engine[0], engine[1], call.param("engineId"));
        if (row == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "记录不存在");
        }
        JSONArray drivers = new JSONArray();
        String ids = call.param("driverIds");
        for (String id : empty(ids) ? new String[0] : ids.split(",")) {
            JSONObject user = store.find("users", "userId", id.trim());
            if (user == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "人员不存在: " + id);
            }
            JSONObject driver = new JSONObject(true);
            driver.put("driverId", user.getString("userId"));
            driver.put("driverName", user.getString("userName"));
            driver.put("mobile", user.getString("mobile"));
            drivers.add(driver);
        }
        row.put("drivers", drivers.toJSONString());
        row.put("xtZhxgsj", Store.now());
        StandInServer.Answer answer = StandInServer.Answer.one(drivers.size(), "设置成功");
        answer.data = drivers.size();
        return answer;
    }

    /** The project's cars or devices (of compId when sent) whose field holds the value (all when none). */
    private static StandInServer.Answer byState(Store store, StandInServer.Call call, String table, String field, String value) {
        Map<String, String> filters = new LinkedHashMap<>();
        if (!empty(call.param("compId"))) {
            filters.put("compId", call.param("compId"));
        }
        if (!empty(value)) {
            filters.put(field, value);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table(table)) {
            if (inProject(row, call) && Store.matches(row, filters)) {
                rows.add(named(store, table, store.view(table, row)));
            }
        }
        return StandInServer.page(rows, call.params, "查询成功");
    }

    /** state: a device_type value, or a tab of the state screen (tzsb, ftzsb by type; syz, ktc by state). */
    private static StandInServer.Answer deviceByType(Store store, StandInServer.Call call) {
        String state = call.param("state");
        if ("tzsb".equals(state)) {
            return byState(store, call, "device", "deviceType", "1");
        }
        if ("ftzsb".equals(state)) {
            return byState(store, call, "device", "deviceType", "2");
        }
        if ("syz".equals(state)) {
            return byState(store, call, "device", "dqzt", "1");
        }
        if ("ktc".equals(state)) {
            return byState(store, call, "device", "dqzt", "2");
        }
        return byState(store, call, "device", "deviceType", state);
    }

    /** The device's rules become exactly the sent deviceRuleIds. */
    private static StandInServer.Answer setRules(Store store, StandInServer.Call call) {
        String deviceId = call.param("deviceId");
        if (store.find("device", "deviceId", deviceId) == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "设备不存在");
        }
        String ids = call.param("deviceRuleIds");
        List<String> ruleIds = new ArrayList<>();
        for (String id : empty(ids) ? new String[0] : ids.split(",")) {
            if (store.find("deviceRule", "deviceRuleId", id.trim()) == null) {
                return StandInServer.Answer.error(StandInServer.ERROR, "规则不存在: " + id);
            }
            if (!ruleIds.contains(id.trim())) {
                ruleIds.add(id.trim());
            }
        }
        Iterator<JSONObject> it = store.table("deviceRuleInfo").iterator();
        while (it.hasNext()) {
            if (deviceId.equals(it.next().getString("deviceId"))) {
                it.remove();
            }
        }
        for (String ruleId : ruleIds) {
            Map<String, String> link = new LinkedHashMap<>();
            link.put("deviceId", deviceId);
            link.put("deviceRuleId", ruleId);
            link.put("xtZxbz", "0");
            store.create("deviceRuleInfo", link, call.session);
        }
        StandInServer.Answer answer = StandInServer.Answer.one(ruleIds.size(), "设置成功");
        answer.data = ruleIds.size();
        return answer;
    }

    /** The rules linked to the device (deviceRuleId, when sent, keeps one). */
    private static StandInServer.Answer rulesOf(Store store, StandInServer.Call call) {
        String deviceId = call.param("deviceId");
        String ruleId = call.param("deviceRuleId");
        List<JSONObject> rules = new ArrayList<>();
        for (JSONObject link : store.table("deviceRuleInfo")) {
            if (link.getString("deviceId").equals(deviceId)
                    && (empty(ruleId) || ruleId.equals(link.getString("deviceRuleId")))) {
                JSONObject rule = store.find("deviceRule", "deviceRuleId", link.getString("deviceRuleId"));
                if (rule != null) {
                    rules.add(store.view("deviceRule", rule));
                }
            }
        }
        return StandInServer.page(rules, call.params, "查询成功");
    }

    /** A refuel of a car or device: needs the price and amount; stores the litres, fuel and driver's name. */
    private static StandInServer.Answer fuel(Store store, StandInServer.Call call) {
        String[] engine = ENGINES["2".equals(call.param("engineType")) ? 1 : 0];
        JSONObject row = store.find(engine[0], engine[1], call.param("engineId"));
        if (row == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "记录不存在");
        }
        BigDecimal dj = decimal(call.param("dj"));
        BigDecimal jye = decimal(call.param("jye"));
        if (dj == null || jye == null || dj.signum() <= 0 || jye.signum() <= 0) {
            return StandInServer.Answer.error(StandInServer.ERROR, "请输入正确的加油单价和加油额");
        }
        Map<String, String> params = new LinkedHashMap<>(call.params);
        params.put("num", jye.divide(dj, 2, RoundingMode.HALF_UP).toPlainString());
        String yp = store.dictName("yp", row.getString("yp"));
        if (yp != null) {
            params.put("yp", yp);
        }
        JSONObject driver = store.find("users", "userId", call.param("driverId"));
        if (driver != null) {
            params.put("driverName", driver.getString("userName"));
        }
        JSONObject fuel = store.create("fuel", params, call.session);
        StandInServer.Answer answer = StandInServer.Answer.one(fuel.getString("fuelId"), "加油记录保存成功");
        answer.data = fuel.getString("fuelId");
        return answer;
    }

    // ------------------------------------------------------------------ helpers

    /** A row as answered, with the names of its dictionary values and its photo (txUrl). */
    private static JSONObject named(Store store, String table, JSONObject row) {
        putName(store, row, "yp", "yp");
        putName(store, row, "dqzt", "engine_status");
        if ("device".equals(table)) {
            putName(store, row, "deviceType", "device_type");
        }
        String photo = photo(store, row.getString(table + "Id"));
        if (photo != null) {
            row.put("txUrl", photo);
        }
        return row;
    }

    /** The URL of the photo (SBTX) last uploaded for a car or device, or null. */
    private static String photo(Store store, String id) {
        String url = null;
        for (JSONObject file : store.table("file")) {
            if (id != null && id.equals(file.getString("objectId")) && "SBTX".equals(file.getString("fileTypeLabel"))) {
                url = file.getString("fileUrl");
            }
        }
        return url;
    }

    private static void putName(Store store, JSONObject row, String field, String dictLabel) {
        String name = store.dictName(dictLabel, row.getString(field));
        if (name != null) {
            row.put(field + "_dict", name);
        }
    }

    private static boolean drivenBy(JSONObject row, String driverId) {
        String drivers = row.getString("drivers");
        if (empty(drivers)) {
            return false;
        }
        for (Object driver : JSON.parseArray(drivers)) {
            if (driverId.equals(((JSONObject) driver).getString("driverId"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean inProject(JSONObject row, StandInServer.Call call) {
        String projId = call.session.getString("projId");
        return projId == null || row.getString("projId") == null || projId.equals(row.getString("projId"));
    }

    private static BigDecimal decimal(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
