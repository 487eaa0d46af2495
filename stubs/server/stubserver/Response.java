package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/** An answer: status, content type and body. */
public class Response {
    final int status;
    final String contentType;
    final byte[] body;

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Response text(String text) {
        return new Response(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Response html(String html) {
        return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Response json(String json) {
        return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** {"content":[rows]}, or the body "noresult" when there are no rows, as the app's server answers. */
    public static Response content(List<Map<String, String>> rows) {
        if (rows.isEmpty()) return text("noresult");
        return json("{\"content\":" + Json.array(rows) + "}");
    }

    public static Response file(Path file, String contentType) throws IOException {
        if (!Files.isRegularFile(file)) return null;
        return new Response(200, contentType, Files.readAllBytes(file));
    }
}
