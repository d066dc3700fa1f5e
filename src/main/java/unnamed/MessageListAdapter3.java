/*
 * Feeds the official-message fragment's message list into a ListView. getCount and getItem read
 * the fragment's list directly. getItemViewType maps each message's msgType to a MessageViewType3
 * code, and for most chat types also checks whether the sender is this account. getView builds the
 * row through MessageFactory, passing the recycled view. Each built row reports changes back to
 * the fragment through MessageItemCallback. When the fragment's chat callback has a label for that
 * position, the row shows it as status text. Top game card rows are also collected into a set that
 * getSelectedItems exposes.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.client.gamecircles.notice.SimpleOfficialMessageFragment;

import java.util.HashSet;
import java.util.Set;

public class MessageListAdapter3 extends BaseAdapter {
    final SimpleOfficialMessageFragment fragment;

    /**
     * getView adds each TopGameCard row it builds. As a HashSet it holds a given row object once,
     * however often that row is rebound.
     */
    private Set<TopGameCard> selectedItems = new HashSet<>();

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public MessageListAdapter3(SimpleOfficialMessageFragment simpleOfficialMessageFragment) {
        this.fragment = simpleOfficialMessageFragment;
    }

    public Set<TopGameCard> getSelectedItems() {
        return this.selectedItems;
    }

    @Override
    public int getCount() {
        // Counts the fragment's list at call time, since the adapter keeps no copy of its own;
        // list changes reach the view only after notifyDataSetChanged.
        return SimpleOfficialMessageFragment.getMessages(this.fragment).size();
    }

    public ChatMessage getMessage(int position) {
        return SimpleOfficialMessageFragment.getMessages(this.fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a message when messages are
        // inserted or removed.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = SimpleOfficialMessageFragment.getMessages(this.fragment).get(position);
        int msgType = message.msgType;
        int code;
        // Type 7 is settled before the switch. Every other value goes through the switch, and
        // values not listed there fall to the sender-based default branch.
        if (msgType == 7) {
            code = MessageViewType3.SYSTEM_MSG.getCode();
        } else {
            switch (msgType) {
                case 10:
                    code = MessageViewType3.BC_MSG.getCode();
                    break;
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    code = MessageViewType3.GUILD.getCode();
                    break;
                case 16:
                    code = MessageViewType3.GUILD_ASST_NOMINATE.getCode();
                    break;
                case 17:
                case 18:
                case 29:
                    code = MessageViewType3.GUILD_ASST_APPLY_JOIN.getCode();
                    break;
                case 19:
                    code = MessageViewType3.GUILD_ASST_GIFT_PKG_RESULT.getCode();
                    break;
                case 20:
                case 30:
                    code = MessageViewType3.GUILD_ASST_QUIT_GUILD.getCode();
                    break;
                case 21:
                    code = MessageViewType3.SYSTEM_EXT_MSG.getCode();
                    break;
                case 22:
                    // Type 22 needs a MissionDetail extra. For example, detail.type 3 gives code
                    // 30 (install layout), and any other type gives code 20.
                    if (((MissionDetail) message.getExtra(MissionDetail.class)).detail.type == 3) {
                        code = MessageViewType3.OFFICIAL_MESSAGE_SINGLE_INSTALL.getCode();
                    } else {
                        code = MessageViewType3.OFFICIAL_MESSAGE_SINGLE.getCode();
                    }
                    break;
                case 23:
                    code = MessageViewType3.OFFICIAL_MESSAGE_BUNCH.getCode();
                    break;
                case 24:
                    code = MessageViewType3.CALL_IN_MESSAGE.getCode();
                    break;
                case 26:
                case 28:
                    code = MessageViewType3.TEAM_VOICE_MESSAGE.getCode();
                    break;
                case 31:
                    code = MessageViewType3.GROUP_JOIN_MSG.getCode();
                    break;
                case 33:
                    code = MessageViewType3.GUILD_ASST_NOTIFY.getCode();
                    break;
                // A null or empty senderAccount never matches this account, so such messages get
                // the "to" layouts. For example, a type 9 message with no sender gives EXP_TO_MSG,
                // code 12.
                default:
                    // Messages whose sender matches this account use the "from" layouts
                    if (!TextUtils.isEmpty(message.senderAccount) && message.senderAccount.equals(this.fragment.myAccount)) {
                        if (msgType == 1) {
                            code = MessageViewType3.TEXT_FROM_MSG.getCode();
                        } else if (msgType == 2) {
                            code = MessageViewType3.IMG_FROM_MSG.getCode();
                        } else if (msgType == 3) {
                            // Type 3 gets the voice layout only with an atDescription marked
                            // call-in; otherwise it falls back to UNKNOWN_MSG, like unlisted
                            // types.
                            if (message.atDescription != null && message.atDescription.isCallIn()) {
                                code = MessageViewType3.VOICE_FROM_MSG.getCode();
                            } else {
                                code = MessageViewType3.UNKNOWN_MSG.getCode();
                            }
                        } else if (msgType == 5) {
                            code = MessageViewType3.EXT_FROM_MSG.getCode();
                        } else if (msgType == 9) {
                            code = MessageViewType3.EXP_FROM_MSG.getCode();
                        } else if (msgType == 27 || msgType == 25) {
                            code = MessageViewType3.CALL_IN_ACCEPT_FROM_MSG.getCode();
                        } else if (msgType == 32) {
                            code = MessageViewType3.AIR_TICKET_FROM_MSG.getCode();
                        } else {
                            code = MessageViewType3.UNKNOWN_MSG.getCode();
                        }
                    } else if (msgType == 1) {
                        code = MessageViewType3.TEXT_TO_MSG.getCode();
                    } else if (msgType == 2) {
                        code = MessageViewType3.IMG_TO_MSG.getCode();
                    } else if (msgType == 3) {
                        if (message.atDescription != null && message.atDescription.isCallIn()) {
                            code = MessageViewType3.VOICE_TO_MSG.getCode();
                        } else {
                            code = MessageViewType3.UNKNOWN_MSG.getCode();
                        }
                    } else if (msgType == 5) {
                        code = MessageViewType3.EXT_TO_MSG.getCode();
                    } else if (msgType == 9) {
                        code = MessageViewType3.EXP_TO_MSG.getCode();
                    } else if (msgType == 27 || msgType == 25) {
                        code = MessageViewType3.CALL_IN_ACCEPT_TO_MSG.getCode();
                    } else if (msgType == 32) {
                        code = MessageViewType3.AIR_TICKET_TO_MSG.getCode();
                    } else {
                        code = MessageViewType3.UNKNOWN_MSG.getCode();
                    }
                    break;
            }
        }
        return code;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every code from getItemViewType to be below this count. The 31 constants
        // carry codes 0 to 30, so each returned code fits.
        return MessageViewType3.values().length;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The factory gets the recycled view, the fragment's context, its target account and its
        // history loader, and returns the row item to configure.
        BaseMessageItem create = MessageFactory.create(SimpleOfficialMessageFragment.getMessages(this.fragment).get(position), view, this.fragment.getContext(), this.fragment.targetAccount, SimpleOfficialMessageFragment.getHistoryLoader(this.fragment));
        if (create instanceof ExpressionItem) {
            // Expression rows have their click listeners cleared.
            create.clearClickListener();
        }
        if (create instanceof TopGameCard) {
            this.selectedItems.add((TopGameCard) create);
        }
        // A new listener is attached on every bind, so a change inside the row makes the fragment
        // call notifyDataChange.
        create.setListener(new MessageItemCallback(this));
        // getLabel is asked twice for the same position. A null or empty label leaves the row's
        // status text untouched.
        if (!TextUtils.isEmpty(SimpleOfficialMessageFragment.getChatCallback(this.fragment).getLabel(position))) {
            create.showStatusText(SimpleOfficialMessageFragment.getChatCallback(this.fragment).getLabel(position));
        }
        return create.getView();
    }
}
