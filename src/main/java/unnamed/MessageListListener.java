/*
 * Rebuilds the chat's message state when a list update arrives for the activity's account. The
 * full list goes to messages and the visible subset goes to pendingMessages, which the adapter
 * shows. The first update after activeFlag is set builds a new MessageTimeLabeler and jumps to the
 * last row. Later updates refresh the labeler, then restore the scroll position after a history
 * load, scroll to the bottom when loadingShown is set, or just redraw. Updates for other accounts
 * are logged and dropped, and errors become a toast.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.ArrayList;
import java.util.List;

public class MessageListListener implements IMessageUIEvent {
    final ChattingActivity activity;

    public MessageListListener(final ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMsgListChanged(String account, List<ChatMessage> messages) {
        if(account.equals(activity.account)){
            activity.messages = messages;
            // A new list is built on each update, and messages with flagH above zero stay in
            // messages but never reach the adapter.
            activity.pendingMessages = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                ChatMessage message = messages.get(i);
                if (message.flagH > 0) {
                    Log.d(activity.tag, "[MsgListChanged] hide message index : %d from account : %s", i, message.senderAccount);
                    continue;
                }

                activity.pendingMessages.add(message);
            }
            if(activity.chatItemCallback != null) {
                // The callback receives the unfiltered list, hidden messages included.
                activity.chatItemCallback.updateMessageList(messages);
            }
            if(activity.activeFlag) {
                Log.d(activity.tag, "[MsgListChanged] firstMsgListChanged %b", activity.activeFlag);
                activity.timeLabeler = new MessageTimeLabeler(activity.activity, activity.pendingMessages, activity.maxMessageCount);
                // Clearing activeFlag makes only the first update take this branch; later ones
                // reuse the labeler through update().
                activity.activeFlag = false;
                activity.messageAdapter.notifyDataSetChanged();
                // Puts the last row on screen, textPaddingPx below the list top.
                activity.messageList.setSelectionFromTop(activity.messageAdapter.getCount() - 1, activity.textPaddingPx);
            } else {
                activity.timeLabeler.update(activity.pendingMessages);
                Log.d(activity.tag, "[MsgListChanged] isLoadMore %b", activity.loadedFlag);
                // After a history load, the row that was on top stays under the header. For
                // example, 50 messages now and 30 before puts row 20 at the top. The count uses
                // the adapter rows, hidden ones left out.
                if (activity.loadedFlag) {
                    activity.loadedFlag = false;
                    activity.pullDownView.setLoadDataEnd();
                    // HistoryLoadCallback only loads while offacctFlag is set, so clearing that
                    // flag shows the header as fully loaded.
                    activity.pullDownView.setShowAll(!activity.offacctFlag);
                    activity.messageAdapter.notifyDataSetChanged();
                    activity.messageList.setSelectionFromTop(activity.messageAdapter.getCount() - activity.listPosition, activity.pullDownView.getHeaderHeight());
                } else if(activity.loadingShown) {
                    activity.loadingShown = false;
                    activity.messageAdapter.notifyDataSetChanged();
                    activity.messageList.smoothScrollToPosition(activity.messageAdapter.getCount() - 1);

                    // After the smooth scroll starts, transcript mode is switched to normal 100 ms
                    // later.
                    activity.messageList.postDelayed(new ScrollToBottomRunnable2(this), 100L);
                } else {
                    activity.messageAdapter.notifyDataSetChanged();
                }
            }
        } else {
            Log.e(activity.tag, "[MsgListChanged] manager chatting account error, doubi ji");
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        UiHelper.showErrorToastWithCode(activity, errCode, errMsg);
    }
}
