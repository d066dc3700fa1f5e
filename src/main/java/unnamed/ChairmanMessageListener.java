/*
 * Reacts to message-list updates for the chairman service chat by reading and writing state on a
 * GuildChairmanServiceMessageFragment through its static accessors. For the fragment's target
 * account, each update rebuilds the displayed list from messages whose flagH is zero and passes
 * the full list to an optional observer and to the list helper. It then takes one of three paths:
 * first load, history load-more, or pending scroll to bottom. Each path resets the fragment flag
 * it consumes (scrollEnabled, refreshing or pendingScrollToBottom) to false. Errors are shown as a
 * toast.
 */
package unnamed;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.commission.message.GuildChairmanServiceMessageFragment;
import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.List;

public class ChairmanMessageListener implements IMessageUIEvent {

    final GuildChairmanServiceMessageFragment fragment;

    public ChairmanMessageListener(GuildChairmanServiceMessageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public void onMsgListChanged(String account, List<ChatMessage> messages) {
        // Updates for any other account are logged and ignored, so the fragment only shows its own
        // conversation.
        if (!account.equals(fragment.targetAccount)) {
            Log.e(fragment.tag, "[MsgListChanged] manager chatting account error, doubi ji");
            return;
        }
        // An empty list goes straight to the adapter. The page index, the display list and the
        // observer are left untouched.
        if (ListUtils.isEmpty(messages)) {
            GuildChairmanServiceMessageFragment.getMessageAdapter(fragment).setMessages(messages);
            return;
        }
        // The page index comes from the first message's contentIndex.
        fragment.pageIndex = messages.get(0).contentIndex;
        GuildChairmanServiceMessageFragment.getDisplayMessages(fragment).clear();
        for (ChatMessage message : messages) {
            // Only messages with flagH zero are displayed; the observer and the list helper's
            // caller still get the unfiltered list.
            if (message.flagH == 0) {
                GuildChairmanServiceMessageFragment.getDisplayMessages(fragment).add(message);
            }
        }
        if (GuildChairmanServiceMessageFragment.getMessageObserver(fragment) != null) {
            GuildChairmanServiceMessageFragment.getMessageObserver(fragment).updateMessageList(messages);
        }
        GuildChairmanServiceMessageFragment.getMessageListHelper(fragment).update(GuildChairmanServiceMessageFragment.getDisplayMessages(fragment));

        // On the first update after scrolling is enabled, the full display list is shown and the
        // last row is selected, placed at the list top offset.
        if (fragment.scrollEnabled) {
            Log.d(fragment.tag, "[MsgListChanged] firstMsgListChanged %b", Boolean.valueOf(fragment.scrollEnabled));
            fragment.scrollEnabled = false;
            GuildChairmanServiceMessageFragment.getMessageAdapter(fragment).setMessages(GuildChairmanServiceMessageFragment.getDisplayMessages(fragment));
            GuildChairmanServiceMessageFragment.getListView(fragment).setSelectionFromTop(GuildChairmanServiceMessageFragment.getMessageAdapter(fragment).getCount() - 1, GuildChairmanServiceMessageFragment.getListTopOffset(fragment));
        } else {
            Log.d(fragment.tag, "[MsgListChanged] isLoadMore %b", Boolean.valueOf(fragment.refreshing));
            // After a load-more, the selected row is messages.size() minus historyOffset, placed
            // one header height from the top. For example, 50 messages with a historyOffset of 30
            // select row 20.
            if (fragment.refreshing) {
                fragment.refreshing = false;
                GuildChairmanServiceMessageFragment.getLoadMoreHeader(fragment).setLoadDataEnd();
                // setShowAll is passed the inverse of canLoadHistory, so the header shows the
                // all-loaded state once history runs out.
                GuildChairmanServiceMessageFragment.getLoadMoreHeader(fragment).setShowAll(!GuildChairmanServiceMessageFragment.canLoadHistory(fragment));
                GuildChairmanServiceMessageFragment.getMessageAdapter(fragment).setMessages(GuildChairmanServiceMessageFragment.getDisplayMessages(fragment));
                GuildChairmanServiceMessageFragment.getListView(fragment).setSelectionFromTop(messages.size() - fragment.historyOffset, GuildChairmanServiceMessageFragment.getLoadMoreHeader(fragment).getHeaderHeight());
            } else {
                if (GuildChairmanServiceMessageFragment.isPendingScrollToBottom(fragment)) {
                    GuildChairmanServiceMessageFragment.setPendingScrollToBottom(fragment, false);
                    GuildChairmanServiceMessageFragment.getMessageAdapter(fragment).setMessages(GuildChairmanServiceMessageFragment.getDisplayMessages(fragment));
                    GuildChairmanServiceMessageFragment.getListView(fragment).smoothScrollToPosition(GuildChairmanServiceMessageFragment.getMessageAdapter(fragment).getCount() - 1);
                    // After the smooth scroll to the last row, EnableTranscriptModeTask turns
                    // transcript mode back on 100 ms later.
                    GuildChairmanServiceMessageFragment.getListView(fragment).postDelayed(new EnableTranscriptModeTask(this), 100);
                } else {
                    GuildChairmanServiceMessageFragment.getMessageAdapter(fragment).setMessages(GuildChairmanServiceMessageFragment.getDisplayMessages(fragment));
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        UiHelper.showErrorToastWithCode(fragment.getActivity(), errorCode, errorMsg);
    }

}
