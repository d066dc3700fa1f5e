/*
 * Adapts the activity's pendingMessages list to a list view, with the position doubling as item
 * id. getItemViewType maps each message's type code to a MessageViewType value. For some codes
 * that choice also depends on whether the sender is the activity's own account. getView builds
 * each row through MessageFactory, passing convertView for reuse, records any TopGameCard rows and
 * shows the time label for that position when there is one. The adapter keeps no copy of the
 * messages, so it always reads whatever list the activity currently holds.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.client.chatting.ChattingActivity;

import java.util.HashSet;
import java.util.Set;

public class ChattingAdapter extends BaseAdapter {
    final ChattingActivity activity;

    /**
     * Gets every TopGameCard row built by getView. Being a HashSet, it stores the same item only
     * once. This class only adds to it, and getSelectedViews hands out this live set rather than a
     * copy.
     */
    private Set<TopGameCard> selectedViews = new HashSet<>();

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public ChattingAdapter(final ChattingActivity activity) {
        this.activity = activity;
    }

    public Set<TopGameCard> getSelectedViews() {
        return selectedViews;
    }

    @Override
    public int getCount() {
        // The count follows pendingMessages, which MessageListListener fills without hidden
        // messages, so positions index visible rows only.
        return activity.pendingMessages.size();
    }

    public ChatMessage getMessage(int index) {
        return activity.pendingMessages.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage msg = activity.pendingMessages.get(position);
        MessageViewType type;
        // message type codes
        int msgType = msg.msgType;
        // The fixed codes are checked before the sender test, so, for example, a code 7 message
        // from the user's own account still gets SYSTEM_MSG.
        if(msgType == 7) {
            type = MessageViewType.SYSTEM_MSG;
        } else if(msgType == 10) {
            type = MessageViewType.BC_MSG;
        } else if(msgType == 11 || msgType == 12 || msgType == 13 || msgType == 14 || msgType == 15) {
            type = MessageViewType.GUILD;
        } else if(msgType == 16) {
            type = MessageViewType.GUILD_ASST_NOMINATE;
        } else if(msgType == 17 || msgType == 18 || msgType == 29) {
            type = MessageViewType.GUILD_ASST_APPLY_JOIN;
        } else if(msgType == 19) {
            type = MessageViewType.GUILD_ASST_GIFT_PKG_RESULT;
        } else if(msgType == 20 || msgType == 30) {
            type = MessageViewType.GUILD_ASST_QUIT_GUILD;
        } else if(msgType == 21) {
            type = MessageViewType.SYSTEM_EXT_MSG;
        } else if(msgType == 22) {
            // For code 22 the row kind comes from the message extra: detail.type 3 picks the
            // install variant and anything else picks the plain single variant.
            MissionDetail ext = msg.getExtra(MissionDetail.class);
            if(ext.detail.type == 3) {
                type = MessageViewType.OFFICIAL_MESSAGE_SINGLE_INSTALL;
            } else {
                type = MessageViewType.OFFICIAL_MESSAGE_SINGLE;
            }
        } else if(msgType == 23) {
            // For code 23, senders that MessageMerger excludes get the plain bunch row; all other
            // senders get the circle bunch row.
            if(MessageMerger.isExcludedAccount(msg.senderAccount)) {
                type = MessageViewType.OFFICIAL_MESSAGE_BUNCH;
            } else {
                type = MessageViewType.CIRCLE_OFFICIAL_MESSAGE_BUNCH;
            }
        } else if(msgType == 24) {
            type = MessageViewType.CALL_IN_MESSAGE;
        } else if(msgType == 26 || msgType == 28) {
            type = MessageViewType.TEAM_VOICE_MESSAGE;
        } else if(msgType == 31) {
            type = MessageViewType.GROUP_JOIN_MSG;
        } else if(msgType == 33) {
            type = MessageViewType.GUILD_ASST_NOTIFY;
        } else if (!TextUtils.isEmpty(msg.senderAccount) && msg.senderAccount.equals(activity.myAccount)) {
            if(msgType == 1) {
                type = MessageViewType.TEXT_FROM_MSG;
            } else if(msg.msgType == 2) {
                type = MessageViewType.IMG_FROM_MSG;
            } else if(msg.msgType == 3) {
                // Code 3 renders as voice only when atDescription is present and isCallIn is true;
                // otherwise it falls back to UNKNOWN_MSG.
                if(msg.atDescription != null && msg.atDescription.isCallIn()){
                    type = MessageViewType.VOICE_FROM_MSG;
                } else {
                    type = MessageViewType.UNKNOWN_MSG;
                }
            } else if(msg.msgType == 5) {
                type = MessageViewType.EXT_FROM_MSG;
            } else if(msg.msgType == 9) {
                type = MessageViewType.EXP_FROM_MSG;
            } else if(msgType == 27 || msgType == 25) {
                type = MessageViewType.CALL_IN_ACCEPT_FROM_MSG;
            } else if(msgType == 32) {
                type = MessageViewType.AIR_TICKET_FROM_MSG;
            }  else {
                type = MessageViewType.UNKNOWN_MSG;
            }
        } else if(msgType == 1) {
            type = MessageViewType.TEXT_TO_MSG;
        } else if(msgType == 2) {
            type = MessageViewType.IMG_TO_MSG;
        } else if(msg.msgType == 3) {
            if(msg.atDescription != null && msg.atDescription.isCallIn()){
                type = MessageViewType.VOICE_TO_MSG;
            } else {
                type = MessageViewType.UNKNOWN_MSG;
            }
        } else if(msg.msgType == 5) {
            type = MessageViewType.EXT_TO_MSG;
        } else if(msg.msgType == 9) {
            type = MessageViewType.EXP_TO_MSG;
        } else if(msgType == 27 || msgType == 25) {
            type = MessageViewType.CALL_IN_ACCEPT_TO_MSG;
        } else if(msgType == 32) {
            type = MessageViewType.AIR_TICKET_TO_MSG;
        }  else {
            type = MessageViewType.UNKNOWN_MSG;
        }

        return type.getValue();
    }

    @Override
    public int getViewTypeCount() {
        // The enum has 32 constants with values 0 to 31, so every value getItemViewType returns
        // lies below this count, as the list view requires.
        return MessageViewType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseMessageItem item = MessageFactory.create(activity.pendingMessages.get(position), convertView, activity.activity, activity.account, activity.chatItemCallback);
        if(item instanceof TopGameCard) {
            selectedViews.add((TopGameCard) item);
        }

        // A row gets status text only when the labeler returns a non-empty label for its position.
        if (!TextUtils.isEmpty(activity.timeLabeler.getLabel(position))) {
            item.showStatusText(activity.timeLabeler.getLabel(position));
        }

        return item.getView();
    }
}
