import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step run by build/aapt.sh: writes the public entries that keep the first commit's resource
 * ids. Arguments: the R.txt of a first aapt pass (what res defines), the public.xml to write, the
 * res folders (each after an optional "-S"), "--", then the first commit's R source files. An entry
 * is written only for a name that res defines; its resource name is looked up in the res folders,
 * since R writes a style such as Theme.AppCompat as Theme_AppCompat.
 */
public class PublicIds {
    private static final Pattern TYPE = Pattern.compile("class\\s+(?:R\\$)?(\\w+)");
    private static final Pattern ENTRY = Pattern.compile("\\b(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    private static final Pattern NAME = Pattern.compile("<(\\w+)[^>]*\\bname=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Set<String> defined = new TreeSet<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] parts = line.split(" ");
            if (parts.length == 4 && !parts[1].equals("styleable")) {
                defined.add(parts[1] + "/" + parts[2]);
            }
        }
        List<Path> resDirs = new ArrayList<>();
        int i = 2;
        for (; !args[i].equals("--"); i++) {
            if (!args[i].equals("-S")) {
                resDirs.add(Path.of(args[i]));
            }
        }
        Map<String, String> resourceNames = resourceNames(resDirs);

        Map<String, String> entries = new TreeMap<>();
        for (i++; i < args.length; i++) {
            String type = null;
            for (String line : Files.readAllLines(Path.of(args[i]))) {
                if (line.trim().startsWith("*") || line.trim().startsWith("/*")) {
                    continue;
                }
                Matcher typeMatcher = TYPE.matcher(line);
                if (typeMatcher.find() && !typeMatcher.group(1).equals("R")) {
                    type = typeMatcher.group(1);
                }
                Matcher entry = ENTRY.matcher(line);
                while (type != null && entry.find()) {
                    String key = type + "/" + entry.group(1);
                    if (defined.contains(key)) {
                        String name = resourceNames.getOrDefault(key, entry.group(1));
                        String pin = String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>",
                                type, name, Long.decode(entry.group(2)).intValue());
                        // an id made by "@+id/" in a layout counts as undefined for a public entry
                        entries.put(key, type.equals("id") ? "    <item type=\"id\" name=\"" + name + "\"/>\n" + pin : pin);
                    }
                }
            }
        }
        Path out = Path.of(args[1]);
        Files.createDirectories(out.getParent());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        entries.values().forEach(line -> xml.append(line).append('\n'));
        Files.writeString(out, xml.append("</resources>\n").toString());
        System.out.println("PublicIds: " + entries.size() + " ids pinned");
    }

    /** Maps "style/Theme_AppCompat" to "Theme.AppCompat" for every named value resource. */
    private static Map<String, String> resourceNames(List<Path> resDirs) throws IOException {
        Map<String, String> names = new HashMap<>();
        for (Path dir : resDirs) {
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.getParent() != null && p.getParent().getFileName().toString()
                        .startsWith("values") && p.toString().endsWith(".xml"))::iterator) {
                    Matcher matcher = NAME.matcher(Files.readString(file));
                    while (matcher.find()) {
                        String type = matcher.group(1).equals("item") ? null : matcher.group(1);
                        String name = matcher.group(2);
                        if (type != null && name.contains(".")) {
                            names.putIfAbsent(type + "/" + name.replace('.', '_'), name);
                        }
                    }
                }
            }
        }
        return names;
    }
}
