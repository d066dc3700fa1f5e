/*
 * Stores string values encrypted with CipherUtil, either in SharedPreferences through
 * SharedPrefsUtil or as keys of a JSON object in a file handled by FileStore. Reads decrypt, and
 * writes encrypt, with the key CipherUtil.getKey returns. Every method swallows exceptions: reads
 * then return null and writes leave storage unchanged, so callers cannot tell a missing value from
 * a failure.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class SecurePrefs {

    /**
     * Returns null for a null context, an empty pref name or key, an absent or empty stored value,
     * or any failure while decrypting.
     */
    public static String readSecurePref(Context context, String prefName, String key) {
        String output = null;

        if (context != null && !ParamUtils.isEmpty(prefName) && !ParamUtils.isEmpty(key)) {
            try {
                String valueString = SharedPrefsUtil.getString(context, prefName, key, "");

                if (!ParamUtils.isEmpty(valueString)) {
                    String temp = CipherUtil.getKey();
                    output = CipherUtil.decrypt(temp, valueString);
                }

            } catch (Exception ignored) {
            }
        }

        return output;
    }

    public static String readSecureJson(String prefName, String key) {
        String output = null;

        if (ParamUtils.isEmpty(prefName) || ParamUtils.isEmpty(key)) {
            return null;
        }

        try {
            String jsonString = FileStore.read(prefName);
            if (!ParamUtils.isEmpty(jsonString)) {
                JSONObject jo = new JSONObject(jsonString);
                // getString throws when the key is absent; the catch turns that into null, the
                // same result as an empty file or bad JSON.
                String valueString = jo.getString(key);

                if (!ParamUtils.isEmpty(valueString)) {
                    String temp = CipherUtil.getKey();
                    output = CipherUtil.decrypt(temp, valueString);
                }
            }
        } catch (Exception ignored) {
        }

        return output;
    }

    /**
     * An empty value writes nothing, so it cannot clear an earlier entry; only this one key is
     * handed to putStrings.
     */
    public static void writeSecurePref(Context context, String prefName, String key, String value) {
        if (!ParamUtils.isEmpty(prefName) && !ParamUtils.isEmpty(key)) {
            if (context != null) {
                if (!ParamUtils.isEmpty(value)) {
                    try {
                        String temp = CipherUtil.getKey();
                        String valueString = CipherUtil.encrypt(temp, value);

                        Map<String, String> sharedPrefs = new HashMap<>();
                        sharedPrefs.put(key, valueString);

                        SharedPrefsUtil.putStrings(context, prefName, sharedPrefs);
                    } catch (Exception ignored) {
                    }

                }

            }
        }
    }

    public static void writeSecureJson(String prefName, String key, String value) {
        if (!ParamUtils.isEmpty(prefName) && !ParamUtils.isEmpty(key)) {
            if (!ParamUtils.isEmpty(value)) {
                try {
                    // Encryption runs first; if it throws, the file is not touched.
                    String temp = CipherUtil.getKey();
                    String valueString = CipherUtil.encrypt(temp, value);

                    // The file is rewritten with its existing keys plus this key, so other
                    // keys stored in it are kept on every write.
                    JSONObject jo = new JSONObject();
                    // If the file cannot be read or is not valid JSON, jo stays empty and the
                    // rewrite holds only this key.
                    try {
                        String jsonString = FileStore.read(prefName);
                        if (!ParamUtils.isEmpty(jsonString)) {
                            jo = new JSONObject(jsonString);
                        }
                    } catch (Exception ignored) {
                    }
                    jo.put(key, valueString);

                    FileStore.write(prefName, jo.toString());
                } catch (Exception ignored) {
                }
            }
        }
    }
}
