package com.rennonix.ga.base.util;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Tells apart ROMs and device makers whose behaviour the app works around.
 */
public class SystemHelper {
    private static final String TAG = "SystemHelper";

    /**
     * The value of a system property, "" if it is not set or cannot be read.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + key, e);
            return "";
        }
    }

    public static class Rom {
        private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

        private static String getMiuiVersionName() {
            return getSystemProperty(KEY_MIUI_VERSION_NAME);
        }

        public static boolean isMIUI(Context context) {
            return !StringUtils.isBlank(getMiuiVersionName());
        }

        public static boolean isMIUI_V5_OR_V6(Context context) {
            String version = getMiuiVersionName();
            return "V5".equals(version) || "V6".equals(version);
        }

        public static boolean isMIUI_V6_OR_V7(Context context) {
            String version = getMiuiVersionName();
            return "V6".equals(version) || "V7".equals(version);
        }
    }

    public static class Device {

        private static boolean manufacturerIs(String name) {
            return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
        }

        public static boolean isXiaoMi() {
            return manufacturerIs("Xiaomi");
        }

        public static boolean isHuawei() {
            return manufacturerIs("Huawei");
        }

        public static boolean isVIVO() {
            return manufacturerIs("vivo");
        }

        public static boolean isMeiZu() {
            return manufacturerIs("Meizu");
        }

        public static boolean isMX4() {
            return isMeiZu() && Build.MODEL != null && Build.MODEL.contains("MX4");
        }

        /**
         * Xiaomi models older than the MI 2S: MI-ONE, MI 1S, MI 2 and MI 2A.
         */
        public static boolean isBelowXiaomi2S() {
            if (!isXiaoMi() || Build.MODEL == null) {
                return false;
            }
            String model = Build.MODEL.toUpperCase();
            return model.startsWith("MI-ONE") || model.startsWith("MI 1S") || model.equals("MI 2")
                    || model.equals("MI 2A");
        }

        public static boolean isX86() {
            return Build.CPU_ABI != null && Build.CPU_ABI.contains("x86");
        }

        public static boolean isSupportArmInstruction() {
            return (Build.CPU_ABI != null && Build.CPU_ABI.startsWith("arm"))
                    || (Build.CPU_ABI2 != null && Build.CPU_ABI2.startsWith("arm"));
        }
    }
}
