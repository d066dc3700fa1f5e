/*
 * Helpers for chat messages. They tell whether a chat or channel message came from the signed-in
 * account, build a name card for an account, parse extended-message JSON and name extended-message
 * types. Account, guild and contact data come from services fetched through ManagerProxy at call
 * time.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.rennonix.ga.base.util.ArrayUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.im.extend.ExtendedMessage;
import com.rennonix.ga.model.im.extend.ExtendedMessageTypeAdapter;
import com.rennonix.ga.model.im.extend.NameCardMessage;

public class MessageHelper {
    private static String[] messageTypeNames;

    public static boolean isSelfMessage(ChatMessage message) {
        if (message == null) {
            return false;
        }
        // With no signed-in account, no message counts as the user's own.
        String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
        if (account == null) {
            return false;
        }
        // The match is exact and case-sensitive against the sender's account.
        return message.senderAccount.equals(account);
    }

    public static boolean isSelfMessage(ChannelMessage message) {
        if (message == null) {
            return false;
        }
        String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
        if (account == null) {
            return false;
        }
        return message.account.equals(account);
    }

    public static NameCardMessage createNameCard(String account, String name) {
        int nameCardType = 0;
        String guildDisplayId = "";
        String remark = "";
        int contactType = AccountUtils.getAccountType(account);
        // 11 marks a guild account
        if (!(contactType == 0 || contactType != 11)) {
            // A guild card uses type 1 and carries the guild's display id when guild info is
            // loaded; every other account gets type 0 and an empty id.
            GuildDetailInfo info = ManagerProxy.getManager(GuildService.class).getGuildInfo(AccountUtils.getGroupId(account));
            if (info != null) {
                guildDisplayId = String.valueOf(info.guildDisplayId);
            }
            nameCardType = 1;
        }
        ContactInfo contact = ManagerProxy.getManager(ContactService.class).getContact(account);
        String contactName = name;
        // A known contact replaces the given name with its default name and supplies its remark;
        // an unknown account keeps the given name and an empty remark.
        if (contact != null) {
            contactName = contact.defaultName;
            remark = contact.remark;
        }
        return NameCardMessage.create(nameCardType, account, "", contactName, guildDisplayId, remark);
    }

    public static ExtendedMessage parseExtendedMessage(String content) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked with @Expose are read, and ExtendedMessage is parsed through its
        // registered adapter.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.registerTypeAdapter(ExtendedMessage.class, new ExtendedMessageTypeAdapter());
        return gsonBuilder.create().fromJson(content, ExtendedMessage.class);
    }

    public static String getMessageTypeName(int type) {
        if (ArrayUtils.isEmpty(messageTypeNames)) {
            // The names are built on first use, and the array index is the message type, so only
            // types 0 to 2 have names.
            messageTypeNames = new String[]{"个人名片", "公会名片", "礼包红包"};
        }
        // For type 3 or higher, a warning is logged and an empty name is returned.
        if (messageTypeNames.length > type) {
            return messageTypeNames[type];
        }
        Log.w(MessageHelper.class, "type(" + type + ")  is larger than mMessageTypeName length(" + messageTypeNames.length + ")!");
        return "";
    }

    public static String getMessageTypeName(ExtendedMessage message) {
        return getMessageTypeName(message.getMessageType());
    }
}
