package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Rows of a tab-separated data file: the first line names the columns; "\n" in a cell is a line
 * break. Rows added while the server runs are kept in memory.
 */
public class Table {
    public final List<Map<String, String>> rows = new ArrayList<>();

    public static Table load(Path file) throws IOException {
        Table table = new Table();
        if (!Files.exists(file)) return table;
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        if (lines.isEmpty()) return table;
        String[] columns = lines.get(0).split("\t", -1);
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) continue;
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], i < cells.length ? cells[i].replace("\\n", "\n") : "");
            }
            table.rows.add(row);
        }
        return table;
    }

    public List<Map<String, String>> where(Predicate<Map<String, String>> test) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) if (test.test(row)) out.add(row);
        return out;
    }

    public List<Map<String, String>> whereEquals(String column, String value) {
        return where(row -> value.equals(row.get(column)));
    }

    public List<Map<String, String>> whereContains(String column, String part) {
        return where(row -> row.getOrDefault(column, "").contains(part));
    }

    public Map<String, String> byId(String column, String id) {
        for (Map<String, String> row : rows) if (id.equals(row.get(column))) return row;
        return null;
    }

    /** Rows from start, at most count of them. */
    public static List<Map<String, String>> page(List<Map<String, String>> rows, int start, int count) {
        if (start < 0 || start >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + Math.max(count, 0))));
    }

    /** Distinct values of a column in first-seen order, each with how many rows hold it ("name", "count"). */
    public static List<Map<String, String>> counts(List<Map<String, String>> rows, String column) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, String> row : rows) counts.merge(row.getOrDefault(column, ""), 1, Integer::sum);
        List<Map<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("name", e.getKey());
            r.put("count", String.valueOf(e.getValue()));
            out.add(r);
        }
        return out;
    }
}
