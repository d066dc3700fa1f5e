/*
 * Abstract broadcast receiver base with a class-wide static call counter.
 */
package com.rennonix.ga.service.av;

import android.content.BroadcastReceiver;

public abstract class PhoneCallReceiver extends BroadcastReceiver
{
    private static int callCount = 0;
}
