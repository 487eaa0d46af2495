package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Hospitals and doctors, computed from hospitals.tsv and doctors.tsv: provinces and cities with
 * counts, hospitals by city or by name, near a point, one hospital with its picture and
 * introduction page, and doctors by keyword or id.
 */
class HospitalRoutes {
    static void register(StubServer server) {
        String base = "phone.example/tangniaobing.php|hospital|";
        server.on(base + "province", request -> Response.content(Table.counts(server.table("hospitals").rows, "province")));
        server.on(base + "city", request -> {
            String province = request.param("province");
            if (province.isEmpty()) return Response.text("缺少参数 province");
            List<Map<String, String>> rows = server.table("hospitals").whereEquals("province", province);
            return Response.content(Table.counts(rows, "hdf_ks_yy_diqu"));
        });
        // mode "search" finds by name, any other mode by city.
        server.on(base + "bycity", request -> {
            String city = request.param("city");
            Table hospitals = server.table("hospitals");
            List<Map<String, String>> rows = "search".equals(request.param("mode"))
                    ? hospitals.whereContains("hdf_ks_yy_name", city) : hospitals.whereEquals("hdf_ks_yy_diqu", city);
            return Response.content(page(rows, request));
        });
        server.on(base + "all", request -> orZero(page(server.table("hospitals").rows, request)));
        // Within range kilometres of coords ("lat,lng"), nearest first.
        server.on(base + "nearest", request -> {
            String[] at = request.param("coords").split(",");
            double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
            double range = Double.parseDouble(request.param("range"));
            List<Map<String, String>> near = new ArrayList<>();
            for (Map<String, String> row : server.table("hospitals").rows) {
                if (distance(lat, lng, row.get("coords")) <= range) near.add(row);
            }
            near.sort(Comparator.comparingDouble(row -> distance(lat, lng, row.get("coords"))));
            return orZero(page(near, request));
        });
        server.on(base + "detail", request -> Response.content(found(server.table("hospitals").byId("id", request.param("id")))));
        String doctor = "phone.example/tangniaobing.php|doctor|";
        // A keyword is a hospital's id, or a part of a doctor's name, hospital, department or skill.
        server.on(doctor + "search", request -> {
            String k = request.param("keyword");
            List<Map<String, String>> rows = server.table("doctors").where(row -> k.equals(row.get("hdf_id_yy"))
                    || (!k.isEmpty() && (row.get("hdf_name").contains(k) || row.get("hdf_yyname").contains(k)
                    || row.get("hdf_yyksname").contains(k) || row.get("hdf_shanchang").contains(k))));
            return Response.content(page(rows, request));
        });
        server.on(doctor + "detail", request -> Response.content(found(server.table("doctors").byId("id", request.param("id")))));
        server.on("phone.example/hospital/intro.php", request -> {
            Map<String, String> h = server.table("hospitals").byId("id", request.param("id"));
            if (h == null) return null;
            return Response.html("<html><head><script>function test(){document.getElementById('t').style.color='#1976d2';}</script>"
                    + "</head><body><h3 id='t'>" + h.get("hdf_ks_yy_name") + "</h3><p>" + h.get("hdf_ks_yy_tese") + "，"
                    + h.get("hdf_ks_yy_dizhi") + "</p><p>" + h.get("desc_hospital_s") + "</p>"
                    + "<img src='http://image.example/hospital/" + h.get("hdf_ks_yyid") + "_big.png'/></body></html>");
        });
        // A hospital's picture: a plain image in a colour of its own, 120x90 small or 480x360 big.
        server.on("image.example/hospital/*", request -> {
            String name = request.path.substring(request.path.lastIndexOf('/') + 1);
            String[] parts = name.replace(".png", "").split("_");
            if (parts.length != 2 || server.table("hospitals").byId("hdf_ks_yyid", parts[0]) == null) return null;
            int scale = "big".equals(parts[1]) ? 4 : 1;
            BufferedImage image = new BufferedImage(120 * scale, 90 * scale, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB(Math.floorMod(parts[0].hashCode(), 360) / 360f, 0.4f, 0.9f);
            for (int x = 0; x < image.getWidth(); x++)
                for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Response(200, "image/png", out.toByteArray());
        });
    }

    static List<Map<String, String>> page(List<Map<String, String>> rows, Request request) {
        return Table.page(rows, request.intParam("start", 0), request.intParam("rows", 10));
    }

    static List<Map<String, String>> found(Map<String, String> row) {
        List<Map<String, String>> rows = new ArrayList<>();
        if (row != null) rows.add(row);
        return rows;
    }

    /** The nearby and all-hospital lists answer "0" when a page is empty. */
    static Response orZero(List<Map<String, String>> rows) {
        return rows.isEmpty() ? Response.text("0") : Response.content(rows);
    }

    /** Kilometres between a point and coords "lat,lng" on a sphere. */
    static double distance(double lat, double lng, String coords) {
        String[] at = coords.split(",");
        double lat2 = Math.toRadians(Double.parseDouble(at[0])), lat1 = Math.toRadians(lat);
        double dLng = Math.toRadians(Double.parseDouble(at[1]) - lng);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
