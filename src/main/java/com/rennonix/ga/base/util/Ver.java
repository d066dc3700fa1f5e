package com.rennonix.ga.base.util;

import android.content.Context;

/**
 * A version number major.minor.build, as VersionUtil reads it from the package or from a string.
 * A version name such as "1.5.0-SNAPSHOT" sets snapshot.
 */
public class Ver {
    public final int major;
    public final int minor;
    public final int build;
    public final boolean snapshot;

    public Ver(int major, int minor, int build, boolean snapshot) {
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.snapshot = snapshot;
    }

    /**
     * Compares major, then minor, then build; the snapshot mark is not compared.
     */
    public boolean bigThan(Ver other) {
        if (major != other.major) {
            return major > other.major;
        }
        if (minor != other.minor) {
            return minor > other.minor;
        }
        return build > other.build;
    }

    public String getVersionNameWithoutSnapshot() {
        return major + "." + minor + "." + build;
    }

    public String toString(Context context) {
        return snapshot ? getVersionNameWithoutSnapshot() + "-SNAPSHOT" : getVersionNameWithoutSnapshot();
    }
}
