/*
 * Builds, throttles and clears Android status-bar notifications for chat messages, activity
 * pictures, downloads, upgrades and forced logout, all through the single Context stored by
 * prepare. The noticeMsg overloads decide sound and vibration from their flags and UserSettings
 * and record unread counts per account in static maps. They then route by message type to a send*
 * method, which builds an Intent and NotifyTarget and calls sendNotification or hands off to a
 * helper. ring, sendNotification and sendNotificationForTTActivity share lastRingTime, so sound
 * and vibration normally come at most once per 3 s. Notification ids are message types, url or
 * package hashes, or counter-allocated ids, and removeMsg and cancelMessageByType cancel by those
 * same ids. prepare must run before the other methods; apart from prepare, none of the static
 * state is synchronized.
 */
package com.rennonix.ga.service.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.RemoteViews;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.network.IConnectionEvent;
import com.rennonix.ga.service.notice.INotificationEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ChapterInfo;
import unnamed.ChatListApi;
import unnamed.ChatNotificationHelper;
import unnamed.ConnectionStateNotifier;
import unnamed.ExtendContent;
import unnamed.FileDownloader;
import unnamed.GameDownloadManager4;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.NotificationEventAdapter;
import unnamed.NotifyRequestHandler;
import unnamed.NotifyTarget;
import unnamed.TTActivityNotifier;
import unnamed.AccountService;
import unnamed.AccountUtils;
import unnamed.ChannelService2;
import unnamed.UserSettings;

public class NotifyHelper {
    public static final String TAG = NotifyHelper.class.getSimpleName();
    private static final int MAX_CONTENT_LENGTH = 20;
    /**
     * App logo bitmap, decoded on first use by getTTIcon and held strongly from then on.
     */
    private static Bitmap TT_ICON;
    /**
     * One-entry cache for getIconBitmapByResId: the last resource id paired with a weak reference
     * to its decoded bitmap.
     */
    private static Pair<Integer, WeakReference<Bitmap>> iconBitmapPair;
    /**
     * Builder reused across notifyUpgrade calls while progress is being set, so one notification
     * keeps updating; cleared when set is false.
     */
    private static NotificationCompat.Builder upgradeBuilder;
    // account -> (msg type -> unread count)
    public static Map<String, Map<Integer, Integer>> notifyMap = new HashMap<String, Map<Integer, Integer>>();
    /**
     * account -> (allocated notification id -> unread count) for accounts notified separately; ids
     * come from msgTypeForSegerateNotify.
     */
    public static Map<String, Map<Integer, Integer>> seperateNotifyMap = new HashMap<String, Map<Integer, Integer>>();
    /**
     * Running unread total per account, kept only for group and guild accounts. A value of 0 or a
     * missing entry makes the next message count as the first one.
     */
    private static Map<String, Integer> oldUnreadCountMap = new ArrayMap<String, Integer>();
    /**
     * Counter for separate notification ids; starting from 100, the first id handed out is 101.
     */
    public static int msgTypeForSegerateNotify = 100;
    /**
     * Set once by prepare. checkContext gates the noticeMsg paths, but the notify, remove and
     * cancel methods dereference it directly, so they need prepare first.
     */
    public static Context mContextHolder = null;

    /**
     * elapsedRealtime of the last sound or vibration, or 0 if there has been none; drives the 3 s
     * throttle in all three alerting methods.
     */
    private static long lastRingTime = 0;

    /**
     * Activity classes looked up by name on first use; a failed lookup leaves the field null and
     * is retried on the next call.
     */
    private static Class channelClass = null;
    private static Class pluginNavigationClass = null;
    private static Class blankActivityClass = null;

    /**
     * Registered with EventCenter by prepare.
     */
    private static INotificationEvent notificationEvent = new NotificationEventAdapter();
    private static IConnectionEvent connectionEvent = new ConnectionStateNotifier();

    /**
     * Live download progress builders keyed by url.hashCode(), so repeated progress updates reuse
     * one builder and one notification id.
     */
    private static Map<Integer, NotificationCompat.Builder> downloadNotificationMap = new HashMap<Integer, NotificationCompat.Builder>();
    /**
     * Builders of finished downloads keyed by url.hashCode(), kept so removeAllFinishedDownload
     * can cancel them in one go.
     */
    private static Map<Integer, NotificationCompat.Builder> downloadFinishedMap = new HashMap<Integer, NotificationCompat.Builder>();

    /**
     * Only the first non-null Context is kept and the event handler is added only then, so repeat
     * calls never register it twice; synchronized so two threads can't both pass the null check.
     */
    public static synchronized void prepare(Context cxt) {
        if (mContextHolder == null && cxt != null) {
            mContextHolder = cxt;
            EventCenter.addHandler(notificationEvent);
        }
    }

    /**
     * Vibrates when isNeedVibrate and plays the default notification ringtone when isNeedRing, at
     * most once per 3 s.
     */
    public static void ring(boolean isNeedRing, boolean isNeedVibrate, int msgType) {
        if (!checkContext()) {
            return;
        }

        // The window is shared with sendNotification: a notification that alerted less than 3 s
        // ago also silences this call.
        if ((lastRingTime == 0 || SystemClock.elapsedRealtime() - lastRingTime > 3000L)) {
            int defaults = 0;
            if (isNeedRing) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (isNeedVibrate) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            // With neither flag set nothing happens and the window is not restarted.
            if (defaults != 0) {
                // Set before the try block, so a failing vibrator or ringtone still starts a new 3
                // s window.
                lastRingTime = SystemClock.elapsedRealtime();
                try {
                    if (isNeedVibrate) {
                        // the pattern the system gives DEFAULT_VIBRATE
                        ((Vibrator) mContextHolder.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, 250, 250, 250}, -1);
                    }
                    if (isNeedRing) {
                        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone rt = RingtoneManager.getRingtone(mContextHolder, uri);
                        rt.play();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e);
                }
            }
        }

    }

    /**
     * Main entry for account messages: updates the unread bookkeeping, picks sound and vibration,
     * then either only rings, if the app is in the background and couldNotice is false, or posts a
     * notification chosen by type. Nothing is posted when countUnRead is 0 or less, when news
     * reminders are off, or when float window mode is on.
     */
    public static void noticeMsg(String account, int type, int countUnRead,
                                 String ticker, String title, String content, boolean isInForeGrand, boolean muteInSilence,
                                 boolean couldNotice, ExtendContent exContent) {
        if (!checkContext()) {
            return;
        }
        boolean isNeedRing = true;
        boolean isNeedVibrate = true;

        Integer oldUnreadCount = oldUnreadCountMap.get(account);
        oldUnreadCount = oldUnreadCount == null ? 0 : oldUnreadCount;
        // for these accounts only the first unread message rings or vibrates
        boolean isFirstMessage = false;
        boolean shouldRemind = AccountUtils.isGroupAccount(account) || AccountUtils.isGuildAccount(account);
        if (shouldRemind) {
            // The stored count is the running total, with this type's previous count replaced by
            // countUnRead. The call that moves it from 0 to, say, 3 is the first message; later
            // calls are not, until computeRestUnreadCount or removeMsg(account) brings it back to 0.
            isFirstMessage = oldUnreadCount == 0;
            // This lookup runs before the switch below writes countUnRead into notifyMap, so
            // previousCount is what the previous call stored for this type. Example: running total
            // 5, previous count 2, new count 4 gives max(5 - 2, 0) + 4 = 7.
            Map<Integer, Integer> previousTypeMap = notifyMap.get(account);
            Integer previousCount = previousTypeMap == null ? null : previousTypeMap.get(type);
            int restCount = oldUnreadCount - (previousCount == null ? 0 : previousCount);
            oldUnreadCountMap.put(account, (restCount <= 0 ? 0 : restCount) + countUnRead);
        }
        // Types 2, 5, 6 and 7 are never put into notifyMap, and neither is type 1 when it is
        // turned into 11. Such messages are therefore left out of the totals that
        // sendImNotification adds up.
        switch (type) {
            case 1:
                // Commission, guild-secretary and unmerged official accounts are moved to type 11,
                // which gives each of them a notification of its own.
                if (AccountUtils.isCommissionAccount(account)
                        || AccountUtils.isGuildSecretary(account)
                        || (AccountUtils.isOfficialAccount(account) && !AccountUtils.isMergedPublicAccount(account))) {
                    type = 11;
                } else {
                    Map<Integer, Integer> msgTypeMap = notifyMap.get(account);
                    if (msgTypeMap == null) {
                        msgTypeMap = new HashMap<Integer, Integer>();
                        notifyMap.put(account, msgTypeMap);
                    }
                    msgTypeMap.put(type, countUnRead);
                }
                break;
            case 2:
            case 5:
            case 6:
            case 7:
                break;
            default: {
                Map<Integer, Integer> msgTypeMap = notifyMap.get(account);
                if (msgTypeMap == null) {
                    msgTypeMap = new HashMap<Integer, Integer>();
                    notifyMap.put(account, msgTypeMap);
                }
                msgTypeMap.put(type, countUnRead);
                break;
            }
        }

        UserSettings settings = ManagerProxy.getManager(UserSettings.class);
        // couldNotice overrides both no-disturb and the user's sound and vibration settings.
        if (couldNotice) {
            isNeedRing = true;
            isNeedVibrate = true;
        } else {
            if (settings.getNoDisturb()
                    && settings.isInNoDisturbArea()) {
                isNeedVibrate = false;
                isNeedRing = false;
            } else {
                isNeedVibrate = settings.getVibrationStatus();
                isNeedRing = settings.getTipVoiceStatus();
                // Group and guild accounts stay silent after their first unread message until the
                // running total drops back to 0.
                if (shouldRemind && !isFirstMessage) {
                    isNeedVibrate = false;
                    isNeedRing = false;
                }
            }
        }

        if (countUnRead > 0 && settings.getNewsReMind()) {
            int pid = ManagerProxy.getManager(AccountService.class).getMyUid();
            // The preference file name carries the current uid, so the float-window flag is read
            // per signed-in user.
            boolean isInFloatWindowMode = ResourceHelper.getPreferencesProxy(String.format("float_window_setting_%d", pid))
                    .getBoolean("is_in_float_window_mode", false);
            // Here float window mode suppresses both the notification and the ring; the
            // ChapterInfo overload only silences it.
            if (isInFloatWindowMode) {
                Log.i(TAG, "isInFloatWindowMode not show notification");
                return;
            }

            // In the background with couldNotice false, only a ring or vibration is given, and not
            // even that when muteInSilence is set.
            if (!isInForeGrand && !couldNotice) {
                if (!muteInSilence) {
                    Log.w(TAG, "只响铃不提示.. account %s, type %d, msgCount %d, ticker %s, title %s, showing %s, sound %b, vibrate %b", account, type, countUnRead, ticker, title, content, isNeedRing, isNeedVibrate);
                    ring(isNeedRing, isNeedVibrate, type);
                }
                return;
            }

            NotifyTarget target = new NotifyTarget(ticker, title, content);
            target.isNeedRing = isNeedRing;
            target.isNeedVibrate = isNeedVibrate;
            target.couldNoticeInSilence = couldNotice;
            target.countUnread = countUnRead;

            // This switch uses the possibly remapped type, so a type 1 message from a separate
            // account lands in case 11.
            switch (type) {
                case 2:
                    sendGuildAsstNotification(type, account, target);
                    break;
                case 5:
                    sendNewContactNotification(type, target);
                    break;
                case 6:
                    sendActivityNotification(account, exContent, target);
                    break;
                case 7:
                    sendOfficialAccountNotification(type, account, target);
                    break;
                case 9:
                case 10:
                    sendTeamVoiceSessionNotification(type, account, target);
                    break;
                case 11: {
                    // each separately notified account gets its own notification id
                    Map<Integer, Integer> msgTypeMap = seperateNotifyMap.get(account);
                    if (msgTypeMap == null) {
                        msgTypeMap = new HashMap<Integer, Integer>();
                        seperateNotifyMap.put(account, msgTypeMap);
                        // Post-increment and then +1: with the counter at 100, the id is 101 and
                        // the counter becomes 101, so the next new account gets 102.
                        type = (msgTypeForSegerateNotify++) + 1;
                        msgTypeMap.put(type, countUnRead);
                    } else {
                        // The map holds the single id allocated above, so the loop leaves type set
                        // to that id and stores the new count under it. Replacing the value of an
                        // existing key is not a structural change, so iterating at the same time
                        // is allowed.
                        Iterator<Map.Entry<Integer, Integer>> iterator = msgTypeMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, Integer> next = iterator.next();
                            type = next.getKey();
                            msgTypeMap.put(type, countUnRead);
                        }
                    }
                    sendImSeperateNotification(type, account, target);
                    break;
                }
                case 12:
                case 13:
                    sendChannelRoomNotification(type, target);
                    break;
                default:
                    sendImNotification(type, account, target);
                    break;
            }
        }
    }

    /**
     * The notification id is 12 for both types 12 and 13, so one replaces the other. Sound and
     * vibration are always turned off here.
     */
    private static void sendChannelRoomNotification(int type, NotifyTarget target) {
        Intent intent = new Intent();
        int id = ManagerProxy.getManager(ChannelService2.class).getCurrentChannelId();
        int appId = ManagerProxy.getManager(ChannelService2.class).getCurrentAppId();
        intent.putExtra("channel_id", id);
        Log.d(TAG, "sendChannelRoomNotification channelId %d appId %d", id, appId);
        // A positive app id opens the plugin navigation activity with plugin_id; otherwise the
        // channel chat activity opens.
        if (appId <= 0) {
            intent.setClass(mContextHolder, getChannelActivityClass());
        } else {
            intent.putExtra("plugin_id", appId);
            intent.setClass(mContextHolder, getPluginNavigationActivity());
        }
        target.isNeedRing = false;
        target.isNeedVibrate = false;

        target.notificationFlag = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONLY_ALERT_ONCE;
        // Only type 12 is pinned: a non-zero notificationFlag replaces every flag in
        // sendNotification, so this set decides whether the notification can be swiped away.
        if (type == 12) {
            target.notificationFlag |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        }
        target.setResourceId(R.drawable.icon_team_voice);

        sendNotification(12, intent, target);
    }

    /**
     * Types 9 and 10 share notification id 9, and sendNotification skips the cancel step for id 9,
     * so the notification is updated in place. Only type 9 is made ongoing.
     */
    private static void sendTeamVoiceSessionNotification(int type, String account, NotifyTarget target) {
        Intent intent = new Intent();
        intent.setAction("com.rennonix.ga.client.UI.CHATTING");
        intent.putExtra("account", account);
        intent.putExtra("draft", ManagerProxy.getManager(ChatListApi.class).getDraft(account));
        intent.setClass(mContextHolder, getBlankActivityClass());
        target.isNeedRing = false;
        target.isNeedVibrate = false;
        target.notificationFlag = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONLY_ALERT_ONCE;
        if (type == 9) {
            target.notificationFlag |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        }
        target.setResourceId(R.drawable.icon_team_voice);
        sendNotification(9, intent, target);
    }

    /**
     * Opens the chat screen for the account with its saved draft; the notification id is the
     * message type.
     */
    private static void sendOfficialAccountNotification(int type, String account,
                                                        NotifyTarget target) {
        Intent intent = new Intent();
        intent.setAction("com.rennonix.ga.client.UI.CHATTING");
        intent.putExtra("account", account);
        intent.putExtra("draft", ManagerProxy.getManager(ChatListApi.class).getDraft(account));
        intent.setClass(mContextHolder, getBlankActivityClass());
        target.setAccount(account);
        sendNotification(type, intent, target);
    }

    /**
     * ChapterInfo variant, used for activity pictures. It applies the same settings logic without
     * per-account bookkeeping, and float window mode only clears sound and vibration instead of
     * returning. Nothing is shown unless countUnRead is positive and news reminders are on.
     */
    public static void noticeMsg(int type, int countUnRead,
                                 String ticker, String title, String content, boolean isInForeGrand, boolean muteInSilence,
                                 boolean couldNotice, ChapterInfo info) {
        if (!checkContext()) {
            return;
        }
        boolean isNeedRing = true;
        boolean isNeedVibrate = true;

        UserSettings settings = ManagerProxy.getManager(UserSettings.class);
        if (couldNotice) {
            isNeedRing = true;
            isNeedVibrate = true;
        } else {
            if (settings.getNoDisturb()
                    && settings.isInNoDisturbArea()) {
                isNeedVibrate = false;
                isNeedRing = false;
            } else {
                isNeedVibrate = settings.getVibrationStatus();
                isNeedRing = settings.getTipVoiceStatus();
            }
        }

        if (countUnRead > 0 && settings.getNewsReMind()) {
            int pid = ManagerProxy.getManager(AccountService.class).getMyUid();
            boolean isInFloatWindowMode = ResourceHelper.getPreferencesProxy(String.format("float_window_setting_%d", pid))
                    .getBoolean("is_in_float_window_mode", false);
            if (isInFloatWindowMode) {
                isNeedVibrate = isNeedRing = false;
            }

            if (!isInForeGrand && !couldNotice) {
                if (!muteInSilence) {
                    Log.w(TAG, "只响铃不提示.. type %d, msgCount %d, ticker %s, title %s, showing %s, sound %b, vibrate %b", type, countUnRead, ticker, title, content, isNeedRing, isNeedVibrate);
                    ring(isNeedRing, isNeedVibrate, type);
                }
                return;
            }

            NotifyTarget target = new NotifyTarget(ticker, title, content);
            target.isNeedRing = isNeedRing;
            target.isNeedVibrate = isNeedVibrate;
            target.couldNoticeInSilence = couldNotice;
            target.countUnread = countUnRead;

            sendActivityNotification(info, type, target);
        }
    }

    public static void noticeMsg(String account, int type, int countUnRead,
                                 String ticker, String title, String content, boolean isInForeGrand, boolean muteInSilence,
                                 boolean couldNotice) {
        noticeMsg(account, type, countUnRead, ticker, title, content, isInForeGrand, muteInSilence,
                couldNotice, null);
    }

    /**
     * The three lookups below resolve client activities by class name at run time and cache them.
     * Each returns null if the class can't be found, and Intent.setClass then receives null.
     */
    private static Class getChannelActivityClass() {
        if (channelClass == null) {
            try {
                channelClass = Class.forName("com.rennonix.ga.client.channel.ChannelChattingActivity");
            } catch (ClassNotFoundException e) {
                Log.e(TAG, e);
            }
        }
        return channelClass;
    }

    public static Class getPluginNavigationActivity() {
        if (pluginNavigationClass == null) {
            try {
                pluginNavigationClass = Class.forName("com.rennonix.ga.client.plugin.PluginNavigationActivity");
            } catch (ClassNotFoundException e) {
                Log.e(TAG, e);
            }
        }
        return pluginNavigationClass;
    }

    public static Class getBlankActivityClass() {
        if (blankActivityClass == null) {
            try {
                blankActivityClass = Class.forName("com.rennonix.ga.client.BlankActivity");
            } catch (ClassNotFoundException e) {
                Log.e(TAG, e);
            }
        }
        return blankActivityClass;
    }

    /**
     * Clears couldNoticeInSilence before handing the target to ChatNotificationHelper, so the flag
     * set in noticeMsg does not reach this path.
     */
    private static void sendActivityNotification(String account, ExtendContent exContent, NotifyTarget target) {
        target.couldNoticeInSilence = false;
        ChatNotificationHelper.showChatNotification(account, exContent, target);
    }

    /**
     * note is used as the image url. The notification is shown at once without an image when
     * there is no usable file name, at once with the file when it is already on disk, or after the
     * download completes through NotifyRequestHandler.
     */
    private static void sendActivityNotification(final ChapterInfo info, final int type, final NotifyTarget target) {
        target.couldNoticeInSilence = false;

        Log.d("NotifyHelper:", "TTActivityMessage imgUrl:" + info.note);
        // The file name is taken from the url before the blank checks; a blank url or a blank
        // derived name both lead to a plain notification without an image.
        String fileName = FileDownloader.getFileNameFromUrl(info.note);
        if (StringUtils.isBlank(info.note) || StringUtils.isBlank(fileName)) {
            TTActivityNotifier.showActivityNotification(info, type, target, null);
        } else {
            // relative file names live in the activity image directory
            if (fileName.charAt(0) != '/') {
                String fdir = AppConfig.getFileConfig().getTTActivityDirPath();
                if (fdir != null) {
                    if (!fdir.endsWith("/")) {
                        fdir += '/';
                    }
                }
                fileName = fdir + fileName;
            }

            if (FileUtils.isFileExist(fileName)) {
                Log.d("NotifyHelper:", "file exists" + fileName);
                TTActivityNotifier.showActivityNotification(info, type, target, fileName);
            } else {
                // The handler carries the target file and notification data, so the notification
                // is shown from the download callback rather than here.
                NotifyRequestHandler handler = new NotifyRequestHandler(fileName, info, type, target);
                GameDownloadManager4.downloadFile(info.note, fileName, 0, handler);
            }
        }
    }

    /**
     * Needs an entry for account in seperateNotifyMap, which case 11 of noticeMsg creates just
     * before calling here. The notification id and count are taken from that entry, not from the
     * type argument.
     */
    private static void sendImSeperateNotification(int type, String account, NotifyTarget target) {
        String content = target.content;
        String title = target.title;

        Intent intent = new Intent();

        int msgCount = 0;
        Map<Integer, Integer> msgTypeMap = seperateNotifyMap.get(account);
        Iterator<Map.Entry<Integer, Integer>> iterator = msgTypeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            msgCount = entry.getValue();
            type = entry.getKey();
            if (type == 11) {
                msgTypeMap.put((msgTypeForSegerateNotify++) + 1, msgCount);
            }
        }

        // A count other than 1 is prefixed to the text, e.g. 3 unread and "hi" give "[3条]hi".
        if (msgCount != 1) {
            content = "[" + msgCount + "条]";
            content += target.content;
        }
        intent.setAction("com.rennonix.ga.client.UI.CHATTING");
        intent.putExtra("account", account);
        intent.putExtra("draft", ManagerProxy.getManager(ChatListApi.class).getDraft(account));
        intent.setClass(mContextHolder, getBlankActivityClass());
        target.title = title;
        target.content = content;
        target.setAccount(account);
        target.countUnread = msgCount;

        sendNotification(type, intent, target);
    }

    /**
     * Adds up every account in notifyMap: sessionCount is the number of accounts with at least one
     * recorded type, and msgCount is the sum of all their counts. Example: A {1: 2} and B {3: 1}
     * give 2 sessions and 3 messages, so the title becomes the app name and the text is the
     * formatted summary.
     */
    private static void sendImNotification(int type, String account, NotifyTarget target) {
        String content = target.content;
        String title = target.title;
        int msgCount = 0;
        int sessionCount = 0;

        for (Map<Integer, Integer> msgTypeMap : notifyMap.values()) {
            if (msgTypeMap.size() > 0) {
                sessionCount++;
            }
            Iterator<Map.Entry<Integer, Integer>> iterator = msgTypeMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Integer> entry = iterator.next();
                msgCount += entry.getValue();
            }
        }

        // This account is counted on its own under id 4, using the count stored for its type 1
        // entry; the unboxing expects notifyMap to hold that entry.
        if (account.equals("ttyuyinzhushou")) {
            type = 4;
            msgCount = notifyMap.get(account).get(1);
            sessionCount = 1;
        }

        Intent intent = new Intent();
        // One session opens the chat screen for types 1, 2 and 4 and the home screen for the rest;
        // several sessions always open the home screen.
        if (sessionCount == 1) {
            if (msgCount != 1) {
                content = "[" + msgCount + "条]";
                content += target.content;
            }
            switch (type) {
                case 1:
                case 2:
                case 4:
                    intent.setAction("com.rennonix.ga.client.UI.CHATTING");
                    intent.putExtra("account", account);
                    intent.putExtra("draft", ManagerProxy.getManager(ChatListApi.class).getDraft(account));
                    intent.setClass(mContextHolder, getBlankActivityClass());
                    break;
                default:
                    intent.setAction("com.rennonix.ga.client.UI.HOME");
                    intent.setClass(mContextHolder, getBlankActivityClass());
                    break;
            }

        } else {
            title = ResourceHelper.getString(R.string.app_name);
            // With one message in total, the original content is kept even when the title is
            // switched to the app name.
            if (msgCount != 1) {
                content = ResourceHelper.getString(R.string.notification_content, sessionCount, msgCount);
            }
            intent.setAction("com.rennonix.ga.client.UI.HOME");
            intent.setClass(mContextHolder, getBlankActivityClass());
        }
        target.title = title;
        target.content = content;
        target.setAccount(account);
        target.countUnread = msgCount;
        target.countSession = sessionCount;

        // The id is the message type, so messages of the same type from different accounts replace
        // one another as one summary notification.
        sendNotification(type, intent, target);
    }

    /**
     * Uses the count passed in, not notifyMap, since type 2 is never recorded there. For example,
     * 4 unread gives "[4条]" before the content.
     */
    private static void sendGuildAsstNotification(int type, String account, NotifyTarget target) {
        if (target.countUnread != 1) {
            target.content = "[" + target.countUnread + "条]" + target.content;
        }
        Intent intent = new Intent();
        intent.setAction("com.rennonix.ga.client.UI.CHATTING");
        intent.setClass(mContextHolder, getBlankActivityClass());
        intent.putExtra("account", account);
        intent.putExtra("draft", ManagerProxy.getManager(ChatListApi.class).getDraft(account));
        sendNotification(type, intent, target);
    }

    /**
     * Id 5; sendNotification skips the avatar lookup for type 5, so the icon comes from the
     * fallback path.
     */
    private static void sendNewContactNotification(int type, NotifyTarget target) {
        Intent intent = new Intent();
        intent.setAction("com.rennonix.ga.client.UI.NEWCONTACT");
        intent.setClass(mContextHolder, getBlankActivityClass());
        sendNotification(type, intent, target);
    }

    /**
     * Posts the notification under id type. The sound decision bypasses the shared 3 s window when
     * the target has a custom sound resource or couldNoticeInSilence is set.
     */
    public static void sendNotification(final int type, final Intent intent, final NotifyTarget target) {
        boolean isNeedRing = target.isNeedRing;
        boolean isNeedVibrate = target.isNeedVibrate;
        boolean couldNoticeInSilence = target.couldNoticeInSilence;
        Uri uri = null;
        int defaults = Notification.DEFAULT_LIGHTS;
        String ticker = target.ticker;
        String title = target.title;
        String content = target.content;
        int notificationId = type;
        int countUnread = target.countUnread;

        // Inside the window, with no override, only the default lights remain: no sound, vibration
        // or custom sound.
        if (target.getResourceType() > 0 || lastRingTime == 0 || SystemClock.elapsedRealtime() - lastRingTime > 3000L || couldNoticeInSilence) {
            if (isNeedRing) {
                if (target.getResourceType() == 0) {
                    defaults |= Notification.DEFAULT_SOUND;
                } else {
                    // A positive resource type is used as a raw resource id in an android.resource
                    // uri, in place of the default sound.
                    uri = Uri.parse("android.resource://" + mContextHolder.getPackageName() + "/" + target.getResourceType());
                }
            }
            if (isNeedVibrate) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            // defaults always starts with DEFAULT_LIGHTS, so this holds whenever the branch runs,
            // and even a silent notification restarts the 3 s window.
            if (defaults > 0) {
                lastRingTime = SystemClock.elapsedRealtime();
            }
        } else {
            uri = null;
            defaults = Notification.DEFAULT_LIGHTS;
        }

        // A time-based request code gives each PendingIntent its own slot, so extras such as
        // account are not mixed between notifications; the cast keeps only the low 32 bits.
        int requestCode = (int) System.currentTimeMillis();
        int start = (0x10000000 | 0x4000000);
        intent.setFlags(intent.getFlags() | start);
        PendingIntent contentIntent = PendingIntent.getActivity(mContextHolder,
                requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder b = new NotificationCompat.Builder(mContextHolder);
        b.setDefaults(defaults);
        b.setContentIntent(contentIntent);
        b.setContentTitle(title);
        b.setContentText(content);
        b.setSmallIcon(R.drawable.ic_notification_small);
        if (uri != null)
            b.setSound(uri);

        Bitmap bitmap = null;
        // An account avatar is used only for a single-session notification that isn't type 5; a
        // resource target uses the cached resource bitmap; anything that ends up null falls back
        // to the app logo.
        switch (target.getTargetType()) {
            case ACCOUNT:
                if (type != 5 && target.countSession == 1) {
                    bitmap = ManagerProxy.getManager(ImageLoader2.class).getNotificationIcon(target.getAccount());
                }
                break;
            case RESOURCE:
                bitmap = getIconBitmapByResId(target.getResourceId());
                break;
            default:
                bitmap = getTTIcon();
                break;
        }

        if (bitmap == null) {
            bitmap = getTTIcon();
        }
        if (bitmap != null) {
            b.setLargeIcon(bitmap);
        }
        b.setAutoCancel(true);
        if (ticker != null && ticker.length() > 0) {
            b.setTicker(ticker);
        }

        // Removes any earlier notification with this id before posting. Id 9 is exempt, so the
        // team voice notification is updated in place.
        if (type != 9) {
            cancelMessageByType(notificationId);
        }

        Notification n = b.getNotification();

        //设置notification.flags
        if (target.notificationFlag != 0) {
            n.flags = target.notificationFlag;
        }
        manager.notify(notificationId, n);
    }

    /**
     * Same sound, intent and icon steps as sendNotification, minus the cancel-before-notify step,
     * plus an expanded layout showing the downloaded picture when filePath is not blank.
     */
    @TargetApi(16)
    public static void sendNotificationForTTActivity(final int type, final Intent intent, final NotifyTarget target,
                                                     final String filePath) {
        boolean isNeedRing = target.isNeedRing;
        boolean isNeedVibrate = target.isNeedVibrate;
        boolean couldNoticeInSilence = target.couldNoticeInSilence;
        Uri uri = null;
        int defaults = Notification.DEFAULT_LIGHTS;
        String ticker = target.ticker;
        String title = target.title;
        String content = target.content;
        int id = type;
        int countUnread = target.countUnread;

        if (target.getResourceType() > 0 || lastRingTime == 0 || SystemClock.elapsedRealtime() - lastRingTime > 3000L || couldNoticeInSilence) {
            if (isNeedRing) {
                if (target.getResourceType() == 0) {
                    defaults |= Notification.DEFAULT_SOUND;
                } else {
                    uri = Uri.parse("android.resource://" + mContextHolder.getPackageName() + "/" + target.getResourceType());
                }
            }
            if (isNeedVibrate) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            if (defaults > 0) {
                lastRingTime = SystemClock.elapsedRealtime();
            }
        } else {
            uri = null;
            defaults = Notification.DEFAULT_LIGHTS;
        }

        int requestCode = (int) System.currentTimeMillis();
        int start = (0x10000000 | 0x4000000);
        intent.setFlags(intent.getFlags() | start);
        PendingIntent contentIntent = PendingIntent.getActivity(mContextHolder,
                requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder b = new NotificationCompat.Builder(mContextHolder);
        b.setDefaults(defaults);
        b.setContentIntent(contentIntent);
        b.setContentTitle(title);
        b.setContentText(content);
        b.setSmallIcon(R.drawable.ic_notification_small);
        if (uri != null)
            b.setSound(uri);

        Bitmap bitmap = null;
        switch (target.getTargetType()) {
            case ACCOUNT:
                if (type != 5 && target.countSession == 1) {
                    bitmap = ManagerProxy.getManager(ImageLoader2.class).getNotificationIcon(target.getAccount());
                }
                break;
            case RESOURCE:
                bitmap = getIconBitmapByResId(target.getResourceId());
                break;
            default:
                bitmap = getTTIcon();
                break;
        }

        if (bitmap == null) {
            bitmap = getTTIcon();
        }
        if (bitmap != null) {
            b.setLargeIcon(bitmap);
        }
        b.setAutoCancel(true);
        if (ticker != null && ticker.length() > 0) {
            b.setTicker(ticker);
        }

        Notification n = b.getNotification();

        //设置notification.flags
        if (target.notificationFlag != 0) {
            n.flags = target.notificationFlag;
        }

        //展开状态，大图形式
        if (!StringUtils.isBlank(filePath)) {
            // The expanded view shows the target's title and content over the decoded file; it is
            // attached only on API 16 and up, where bigContentView exists.
            RemoteViews bigView = new RemoteViews(mContextHolder.getPackageName(), R.layout.notification_expanded_view);
            bigView.setTextViewText(R.id.tv_noti_title, target.title);
            bigView.setTextViewText(R.id.tv_noti_subtitle, target.content);
            Bitmap filebitmap = BitmapFactory.decodeFile(filePath);
            Log.d("NotifyHelper:", "bitmap: " + filebitmap);
            bigView.setImageViewBitmap(R.id.tt_activity_bg_iv, filebitmap);
            if (Build.VERSION.SDK_INT >= 16) {
                n.bigContentView = bigView;
            }
        }
        manager.notify(id, n);
    }

    /**
     * 移除消息提醒
     */
    public static void removeMsg(String account) {
        // Clears every trace of the account: its per-type counts, its running total and its
        // separate ids. It then cancels each id that was recorded, plus id 4 for the special
        // account counted in sendImNotification.
        Map<Integer, Integer> unReadMsgTypeMap = notifyMap.remove(account);
        oldUnreadCountMap.remove(account);
        Map<Integer, Integer> seperateMsgTypeMap = seperateNotifyMap.remove(account);
        if (seperateMsgTypeMap != null) {
            for (Integer notifyId : seperateMsgTypeMap.keySet()) {
                cancelMessageByType(notifyId);
            }
        }
        if (unReadMsgTypeMap != null) {
            NotificationManager nm = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
            for (Integer msgType : unReadMsgTypeMap.keySet()) {
                cancelMessageByType(msgType);
            }
        }
        if ("ttyuyinzhushou".equals(account)) {
            cancelMessageByType(4);
        }
    }

    /**
     * 移除相应消息类型的消息提醒
     */
    public static void removeMsg(String account, int msgType) {
        // Removing one type also lowers the account's running total by that type's count, so a
        // group or guild account can ring again once the total reaches 0.
        Map<Integer, Integer> unreadMap = notifyMap.get(account);

        if (unreadMap != null) {
            Integer countRemove = unreadMap.remove(msgType);
            // 计算剩余消息数
            computeRestUnreadCount(account, countRemove);
        }
        cancelMessageByType(msgType);
        if ("ttyuyinzhushou".equals(account)) {
            cancelMessageByType(4);
        }
    }

    /**
     * 移除所有会话中该类型的消息提醒
     */
    public static void removeMsg(int msgType) {
        // Removes this type from every account and lowers each running total. The id is cancelled
        // once at the end, even if no account had the type.
        Integer countRemove = null;
        NotificationManager nm = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
        Iterator<Map.Entry<String, Map<Integer, Integer>>> iterator = notifyMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Map<Integer, Integer>> next = iterator.next();
            if (next == null || next.getValue() == null) {
                continue;
            }
            Map<Integer, Integer> msgTypeNum = next.getValue();
            countRemove = msgTypeNum.remove(msgType);
            computeRestUnreadCount(next.getKey(), countRemove);

        }
        cancelMessageByType(msgType);
    }

    /**
     * 计算剩余消息数
     *
     * @param account
     * @param countRemove 已经清理了的某未读消息数
     */
    private static void computeRestUnreadCount(String account, Integer countRemove) {
        // Leaves the total alone when nothing was removed or the account has no total. Example:
        // total 7 minus 4 gives 3; total 3 minus 9 is clamped to 0.
        if (countRemove != null) {
            Integer oldMsgCount = oldUnreadCountMap.get(account);
            if (oldMsgCount != null) {
                int count = oldMsgCount - countRemove;
                oldUnreadCountMap.put(account, count <= 0 ? 0 : count);
            }
        }
    }

    private static boolean checkContext() {
        return mContextHolder != null;
    }

    /**
     * Notification id is packageName.hashCode(). While set is true the cached builder is reused
     * and its progress bar moves; with set false a fresh builder without a progress bar is posted
     * under the same id, can be swiped away, and the cache is cleared.
     */
    public static void notifyUpgrade(String packageName, String ticker, String title, String content,
                                     int progress, boolean set) {
        NotificationManager nm = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            Intent intent = new Intent();
            intent.setAction("com.rennonix.ga.client.UI.HOME");
            intent.setClass(mContextHolder, getBlankActivityClass());
            int requestCode = (int) System.currentTimeMillis();
            PendingIntent contentIntent = PendingIntent.getActivity(mContextHolder,
                    requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (upgradeBuilder == null) {
                upgradeBuilder = new NotificationCompat.Builder(mContextHolder);
            }
            NotificationCompat.Builder b = upgradeBuilder;
            if (!set) {
                b = new NotificationCompat.Builder(mContextHolder);
                upgradeBuilder = null;
            }
            b.setContentTitle(title).setSmallIcon(R.drawable.ic_notification_small)
                    .setDefaults(0)
                    .setContentIntent(contentIntent)
                    .setContentText(content)
                    .setAutoCancel(!set);
            if (set) {
                b.setProgress(100, progress, false);
            }
            nm.notify(packageName.hashCode(), b.getNotification());
        }
    }

    public static void notifyDownload(String url, String title, String message, int progress, boolean set, boolean clear, String gameName) {
        notifyDownload(url, title, message, progress, set, clear, "com.rennonix.ga.UI.download", gameName);
    }

    /**
     * Notification id is url.hashCode(), so each url has one notification. set true updates the
     * progress text and bar on the cached builder. set false moves the url to downloadFinishedMap
     * with a fresh builder carrying only title, message and intent. clear controls whether tapping
     * dismisses it.
     */
    public static void notifyDownload(String url, String title, String message, int progress, boolean set, boolean clear, String action, String gameName) {
        NotificationManager nm = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            int id = url.hashCode();

            Intent intent = new Intent();
            intent.setAction(action);
            intent.setClass(mContextHolder, getBlankActivityClass());
            intent.setFlags(intent.getFlags() | (0x10000000 | 0x4000000));

            int requestCode = (int) System.currentTimeMillis();
            PendingIntent contentIntent = PendingIntent.getActivity(mContextHolder,
                    requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder b = downloadNotificationMap.get(id);
            if (b == null) {
                b = new NotificationCompat.Builder(mContextHolder);
                downloadNotificationMap.put(id, b);
            }
            b.setContentTitle(title).setSmallIcon(R.drawable.ic_notification_small)
                    .setDefaults(0)
                    .setContentIntent(contentIntent);
            if (!TextUtils.isEmpty(gameName)) {
                b.setTicker(gameName);
            }
            if (set) {
                b.setContentText(message);
                b.setProgress(100, progress, false);
            } else {
                //完成
                downloadNotificationMap.remove(id);

                b = new NotificationCompat.Builder(mContextHolder);
                b.setContentTitle(title).setSmallIcon(R.drawable.ic_notification_small)
                        .setDefaults(0)
                        .setContentText(message)
                        .setContentIntent(contentIntent);
                downloadFinishedMap.put(id, b);
            }
            b.setAutoCancel(clear);
            nm.notify(id, b.getNotification());
        }
    }

    /**
     * Cancels the url's notification and forgets its progress builder.
     */
    public static void removeNotifyDownload(String url) {
        NotificationManager nm = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            int id = url.hashCode();
            cancelMessageByType(id);
            downloadNotificationMap.remove(id);
        }
    }

    /**
     * Always uses id 15, so a newer update notice replaces the previous one.
     */
    public static void notifyGameUpdate(String appname, String versionName) {
        NotificationManager nm = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            Intent intent = new Intent();
            intent.setAction("com.rennonix.ga.UI.download");
            intent.setClass(mContextHolder, getBlankActivityClass());
            int requestCode = (int) System.currentTimeMillis();
            PendingIntent contentIntent = PendingIntent.getActivity(mContextHolder,
                    requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder b = new NotificationCompat.Builder(mContextHolder);
            b.setContentTitle(appname)
                    .setContentText(versionName)
                    .setSmallIcon(R.drawable.ic_notification_small)
                    .setDefaults(0)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            nm.notify(15, b.getNotification());
        }
    }

    /**
     * Returns early when nothing has finished, skipping the system-service lookup.
     */
    public static void removeAllFinishedDownload() {
        if (downloadFinishedMap.size() <= 0) {
            return;
        }
        NotificationManager nm = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            for (Integer key : downloadFinishedMap.keySet()) {
                cancelMessageByType(key);
            }
            downloadFinishedMap.clear();
        }
    }

    /**
     * Id 3 is shared with removeNotifyOnKick, which cancels this notice.
     */
    public static void notifyOnKick() {
        NotificationManager nm = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            Intent intent = new Intent();
            intent.setAction("com.rennonix.ga.client.UI.HOME");
            intent.setClass(mContextHolder, getBlankActivityClass());
            int requestCode = (int) System.currentTimeMillis();
            PendingIntent contentIntent = PendingIntent.getActivity(mContextHolder,
                    requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder b = new NotificationCompat.Builder(mContextHolder);
            b.setContentTitle("你的账号已在其他地方登录").setSmallIcon(R.drawable.ic_notification_small)
                    .setDefaults(0)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            nm.notify(3, b.getNotification());
        }
    }

    public static void removeNotifyOnKick() {
        cancelMessageByType(3);
    }

    /**
     * 根据类型取消对应的通知栏显示
     *
     * @param type
     */
    public static void cancelMessageByType(int type) {
        // Ids 6, 14 and 16 are cleared through helpers that cancel their own notification sets;
        // every other value is cancelled as a single id. Failures are only logged at verbose
        // level.
        NotificationManager nm = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            if (nm != null) {
                if (type == 6) {
                    ChatNotificationHelper.cancelChatNotifications(nm);
                } else if (type == 14) {
                    TTActivityNotifier.cancelNavigationNotifications(nm);
                } else if (type == 16) {
                    TTActivityNotifier.cancelPluginNotifications(nm);
                } else {
                    nm.cancel(type);
                }
            }
        } catch (Exception e) {
            Log.v(TAG, e.getMessage());
        }
    }

    /**
     * 取消所有消息通知
     */
    public static void cancelAllMessage() {
        // Cancels a few fixed ids and then every notification posted by the app.
        NotificationManager nm = (NotificationManager) mContextHolder.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            try {
                nm.cancel(1);
                nm.cancel(2);

                nm.cancel(4);
                nm.cancel(5);
                nm.cancelAll();
            } catch (Exception e) {
                Log.v(TAG, e.getMessage());
            }
        }
    }

    private static Bitmap getTTIcon() {
        if (TT_ICON == null) {
            TT_ICON = BitmapFactory.decodeResource(ResourceHelper.getRes(),
                    R.drawable.icon_logo);
        }
        return TT_ICON;
    }

    /**
     * Reuses the cached bitmap only for the same resource id and only while it has not been
     * collected; otherwise it decodes again and replaces the single cache entry.
     */
    private static Bitmap getIconBitmapByResId(int resId) {
        Bitmap b;
        if (iconBitmapPair != null && iconBitmapPair.first == resId
                && iconBitmapPair.second != null && iconBitmapPair.second.get() != null) {
            b = iconBitmapPair.second.get();
        } else {
            b = BitmapFactory.decodeResource(ResourceHelper.getRes(), resId);
            iconBitmapPair = Pair.create(resId, new WeakReference<Bitmap>(b));
        }
        return b;
    }

}
