/*
 * File store rooted at a path prefix. Every read and write joins rootPath and filename by plain
 * string concatenation, then delegates to FileUtils and returns its result unchanged. Text reads
 * decode as UTF-8.
 */
package unnamed;

import com.rennonix.ga.base.file.FileSpaceCenter;
import com.rennonix.ga.base.util.FileUtils;

import java.util.List;

public class PathFileSpace implements FileSpaceCenter.IFileSpace {

    /**
     * No separator is inserted, so this needs its trailing slash. "/data/x/" + "a.txt" gives
     * "/data/x/a.txt", while "/data/x" gives "/data/xa.txt".
     */
    private String rootPath;

    private PathFileSpace(String rootPath) {
        this.rootPath = rootPath;
    }

    // The extra parameter only marks this accessible constructor.
    public PathFileSpace(String rootPath, Object marker) {
        this(rootPath);
    }

    public boolean write(String filename, String data, boolean append) {
        return FileUtils.writeFile(rootPath + filename, data, append);
    }

    public boolean write(String filename, String data) {
        return FileUtils.writeFile(rootPath + filename, data);
    }

    public boolean write(String filename, List<String> lines) {
        return FileUtils.writeFile(rootPath + filename, lines);
    }

    public boolean write(String filename, byte[] data) {
        return FileUtils.writeFile(rootPath + filename, data);
    }

    public byte[] readBinaryFromFile(String filename) {
        return FileUtils.readFileToBinary(rootPath + filename);
    }

    public String readTextFromFile(String filename) {
        // The StringBuilder is converted directly, with no check for null.
        StringBuilder stringBuilder = FileUtils.readFile(rootPath + filename, "utf-8");
        return stringBuilder.toString();
    }

    public List<String> readTextAsListFromFile(String filename) {
        return FileUtils.readFileToList(rootPath + filename, "utf-8");
    }
}
