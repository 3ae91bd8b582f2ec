/* Stand-in for the ABSSolute application server: its database, the ';'-separated text files of the folder
   stubs/data/ (or the folder named by the system property abs.stub.data). The first line of a file names
   its columns. The files are read anew on each call, so a changed row shows at the next request. */
package obvatia.proxy;

import obvatia.exceptions.ServerArchipelException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StubData {

    private StubData() {
    }

    static File folder() {
        return new File(System.getProperty("abs.stub.data", "stubs/data"));
    }

    static boolean isReachable() {
        return folder().isDirectory() && folder().list() != null;
    }

    static List<Row> read(String table) throws ServerArchipelException {
        List<String> lines;
        try {
            lines = Files.readAllLines(new File(folder(), table + ".csv").toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new ServerArchipelException("Cannot read table " + table + " of the ABSSolute server: " + e);
        }
        List<Row> rows = new ArrayList<>();
        String[] columns = lines.isEmpty() ? new String[0] : lines.get(0).split(";");
        for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
            if (!line.trim().isEmpty()) {
                rows.add(new Row(columns, line.split(";", -1)));
            }
        }
        return rows;
    }

    /**
     * @return the first row of the table whose column holds the value (ignoring case), or null
     */
    static Row find(String table, String column, String value) throws ServerArchipelException {
        for (Row row : read(table)) {
            if (row.text(column).equalsIgnoreCase(value)) {
                return row;
            }
        }
        return null;
    }

    static final class Row {

        private final Map<String, String> values = new HashMap<>();

        private Row(String[] columns, String[] cells) {
            for (int i = 0; i < columns.length; i++) {
                values.put(columns[i].trim(), i < cells.length ? cells[i].trim() : "");
            }
        }

        String text(String column) {
            return values.getOrDefault(column, "");
        }

        /**
         * @return the number in the column, -1 when it is empty
         */
        long number(String column) {
            String text = text(column);
            return text.isEmpty() ? -1 : Long.parseLong(text);
        }

        int integer(String column) {
            return (int) number(column);
        }

        boolean yes(String column) {
            return Boolean.parseBoolean(text(column));
        }
    }
}
