/*
 * Stores a device id together with an extra value as one encrypted string under the local storage
 * key "deviceid_v2", and reads it back. getDeviceId decrypts the stored JSON and keeps the text
 * before the first backtick. getDeviceIdOrFallback falls back to a separately encrypted JSON
 * profile kept in shared preferences. All public methods are static synchronized, so the
 * compare-then-write in saveDeviceId cannot interleave with a read.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public final class DeviceIdHelper {

    /**
     * Read devid from encrypted local storage.
     * @return devid, null if not exist.
     */
    public static synchronized String getDeviceId() {
        String enc = loadEncryptedDeviceId();
        String deviceId = null;
        if (!ParamUtils.isEmpty(enc)) {
            // The decrypted form is deviceId + '`' + extra, as written by saveDeviceId; a value
            // with no backtick splits into one element and yields null.
            String[] elements = enc.split("`");
            if (elements != null && elements.length >= 2) {
                deviceId = elements[0];
            }
        }
        return deviceId;
    }

    /**
     * Returns the encrypted-storage id when it is non-empty, and otherwise the profiles value,
     * which may itself be null or empty.
     */
    public static synchronized String getDeviceIdOrFallback(Context context){
        String deviceId=getDeviceId();
        if(ParamUtils.isEmpty(deviceId)){
            deviceId=readDeviceIdFromProfiles(context);
        }
        return deviceId;
    }

    /**
     * Save devid to encrypted local storage.
     * @param info {@link DeviceInfo}
     */
    public static synchronized void saveDeviceId(DeviceInfo info) {

        // skip if empty or unchanged
        if (ParamUtils.isEmpty(info.deviceId)
                || info.deviceId.equals(getDeviceId())) {
            // Empty ids are never stored, and an unchanged id returns here even if the extra
            // differs, so the stored extra stays as it was.
            return;
        }

        String enc = info.deviceId + '`' + info.extra;
        if (enc != null) {
            try {
                // Any failure in key lookup, encryption or JSON building is swallowed before
                // LocalStorage.put, so nothing is written and the previous value remains.
                String key = CryptoUtils.getKey();
                enc = CryptoUtils.encrypt(key, enc);
                JSONObject data = new JSONObject();
                data.put("device", enc);
                LocalStorage.put("deviceid_v2", data.toString());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns null when the stored text is missing, is not JSON or lacks the "device" field; all
     * exceptions are caught here.
     */
    private static String loadEncryptedDeviceId() {
        String jsonStr = LocalStorage.get("deviceid_v2");
        String deviceId = null;
        try {
            JSONObject json = new JSONObject(jsonStr);
            deviceId = json.getString("device");
            deviceId = CryptoUtils.decrypt(CryptoUtils.getKey(), deviceId);
        } catch (Exception ignored) {
        }
        return deviceId;
    }

    /**
     * Reads "deviceid" from the "profiles" preferences, decrypts it and parses it as a JSON map to
     * read "deviceId". Returns null when the entry is empty or decrypts to empty. Returns "" when
     * the map is null or any step throws, and otherwise the map value, possibly null.
     */
    public static synchronized String readDeviceIdFromProfiles(Context context) {
        String ret="";
        try {
            String devid = SharedPrefs.get(context, "profiles", "deviceid", "");
            if (ParamUtils.isEmpty(devid)) {
                devid = null;
            } else {
                devid = CryptoUtils.decrypt(CryptoUtils.getKey(), devid);
            }
            if (ParamUtils.isEmpty(devid)) {
                return null;
            }
            Map<String, String> profile = JsonMapParser.parseJsonToMap(devid);
            if (profile != null) {
                ret=profile.get("deviceId");
            }
        } catch (Throwable ignored) {
        }
        return ret;
    }
}
