/*
 * Forwards notification events to NotifyHelper. It shortens titles and tickers, turns type-21 chat
 * messages and activity chapters into notifications, and maps each removal event to NotifyHelper's
 * remove and cancel calls.
 */
package unnamed;

import com.rennonix.ga.service.notice.INotificationEvent;
import com.rennonix.ga.service.util.NotifyHelper;

import java.util.List;

public final class NotificationEventAdapter implements INotificationEvent {
    public NotificationEventAdapter() {
    }

    @Override
    public void onNotification(String account, int type, int id, String title, String text, String ticker, boolean alert, boolean sticky, boolean silent) {
        // A title over 20 characters is cut to 20 characters plus "..."; a ticker over 20 is cut
        // to 20 with nothing added. Null or shorter values pass through unchanged.
        NotifyHelper.noticeMsg(account, type, id, (title == null || title.length() <= 20) ? title : title.substring(0, 20) + "...", text, (ticker == null || ticker.length() <= 20) ? ticker : new String(ticker.substring(0, 20)), alert, sticky, silent);
    }

    @Override
    public void onNotificationExtendMsg(String account, List<ChatMessage> chatMessageList, boolean alert, boolean sticky, boolean silent) {
        if (chatMessageList != null && chatMessageList.size() != 0) {
            for (ChatMessage msg : chatMessageList) {
                // stop at the first message that is not of type 21 or when no account is given
                if (msg.msgType != 21 || account == null || account.length() == 0) {
                    return;
                }
                ExtendContent extdContent = msg.getExtendData();
                if (extdContent != null) {
                    ExtendParams extdParams = extdContent.getParams();
                    if (extdParams != null) {
                        // Each message is posted as type 6 with id 1. Its content fills both the
                        // title and ticker positions, and the params title fills the text
                        // position.
                        NotifyHelper.noticeMsg(account, 6, 1, extdContent.content, extdParams.title, extdContent.content, alert, sticky, silent);
                    }
                }
            }
        }
    }

    @Override
    public void onNotificationTTActivityMsg(List<ChapterInfo> infoList, int aType, boolean alert, boolean sticky, boolean silent) {
        if (infoList != null && infoList.size() != 0) {
            for (ChapterInfo msg : infoList) {
                // Each chapter is posted under the caller's type with id 1, its title and
                // subtitle, and the chapter itself.
                NotifyHelper.noticeMsg(aType, 1, "活动", msg.title, msg.subtitle, alert, sticky, silent, msg);
            }
        }
    }

    @Override
    public void onRemoveNotification(String account, int type) {
        NotifyHelper.removeMsg(account, type);
    }

    @Override
    public void onRemoveNotificationByAccount(String account) {
        NotifyHelper.removeMsg(account);
    }

    @Override
    public void onRemoveNotificationByType(int type) {
        NotifyHelper.removeMsg(type);
    }

    @Override
    public void onRemoveAllImNotification() {
        // Both maps are cleared as well as the shown notifications being cancelled.
        if (NotifyHelper.notifyMap != null) {
            NotifyHelper.notifyMap.clear();
        }
        if (NotifyHelper.seperateNotifyMap != null) {
            NotifyHelper.seperateNotifyMap.clear();
        }
        // separate notification types run from 101 up to the current counter
        for (int i = 101; i <= NotifyHelper.msgTypeForSegerateNotify; i++) {
            NotifyHelper.cancelMessageByType(i);
        }
        // Fixed types 1, 2 and 4 through 7 are cancelled after that range; type 3 is not among
        // them.
        NotifyHelper.cancelMessageByType(1);
        NotifyHelper.cancelMessageByType(2);
        NotifyHelper.cancelMessageByType(4);
        NotifyHelper.cancelMessageByType(5);
        NotifyHelper.cancelMessageByType(6);
        NotifyHelper.cancelMessageByType(7);
    }

    @Override
    public void onRemoveAllNotification() {
        NotifyHelper.cancelAllMessage();
    }
}
