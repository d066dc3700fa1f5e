/*
 * Receives IM list events for the official-message fragment. Errors become a toast that carries
 * the code. A list change for the fragment's target account rebuilds the shown message list and
 * hands the full list to the history loader. It then creates or updates the time labeler and
 * redraws the adapter.
 */
package unnamed;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;
import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.Collections;
import java.util.List;

public class OfficialMessageUiEventListener implements IMessageUIEvent {
    final SimpleOfficialMessageFragment fragment;

    public OfficialMessageUiEventListener(SimpleOfficialMessageFragment simpleOfficialMessageFragment) {
        this.fragment = simpleOfficialMessageFragment;
    }

    @Override
    public void onError(int code, String msg) {
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), code, msg);
    }

    @Override
    public void onMsgListChanged(String account, List<ChatMessage> list) {
        // Events for any other account are only logged and leave the list unchanged. account.equals
        // throws if the account argument is null.
        if (account.equals(this.fragment.targetAccount)) {
            // An empty or null list only redraws the adapter; the current messages and offset are
            // kept.
            if (ListUtils.isEmpty(list)) {
                SimpleOfficialMessageFragment.getAdapter(this.fragment).notifyDataSetChanged();
                return;
            }
            // The offset is read from the first element before sorting, so it follows the order
            // the list arrived in.
            this.fragment.offset = list.get(0).contentIndex;
            // Sorts the caller's list in place with the fragment's comparator.
            Collections.sort(list, SimpleOfficialMessageFragment.getComparator(this.fragment));
            SimpleOfficialMessageFragment.getMessages(this.fragment).clear();
            for (ChatMessage chatMessage : list) {
                // Only messages with flagH 0 are shown, but the history loader below still gets
                // the full sorted list, hidden entries included.
                if (chatMessage.flagH == 0) {
                    SimpleOfficialMessageFragment.getMessages(this.fragment).add(chatMessage);
                }
            }
            if (SimpleOfficialMessageFragment.getHistoryLoader(this.fragment) != null) {
                SimpleOfficialMessageFragment.getHistoryLoader(this.fragment).updateMessageList(list);
            }
            // The labeler is made on the first non-empty change, over the fragment's own message
            // list and its messageLimit. Later changes pass it the rebuilt list.
            if (SimpleOfficialMessageFragment.getChatCallback(this.fragment) == null) {
                SimpleOfficialMessageFragment.setChatCallback(this.fragment, new MessageTimeLabeler(this.fragment.getActivity(), SimpleOfficialMessageFragment.getMessages(this.fragment), this.fragment.messageLimit));
            } else {
                SimpleOfficialMessageFragment.getChatCallback(this.fragment).update(SimpleOfficialMessageFragment.getMessages(this.fragment));
            }
            SimpleOfficialMessageFragment.getAdapter(this.fragment).notifyDataSetChanged();
            return;
        }
        Log.e(SimpleOfficialMessageFragment.getLogTag(this.fragment), "[MsgListChanged] manager chatting account error, doubi ji");
    }
}
