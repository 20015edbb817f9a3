// Stand-in of the app's backend: the vehicle and equipment calls (issue 12) that need more than the generic table rules.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Issue 12, vehicles and equipment: the dictionaries the car/device form picks from (dict/&lt;label&gt;:
 * engine_status 当前状态, yp 油品, device_type 设备类型), as dict_item rows of that dictLabel. Cars and
 * devices themselves are stored, updated and listed by the generic rules (automatic/car|device/...).
 */
class Issue12Calls {

    static void register(StandInServer server) {
        Store store = server.store();
        for (String label : new String[]{"engine_status", "yp", "device_type"}) {
            server.handle("dict/" + label, call -> dict(store, label));
        }
    }

    /** The items of one dictionary, in the seed's order. */
    private static StandInServer.Answer dict(Store store, String label) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject row : store.table("dict_item")) {
            if (label.equals(row.getString("dictLabel"))) {
                items.add(store.view("dict_item", row));
            }
        }
        return StandInServer.Answer.rows(items, "查询成功");
    }
}
