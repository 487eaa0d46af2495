package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The medicine lookups of the medication reminders, from stubs/data/medication_medicines.tsv:
 * name suggestions (the medicines whose name holds the given text) and one medicine's details.
 */
class MedicationRoutes {
    static void register(StubServer server) {
        server.on("api.example/yaodian.php|remend|medicine_list", request -> {
            String name = request.param("name");
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> row : server.table("medication_medicines").whereContains("name", name)) {
                Map<String, String> medicine = new LinkedHashMap<>();
                medicine.put("id", row.get("id"));
                medicine.put("name", row.get("name"));
                rows.add(medicine);
            }
            return Response.content(rows);
        });
        server.on("api.example/yaodian.php|remend|remend_medicine_detail", request -> {
            Map<String, String> row = server.table("medication_medicines").byId("id", request.param("medicine_id"));
            List<Map<String, String>> rows = new ArrayList<>();
            if (row != null) rows.add(row);
            return Response.content(rows);
        });
    }
}
