// Stand-in for the event SDK's upload host (LibEventHttpSender's real-time and batch URLs), which can't
// be had: a real-time event comes as its own parameters, a batch as "events", each event's encoded
// parameters after a \u0001. Every event read is kept (ApiServer.events()); the answer is the
// JsonBean envelope with code 2, the success code the SDK's HTTP config names, and how many events came.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class EventApi {

    static void register(ApiServer server, List<Map<String, String>> events) {
        server.route("/hitlog.rt.gif", call -> {
            events.add(call.params);
            return obj("received", 1);
        });
        server.route("/hitlog.gif", call -> {
            int received = 0;
            for (String event : call.get("events").split("\u0001")) {
                if (!event.isEmpty()) {
                    Map<String, String> params = new TreeMap<>();
                    ApiServer.parseForm(URLDecoder.decode(event, StandardCharsets.UTF_8), params);
                    events.add(params);
                    received++;
                }
            }
            return obj("received", received);
        });
    }
}
