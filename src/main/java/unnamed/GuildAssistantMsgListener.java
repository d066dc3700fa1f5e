/*
 * Message event listener that swaps a changed message list into the activity and notifies its
 * adapter; errors are ignored.
 */
package unnamed;

import com.rennonix.ga.client.chatting.GuildAssistantActivity;
import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.List;

public class GuildAssistantMsgListener implements IMessageUIEvent {
    final GuildAssistantActivity assistantActivity ;

    public GuildAssistantMsgListener (GuildAssistantActivity activity) {
        this.assistantActivity = activity;
    }

    @Override
    public void onMsgListChanged(String mid, List<ChatMessage> list) {
        // A null list keeps the current messages. The mid argument is not checked, so a list for
        // any conversation is accepted.
        if (list != null) {
            assistantActivity.messageList = list;
            assistantActivity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int type, String mid) {

    }
}
