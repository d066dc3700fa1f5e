/*
 * Holds a channel's chat messages and supplies a list row for each. Messages arrive through
 * setMessages or addMessage. The list is capped, and a message whose seq equals the last one's is
 * dropped. Neither method calls notifyDataSetChanged, so callers must. Each row's view type
 * depends on the message type and on whether the sender is accountId, and MessageViewFactory
 * builds or reuses the row view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private static final String TAG = MessageListAdapter.class.getSimpleName();
    /**
     * Trimming starts once the list holds this many messages.
     */
    private final int maxSize = 1000;
    Activity activity;
    String accountId;
    private List<ChannelMessage> messages = new ArrayList<>();

    public MessageListAdapter(Activity context, String accountId) {
        this.activity = context;
        this.accountId = accountId;
    }

    public void setMessages(List<ChannelMessage> messages) {
        // Copies the given entries into this adapter's own list; null leaves the list empty.
        this.messages.clear();
        if (messages != null) {
            this.messages.addAll(messages);
        }
    }

    public void addMessage(ChannelMessage channelMessage) {
        if (messages.size() >= maxSize) {
            // At 1000 messages the oldest are dropped and the newest 800 are kept: a size of 1000
            // gives subList(200, 1000). A new list is built, and the incoming message is added
            // after trimming.
            messages = new ArrayList<>(messages.subList(messages.size() - (maxSize - 200), messages.size()));
        }
        // Only the last message is checked, so a repeated seq further back is still added.
        if (getCount() > 0) {
            ChannelMessage lastMessage = getMessage(getCount() - 1);
            if (lastMessage != null && lastMessage.seq == channelMessage.seq) {
                Log.i(TAG, "return for the same msg " + lastMessage.seq);
                return;
            }
        }
        messages.add(channelMessage);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    public ChannelMessage getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever trimming drops old messages.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        ChannelMessage channelMessage = messages.get(position);
        int i = channelMessage.type;
        // Types 2, 3, 4, 5, 10, 11, 13, 14 and 15 all show as system messages, whoever sent them.
        if (i == 2 || i == 3 || i == 13 || i == 14 || i == 11 || i == 10) {
            return ChatMessageType.SYSTEM_MSG.getType();
        }

        if (i == 4 || i == 5 || i == 15) {
            return ChatMessageType.SYSTEM_MSG.getType();
        }
        // For other types the sender decides. From this account, type 1 maps to TEXT_FROM_MSG and
        // type 6 to AIR_TICKET_FROM_MSG; from anyone else they map to the TO variants; any other
        // type maps to UNKNOWN_MSG. accountId must be non-null here.
        if (accountId.equals(channelMessage.account)) {
            if (i == 1) {
                return ChatMessageType.TEXT_FROM_MSG.getType();
            }
            if (i == 6) {
                return ChatMessageType.AIR_TICKET_FROM_MSG.getType();
            }
            return ChatMessageType.UNKNOWN_MSG.getType();
        }
        if (i == 1) {
            return ChatMessageType.TEXT_TO_MSG.getType();
        }
        if (i == 6) {
            return ChatMessageType.AIR_TICKET_TO_MSG.getType();
        }
        return ChatMessageType.UNKNOWN_MSG.getType();
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to lie between 0 and this count minus
        // one.
        return ChatMessageType.values().length;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ChannelMessage message = getMessage(position);
        return MessageViewFactory.create(message, view, this.activity, this.accountId).getView();
    }

}
