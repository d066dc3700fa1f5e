/*
 * Packs a list of files into one zip archive.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip 压缩工具类
 */
public class ZipUtils {


    /**
     * 压缩文件
     *
     * @param fileList 要压缩的文件列表
     * @param srcPath 压缩后的 zip 文件路径
     * @return false 关闭压缩文件失败, 否则 true
     */
    public static boolean zipFiles(List<String> fileList, String srcPath) {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(srcPath));
            for (String filePath : fileList) {
                // Entries use only the part after the last '/'. Two files with the same name from
                // different folders produce a duplicate entry, which ZipOutputStream rejects with
                // an IOException.
                String zipEntryName = filePath.substring(filePath.lastIndexOf("/") + 1);
                ZipEntry ze = new ZipEntry(zipEntryName);
                // Each source is closed in its own finally block, even when copying fails.
                FileInputStream fis = new FileInputStream(filePath);
                try {
                    zos.putNextEntry(ze);
                    byte[] buf = new byte[1024 * 4];
                    int len = 0;
                    while ((len = fis.read(buf)) != -1) {
                        zos.write(buf, 0, len);
                    }
                } finally {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        Log.e("ZipUtils", e);
                    }
                }
                zos.closeEntry();
            }
        } catch (IOException e) {
            // An error here skips the remaining files. The partial archive is still finished and
            // closed below, and the method still returns true.
            Log.e("ZipUtils", e);
        } finally {
            if (zos != null) {
                try {
                    // finish() writes the archive's central directory before the stream is closed.
                    zos.finish();
                    zos.close();
                } catch (IOException e) {
                    Log.e("ZipUtils", e);
                    return false;
                }
            }
        }
        return true;
    }


}
