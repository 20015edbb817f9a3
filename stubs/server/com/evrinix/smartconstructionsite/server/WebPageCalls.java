// Stand-in of the app's backend: the web front end's pages that the app opens in its WebViews (the
// news tab and the approval flows). The real pages can't be had; each is a plain page that names
// what it is and who is signed in, so a browser pointed at the stand-in shows the session works.
package com.evrinix.smartconstructionsite.server;

import java.nio.charset.StandardCharsets;

final class WebPageCalls {

    private WebPageCalls() {
    }

    static void register(StandInServer server) {
        server.handle("news/", call -> page("资讯", call));
        server.handle("flow/index.html", call -> page("审批", call));
    }

    private static StandInServer.Answer page(String title, StandInServer.Call call) {
        StandInServer.Answer answer = new StandInServer.Answer();
        answer.raw = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>" + call.session.getString("userName") + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        answer.rawType = "text/html;charset=UTF-8";
        return answer;
    }
}
