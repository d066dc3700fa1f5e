/*
 * Static helpers that read or write one key of a properties file. They load the whole file, change
 * one entry and store it back. Loading returns null for a missing or unreadable file, and I/O
 * errors are printed rather than thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

/**
 * 对类Properties及properties文件的打包
 * 
 */
public class PropertiesFiles {

    /**
     * 保存
     */
    public static void storeProperties(Properties properties, File file) {
        try {
            // Null or empty properties are not written, so the file is neither created nor
            // truncated.
            if (properties != null && !properties.isEmpty() && file != null) {
                if (!file.exists()) {
                    file.createNewFile();
                }
                try (PrintWriter out = new PrintWriter(file)) {
                    properties.store(out, "");
                }
            }
        } catch (IOException  e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取一个属性
     */
    public static String readProperty(File file, String propertyName) {
        Properties properties = null;
        // Returns "" for a missing, unreadable or empty file, but null when the file has entries
        // and lacks the key.
        String ret = "";
        properties = loadProperties(file);
        if (properties != null && !properties.isEmpty()) {
            ret = properties.getProperty(propertyName);
        }
        return ret;
    }

    /**
     * 写入一个属性
     */
    public static String writeProperty(File file, String propertyName, String propertyValue) {
        Properties properties = null;
        properties = loadProperties(file);
        if (properties == null) {
            properties = new Properties();
        }
        // Returns the previous value or null; replaceVersion uses it to shift currentVersion into
        // oldVersion. Other keys survive because the whole loaded set is written back.
        String oldValue = (String) properties.setProperty(propertyName, propertyValue);
        storeProperties(properties, file);
        return oldValue;
    }

    /**
     * 如果文件存在， 转化成 properties对象
     */
    public static Properties loadProperties(File file) {
        Properties ret = null;
        if (file != null && file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                ret = new Properties();
                ret.load(reader);
            } catch (IOException  e) {
                e.printStackTrace();
                ret = null;
            }

        }
        return ret;
    }
}
