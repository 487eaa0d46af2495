package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Appointment reminders: the hospital, department and doctor suggestions for a typed keyword, a
 * doctor's details, and the hospital and department pages, from reservation_*.tsv.
 */
class ReservationRoutes {
    static void register(StubServer server) {
        server.on("phone.clinic.example/yaodian.php|remend|hospital_list",
                request -> suggestions(server.table("reservation_hospitals"), "hdf_yy_name", request.param("keyword")));
        server.on("phone.clinic.example/yaodian.php|remend|department_list",
                request -> suggestions(server.table("reservation_departments"), "hdf_ks_name", request.param("keyword")));
        server.on("phone.clinic.example/yaodian.php|remend|doctor_list",
                request -> suggestions(server.table("reservation_doctors"), "hdf_name", request.param("keyword")));
        server.on("phone.clinic.example/yaodian.php|remend|doctor_detail", request -> {
            Map<String, String> doctor = server.table("reservation_doctors").byId("id", request.param("doctor_id"));
            if (doctor == null) return Response.content(new ArrayList<>());
            Map<String, String> department = server.table("reservation_departments").byId("id", doctor.get("department_id"));
            Map<String, String> hospital = server.table("reservation_hospitals").byId("id", department.get("hospital_id"));
            Map<String, String> detail = new LinkedHashMap<>();
            detail.put("name", doctor.get("hdf_name"));
            detail.put("title", doctor.get("title"));
            detail.put("intro", doctor.get("intro"));
            detail.put("specialty", doctor.get("specialty"));
            detail.put("hospital", hospital.get("hdf_yy_name"));
            detail.put("phone", hospital.get("phone"));
            detail.put("route", hospital.get("route"));
            detail.put("department", department.get("hdf_ks_name"));
            detail.put("address", hospital.get("address"));
            return Response.content(List.of(detail));
        });
        server.on("image.clinic.example/image/haodaifu/yyhtml/*", request -> {
            Map<String, String> hospital = server.table("reservation_hospitals").byId("id", pageId(request.path, "yy"));
            if (hospital == null) return null;
            StringBuilder page = new StringBuilder("<h2>" + hospital.get("hdf_yy_name") + "</h2><p>" + hospital.get("intro")
                    + "</p><p>地址：" + hospital.get("address") + "</p><p>电话：" + hospital.get("phone")
                    + "</p><p>怎么走：" + hospital.get("route") + "</p><ul>");
            for (Map<String, String> d : server.table("reservation_departments").whereEquals("hospital_id", hospital.get("id"))) {
                page.append("<li>").append(d.get("hdf_ks_name")).append("</li>");
            }
            return Response.html(page.append("</ul>").toString());
        });
        server.on("image.clinic.example/image/haodaifu/yykshtml/*", request -> {
            Map<String, String> department = server.table("reservation_departments").byId("id", pageId(request.path, "yyks"));
            if (department == null) return null;
            Map<String, String> hospital = server.table("reservation_hospitals").byId("id", department.get("hospital_id"));
            StringBuilder page = new StringBuilder("<h2>" + hospital.get("hdf_yy_name") + " " + department.get("hdf_ks_name")
                    + "</h2><p>" + department.get("intro") + "</p><ul>");
            for (Map<String, String> d : server.table("reservation_doctors").whereEquals("department_id", department.get("id"))) {
                page.append("<li>").append(d.get("hdf_name")).append(" ").append(d.get("title")).append("</li>");
            }
            return Response.html(page.append("</ul>").toString());
        });
    }

    /** {"content":[{id, name column}]} for the rows whose name holds the keyword. */
    private static Response suggestions(Table table, String nameColumn, String keyword) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : table.whereContains(nameColumn, keyword)) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", row.get("id"));
            item.put(nameColumn, row.get(nameColumn));
            rows.add(item);
        }
        return Response.content(rows);
    }

    /** The id in a page name such as yy1001.html ("" when the name has another form). */
    private static String pageId(String path, String prefix) {
        Matcher m = Pattern.compile("/" + prefix + "(\\d+)\\.html$").matcher(path);
        return m.find() ? m.group(1) : "";
    }
}
