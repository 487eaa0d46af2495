package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Medicines, glucose meters and health food: categories with counts, pages of ten by category or
 * by a name's part, computed from medicines.tsv, glucometers.tsv and foods.tsv; and a plain
 * one-colour picture (its colour from the file name) for each medicine and meter picture URL.
 */
class MedicineRoutes {
    static void register(StubServer server) {
        String base = "phone.example/tangniaobing.php|";
        server.on(base + "medicine|category", request -> Response.content(Table.counts(server.table("medicines").rows, "category")));
        server.on(base + "medicine|list", request -> page(request, server.table("medicines").whereEquals("category", request.param("category"))));
        server.on(base + "medicine|search", request -> {
            String keyword = request.param("keyword");
            return page(request, server.table("medicines").where(row -> !keyword.isEmpty()
                    && (row.get("st_11_mername").contains(keyword) || row.get("st_11_comname").contains(keyword))));
        });
        server.on(base + "glucometer|factory", request -> Response.content(Table.counts(server.table("glucometers").rows, "index_20_factory")));
        server.on(base + "glucometer|list", request -> page(request, server.table("glucometers").whereEquals("index_20_factory", request.param("factory"))));
        server.on(base + "food|category", request -> Response.content(Table.counts(server.table("foods").rows, "category")));
        server.on(base + "food|list", request -> page(request, server.table("foods").whereEquals("category", request.param("category"))));
        server.on(base + "food|search", request -> {
            String keyword = request.param("keyword");
            return page(request, keyword.isEmpty() ? List.of() : server.table("foods").whereContains("st_12_name", keyword));
        });
        server.on("image.example/image/tnb_pics/*", MedicineRoutes::picture);
        server.on("image.example/image/glucometer_pic/*", MedicineRoutes::picture);
    }

    static Response page(Request request, List<Map<String, String>> rows) {
        return Response.content(Table.page(rows, request.intParam("start", 0), request.intParam("rows", 10)));
    }

    static Response picture(Request request) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        float hue = (request.path.hashCode() & 0xff) / 255f;
        int rgb = Color.HSBtoRGB(hue, 0.35f, 0.9f);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Response(200, "image/png", out.toByteArray());
    }
}
