// Stand-in of the app's backend: the trip and device check-in calls that need more than the generic table rules.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Trips of cars and devices: a check-in record (carRecord / deviceRecord) is made for the
 * signed-in driver; the day's records of a car or device come newest first with the URL of the track
 * last uploaded for them (file/upload, label XSGJ, objectId = the record) as wheelPathUrl. (A device's
 * geofence rules are answered by CarDeviceCalls.)
 */
class TripCalls {

    static void register(StandInServer server) {
        Store store = server.store();
        server.handle("automatic/carRecord/createCarRecord", call -> create(store, "carRecord", call));
        server.handle("automatic/deviceRecord/createDeviceRecord", call -> create(store, "deviceRecord", call));
        server.handle("automatic/carRecord/queryCarRecordList", call -> records(store, "carRecord", "carId", call));
        server.handle("automatic/deviceRecord/queryDeviceRecordList", call -> records(store, "deviceRecord", "deviceId", call));
    }

    /** A new record of the signed-in driver; rows[0] = its id (the task reads a String). */
    private static StandInServer.Answer create(Store store, String module, StandInServer.Call call) {
        Map<String, String> params = new LinkedHashMap<>(call.params);
        params.remove("recordId");
        params.put("driverId", call.session.getString("userId"));
        params.put("driverName", call.session.getString("userName"));
        params.put("isError", "0");
        JSONObject row = store.create(module, params, call.session);
        StandInServer.Answer answer = StandInServer.Answer.one(row.getString("recordId"), "新增成功");
        answer.data = row.getString("recordId");
        return answer;
    }

    /** The records of one car/device begun on the day sent (time = yyyy-MM-dd), newest first, with their track. */
    private static StandInServer.Answer records(Store store, String table, String idField, StandInServer.Call call) {
        String id = call.param(idField);
        String day = call.param("time");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : store.table(table)) {
            if (id != null && id.equals(row.getString(idField))
                    && (day == null || day.isEmpty() || String.valueOf(row.getString("qdDksj")).startsWith(day))) {
                JSONObject out = store.view(table, row);
                String url = track(store, row.getString("recordId"));
                if (url != null) {
                    out.put("wheelPathUrl", url);
                }
                found.add(out);
            }
        }
        found.sort((a, b) -> String.valueOf(b.getString("qdDksj")).compareTo(String.valueOf(a.getString("qdDksj"))));
        return StandInServer.page(found, call.params, "查询成功");
    }

    /** The URL of the last track (XSGJ) uploaded for a record, or null. */
    private static String track(Store store, String recordId) {
        String url = null;
        for (JSONObject file : store.table("file")) {
            if (recordId != null && recordId.equals(file.getString("objectId")) && "XSGJ".equals(file.getString("fileTypeLabel"))) {
                url = file.getString("fileUrl");
            }
        }
        return url;
    }
}
