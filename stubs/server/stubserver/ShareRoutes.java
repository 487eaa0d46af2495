package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Shared cases from share_cases.tsv, newest first, ten a page, all or by a word of the title; their
 * categories are the information categories of info.tsv (a case names its child category), and a
 * signed-in user's own are the ones subscribed to on the account server. The pictures that the
 * cases' texts name are drawn as plain placeholders, the "_big" ones larger.
 */
class ShareRoutes {
    static void register(StubServer server) throws IOException {
        Table cases = server.table("share_cases");
        cases.rows.sort((a, b) -> Long.compare(Long.parseLong(b.get("time")), Long.parseLong(a.get("time"))));
        Table info = server.table("info");
        String share = "phone.example/share.php|";
        server.on(share + "shareinfo|list", request -> Response.content(page(cases.rows, info, request)));
        server.on(share + "shareinfo|search", request ->
                Response.content(page(cases.whereContains("title", request.param("keyword")), info, request)));
        server.on(share + "category|index", request -> Response.content(info.whereEquals("parent", "0")));
        server.on(share + "category|list", request -> Response.content(info.whereEquals("parent", request.param("id"))));
        server.on(share + "category|customize", request -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> s : subscriptions(request.param("user"), null)) {
                Map<String, String> group = info.byId("id", s.get("category"));
                if (!rows.contains(group)) rows.add(group);
            }
            return rows.isEmpty() ? Response.text("null") : Response.content(rows);
        });
        server.on(share + "category|customize_list", request -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> s : subscriptions(request.param("user"), request.param("id"))) {
                rows.add(info.byId("id", s.get("pre_id")));
            }
            return Response.content(rows);
        });
        server.on("image.example/share/*", request -> {
            String url = "http://" + request.host + request.path;
            if (cases.where(row -> row.values().stream().anyMatch(v -> v.contains(url))).isEmpty()) return null;
            int width = url.contains("_big") ? 480 : 120;
            BufferedImage image = new BufferedImage(width, width * 3 / 4, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(Color.HSBtoRGB((url.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            return new Response(200, "image/jpeg", out.toByteArray());
        });
    }

    /** The page from start (rows long), each case with its category names and its time. */
    static List<Map<String, String>> page(List<Map<String, String>> rows, Table info, Request request) {
        List<Map<String, String>> out = new ArrayList<>();
        int start = Integer.parseInt(request.param("start"));
        for (Map<String, String> row : Table.page(rows, start, Integer.parseInt(request.param("rows")))) {
            Map<String, String> child = info.byId("id", row.get("category"));
            Map<String, String> c = new LinkedHashMap<>(row);
            c.remove("category");
            c.put("two_cate_name", child.get("name"));
            c.put("one_cate_name", info.byId("id", child.get("parent")).get("name"));
            out.add(c);
        }
        return out;
    }

    /** The user's subscriptions, in one category or (null) all. */
    static List<Map<String, String>> subscriptions(String user, String category) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (AccountRoutes.lock) {
            for (Map<String, String> s : AccountRoutes.subscriptions) {
                if (s.get("user").equals(user) && (category == null || s.get("category").equals(category))) out.add(s);
            }
        }
        return out;
    }
}
