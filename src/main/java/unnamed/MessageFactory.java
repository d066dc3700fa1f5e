/*
 * Picks the BaseMessageItem subclass that renders a chat message. It switches on msgType, and for
 * a few types also on the attached description, the mission payload or the sender account. Every
 * constructor receives the same context, message, convertView, groupId and session. Types with no
 * case, and type 3 messages that are not call-in, get a NoticeMessageView after a warning.
 * isSpecialAccount chooses between the official-account and ordinary variants for types 22 and 23.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.base.util.Log;

public class MessageFactory {
    public static BaseMessageItem create(final ChatMessage msg, final View convertView, final Context context, final String groupId, final ChatSession itemCallback) {
		BaseMessageItem holder;
		switch (msg.msgType) {

			case 1:
                holder = new TextDescriptionMessageView(context, msg, convertView, groupId, itemCallback);
				break;

			case 2:
                holder = new ImageMessage(context, msg, convertView, groupId, itemCallback);
				break;

			// Type 3 becomes a voice item only when atDescription is non-null and isCallIn()
			// holds.
			case 3:
				if (msg.atDescription != null && msg.atDescription.isCallIn()) {
                    holder = new VoiceMessageItem(context, msg, convertView, groupId, itemCallback);
                    break;
                }
				// falls through to the unsupported type handling

			default:
                Log.w(MessageFactory.class, "Doesn't support this IM Message Type: " + msg.msgType);
                holder = new NoticeMessageView(context, msg, convertView, groupId, itemCallback);
				break;

			case 5:
                holder = new ExtendedMessageView(context, msg, convertView, groupId, itemCallback);
				break;

            case 7:
                holder = new GameCircleCardItem(context, msg, convertView, groupId, itemCallback);
                break;

            case 9:
                holder = new ExpressionItem(context, msg, convertView, groupId, itemCallback);
				break;

			case 10:
                holder = new GifMessageView(context, msg, convertView, groupId, itemCallback);
				break;

			case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                holder = new GuildTipItem(context, msg, convertView, groupId, itemCallback);
                break;

			case 16:
                holder = new ContactCardMessageView(context, msg, convertView, groupId, itemCallback);
				break;

            case 17:
            case 18:
            case 29:
                holder = new ApplyJoinItem(context, msg, convertView, groupId, itemCallback);
                break;

			case 19:
                holder = new GuildAsstContentItem(context, msg, convertView, groupId, itemCallback);
				break;

			case 20:
			case 30:
                holder = new StatusMessageView(context, msg, convertView, groupId, itemCallback);
				break;

			case 21:
                holder = new GuildAsstNotifyItem(context, msg, convertView, groupId, itemCallback);
				break;

            case 22:
                MissionDetail payload = msg.getExtra(MissionDetail.class);
                // Detail type 3 gives TopGameCard whatever the sender. Any other type splits on
                // the sender: a special account gets OfficialAccountLinkMessage, and anyone else
                // gets NoDisturbAccountMessage.
                if (payload.detail.type == 3) {
                    holder = new TopGameCard(context, msg, convertView, groupId, itemCallback);
                } else if (isSpecialAccount(msg.senderAccount)) {
                    holder = new OfficialAccountLinkMessage(context, msg, convertView, groupId, itemCallback);
                } else {
                    holder = new NoDisturbAccountMessage(context, msg, convertView, groupId, itemCallback);
                }
                break;
            case 23:
                // Special senders get the multi-slot OfficialAccountMessage block, and other
                // senders get OfficialAccountPage.
                if (isSpecialAccount(msg.senderAccount)) {
                    holder = new OfficialAccountMessage(context, msg, convertView, groupId, itemCallback);
                } else {
                    holder = new OfficialAccountPage(context, msg, convertView, groupId, itemCallback);
                }
                break;

			case 24:
                holder = new PackageApplyItem(context, msg, convertView, groupId, itemCallback);
				break;

            case 25:
            case 27:
                holder = new MessageTypeAView(context, msg, convertView, groupId, itemCallback);
                break;

            case 26:
            case 28:
                holder = new GuildKickoutItem(context, msg, convertView, groupId, itemCallback);
                break;

            case 31:
                holder = new PlainTextMessageView(context, msg, convertView, groupId, itemCallback);
				break;

            case 32:
                holder = new TextOnlyItem(context, msg, convertView, groupId, itemCallback);
                break;

            case 33:
                holder = new LinkFooterItem(context, msg, convertView, groupId, itemCallback);
                break;
		}

		// Every case, including default, assigns holder before breaking, so it is definitely
		// assigned here.
		return holder;
	}

    /**
     * Returns true for a non-null account that matches one of the two literal ids, or that
     * AccountUtils treats as a system or official account. A null account is never special. The
     * AccountUtils checks run only when neither literal matches.
     */
    private static boolean isSpecialAccount(String account) {
		return account != null && (account.equals("kefu") || account.equals("ttyuyinzhushou") || AccountUtils.isSystemAccount(account) || AccountUtils.isOfficialAccount(account));
	}
}
