package stubserver;

import java.util.List;
import java.util.Map;

/** Hospitals and doctors: provinces and cities with counts, computed from hospitals.tsv. */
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
    }
}
