/*
 * Maps an integer message type to the chat item subclass that renders it, giving every item the
 * same context, message, content view, flag and session. Most types come in pairs that share one
 * renderer, for example 1 and 2 for expressions and 3 and 4 for images. Any value with no case
 * falls through to UnknownMessageItem, including 0, 8 and anything above 30, so the method never
 * returns null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.base.util.Log;

/**
 * Factory class responsible for choosing the correct item to render based on message type.
 */
public class MessageItemFactory {
    private static final String logTag = MessageItemFactory.class.getSimpleName();

    /**
     * The parameter order here differs from the item constructors: message and contentView come
     * before context here, while every constructor takes context first.
     */
    public static ChatItemBase create(ChatMessage message, View contentView, Context context, String onlyFlag,
                                          ChatSession type, int messageType) {
        ChatItemBase item;
        // The switch uses the messageType argument, not message.msgType, so the caller decides
        // which renderer applies.
        switch (messageType) {
            case 1:
            case 2:
                item = new ExpressionMessageItem(context, message, contentView, onlyFlag, type);
                break;
            case 3:
            case 4:
                item = new ImageMessageItem2(context, message, contentView, onlyFlag, type);
                break;
            case 5:
            case 6:
                item = new VoiceMessageItem2(context, message, contentView, onlyFlag, type);
                break;
            case 7:
                item = new PlainTextMessageItem(context, message, contentView, onlyFlag, type);
                break;
            case 9:
            case 10:
                item = new RedPackageItem(context, message, contentView, onlyFlag, type);
                break;
            case 11:
            case 12:
                item = new EmptyMessageView(context, message, contentView, onlyFlag, type);
                break;
            case 13:
                item = new SystemTipItem(context, message, contentView, onlyFlag, type);
                break;
            case 14:
                item = new PlainTextMessageView2(context, message, contentView, onlyFlag, type);
                break;
            case 15:
                item = new JoinApplyItem(context, message, contentView, onlyFlag, type);
                break;
            case 16:
                item = new GuildAsstTextItem(context, message, contentView, onlyFlag, type);
                break;
            case 17:
                item = new GuildApplyResultItem(context, message, contentView, onlyFlag, type);
                break;
            case 18:
                item = new GuildAsstMemberItem(context, message, contentView, onlyFlag, type);
                break;
            case 19:
                item = new TipMessageItem(context, message, contentView, onlyFlag, type);
                break;
            case 20:
            case 21:
                // Types 20 and 21 go to NameCardMessageItem, which reuses the expression item's
                // views but shows a summary string in place of the content.
                item = new NameCardMessageItem(context, message, contentView, onlyFlag, type);
                break;
            case 22:
                item = new FileMessageView(context, message, contentView, onlyFlag, type);
                break;
            case 23:
                item = new TitleMessageItem(context, message, contentView, onlyFlag, type);
                break;
            case 24:
            case 25:
                item = new GroupMessageView(context, message, contentView, onlyFlag, type);
                break;
            case 26:
                item = new SystemNoticeItem(context, message, contentView, onlyFlag, type);
                break;
            case 27:
                item = new ShareCardItem(context, message, contentView, onlyFlag, type);
                break;
            case 28:
            case 29:
                item = new AirInviteView(context, message, contentView, onlyFlag, type);
                break;
            case 30:
                item = new GuildAsstNotifyItem2(context, message, contentView, onlyFlag, type);
                break;
            // The warning logs the message's own msgType field rather than the messageType that
            // matched no case. For example, messageType 8 lands here and the log prints whatever
            // msgType the message carries.
            default:
                Log.w(logTag, "message type = " + message.msgType + " return empty view");
                item = new UnknownMessageItem(context, message, contentView, onlyFlag, type);
                break;
        }
        return item;
    }
}
