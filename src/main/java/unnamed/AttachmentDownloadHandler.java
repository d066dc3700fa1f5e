/*
 * Refreshes the message adapter of a ChattingActivity after an attachment download for its open
 * chat finishes. The event is dropped unless both accounts are non-null and equal, the download
 * succeeded, and the list is idle. The adapter refresh is posted to the UI thread as a
 * RefreshAdapterTask, which reaches the activity through this handler's field.
 */
package unnamed;

import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.service.im.IMessageEvent;

public class AttachmentDownloadHandler implements IMessageEvent.AttachmentEvent {
    final ChattingActivity activity;

    public AttachmentDownloadHandler(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachmentDownload(int msgType, final String toAccount, String attachUrl, int msgSubIndex, String resourceLocalPath, String fileThumbnail, boolean success) {
        // A null account on either side returns before equals is called on activity.account.
        if (toAccount == null || activity.account == null) {
            return;
        }
        if (!activity.account.equals(toAccount)) {
            return;
        }
        if (!success)
            return;
        // Only scroll state 0 passes, so the list is never refreshed while the user is scrolling.
        if (activity.scrollState != 0)
            return;
        // The visible rows come from pendingMessages using scrollFirstVisible and
        // scrollVisibleCount; e.g. first 5 and count 4 give rows 5 and 8.
        ChatMessage topMostMessage = activity.pendingMessages.get(activity.scrollFirstVisible);
        ChatMessage bottomMostMessage = activity.pendingMessages.get(activity.scrollFirstVisible + activity.scrollVisibleCount - 1);
        int topIndex = activity.messages.indexOf(topMostMessage);
        int bottomIndex = activity.messages.indexOf(bottomMostMessage);

        // locate the downloaded message; the found positions are not used further
        int messageIndex = topIndex;
        while (messageIndex <= bottomIndex && activity.messages.get(messageIndex).subIndex != msgSubIndex) {
            messageIndex++;
        }
        int visibleIndex = activity.scrollFirstVisible;
        while (visibleIndex < activity.scrollFirstVisible + activity.scrollVisibleCount && activity.pendingMessages.get(visibleIndex).subIndex != msgSubIndex) {
            visibleIndex++;
        }
        // runOnUiThread moves the notifyDataSetChanged call onto the UI thread.
        activity.runOnUiThread(new RefreshAdapterTask(this));
    }
}
