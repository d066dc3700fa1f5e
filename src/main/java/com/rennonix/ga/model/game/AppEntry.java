package com.rennonix.ga.model.game;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed app as shown in the game lists: icon, label and its ApplicationInfo.
 * Natural order is by label.
 */
public class AppEntry implements Comparable<AppEntry> {
    public Drawable icon;
    public String label;
    public ApplicationInfo info;

    @Override
    public int compareTo(AppEntry another) {
        String left = label == null ? "" : label;
        String right = another.label == null ? "" : another.label;
        return left.compareTo(right);
    }
}
