package com.rennonix.ga.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves objects as JSON text, either in a file or under a key of named SharedPreferences, and
 * reads them back as the given type. A relative file path lies under the app's files directory.
 */
public class SerializeUtils {
    private static final String TAG = "SerializeUtils";

    private static final Gson GSON = new Gson();

    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private static String resolvePath(String path) {
        if (new File(path).isAbsolute()) {
            return path;
        }
        return new File(ResourceHelper.getContextHolder().get().getFilesDir(), path).getAbsolutePath();
    }

    private static Object fromJson(String json, Type type) {
        if (StringUtils.isBlank(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            Log.e(TAG, e);
            return null;
        }
    }

    /**
     * null if there is no such file or it does not hold a type object.
     */
    public static Object readObject(String path, Type type) {
        StringBuilder json = FileUtils.readFile(resolvePath(path), "UTF-8");
        return json == null ? null : fromJson(json.toString(), type);
    }

    public static boolean writeObject(String path, Object object) {
        return FileUtils.writeFile(resolvePath(path), GSON.toJson(object), false);
    }

    /**
     * The object is turned into JSON at once; the file is written on a background thread.
     */
    public static void asyncWriteObject(String path, Object object) {
        final String file = resolvePath(path);
        final String json = GSON.toJson(object);
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.writeFile(file, json, false);
            }
        });
    }

    /**
     * null if there is no such key or it does not hold a type object.
     */
    public static Object readObjectFromSP(String spName, String key, Type type) {
        return fromJson(ResourceHelper.getPreferencesProxy(spName).getString(key), type);
    }

    /**
     * The object is turned into JSON at once; the preferences are written on a background thread.
     */
    public static void asyncWriteObjectToSP(final String spName, final String key, Object object) {
        final String json = GSON.toJson(object);
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                ResourceHelper.getPreferencesProxy(spName).putString(key, json);
            }
        });
    }
}
