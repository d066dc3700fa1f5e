/*
 * Backs the message list view with its own copy of session items and hands each row to a renderer,
 * telling it whether the row is the last one. Callers that replace or trim the list must call
 * notifyDataSetChanged themselves.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageChatListAdapter extends BaseAdapter {

    private Context context;

    private List<SessionItem> chatList = new ArrayList<SessionItem>();

    private ChatListItemRenderer itemViewFactory;

    public MessageChatListAdapter(Context context) {
        this.context = context;
        this.itemViewFactory = new ChatListItemRenderer(context);
    }

    @Override
    public Object getItem(int position) {
        return getChatItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever the list is replaced or an item is
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean isLastOne = (position == getCount() - 1);
        return itemViewFactory.bindItemView(convertView, getChatItem(position), isLastOne);
    }

    /**
     * The given items are copied rather than kept, and null simply clears the adapter.
     */
    public void setChatList(List<SessionItem> chatList) {
        this.chatList.clear();
        if (null != chatList) {
            this.chatList.addAll(chatList);
        }
    }

    /**
     * Adds up the order values of sessions whose accounts are not in no-disturb mode, querying
     * that service once per item.
     */
    public int getTotalUnread() {
        int ans = 0;
        for (int i = 0; i < chatList.size(); i++) {
            SessionItem item = chatList.get(i);
            if (!ManagerProxy.getManager(NoDisturbService.class).getNodisturb(item.account)) {
                ans += item.order;
            }
        }
        return ans;
    }

    /**
     * Blank accounts are ignored, and only the first matching session is removed. Returning right
     * after the removal leaves the loop before its iterator sees the changed list.
     */
    public void removeChat(String account) {
        if (StringUtils.isBlank(account)) {
            return;
        }

        for (SessionItem item : chatList) {
            if (item.account.equals(account)) {
                chatList.remove(item);
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return null == chatList ? 0 : chatList.size();
    }

    public SessionItem getChatItem(int position) {
        return null == chatList ? null : chatList.get(position);
    }
}
