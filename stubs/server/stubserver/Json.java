package stubserver;

import java.util.Collection;
import java.util.Map;

/** Writes rows of strings as JSON. */
public class Json {

    public static String string(String s) {
        if (s == null) return "null";
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
            }
        }
        return b.append('"').toString();
    }

    public static String object(Map<String, String> row) {
        StringBuilder b = new StringBuilder("{");
        for (Map.Entry<String, String> e : row.entrySet()) {
            if (b.length() > 1) b.append(',');
            b.append(string(e.getKey())).append(':').append(string(e.getValue()));
        }
        return b.append('}').toString();
    }

    public static String array(Collection<? extends Map<String, String>> rows) {
        StringBuilder b = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            if (b.length() > 1) b.append(',');
            b.append(object(row));
        }
        return b.append(']').toString();
    }
}
