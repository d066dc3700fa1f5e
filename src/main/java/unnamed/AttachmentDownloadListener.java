/*
 * Listens for attachment downloads from the messaging service and updates the owning
 * ChatImageFragment when one finishes. If the event's message id matches the fragment's server
 * message id, it hides the progress bar and either shows the downloaded file or shows an error
 * toast.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChatImageFragment;
import com.rennonix.ga.service.im.IMessageEvent;

public class AttachmentDownloadListener implements IMessageEvent.AttachmentEvent {
    final ChatImageFragment fragment;

    public AttachmentDownloadListener(ChatImageFragment owner) {
        fragment = owner;
    }

    @Override
    public void onAttachmentDownload(int result, String errorMsg, String targetAccount,
            int msgId, String session, String path, boolean isMe) {
        // Events for any other message id are ignored entirely, and the progress bar is left as it
        // is.
        if (msgId == ChatImageFragment.getSvrMsgId(fragment)) {
            Log.d(fragment.tag, "attachmentEvent msg " + ChatImageFragment.getSvrMsgId(fragment));
            ChatImageFragment.getProgressBar(fragment).setVisibility(View.GONE);
            if (result == 0) {
                ChatImageFragment.showImage(fragment, path);
            } else {
                UiHelper.showErrorToastWithCode(fragment.getActivity(), result, errorMsg);
            }
        }
    }
}
