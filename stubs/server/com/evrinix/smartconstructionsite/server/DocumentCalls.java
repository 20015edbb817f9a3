package com.evrinix.smartconstructionsite.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls of the document library, favourites and topic documents that need more than the
 * generic table rules: the document type dictionaries, the signed-in person's favourites and the
 * favourite / like / share flags of a document (the person's own docLog row), and the share card
 * of a document written with sharing allowed.
 */
class DocumentCalls {

    static void register(StandInServer server) {
        Store store = server.store();
        server.handleDicts("doc_type", "zt_type");
        server.handle("automatic/document/queryScDocumentList", call -> favourites(store, call));
        server.handle("automatic/docLog/updateDocLogStatus", call -> logStatus(store, call));
        server.handle("automatic/document/updateDocContent", call -> content(store, call));
    }

    /**
     * Publishes / withdraws a document (status) or writes its content (docContent), as the generic
     * update does; a document that may be shared (fx 1) then gets its share card (shareContent): its
     * name, first text and page.
     */
    private static StandInServer.Answer content(Store store, StandInServer.Call call) {
        Map<String, String> params = new LinkedHashMap<>(call.params);
        String docId = params.get("docId");
        if (docId == null || store.find("document", "docId", docId) == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "资料不存在");
        }
        int n = store.update("document", params, call.session);
        JSONObject doc = store.find("document", "docId", docId);
        if ("1".equals(doc.getString("fx")) && doc.getString("shareContent") == null) {
            JSONObject share = new JSONObject(true);
            share.put("title", doc.getString("docName"));
            share.put("content", firstText(doc.getString("docContent"), doc.getString("docName")));
            share.put("url", "document/share?docId=" + docId);
            doc.put("shareContent", share.toJSONString());
        }
        StandInServer.Answer answer = StandInServer.Answer.one(n, "修改成功");
        answer.total = n;
        answer.data = n;
        return answer;
    }

    /** The first text item of a document's content, else the fallback. */
    private static String firstText(String content, String fallback) {
        if (content != null && content.trim().startsWith("[")) {
            JSONArray items = JSON.parseArray(content);
            for (int i = 0; i < items.size(); i++) {
                String text = items.getJSONObject(i).getString("text");
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return fallback;
    }

    /** The documents the signed-in person marked as favourite (sc) that are still published, of docType when sent. */
    private static StandInServer.Answer favourites(Store store, StandInServer.Call call) {
        String userId = call.session.getString("userId");
        String docType = call.param("docType");
        List<JSONObject> docs = new ArrayList<>();
        for (JSONObject log : store.table("docLog")) {
            if (!userId.equals(log.getString("userId")) || !log.getBooleanValue("sc")) {
                continue;
            }
            JSONObject doc = store.find("document", "docId", log.getString("docId"));
            if (doc == null || !"1".equals(doc.getString("status"))) {
                continue;
            }
            if (docType != null && !docType.isEmpty() && !docType.equals(doc.getString("docType"))) {
                continue;
            }
            JSONObject view = store.view("document", doc);
            view.put("sc", true);
            docs.add(view);
        }
        Map<String, String> paging = new LinkedHashMap<>(call.params);
        return StandInServer.page(docs, paging, "查询成功");
    }

    /** Sets the sent flags (1 on, 0 off; flags not sent stay) on the person's own log row of the document. */
    private static StandInServer.Answer logStatus(Store store, StandInServer.Call call) {
        String docId = call.param("docId");
        if (docId == null || store.find("document", "docId", docId) == null) {
            return StandInServer.Answer.error(StandInServer.ERROR, "资料不存在");
        }
        String userId = call.session.getString("userId");
        JSONObject own = null;
        for (JSONObject log : store.table("docLog")) {
            if (docId.equals(log.getString("docId")) && userId.equals(log.getString("userId"))) {
                own = log;
            }
        }
        if (own == null) {
            Map<String, String> read = new LinkedHashMap<>();
            read.put("docId", docId);
            read.put("userId", userId);
            read.put("sc", "false");
            read.put("dz", "false");
            read.put("fx", "false");
            own = store.create("docLog", read, call.session);
        }
        for (String flag : new String[]{"sc", "dz", "fx"}) {
            String sent = call.param(flag);
            if (sent != null && !sent.isEmpty()) {
                own.put(flag, "1".equals(sent.trim()));
            }
        }
        return StandInServer.Answer.one(store.view("docLog", own), "修改成功");
    }
}
