/*
 * Models one chat message. fromRaw copies a decoded wire message field by field, writes its
 * thumbnail bytes to the thumbnail directory and parses the at-description, while create builds an
 * outgoing message. msgType drives everything derived later: getContentText maps each type to
 * preview text, and buildText and getSenderPrefixedContent add sender prefixes. getExtra and
 * getExtendData lazily parse extraBytes or the JSON content into typed objects cached on the
 * instance. getPeerAccount decides which side of the conversation is the other party by comparing
 * with the logged-in account, and getSessionAccount, getDisplayTitle, getTitleName and
 * isOfficialAccount all build on it.
 */
package unnamed;

import com.google.gson.Gson;
import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.FacePatternUtil;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.im.GuildAsstMessage;
import com.rennonix.ga.model.im.extend.ExtendedMessage;
import com.rennonix.ga.service.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Ordered by contentIndex through compareTo. clone is shallow, so a copy shares extraBytes,
 * extraIntArray, the parsed caches and the extras map with the original.
 */
public class ChatMessage implements ChatInfoData,  Cloneable, Comparable<Object> {
    private static final String logTag = ChatMessage.class.getSimpleName();

    public int subIndex;
    /**
     * Sort key used by compareIndex; fromRaw never sets it below 0.
     */
    public int contentIndex;
    public String senderAccount;      // 发送者的account
    public String receiverAccount;    // 接收者的account
    public String senderName;         // 发送者的姓名
    public String receiverName;       // 接收者的姓名
    public String content;            // Ims内容
    public int msgType;              // IMS的类型
    public String thumbPath;
    public String sessionAccount;
    /**
     * Parsed in fromRaw from the raw at-description bytes, with its status overwritten by
     * contentCategory; null when the raw message carried none.
     */
    public CallInStatus atDescription;

    public int subType;
    public int contentIndexExtra;
    public int contentCategory;
    public int subContentType;
    public String sensitiveKey;
    public int flagF;
    public int flagH;
    public int replyType;

    /**
     * Raw type-specific payload that getExtra parses on demand, choosing the parser by msgType;
     * fromRaw shares the array with the raw message instead of copying it.
     */
    public byte[] extraBytes;
    public int extraInt1;
    public int extraInt2;
    public int extraInt3;
    public int extraInt4;
    public int[] extraIntArray;
    
    /**
     * Result of the first getExtra parse that produced an object; while it is null, each getExtra
     * call tries again.
     */
    private ChatMessageExtra extraCache = null;
    /**
     * JSON-decoded content for msgType 21, filled by the first successful getExtendData call.
     */
    private ExtendContent extendContent;
    /**
     * Per-message cache keyed by string, written by putExtra and read by getExtraByKey; the
     * wildcard lets it hold any MessageCacheEntry subtype.
     */
    private Map<String, ? super MessageCacheEntry> extrasMap = new HashMap<String, MessageCacheEntry>();


    @Override
    public Object clone() throws CloneNotSupportedException {
    	return cloneMessage();
    }
    
    /**
     * Throws ClassCastException for anything that is not a ChatMessage; only contentIndex is
     * compared, so two messages with equal indices compare as 0.
     */
    @Override
    public int compareTo(Object another) {
    	return compareIndex((ChatMessage) another);
    }
    
    /**
     * Empty-string defaults keep the equals calls on senderAccount and receiverAccount in
     * getPeerAccount, buildText and getContentText from failing on a message whose accounts were
     * never set; numeric fields stay 0 and atDescription stays null.
     */
    public ChatMessage() {
    	senderAccount = "";
    	receiverAccount = "";
    	senderName = "";
    	receiverName = "";
    	content = "";
    	thumbPath = "";
        sessionAccount = "";
        sensitiveKey = "";
    }


    /**
     * Sets only the type and the two accounts; every other field keeps the constructor defaults.
     */
    public static ChatMessage create(int type, String senderAccount, String peerAccount) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.msgType = type;
        chatMessage.senderAccount = senderAccount;
        chatMessage.receiverAccount = peerAccount;
        return chatMessage;
    }

    /**
     * Reads the lengths of thumbData and atDescriptionData directly, so both must be non-null
     * arrays. extraBytes and extraIntArray are shared by reference.
     */
    public static ChatMessage fromRaw(ImMessagePb message) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.msgType = message.msgType;
        chatMessage.subIndex = message.subIndex;
        chatMessage.subType = message.subType;
        chatMessage.receiverAccount = message.receiverAccount;
        chatMessage.senderAccount = message.senderAccount;
        chatMessage.content = message.content;
        chatMessage.senderName = message.senderName;
        chatMessage.receiverName = message.receiverName;
        chatMessage.contentCategory = message.contentCategory;
        // Negative indices are clamped, so an index of -5 becomes 0.
        if (message.contentIndex > 0) {
            chatMessage.contentIndex = message.contentIndex;
        } else {
            chatMessage.contentIndex = 0;
        }

        if (!StringUtils.isEmpty(message.sensitiveKey)) {
            chatMessage.sensitiveKey = message.sensitiveKey;
        } else {
            chatMessage.sensitiveKey = "";
        }
        
        // The content string doubles as the thumbnail file name. The bytes are written under the
        // app thumbnail directory and thumbPath points at the file. If the name resolves outside
        // that directory, nothing is written and thumbPath stays empty.
        if (message.thumbData.length > 0) {
        	String thumbName = chatMessage.content;
        	String thumbDir = AppConfig.getFileConfig().getAppThumbDirPath();
        	if (isInsideDir(thumbDir, thumbName)) {
        		String thumbPath = thumbDir + thumbName;
        		FileUtils.writeFile(thumbPath, message.thumbData);
        		chatMessage.thumbPath = thumbPath;
        	} else {
        		Log.w(logTag, "thumb name outside thumb dir, skip writing: " + thumbName);
        	}
        } 
        if (message.atDescriptionData.length > 0) {
        	// The parsed status is replaced with contentCategory, so readers of atDescription see
        	// the message's category there.
        	chatMessage.atDescription = CallInStatus.parseFrom(message.atDescriptionData);
        	chatMessage.atDescription.status = chatMessage.contentCategory;
        }
        
        chatMessage.extraBytes = message.extraBytes;
        chatMessage.extraInt1 = message.extraInt1;
        chatMessage.extraInt4 = message.extraInt4;
        chatMessage.extraIntArray = message.extraIntArray;

        chatMessage.extraInt2 = message.extraInt2;
        chatMessage.extraInt3 = message.extraInt3;
        
        return chatMessage;
    }

    /**
     * Resolves both paths canonically, which collapses dot-dot segments and symlinks, then
     * requires the target to start with the directory plus a trailing separator. Example: dir
     * /data/thumbs with name a.jpg gives /data/thumbs/a.jpg and true, while name ../x gives
     * /data/x and false. The appended separator stops /data/thumbs2/x from matching /data/thumbs.
     * An empty or null dir means the working directory, a null name becomes the text null, and any
     * IOException counts as outside.
     */
    private static boolean isInsideDir(String dirPath, String name) {
        try {
            File dir = new File(dirPath == null || dirPath.length() == 0 ? "." : dirPath).getCanonicalFile();
            File target = new File(dir, String.valueOf(name)).getCanonicalFile();
            String base = dir.getPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return target.getPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Parses extraBytes by msgType, and only for types 22, 23, 25 and 26; other types leave the
     * cache null. The cached object is returned only when its runtime class is exactly clazz, so
     * subclasses don't match. Asking for the wrong class returns null but keeps the cache.
     * Example: if the type-22 parser yields a MissionDetail, getExtra(MissionList.class) returns
     * null while getExtra(MissionDetail.class) returns the cached object.
     */
    @SuppressWarnings("unchecked")
    public <T extends ChatMessageExtra> T getExtra(Class<? extends ChatMessageExtra> clazz) {
        // lazy init extra since the main usage will access `content` only.
        if (extraCache == null && extraBytes != null) {
            switch(msgType) {
            case 22:
            	extraCache = ProtoParsers.parseFromBytes(extraBytes);
            	break;
            case 23:
            	extraCache = ProtoParsers.parseAltFromBytes(extraBytes);
            	break;
			case 25:
				extraCache = ProtoParsers.fromPbModel(this);
				break;
			case 26:
				extraCache = ProtoParsers.parseWithName(getPeerAccount(), extraBytes);
				break;
            }
        }

        if (extraCache == null || extraCache.getClass() != clazz) {
            return null;
        }
        return (T) extraCache;
    }

    /**
     * Group and guild receivers are the peer themselves. Any official receiver collapses to the
     * fixed account 100@official, which isOfficialAccount checks for. For direct chats the peer is
     * whichever side isn't the logged-in account: sender me and receiver B gives B, sender A and
     * receiver me gives A, and when neither side is me the receiver is returned.
     */
    public String getPeerAccount() {
        String peerAccount;
        if (AccountUtils.isGroupAccount(receiverAccount) || AccountUtils.isGuildAccount(this.receiverAccount)) {
            peerAccount = receiverAccount;
        } else if (AccountUtils.isOfficialAccount(receiverAccount)) {
            peerAccount = "100@official";
        } else {
            String myAccountId =  ManagerProxy.getManager(AccountService.class).getMyAccount();
            if (senderAccount.equals(myAccountId)) {
                peerAccount = receiverAccount;
            } else {
                if (receiverAccount.equals(myAccountId)) {
                    peerAccount = senderAccount;
                } else {
                    peerAccount = receiverAccount;
                }
            }
        }
        return peerAccount;
    }
    
    /**
     * For group-like peers (see isSystemAccount) the title is receiverName, or the default group
     * title when that is blank. Otherwise it is the name of whichever side equals the peer
     * account.
     */
    public String getDisplayTitle() {
        String peerAccount = getPeerAccount();
        String displayName;
        if (isSystemAccount(peerAccount)) { // if targetAccount is GroupAccount
            if (StringUtils.isBlank(receiverName)) {
                displayName = ResourceHelper.getString(R.string.chatting_default_group_title);
            } else {
                displayName = receiverName;
            }
        } else {
            if (senderAccount.equals(peerAccount)) {
                displayName = senderName;
            } else {
                displayName = receiverName;
            }
        }
        return displayName;
    }
    
    /**
     * Object.clone copies each field reference as is; it cannot throw here because the class
     * implements Cloneable.
     */
    public ChatMessage cloneMessage() throws CloneNotSupportedException {
    	return (ChatMessage) super.clone();
    }
    
    /**
     * Compares explicitly rather than subtracting, so extreme pairs such as Integer.MIN_VALUE and
     * 1 can't overflow into the wrong sign.
     */
    public int compareIndex(ChatMessage msg) {
        return this.contentIndex > msg.contentIndex ? 1 : (this.contentIndex < msg.contentIndex ? -1 : 0);
    }

    /**
     * Preview text with raw face patterns, plus the sender prefixes that buildText adds.
     */
    public String getDisplayContent() {
        return buildText(true);
    }

    public String getTitleName() {
       return AccountUtils.getDisplayName(getSessionAccount());
    }

    /**
     * The session is keyed by the peer account; the sessionAccount field is not consulted.
     */
    public String getSessionAccount() {
        return getPeerAccount();
    }

    /**
     * Uses the display name of the session peer, falling back to senderName when there is none.
     */
    public String getNickname() {
        String displayName = AccountUtils.getDisplayName(getSessionAccount());
        return displayName != null ? displayName : senderName;
    }

    /**
     * Like getDisplayContent, but the text is passed through FacePatternUtil.getShareFacePattern.
     */
    public String getPlainSummary() {
        return buildText(false);
    }

    /**
     * Prefixes content with who sent it, choosing the prefix by the session's account type. Types
     * 3, 9 and 10 use the sender's display name or senderName, type 4 uses the assistant label,
     * and any other type uses the contact name of the session peer, replaced by senderName for
     * official accounts. The content always goes through the share-face conversion.
     */
    public String getSenderPrefixedContent() {
        String result;
        if (isGuildNoticeType()) { // 公会消息，不要加sender
            result = getContentText(false);
        } else {
            String senderPrefix;
            String displayName;
            switch (AccountUtils.getAccountType(getSessionAccount())) {
                case 3:
                case 9:
                case 10:
                    displayName = AccountUtils.getDisplayName(senderAccount);
                    if (displayName == null || displayName.length() == 0) {
                        displayName = senderName;
                    }
                    senderPrefix = displayName;
                    break;
                case 4: // 秘书
                    senderPrefix = ResourceHelper.getString(R.string.guild_assistant);
                    break;
                default: // 单聊
                    displayName = ManagerProxy.getManager(ContactService.class).getContactDisplayName(getSessionAccount());
                    if (displayName != null && displayName.length() != 0) {
                        senderPrefix = displayName;
                    } else {
                        senderPrefix = senderName;
                    }

                    if (isOfficialAccount()) {
                        senderPrefix = senderName; // 公众号消息，始终取senderName
                    }
                    break;
            }
            result = senderPrefix + ":" + getContentText(false);
        }

        return result;
    }

    public boolean isTeamVoiceCall() {
        return msgType == 24;
    }

    public boolean isType26() {
        return msgType == 26;
    }

    /**
     * Types 11 to 15 format senderName into their own preview text, which is why buildText and
     * getSenderPrefixedContent add no prefix for them.
     */
    public boolean isGuildNoticeType() {
        switch (msgType) {
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return true;

            default:
                return false;
        }
    }
    
    public static boolean isAssistantType(int msgType) {
    	switch(msgType) {
    	case 16:
    	case 17:
    	case 18:
    	case 19:
    	case 20:
    		return true;
    	default:
    		return false;
    	}
    }
    
    /**
     * The two types whose extraBytes getExtra hands to the ProtoParsers byte parsers.
     */
    public static boolean isMediaExtraType(int msgType) {
    	return msgType == 22 || msgType == 23;
    }

	public static boolean isRichTextType(int msgType) {
		return msgType == 7;
	}

    public static boolean isType25(int msgType) {
        return msgType == 25;
    }

    public static boolean isType26Static(int msgType) {
        return msgType == 26;
    }

    public static boolean isType27(int msgType) {
        return msgType == 27;
    }

    /**
     * Maps msgType to preview text. Text-like types (1, 7, 25 to 28) return content as is. Media
     * and notice types use localized strings, some filled with senderName. Types 5, 16, 21, 22 and
     * 23 parse content or extras and fall back to a generic or empty string when parsing yields
     * nothing. Unlisted types get the nonsupport string. With isForShowing false the result is
     * passed through FacePatternUtil.getShareFacePattern.
     */
    public String getContentText(boolean isForShowing) {
        String contentToShow;
        switch (msgType) {
            case 1:
            case 7:
                contentToShow = content;
                break;
            case 2:
                contentToShow = ResourceHelper.getString(R.string.show_content_picture);
                break;
            case 3:
                contentToShow = ResourceHelper.getString(R.string.show_content_voice);
                break;
            case 4:
                contentToShow = ResourceHelper.getString(R.string.show_content_video);
                break;
            case 5:
                // Type 5 content is an extended-message payload; an unparseable payload or an
                // unknown subtype gives the unknown-message text.
                ExtendedMessage extendedMessage = MessageHelper.parseExtendedMessage(content);
                if (extendedMessage == null) {
                    contentToShow = ResourceHelper.getString(R.string.show_content_unknown_message);
                } else {
                    switch (extendedMessage.getMessageType()) {
                        case 0:
                            contentToShow = ResourceHelper.getString(R.string.show_content_personal_name_card);
                            break;
                        case 1:
                            contentToShow = ResourceHelper.getString(R.string.show_content_guild_name_card);
                            break;
                        case 2:
                            contentToShow = ResourceHelper.getString(R.string.show_content_red_gift_package);
                            break;
                        case 3:
                            contentToShow = ResourceHelper.getString(R.string.show_content_game_circle_detail);
                            break;
                        case 4:
                            contentToShow = ResourceHelper.getString(R.string.show_content_share, extendedMessage.getAccount());
                            break;
                        default:
                            contentToShow = ResourceHelper.getString(R.string.show_content_unknown_message);
                            break;
                    }
                }
                break;
            case 10:
                contentToShow = ResourceHelper.getString(R.string.show_content_guild_bc);
                break;
            case 11:
                contentToShow = ResourceHelper.getString(R.string.show_content_guild_join, senderName);
                break;
            case 12:
                contentToShow = ResourceHelper.getString(R.string.show_content_guild_admin, senderName);
                break;
            case 13:
            case 31:
                contentToShow = ResourceHelper.getString(R.string.show_content_guild_group_join, senderName);
                break;
            case 14:
                contentToShow = ResourceHelper.getString(R.string.show_content_guild_group_owner, senderName);
                break;
            case 15:
                contentToShow = ResourceHelper.getString(R.string.show_content_guild_group_admin, senderName);
                break;
            case 16:
                // If the assistant JSON can't be parsed, the generic appointment notification is
                // shown instead.
                GuildAsstMessage guildAsstMessage = GuildAsstMessage.fromJson(content);
                contentToShow = guildAsstMessage != null ? guildAsstMessage.notifyContent :
                    ResourceHelper.getString(R.string.show_content_appoint_notification);
                break;
            case 17:
                contentToShow = ResourceHelper.getString(R.string.show_content_guild_join_notification);
                break;
            case 18:
            case 29:
                contentToShow = ResourceHelper.getString(R.string.show_content_join_group_apply);
                break;
            case 19:
                contentToShow = ResourceHelper.getString(R.string.show_content_gift_packet_apply_notification);
                break;
            case 20:
                contentToShow = ResourceHelper.getString(R.string.show_content_guild_quit, senderName);
                break;
            case 21:
                // Empty string rather than null when getExtendData returns no decoded object.
                ExtendContent extendData = getExtendData();
                contentToShow = extendData == null ? "" : extendData.content;
                break;
            case 22: {
                MissionDetail missionDetail = getExtra(MissionDetail.class);
                contentToShow = missionDetail != null ?
                        missionDetail.detail.name : "";
                break;
            }
            case 23: {
                MissionList missionList = getExtra(MissionList.class);
                // Only the first mission's name is shown; a missing or empty list shows nothing.
                if (missionList == null || missionList.items.isEmpty()) {
                    contentToShow = "";
                } else {
                    contentToShow = missionList.items.get(0).name;
                }
                break;
            }
            case 24: {//排麦的消息
            	// The sender is shown as 我 when the message came from the logged-in account.
            	boolean selfSend = senderAccount.equals(ManagerProxy.getManager(AccountService.class).getMyAccount());
            	String nickname = selfSend ? "我" : senderName;
            	contentToShow = ResourceHelper.getString(R.string.team_voice_sent_call_in, nickname);
            	break;
            }
            case 25:
            case 26:
            case 27:
            case 28: {
                contentToShow = content;
                break;
            }
            case 30: {
                contentToShow = ResourceHelper.getString(R.string.show_content_group_quit, senderName);
                break;
            }
            case 32: {
                contentToShow = ResourceHelper.getString(R.string.show_content_air_ticket);
                break;
            }
            case 33: {
                contentToShow = "公会事件消息";
                break;
            }
            default:
                contentToShow = ResourceHelper.getString(R.string.show_content_nonsupport_message);
                break;
        }
        return isForShowing ? contentToShow : FacePatternUtil.getShareFacePattern(contentToShow);
    }

    public boolean isOfficialAccount() {
        return getPeerAccount().equals("100@official");
    }

    /**
     * Returns null for every type except 21. The JSON content is decoded once with Gson and kept.
     * If decoding throws, the error is logged, extendContent stays null and the next call tries
     * again.
     */
    public ExtendContent getExtendData() {
        ExtendContent ed = null;
        if(isExtendType()) {
            if(extendContent == null) {
                Gson encoder = new Gson();
                try{
                    extendContent = encoder.fromJson(content, ExtendContent.class);
                } catch (Exception e) {
                    Log.e(logTag, e);
                }
            }

            ed =  extendContent;
        }

        return ed;
    }

    //一部分对象需要有你的名字 一部分则不需要 如果自己发出去的消息 需要去掉发送者的名字  但是收到的消息 需要加上
    private String buildText(boolean isForShowing) {
        // Adds the sender's display name, or senderName when that is empty, only to received
        // messages in group-like chats, judged by receiverAccount; guild notices, team voice calls
        // and type 26 are left alone. Example: a text from A in a guild group becomes A's name, a
        // colon and the text, while the same text sent by me has no prefix. Official-account
        // messages get senderName prefixed whatever their direction.
        String contentToShow = getContentText(isForShowing);
        if (!senderAccount.equals(ManagerProxy.getManager(AccountService.class).getMyAccount())) {
        	if (isPeerSystemAccount()) {
        		if (!isGuildNoticeType() && !isTeamVoiceCall() && !isType26()) {
        			String displayName = AccountUtils.getDisplayName(senderAccount);
        			if (displayName == null || displayName.length() == 0) {
        				displayName = senderName;
        			}
        			contentToShow = displayName + ":" + contentToShow;
        		}
        	}
        }
        if (isOfficialAccount()) {
            contentToShow = senderName + ":"+ contentToShow;
        }
        return contentToShow;
    }

    private boolean isExtendType() {
        return msgType == 21;
    }

    /**
     * Treats guild groups, interest groups and temporary groups as group-like.
     */
    private boolean isSystemAccount(String peerAccount) {
        return AccountUtils.isGuildGroup(peerAccount) || AccountUtils.isInterestGroup(peerAccount)
                || AccountUtils.isTempGroupAccount(peerAccount) || AccountUtils.isTempGroupAccount(peerAccount);
    }

    /**
     * Checks receiverAccount directly rather than the result of getPeerAccount.
     */
    private boolean isPeerSystemAccount() {
        return isSystemAccount(receiverAccount);
    }

    /**
     * Replaces any entry already stored under the same key.
     */
    public <T extends MessageCacheEntry> void putExtra(String key, T extra) {
        extrasMap.put(key, extra);
    }

    /**
     * The cast is unchecked: an entry of another subtype fails with ClassCastException where the
     * caller assigns it, and an absent key gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends MessageCacheEntry> T getExtraByKey(String key) {
        return (T) extrasMap.get(key);
    }

    /**
     * Debug form with abbreviated keys, for example fAc for senderAccount and tAc for
     * receiverAccount; it embeds atDescription's own toString.
     */
    @Override
    public String toString() {
        return "m{si="+subIndex+", ci="+contentIndex+", fAc='"+senderAccount+"', tAc='"+receiverAccount
            + "', fN='"+senderName+ "', tN='"+receiverName+ "', c='"+content+ "', ty="+msgType+", sat='"
            +thumbPath+"', bat='"+sessionAccount+"', atDes="+atDescription+", sT="+subType+", cI="
            +contentIndexExtra+", st="+contentCategory+", sST="+subContentType+", sK='"
            +sensitiveKey+"', f="+flagF+", h="+flagH+", reT="+replyType+"}";
    }
}
