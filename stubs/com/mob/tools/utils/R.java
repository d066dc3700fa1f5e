/*
 * Stand-in for com.mob.tools.utils.R of Mob's MobTools, which no public registry serves: looks
 * resources of the app up by name.
 */
package com.mob.tools.utils;

import android.content.Context;

public class R {

    /**
     * Returns 0 when the app has no string of that name, or without a context (a screen already
     * gone).
     */
    public static int getStringRes(Context context, String name) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
