/*
 * Shows the network process's connection state as a single notification with the fixed id 999, so
 * each state change replaces the previous notification instead of adding another.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

import com.rennonix.ga.service.R;
import com.rennonix.ga.service.network.IConnectionEvent;
import com.rennonix.ga.service.util.NotifyHelper;

public final class ConnectionStateNotifier implements IConnectionEvent {
    @Override
    public void onConnectionStateChange(int nstatus, String host, int port) {
        String notificationText = "";
        // States 0 and 2 put host:port into the text, and states 1, 3 and 4 use fixed text. Any
        // other state leaves the text empty but still posts the notification.
        switch (nstatus) {
            case 0:
                notificationText = String.format("与%s:%d断开连接", new Object[]{host, Integer.valueOf(port)});
                break;
            case 1:
                notificationText = "连接服务器中...";
                break;
            case 2:
                notificationText = String.format("已连接%s:%d", new Object[]{host, Integer.valueOf(port)});
                break;
            case 3:
                notificationText = "与网络进程断开";
                break;
            case 4:
                notificationText = "已绑定网络进程";
                break;
        }
        // setDefaults(0) turns off the default sound, vibration and lights for this notification.
        Notification notify = new NotificationCompat.Builder(NotifyHelper.mContextHolder).setContentTitle("网络进程状态").setContentText(notificationText).setSmallIcon(R.drawable.ic_notification_small).setDefaults(0).getNotification();
        ((NotificationManager) NotifyHelper.mContextHolder.getSystemService("notification")).notify(999, notify);
    }
}
