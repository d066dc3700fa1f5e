/*
 * Posts chat notifications that open the chatting screen for an account, with its saved draft.
 * Each notification takes the next id from a shared counter that starts at 1000. Cancelling
 * therefore walks every id from 1000 up to the counter's current value, which covers every id
 * handed out so far in this process.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Intent;

import com.rennonix.ga.service.util.NotifyHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class ChatNotificationHelper {
    private static AtomicInteger nextNotificationId = new AtomicInteger(1000);

    public static void cancelChatNotifications(NotificationManager mgr) {
        cancelChatNotificationIds(mgr);
    }

    public static void showChatNotification(String targetAccount, ExtendContent chatMessage, NotifyTarget nt) {
        sendChatNotification(targetAccount, chatMessage, nt);
    }

    private static int nextId() {
        return nextNotificationId.getAndIncrement();
    }

    private static void sendChatNotification(String targetAccount, ExtendContent chatMessage, NotifyTarget nt) {
        Intent intent = new Intent();
        intent.setAction("com.rennonix.ga.client.UI.CHATTING");
        intent.putExtra("account", targetAccount);
        // The draft is read when the notification is sent, so the notification carries the draft
        // as it stood at that moment.
        intent.putExtra("draft", ManagerProxy.getManager(ChatListApi.class).getDraft(targetAccount));
        intent.setClass(NotifyHelper.mContextHolder, NotifyHelper.getBlankActivityClass());
        int id = nextId();
        NotifyHelper.sendNotification(id, intent, nt);
    }

    private static void cancelChatNotificationIds(NotificationManager mgr) {
        // The counter is read once to bound the loop, so ids handed out after this read are not
        // cancelled.
        int end = nextNotificationId.get();
        for (int i = 1000; i < end; i++) {
            mgr.cancel(i);
        }
    }
}
