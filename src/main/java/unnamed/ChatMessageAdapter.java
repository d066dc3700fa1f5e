/*
 * Backs a ChannelMicPanel's chat list, with messages appended one at a time or replaced in bulk
 * and storage capped at 1000. Each row is built by ChannelViewCreator from the host panel's
 * container, context, prompt cache and account. Raw message type codes are folded into the four
 * ChatMessageType2 view types so that rows of the same kind can be reused.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.base.util.Log;

import java.util.ArrayList;
import java.util.List;

class ChatMessageAdapter extends BaseAdapter {
    private final int maxSize;
    private List<ChannelMessage> messages;
    final ChannelMicPanel host;

    ChatMessageAdapter(final ChannelMicPanel host) {
        this.messages = new ArrayList<>();
        this.host = host;
        this.maxSize = 1000;
    }

    @Override
    public Object getItem(int position) {
        return this.getMessage(position);
    }

    /**
     * Copies the given messages into the adapter's own list, so later changes to the caller's list
     * are not seen here; null just empties the list before the redraw.
     */
    public void setMessages(List<ChannelMessage> newMessages) {
        this.messages.clear();
        if (newMessages != null) {
            this.messages.addAll(newMessages);
        }
        this.notifyDataSetChanged();
    }

    public void addMessage(ChannelMessage message) {
        // drop the oldest messages once the limit is reached
        if (this.messages.size() >= this.maxSize) {
            // Keeps the newest maxSize - 200 entries: with 1000 stored, subList(200, 1000) leaves
            // 800, so a trim happens once per 200 additions instead of on every add.
            this.messages = new ArrayList<>(this.messages.subList(
                    this.messages.size() - this.maxSize + 200, this.messages.size()));
        }

        ChannelMessage lastMsg;
        // Only the last stored message is compared, by seq; a repeat of an older message is still
        // appended, and a skipped message triggers no redraw.
        if (this.getCount() > 0 &&
                (lastMsg = this.getMessage(this.getCount() - 1)) != null &&
                lastMsg.seq == message.seq) {
            Log.i(this.host.tag, "return for the same msg " + lastMsg.seq);
            return;
        }

        this.messages.add(message);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    public ChannelMessage getMessage(int index) {
        return this.messages.get(index);
    }

    @Override
    public long getItemId(int id) {
        return (long) id;
    }

    @Override
    public int getItemViewType(int position) {
        ChannelMessage msg = this.getMessage(position);
        int type = msg.type;
        ChatMessageType2 msgType;
        // Codes 2–5, 10, 11 and 13–15 share the system row; any code not listed, such as 7, is
        // logged and mapped to TYPE_UNKNOWN, value 0.
        switch (type) {
            case 1:
                msgType = ChatMessageType2.TYPE_TEXT;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
                msgType = ChatMessageType2.TYPE_SYSTEM;
                break;
            case 6:
                msgType = ChatMessageType2.TYPE_AIR_TICKET;
                break;
            default:
                Log.w(this.host.tag, "Doesn't support this float channel Message Type: " + type);
                msgType = ChatMessageType2.TYPE_UNKNOWN;
                break;
        }
        return msgType.getValue();
    }

    @Override
    public int getViewTypeCount() {
        // Four types with values 0 to 3, the range getItemViewType returns.
        return ChatMessageType2.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelMessage msg = this.getMessage(position);
        int viewType = this.getItemViewType(position);
        // The convertView is passed on so that ChannelViewCreator can reuse a row of the same view
        // type.
        return ChannelViewCreator.createView(
                this.host.childContainer,
                this.host.context, msg, convertView, viewType, this.host.promptCache,
                this.host.myAccount).getView();
    }
}
