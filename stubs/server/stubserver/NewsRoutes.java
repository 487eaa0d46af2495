package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The news module's server (phone.example/zhufu.php): shared items by type, category, location and
 * user, search, users with their follow, fan and tag counts, follows and fans, and private
 * messages, which are kept while the server runs. Data: news_items, news_users, news_follows.
 */
class NewsRoutes {
    static final String BASE = "phone.example/zhufu.php";
    static final List<Map<String, String>> messages = new ArrayList<>();

    static void register(StubServer server) throws IOException {
        Table items = server.table("news_items");
        Table users = server.table("news_users");
        Table follows = server.table("news_follows");

        server.on(BASE + "|share|list", request -> {
            String type = request.param("type");
            String category = request.param("category");
            List<Map<String, String>> rows = items.where(row ->
                    (category.isEmpty() || category.equals("全部") || category.equals(row.get("category")))
                    && (!type.equals("8") || "购物".equals(row.get("category")))
                    && (!type.equals("4") || (request.param("uid").isEmpty()
                            ? request.param("username").equals(row.get("username"))
                            : request.param("uid").equals(row.get("uid")))));
            if (type.equals("1")) {
                rows.sort(Comparator.comparing((Map<String, String> row) -> Integer.parseInt(row.get("hot"))).reversed());
            } else if (type.equals("2")) {
                if (request.param("lat").isEmpty() || request.param("lon").isEmpty()) return Response.text("noresult");
                double lat = Double.parseDouble(request.param("lat"));
                double lon = Double.parseDouble(request.param("lon"));
                rows.sort(Comparator.comparing((Map<String, String> row) -> distance(row, lat, lon)));
            } else {
                rows.sort(Comparator.comparing((Map<String, String> row) -> row.get("time")).reversed());
            }
            return Response.content(Table.page(rows, request.intParam("start", 0), request.intParam("rows", 10)));
        });

        server.on(BASE + "|share|search", request -> {
            String keyword = request.param("keyword").trim();
            if (keyword.isEmpty()) return Response.text("noresult");
            List<Map<String, String>> rows = items.where(row ->
                    row.get("title").contains(keyword) || row.get("content").contains(keyword));
            rows.sort(Comparator.comparing((Map<String, String> row) -> row.get("time")).reversed());
            return Response.content(Table.page(rows, request.intParam("start", 0), request.intParam("rows", 10)));
        });

        server.on(BASE + "|user|info", request -> {
            Map<String, String> user = find(users, request);
            if (user == null) return Response.text("noresult");
            String uid = user.get("uid");
            String[] tags = user.get("tags").isEmpty() ? new String[0] : user.get("tags").split(",");
            Map<String, String> out = new LinkedHashMap<>(user);
            out.remove("tags");
            out.put("attentionCount", String.valueOf(follows.whereEquals("uid", uid).size()));
            out.put("fansCount", String.valueOf(follows.whereEquals("follow", uid).size()));
            out.put("tagCount", String.valueOf(tags.length));
            StringBuilder json = new StringBuilder(Json.object(out));
            json.setLength(json.length() - 1);
            json.append(",\"tags\":[");
            for (int n = 0; n < tags.length; n++) json.append(n > 0 ? "," : "").append(Json.string(tags[n]));
            return Response.json("{\"content\":[" + json + "]}]}");
        });

        StubServer.Handler userList = request -> {
            Map<String, String> user = find(users, request);
            if (user == null) return Response.text("noresult");
            boolean fans = request.param("action").equals("fans");
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> link : follows.whereEquals(fans ? "follow" : "uid", user.get("uid"))) {
                rows.add(users.byId("uid", link.get(fans ? "uid" : "follow")));
            }
            return Response.content(Table.page(rows, request.intParam("start", 0), request.intParam("rows", 10)));
        };
        server.on(BASE + "|user|follows", userList);
        server.on(BASE + "|user|fans", userList);

        server.on(BASE + "|pm|send", request -> {
            if (request.param("from").isEmpty() || users.byId("uid", request.param("to")) == null) {
                return Response.text("invalid");
            }
            Map<String, String> message = new LinkedHashMap<>();
            message.put("from", request.param("from"));
            message.put("to", request.param("to"));
            message.put("text", request.param("text"));
            message.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            synchronized (messages) {
                messages.add(message);
            }
            return Response.text("ok");
        });

        server.on(BASE + "|pm|list", request -> {
            List<Map<String, String>> rows = new ArrayList<>();
            synchronized (messages) {
                for (Map<String, String> m : messages) if (m.get("to").equals(request.param("to"))) rows.add(m);
            }
            return Response.content(rows);
        });
    }

    static Map<String, String> find(Table users, Request request) {
        return request.param("uid").isEmpty() ? users.byId("username", request.param("username"))
                : users.byId("uid", request.param("uid"));
    }

    static double distance(Map<String, String> row, double lat, double lon) {
        double dLat = Double.parseDouble(row.get("lat")) - lat;
        double dLon = (Double.parseDouble(row.get("lon")) - lon) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLon * dLon;
    }
}
