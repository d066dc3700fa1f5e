/*
 * Writes a list as JSON array text, passing each element to JsonMapWriter.write so nested maps and
 * lists nest.
 */
package unnamed;

import java.util.List;

/**
 * Writes a list of resolved values as a JSON array.
 */
public final class JsonListWriter {

    private final List<?> list;

    public JsonListWriter(List<?> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (Object value : list) {
            // Above 1 means an element is already written; an empty list gives [].
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(JsonMapWriter.write(value));
        }
        return sb.append(']').toString();
    }
}
