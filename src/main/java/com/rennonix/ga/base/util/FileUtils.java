/*
 * Static helpers for files on disk. They check existence and size, format sizes for display, read
 * text, lines or bytes, write strings, lines or bytes, copy from streams, files and assets, and
 * rename or delete files and directory trees. Failures are logged through Log and reported as
 * false, null or -1, not thrown. Writers create missing parent directories first, and streams are
 * closed in finally blocks through the shared close helper; text defaults to UTF-8.
 */
package com.rennonix.ga.base.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    private static final String TAG = "FileUtils";

    private static final String DEFAULT_CHARSET = "UTF-8";

    public static boolean isFileExist(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // A directory at the path counts as not existing.
        return file.exists() && file.isFile();
    }

    /**
     * -1 if the file does not exist.
     */
    public static long getFileSize(String path) {
        if (StringUtils.isBlank(path)) {
            return -1;
        }
        File file = new File(path);
        return file.exists() && file.isFile() ? file.length() : -1;
    }

    /**
     * Like "512B", "1.5K", "3.2M", "1.0G".
     */
    public static String formatFileSize(float size) {
        // Thresholds are binary units: 1023 gives "1023B", 1024 gives "1.0K", 1536 gives "1.5K".
        // The decimal mark follows the default locale.
        if (size < 1024) {
            return String.format("%dB", (int) size);
        } else if (size < 1024 * 1024) {
            return String.format("%.1fK", size / 1024);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.1fM", size / (1024 * 1024));
        }
        return String.format("%.1fG", size / (1024 * 1024 * 1024));
    }

    public static String createTmpFilePath(String filePath) {
        // Deterministic: "a.apk" always maps to "a.apk.tmp", so AsyncHttpRequest finds the same
        // partial file again when it resumes a download.
        return filePath + ".tmp";
    }

    /**
     * Counts the files under dir and all its subdirectories.
     */
    public static long countFilesInDirectory(File dir) {
        long count = 0;
        // listFiles gives null for a non-directory or on an I/O error, which yields 0 here.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Directories themselves are not counted, only the non-directory entries
                    // beneath them.
                    count += countFilesInDirectory(file);
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    private static boolean makeParentDirs(File file) {
        File parent = file.getParentFile();
        // True when there is no parent, it already exists, or mkdirs created it. Callers ignore
        // the result and let the later open fail instead.
        return parent == null || parent.exists() || parent.mkdirs();
    }

    /**
     * null if the file does not exist or cannot be read.
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                    charsetName == null ? DEFAULT_CHARSET : charsetName));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with "\n" and no trailing break, so a final newline and any
                // "\r\n" endings are not preserved.
                if (content.length() > 0) {
                    content.append("\n");
                }
                content.append(line);
            }
            return content;
        } catch (IOException e) {
            Log.e(TAG, e);
            return null;
        } finally {
            close(reader);
        }
    }

    /**
     * null if the file does not exist or cannot be read.
     */
    public static List<String> readFileToList(String filePath, String charsetName) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        List<String> lines = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file),
                    charsetName == null ? DEFAULT_CHARSET : charsetName));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } catch (IOException e) {
            Log.e(TAG, e);
            return null;
        } finally {
            close(reader);
        }
    }

    /**
     * null if the file does not exist or cannot be read.
     */
    public static byte[] readFileToBinary(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Presizes the buffer to the file length so it does not regrow while copying.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            copyStream(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, e);
            return null;
        } finally {
            close(in);
        }
    }

    public static boolean writeFile(String filePath, String content) {
        return writeFile(filePath, content, false);
    }

    public static boolean writeFile(String filePath, String content, boolean append) {
        if (content == null) {
            return false;
        }
        // The catch covers UnsupportedEncodingException, a subclass of IOException that getBytes
        // throws for a charset name.
        try {
            return writeFile(filePath, content.getBytes(DEFAULT_CHARSET), append);
        } catch (IOException e) {
            Log.e(TAG, e);
            return false;
        }
    }

    /**
     * Writes each line followed by a line break.
     */
    public static boolean writeFile(String filePath, List<String> lines) {
        if (lines == null) {
            return false;
        }
        StringBuilder content = new StringBuilder();
        for (String line : lines) {
            // Every line, including the last, gets "\n"; an empty list writes an empty file.
            content.append(line).append("\n");
        }
        return writeFile(filePath, content.toString(), false);
    }

    public static boolean writeFile(String filePath, byte[] data) {
        return writeFile(filePath, data, false);
    }

    public static boolean writeFile(String filePath, byte[] data, boolean append) {
        if (data == null || StringUtils.isBlank(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // Result ignored: if the parent cannot be made, FileOutputStream throws and the method
        // returns false.
        makeParentDirs(file);
        OutputStream out = null;
        try {
            // With append false, an existing file is truncated.
            out = new FileOutputStream(file, append);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, e);
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean writeString4File(File file, String content) {
        return writeFile(file.getAbsolutePath(), content, false);
    }

    /**
     * Writes the stream to the file and closes the stream.
     */
    public static boolean copytoFile(InputStream in, File destFile) {
        makeParentDirs(destFile);
        OutputStream out = null;
        try {
            out = new FileOutputStream(destFile);
            // The caller's stream is closed in finally too, even on failure, so callers must not
            // reuse it.
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            Log.e(TAG, e);
            return false;
        } finally {
            close(out);
            close(in);
        }
    }

    public static boolean copyFile(String srcPath, String destPath) {
        try {
            // A missing source throws FileNotFoundException here, before copytoFile takes the
            // stream, and is logged as a false result.
            return copytoFile(new FileInputStream(srcPath), new File(destPath));
        } catch (IOException e) {
            Log.e(TAG, e);
            return false;
        }
    }

    public static boolean copyFile4Assets(Context context, String assetPath, File destFile) {
        try {
            return copytoFile(context.getAssets().open(assetPath), destFile);
        } catch (IOException e) {
            Log.e(TAG, e);
            return false;
        }
    }

    public static boolean renameFile(String srcPath, String destPath) {
        // Plain File.renameTo: false when the rename fails, for example across file systems; there
        // is no copy fallback.
        return new File(srcPath).renameTo(new File(destPath));
    }

    /**
     * true if the file is gone afterwards (also when there was none).
     */
    public static boolean deleteFile(String path) {
        if (StringUtils.isBlank(path)) {
            return true;
        }
        File file = new File(path);
        // False only when the path exists and delete fails; a non-empty directory cannot be
        // removed this way.
        return !file.exists() || file.delete();
    }

    public static boolean deleteFileSafely(File file) {
        return deleteFileSafely(file, false);
    }

    /**
     * With renameFirst the file is renamed before it is deleted, so its name is free for a new
     * file at once even if the old one is still held open.
     */
    public static boolean deleteFileSafely(File file, boolean renameFirst) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (renameFirst) {
            // The millisecond suffix keeps repeated deletions of the same name distinct: "a.log"
            // becomes "a.log.<millis>.del".
            File renamed = new File(file.getAbsolutePath() + "." + System.currentTimeMillis() + ".del");
            if (file.renameTo(renamed)) {
                return renamed.delete();
            }
        }
        // Reached without renameFirst, or when the rename failed; the original is then deleted
        // directly.
        return file.delete();
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Child results are ignored; if anything remains, the final dir.delete fails
                    // and reports false.
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete();
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        // Copies 8 KB at a time and flushes at the end; closing is left to the caller.
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        out.flush();
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Close failures are only logged, so they never change the calling method's
                // result.
                closeable.close();
            } catch (IOException e) {
                Log.e(TAG, e);
            }
        }
    }
}
