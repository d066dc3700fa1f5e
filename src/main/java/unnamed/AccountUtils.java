package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.guild.GuildMemberInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers about account strings. A user account has no suffix; the others are "<id>@<kind>":
 * "@group" temp group (type 3), "@guildgroup" a guild's own group (type 9), "@gamegroup" a guild's
 * game group (type 10), "@guild" a guild (type 11), "@public" and "@official" official accounts
 * (type 13), "@tgroup" interest group (type 14). Every other account is type 0.
 */
public class AccountUtils {
    public static final String SUFFIX_TEMP_GROUP = "@group";
    public static final String SUFFIX_GUILD_GROUP = "@guildgroup";
    public static final String SUFFIX_GAME_GROUP = "@gamegroup";
    public static final String SUFFIX_GUILD = "@guild";
    public static final String SUFFIX_PUBLIC = "@public";
    public static final String SUFFIX_OFFICIAL = "@official";
    public static final String SUFFIX_INTEREST_GROUP = "@tgroup";
    public static final String SUFFIX_SYSTEM = "@sys";

    /** The merged game-message session. */
    public static final String GAME_CIRCLE_ACCOUNT = "100@official";
    /** The guild chairman service account, which has its own screen. */
    public static final String COMMISSION_ACCOUNT = "huizhangfuwuhao@public";
    public static final String CUSTOMER_SERVICE_ACCOUNT = "kefu";

    private static final List<String> SYSTEM_ACCOUNTS = Arrays.asList(
            CUSTOMER_SERVICE_ACCOUNT, "ttyuyinzhushou", "ttgonghuizhushou");

    private static final int SHORT_NAME_LENGTH = 8;

    private AccountUtils() {
    }

    public static boolean isEmpty(String account) {
        return StringUtils.isEmpty(account);
    }

    /**
     * 3 temp group, 9 guild group, 10 game group, 11 guild, 13 official, 14 interest group, 0 else.
     */
    public static int getAccountType(String account) {
        if (account == null) {
            return 0;
        }
        if (account.endsWith(SUFFIX_GUILD_GROUP)) {
            return 9;
        }
        if (account.endsWith(SUFFIX_GAME_GROUP)) {
            return 10;
        }
        if (account.endsWith(SUFFIX_INTEREST_GROUP)) {
            return 14;
        }
        if (account.endsWith(SUFFIX_TEMP_GROUP)) {
            return 3;
        }
        if (account.endsWith(SUFFIX_GUILD)) {
            return 11;
        }
        if (account.endsWith(SUFFIX_PUBLIC) || account.endsWith(SUFFIX_OFFICIAL)) {
            return 13;
        }
        return 0;
    }

    /**
     * The number in an account: the digits before '@' ("42@tgroup" gives 42), or the digits after
     * a letter prefix of a user account ("u10001" gives 10001). 0 when there is none.
     */
    public static int getGroupId(String account) {
        if (StringUtils.isEmpty(account)) {
            return 0;
        }
        int end = account.indexOf('@');
        String id = end < 0 ? account : account.substring(0, end);
        int start = 0;
        while (start < id.length() && !Character.isDigit(id.charAt(start))) {
            start++;
        }
        try {
            return (int) Long.parseLong(id.substring(start));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String toTempGroupAccount(long groupId) {
        return groupId + SUFFIX_TEMP_GROUP;
    }

    public static String toGuildGroupAccount(long groupId) {
        return groupId + SUFFIX_GUILD_GROUP;
    }

    public static String toGameGroupAccount(long groupId) {
        return groupId + SUFFIX_GAME_GROUP;
    }

    /** The interest group account of a group id. */
    public static String groupIdToAccount(long groupId) {
        return groupId + SUFFIX_INTEREST_GROUP;
    }

    /** An interest group id given with or without its suffix, as the account. */
    public static String normalizeAccount(String groupId) {
        return groupId.indexOf('@') < 0 ? groupId + SUFFIX_INTEREST_GROUP : groupId;
    }

    public static String getOfficialAccount(int officialAccountId) {
        return officialAccountId + SUFFIX_PUBLIC;
    }

    public static boolean isTempGroupAccount(String account) {
        return getAccountType(account) == 3;
    }

    /** A guild's own group or one of its game groups. */
    public static boolean isGuildGroup(String account) {
        int type = getAccountType(account);
        return type == 9 || type == 10;
    }

    /** A guild's own group: its members are the guild's, so it can't be handed over or left. */
    public static boolean isRestrictedGroup(String account) {
        return getAccountType(account) == 9;
    }

    public static boolean isInterestGroup(String account) {
        return getAccountType(account) == 14;
    }

    public static boolean isGroupAccount(String account) {
        int type = getAccountType(account);
        return type == 3 || type == 9 || type == 10 || type == 14;
    }

    public static boolean isGuildAccount(String account) {
        return getAccountType(account) == 11;
    }

    public static boolean isOfficialAccount(String account) {
        return getAccountType(account) == 13;
    }

    /** Official accounts whose messages go into the merged game-message session. */
    public static boolean isMergedPublicAccount(String account) {
        return isOfficialAccount(account) && !MessageMerger.isExcludedAccount(account);
    }

    public static boolean isGameCircleAccount(String account) {
        return GAME_CIRCLE_ACCOUNT.equals(account);
    }

    public static boolean isCommissionAccount(String account) {
        return COMMISSION_ACCOUNT.equals(account);
    }

    public static boolean isCustomerServiceAccount(String account) {
        return CUSTOMER_SERVICE_ACCOUNT.equals(account);
    }

    /** The assistant accounts: customer service, the voice and guild assistants, "...@sys". */
    public static boolean isSystemAccount(String account) {
        return account != null && (SYSTEM_ACCOUNTS.contains(account) || account.endsWith(SUFFIX_SYSTEM));
    }

    /** Accounts nobody can write to: the assistants other than customer service. */
    public static boolean isReadOnlyAccount(String account) {
        return isSystemAccount(account) && !isCustomerServiceAccount(account);
    }

    public static boolean isGuildSecretary(String account) {
        return ManagerProxy.getManager(ContactService.class).isGuildChairmanSecretaryContact(account);
    }

    /** A single user: non-empty and without a kind suffix. */
    public static boolean isPersonAccount(String account) {
        return !StringUtils.isEmpty(account) && account.indexOf('@') < 0;
    }

    public static boolean isSelfAccount(String account) {
        return account != null && account.equals(ManagerProxy.getManager(AccountService.class).getMyAccount());
    }

    /** This user while in a team voice room. */
    public static boolean isOnMic(String account) {
        return isSelfAccount(account) && ManagerProxy.getManager(TeamVoiceService.class).isInRoom();
    }

    public static boolean isFriend(String account) {
        return ManagerProxy.getManager(ContactService.class).isFriend(account);
    }

    public static boolean isStranger(String account) {
        return isPersonAccount(account) && !isSelfAccount(account) && !isFriend(account);
    }

    /** A contact this user has hidden. */
    public static boolean isBlockedAccount(String account) {
        ContactInfo contact = ManagerProxy.getManager(ContactService.class).getContact(account);
        return contact != null && contact.hidden;
    }

    public static boolean isGuildMate(String account) {
        return ManagerProxy.getManager(GuildService.class).isTargetInGuild(account);
    }

    /** A guild group this user is in. */
    public static boolean isMyGroupAccount(String groupAccount) {
        return ManagerProxy.getManager(GuildGroupService.class).getGroupInfoByAccount(groupAccount) != null;
    }

    public static String getRemark(String account) {
        ContactInfo contact = ManagerProxy.getManager(ContactService.class).getContact(account);
        return contact == null ? "" : contact.remark;
    }

    /**
     * The name of any account: this user's nickname, a group's or official account's name, or the
     * contact's remark or name; the account itself when nothing is known.
     */
    public static String getDisplayName(String account) {
        if (isSelfAccount(account)) {
            return ManagerProxy.getManager(AccountService.class).getMyInfo().getShowName();
        }
        Contact contact = isPersonAccount(account) ? null : getContact(account);
        if (contact != null && !StringUtils.isBlank(contact.getDisplayName())) {
            return contact.getDisplayName();
        }
        return ManagerProxy.getManager(ContactService.class).getContactDisplayName(account);
    }

    /**
     * The name of a member as shown in a session: the contact's remark, then the guild member
     * name in guild sessions, then the contact's name, then defaultName (or the account).
     */
    public static String getDisplayName(String sessionAccount, String account, String defaultName) {
        String remark = getRemark(account);
        if (!StringUtils.isBlank(remark)) {
            return remark;
        }
        int type = getAccountType(sessionAccount);
        if (type == 9 || type == 10 || type == 11) {
            GuildMemberInfo member = ManagerProxy.getManager(GuildService.class).getGuildMemberInfo(account);
            if (member != null && !StringUtils.isBlank(member.getDisplayName())) {
                return member.getDisplayName();
            }
        }
        ContactInfo contact = ManagerProxy.getManager(ContactService.class).getContact(account);
        if (contact != null && !StringUtils.isBlank(contact.getDisplayName())) {
            return contact.getDisplayName();
        }
        return StringUtils.isBlank(defaultName) ? account : defaultName;
    }

    /** At most SHORT_NAME_LENGTH characters, longer names cut with "...". */
    public static String getShortName(String name) {
        if (name == null || name.length() <= SHORT_NAME_LENGTH) {
            return name;
        }
        return name.substring(0, SHORT_NAME_LENGTH) + "...";
    }

    /** The contact an account stands for, whatever its kind; null when unknown. */
    public static Contact getContact(String account) {
        switch (getAccountType(account)) {
            case 3:
                return ManagerProxy.getManager(GroupService.class).getGroupInfo(account);
            case 9:
            case 10:
                return ManagerProxy.getManager(GuildGroupService.class).getGroupInfoByAccount(account);
            case 13:
                return ManagerProxy.getManager(OfficialAccountService.class).getOfficialAccountInfo(account);
            case 14:
                return ManagerProxy.getManager(InterestGroupService.class).getInterestGroupInfo(account);
            default:
                return ManagerProxy.getManager(ContactService.class).getContact(account);
        }
    }

    /**
     * Contacts as they are, and session items as the contact of their account; items with no
     * known contact are left out.
     */
    public static List<Contact> toContacts(List<?> items) {
        List<Contact> contacts = new ArrayList<Contact>();
        if (items == null) {
            return contacts;
        }
        for (Object item : items) {
            Contact contact = null;
            if (item instanceof Contact) {
                contact = (Contact) item;
            } else if (item instanceof SessionItem) {
                contact = getContact(((SessionItem) item).account);
            }
            if (contact != null) {
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /**
     * toContacts now; the users among the items with no known contact are requested, and each
     * answer goes to callback.
     */
    public static List<Contact> toContactsAsync(List<SessionItem> items, ResultCallback callback) {
        List<Contact> contacts = toContacts(items);
        for (SessionItem item : items) {
            if (isPersonAccount(item.account) && getContact(item.account) == null) {
                requestUserDetail(item.account, callback);
            }
        }
        return contacts;
    }

    public static void requestUserDetail(String account, ResultCallback callback) {
        ManagerProxy.getManager(ContactDetailService.class).getContactDetail(account, callback);
    }
}
