package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The analytics endpoint that EventHook posts to: events are kept, and listed back per user. */
class FoundationRoutes {
    static final List<Map<String, String>> events = new ArrayList<>();

    static void register(StubServer server) {
        server.on("phone.example/analysis.php|event|", request -> {
            synchronized (events) {
                if ("POST".equals(request.method)) {
                    Map<String, String> event = new LinkedHashMap<>();
                    event.put("event", request.param("event"));
                    event.put("uid", request.param("uid"));
                    event.put("label", request.param("label"));
                    event.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                    events.add(event);
                    return Response.text("ok");
                }
                String uid = request.param("uid");
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> e : events) if (uid.isEmpty() || uid.equals(e.get("uid"))) rows.add(e);
                return Response.content(rows);
            }
        });
    }
}
