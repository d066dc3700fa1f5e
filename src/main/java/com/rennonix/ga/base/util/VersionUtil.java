package com.rennonix.ga.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Versions as Ver, and "in bit" as one int: major << 24 | minor << 16 | build, so 1.5.0 is
 * 17104896 and later versions give larger numbers.
 */
public class VersionUtil {

    private static final Pattern VERSION_PATTERN = Pattern.compile("(\\d+)\\.(\\d+)(?:\\.(\\d+))?");

    public static String getLocalName(Context context) {
        PackageInfo info = PackageUtils.getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = PackageUtils.getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The installed version; 0.0.0 if its name is no version number.
     */
    public static Ver getLocalVer(Context context) {
        Ver ver = getVerFromStr(getLocalName(context));
        return ver == null ? new Ver(0, 0, 0, false) : ver;
    }

    /**
     * "1.5.0" or "1.5.0-SNAPSHOT" (build may be left out); null if the text holds no version.
     */
    public static Ver getVerFromStr(String version) {
        if (StringUtils.isBlank(version)) {
            return null;
        }
        Matcher m = VERSION_PATTERN.matcher(version);
        if (!m.find()) {
            return null;
        }
        int build = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
        boolean snapshot = version.toUpperCase().contains("SNAPSHOT");
        return new Ver(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), build, snapshot);
    }

    private static int toVersionBit(Ver ver) {
        return (ver.major << 24) | (ver.minor << 16) | ver.build;
    }

    /**
     * 0 if the text holds no version.
     */
    public static int toVersionBit(String version) {
        Ver ver = getVerFromStr(version);
        return ver == null ? 0 : toVersionBit(ver);
    }

    public static int getVersionInBit(Context context) {
        return toVersionBit(getLocalVer(context));
    }
}
