package com.rennonix.ga.net.protocol;

import android.content.Context;

/**
 * Replaces the missing native library behind this class with a plain Java body codec; the real
 * cipher and compression are not known and none is applied.
 * <p/>
 * This is the app's side of the codec. It covers the body only; the 16-byte frame header is
 * written by PacketCodec and read by PacketReader. A server talking to the app uses the same
 * framing and these body layouts:
 * <pre>
 * request body  (app to server): the protobuf bytes as they are
 * response body (server to app): int32 ret (big-endian), then the protobuf bytes
 * </pre>
 * Session key, uid and token are plain static state.
 */
public class YProtocol {

    private static String sessionKey = "";
    private static int uid;
    private static long timestamp;
    private static String token = "";

    public static void native_init(Context context) {
    }

    public static void native_setClientVersion(int version) {
    }

    public static void native_setDeviceId(String deviceId) {
    }

    /**
     * Keeps the key; no body is enciphered with it.
     */
    public static boolean native_setSessionKey(String key) {
        sessionKey = key == null ? "" : key;
        return true;
    }

    public static void a(int uid) {
        YProtocol.uid = uid;
    }

    /**
     * Called by the login with the user's uid, a timestamp and a string that b(2) returns later.
     */
    public static void a(int uid, long timestamp, String token) {
        YProtocol.uid = uid;
        YProtocol.timestamp = timestamp;
        YProtocol.token = token == null ? "" : token;
    }

    /**
     * Returns the string the login gave to a(uid, timestamp, token); its only caller asks for 2.
     */
    public static String b(int type) {
        return token;
    }

    public static boolean isActive(int code) {
        return true;
    }

    /**
     * Request body: a copy of the protobuf bytes. The flag and level are not used.
     */
    public static boolean pack(int cmd, byte[] data, PByteArray out, boolean flag, int level) {
        if (data == null || out == null) {
            return false;
        }
        out.value = data.clone();
        return true;
    }

    /**
     * Response body: int32 ret (big-endian) into ret, the bytes after it into out. A body shorter
     * than 4 bytes fails.
     */
    public static boolean unpack(int type, byte[] body, PInt ret, PByteArray out) {
        if (body == null || body.length < 4 || ret == null || out == null) {
            return false;
        }
        ret.value = ((body[0] & 0xff) << 24) | ((body[1] & 0xff) << 16) | ((body[2] & 0xff) << 8) | (body[3] & 0xff);
        out.value = new byte[body.length - 4];
        System.arraycopy(body, 4, out.value, 0, out.value.length);
        return true;
    }

    /**
     * The native top-package query; without it no package is known and the caller falls back to
     * the running tasks.
     */
    public static String native_TT_a() {
        return "";
    }

    /**
     * The native APK channel patch; without it nothing is patched and a non-zero result reports
     * the failure.
     */
    public static int native_TT_d(String filePath, String markerPath, String pkgName) {
        return -1;
    }
}
