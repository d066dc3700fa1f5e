package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Messages of the chairman service chat, each built by MessageFactory with its time label. Rows
 * are built afresh, since the message kinds use different layouts.
 */
public class MessageListAdapter2 extends BaseAdapter {
    private final Context context;
    private final MessageTimeLabeler labeler;
    private final ChatSession session;
    private final String myAccount;
    private final String targetAccount;
    private List<ChatMessage> messages = new ArrayList<ChatMessage>();
    /** Every TopGameCard built, so their events can be dropped with the view. */
    private Set<TopGameCard> trackedViews = new HashSet<TopGameCard>();

    public MessageListAdapter2(Context context, MessageTimeLabeler labeler, ChatSession session, String myAccount,
            String targetAccount) {
        this.context = context;
        this.labeler = labeler;
        this.session = session;
        this.myAccount = myAccount;
        this.targetAccount = targetAccount;
    }

    public Set<TopGameCard> getTrackedViews() {
        return trackedViews;
    }

    /**
     * Copies the list, null empties it, and redraws.
     */
    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages == null ? new ArrayList<ChatMessage>() : new ArrayList<ChatMessage>(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseMessageItem item = MessageFactory.create(messages.get(position), null, context, targetAccount, session);
        if (item instanceof TopGameCard) {
            trackedViews.add((TopGameCard) item);
        }
        String label = labeler.getLabel(position);
        if (!TextUtils.isEmpty(label)) {
            item.showStatusText(label);
        }
        return item.getView();
    }
}
