/*
 * Keeps the fragment's chat list adapter in step with chat info events. A deleted account is
 * removed and a changed list replaces the adapter's contents. Each change is followed by
 * notifyDataSetChanged so the list view redraws.
 */
package unnamed;

import com.rennonix.ga.client.message.MessageFragment;
import com.rennonix.ga.service.chatinfo.IChatInfoEvent;

import java.util.List;

public class ChatInfoListener2 implements IChatInfoEvent {
    final MessageFragment fragment;

    public ChatInfoListener2(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChatListDeleted(String account) {
        fragment.adapter.removeChat(account);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onChatListChanged(List<SessionItem> itemList) {
        fragment.adapter.setChatList(itemList);
        fragment.adapter.notifyDataSetChanged();
    }
}
