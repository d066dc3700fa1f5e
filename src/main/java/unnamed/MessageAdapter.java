package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of the float chat room, each built by MessageFactory with the room's time label and
 * session. Rows are built afresh, since the message kinds use different layouts.
 */
class MessageAdapter extends BaseAdapter {
    final ChatRoomView owner;
    private final Context context;
    private List<ChatMessage> messages = new ArrayList<>();

    MessageAdapter(ChatRoomView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * Copies the list; null empties it. The caller redraws.
     */
    public void setData(List<ChatMessage> messages) {
        this.messages = messages == null ? new ArrayList<ChatMessage>() : new ArrayList<>(messages);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    public ChatMessage getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseMessageItem item = MessageFactory.create(getMessage(position), null, context, owner.account, owner.historySync);
        String label = owner.messageMerger.getLabel(position);
        if (!TextUtils.isEmpty(label)) {
            item.showStatusText(label);
        }
        return item.getView();
    }
}
