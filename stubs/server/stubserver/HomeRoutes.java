package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home's endpoints: search suggestions (names holding the keyword, with counts, from
 * keywords.tsv), recommended apps (apps.tsv), the newest version (versions.tsv) and feedback,
 * which is kept and listed back.
 */
class HomeRoutes {
    static final List<Map<String, String>> feedback = new ArrayList<>();

    static void register(StubServer server) {
        server.on("phone.example/search.php|related|", request -> {
            String keyword = request.param("keyword").trim();
            StringBuilder json = new StringBuilder("[");
            if (!keyword.isEmpty()) {
                for (Map<String, String> row : server.table("keywords").whereContains("name", keyword)) {
                    if (json.length() > 1) json.append(',');
                    json.append("{\"n\":").append(Json.string(row.get("name"))).append(",\"s\":")
                            .append(Json.string(row.get("count"))).append('}');
                }
            }
            return Response.json(json.append(']').toString());
        });
        server.on("phone.example/app.php|recommend|", request -> Response.content(server.table("apps").rows));
        server.on("phone.example/app.php|version|", request -> {
            Map<String, String> latest = server.table("versions").byId("package", request.param("package"));
            if (latest == null) return Response.text("noresult");
            return Response.json(Json.object(latest));
        });
        server.on("phone.example/feedback.php|feedback|", request -> {
            synchronized (feedback) {
                if ("POST".equals(request.method)) {
                    if (request.param("content").trim().isEmpty()) return Response.text("-1");
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("content", request.param("content"));
                    row.put("package", request.param("package"));
                    row.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                    feedback.add(row);
                    return Response.text("0");
                }
                return Response.content(new ArrayList<>(feedback));
            }
        });
    }
}
