// Stand-in of the app's backend: the access token of the camera cloud (EZVIZ / Ys7). The backend
// holds the project's camera account (its app key in the project row) and issues a token for the
// session's project; a project without a camera account gets an error.
package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSONObject;

final class CameraCalls {

    private static final long TOKEN_LIFE_MS = 7L * 24 * 3600 * 1000;

    private CameraCalls() {
    }

    static void register(StandInServer server) {
        server.handle("Ys7/getAccessToken", call -> {
            JSONObject project = server.store().find("project", "projId", call.session.getString("projId"));
            String appKey = project == null ? null : project.getString("ys7AppKey");
            if (appKey == null) {
                return StandInServer.Answer.error(500, "该项目未开通视频监控");
            }
            JSONObject token = new JSONObject(true);
            token.put("appKey", appKey);
            token.put("accessToken", "at." + Store.md5(appKey + call.session.getString("userId") + System.currentTimeMillis()));
            token.put("expireTime", System.currentTimeMillis() + TOKEN_LIFE_MS);
            JSONObject answer = new JSONObject(true);
            answer.put("code", "200");
            answer.put("msg", "操作成功");
            answer.put("data", token);
            return StandInServer.Answer.one(answer, "操作成功");
        });
    }
}
