/*
 * Builds a vertical popup holding a list of message rows above a send label, and keeps the chat
 * messages behind those rows. messages and the adapter are appended in step, so a clicked row
 * position maps through getMessage to the same index in messages. Listeners for row clicks, the
 * send label and dismissal are supplied from outside.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Popup over the float chat's input: the chat's messages as "sender: text" rows to mention their
 * senders, and a send action below them.
 */
public class MentionPopup extends PopupWindowHolder {
    private final List<ChatMessage> messages = new ArrayList<>();
    /**
     * Uuids already shown by addMessage, used only to skip repeats; setMessages clears it.
     */
    private final Set<String> uuids = new HashSet<>();
    private final ArrayAdapter<String> adapter;
    private final ListView listView;
    private final TextView actionView;

    public MentionPopup(Context context, int width, int height) {
        super(new LinearLayout(context), width, height);
        // The cast relies on the content view being the LinearLayout passed to the superclass
        // constructor.
        LinearLayout contentView = (LinearLayout) getContentView();
        contentView.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // Height 0 with weight 1 lets the list take all the height left over after the send label
        // is measured.
        contentView.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        actionView = new TextView(context);
        actionView.setGravity(Gravity.CENTER);
        actionView.setText(R.string.common_send);
        contentView.addView(actionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void setItemListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setActionListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }

    /**
     * position must be a row index below the message count; ArrayList throws
     * IndexOutOfBoundsException otherwise.
     */
    public ChatMessage getMessage(int position) {
        return messages.get(position);
    }

    /**
     * A message whose uuid was added before is skipped.
     */
    public void addMessage(String uuid, ChatMessage message) {
        if (uuids.add(uuid)) {
            messages.add(message);
            adapter.add(rowText(message));
        }
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages.clear();
        uuids.clear();
        adapter.clear();
        for (ChatMessage message : messages) {
            this.messages.add(message);
            adapter.add(rowText(message));
        }
    }

    /**
     * A sender named host with content hi shows as "host: hi"; a null field appears as the text
     * null.
     */
    private static String rowText(ChatMessage message) {
        return message.senderName + ": " + message.content;
    }
}
