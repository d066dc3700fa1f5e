package com.rennonix.ga.net.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.rennonix.ga.base.util.Log;

import unnamed.NetCore;
import unnamed.SyncManager;

/**
 * Receivers of the network process; each hands its event to NetCore.
 */
public class ReceiverCenter {

    /**
     * Connectivity changes go to NetCore as message 103 with the active network, or null.
     */
    public static class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo activeNetInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            NetCore core = NetCore.getInstance();
            core.handler.sendMessage(core.handler.obtainMessage(103, activeNetInfo));
        }
    }

    /**
     * Screen on: NetCore message 701 starts the connection if it is down.
     */
    public static class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("ReceiverCenter", "screen on");
            NetCore.getInstance().handler.sendEmptyMessage(701);
        }
    }

    /**
     * Wakes the network process once per sync interval to send the heartbeat if connected.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("ReceiverCenter", "alarm");
            NetCore.getInstance().resume();
        }

        public static void scheduleAlarm(Context context) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + SyncManager.SYNC_INTERVAL, SyncManager.SYNC_INTERVAL, getAlarmIntent(context));
        }

        public static void cancelAlarm(Context context) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(getAlarmIntent(context));
        }

        private static PendingIntent getAlarmIntent(Context context) {
            return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        }
    }
}
