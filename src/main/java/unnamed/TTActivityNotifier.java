/*
 * Posts activity notifications that open a navigation or plugin screen with the activity's URL and
 * title, and cancels them by group. Each posted id is stored in one of two static sets according
 * to its notify type, so the cancel methods remove the ids this process has posted. Nothing
 * removes ids from the sets, so a later cancel repeats the earlier ones.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Intent;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.util.NotifyHelper;

import java.util.HashSet;
import java.util.Set;

public class TTActivityNotifier {
    private static Set<Integer> navigationIds = new HashSet();
    private static Set<Integer> pluginIds = new HashSet();

    public static void cancelNavigationNotifications(NotificationManager mgr) {
        cancelNavigationIds(mgr);
    }

    public static void showActivityNotification(ChapterInfo activity, int notifyType, NotifyTarget nt, String url) {
        sendActivityNotification(activity, notifyType, nt, url);
    }

    public static void cancelPluginNotifications(NotificationManager mgr) {
        cancelPluginIds(mgr);
    }

    private static void sendActivityNotification(ChapterInfo activity, int notifyType, NotifyTarget nt, String url) {
        Intent intent = new Intent();
        intent.putExtra("com.rennonix.ga.extra.url", activity.extra);
        intent.putExtra("com.rennonix.ga.extra.title", activity.title);
        Class<?> intentClass = null;
        // Type 14 opens the blank activity with the navigation action, and type 16 opens the
        // plugin navigation activity. Any other type finds no class and posts nothing.
        if (notifyType == 14) {
            intent.setAction("com.rennonix.ga.uri.navigation");
            intentClass = NotifyHelper.getBlankActivityClass();
        } else if (notifyType == 16) {
            intentClass = NotifyHelper.getPluginNavigationActivity();
        }
        if (intentClass == null) {
            Log.i(NotifyHelper.TAG, "return for not found class");
            return;
        }
        intent.setClass(NotifyHelper.mContextHolder, intentClass);
        // The caller's NotifyTarget is changed in place: ring and vibrate are turned on, the texts
        // come from the activity, and the tips icon becomes the resource target.
        nt.isNeedRing = true;
        nt.isNeedVibrate = true;
        nt.title = activity.title;
        nt.content = activity.subtitle;
        nt.setResourceId(R.drawable.icon_tt_activity_message_tips);
        if (activity.count == 1) {
            // 48 is ORed in, so flags the caller already set are kept.
            nt.notificationFlag |= 48;
        }
        // activity notifications use ids offset by 2000
        int id = activity.id + 2000;
        // For example, activity id 5 is posted as notification id 2005.
        NotifyHelper.sendNotificationForTTActivity(id, intent, nt, url);
        // Only type 16 can reach the else branch, because every other type except 14 returned
        // earlier.
        if (notifyType == 14) {
            navigationIds.add(Integer.valueOf(id));
        } else {
            pluginIds.add(Integer.valueOf(id));
        }
    }

    private static void cancelNavigationIds(NotificationManager mgr) {
        for (Integer intValue : navigationIds) {
            mgr.cancel(intValue.intValue());
        }
    }

    private static void cancelPluginIds(NotificationManager mgr) {
        for (Integer intValue : pluginIds) {
            mgr.cancel(intValue.intValue());
        }
    }
}
