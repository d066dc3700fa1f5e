/*
 * Defines guild permissions as single-bit int flags and combines them into masks for each role,
 * with Builder doing the OR and AND-NOT work. getGuildPermission and getGuildGroupPermission
 * return a stored custom mask unchanged when it is non-zero. Otherwise they pick a role default
 * from the member level and, for groups, also from the group type. havePermission tests a mask.
 * buildPermissionDescList walks the known bits in a fixed order and produces PermissionDesc
 * entries whose text and category label come from string resources through ResourceHelper. The
 * outer class holds no state, and its static methods rebuild their masks on each call.
 */
package com.rennonix.ga.model.guild;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only constants and static helpers. Masks are plain ints, so callers store and pass them as
 * numbers and this class never keeps one.
 */
public final class GuildPermission {
    /**
     * Each constant is a single bit, so a role mask is the OR of its bits and one bit test answers
     * one permission. The values are not declared in bit order, so look for a bit no constant uses
     * before adding a new constant.
     */
    public static final int PERMISSION_APPLY_GUILD_GIFT_PACKAGE = 0x10;
    public static final int PERMISSION_GIVE_GUILD_GIFT_PACKAGE = 0x20;
    public static final int PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_OWNER = 0x2;
    public static final int PERMISSION_APPOINT_OR_DISMISS_MAIN_GROUP_ADMIN = 0x4;
    public static final int PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_ADMIN = 0x8;
    /**
     * 0x1 is the lowest bit, but buildPermissionDescList has no branch for it, so a mask holding
     * it gets no description entry for it.
     */
    public static final int PERMISSION_APPOINT_OR_DISMISS_GUILD_ADMIN = 0x1;
    public static final int PERMISSION_ADD_GUILD_GAME = 0x40;
    public static final int PERMISSION_DELETE_GUILD_GAME = 0x2000000;
    public static final int PERMISSION_MODIFY_GUILD_GAME_DOWNLOAD_LINK = 0x80;
    public static final int PERMISSION_MODIFY_GUILD_GAME_ORDER = 0x100;
    public static final int PERMISSION_CREATE_CHILD_GROUP = 0x200;
    public static final int PERMISSION_DELETE_CHILD_GROUP = 0x400;
    public static final int PERMISSION_RENAME_CHILD_GROUP = 0x800;
    public static final int PERMISSION_SETTING_JOIN_CHILD_GROUP_VERIFY = 0x1000;
    public static final int PERMISSION_MANAGE_MAIN_GROUP_CHATTING = 0x2000;
    public static final int PERMISSION_MANAGE_CHILD_GROUP_CHATTING = 0x8000;
    public static final int PERMISSION_REMOVE_CHILD_GROUP_MEMBER = 0x8000;
    public static final int PERMISSION_PUBLISH_PIN_BROADCAST = 0x10000;
    public static final int PERMISSION_ADD_MEMBER_TO_CHILD_GROUP = 0x20000;
    public static final int PERMISSION_VERIFY_JOIN_CHILD_GROUP_APPLY = 0x40000;
    public static final int PERMISSION_SORT_GAME_GROUP = 0x4000000;
    public static final int PERMISSION_MODIFY_GUILD_INFO = 0x80000;
    /**
     * buildPermissionDescList also has no branch for 0x100000, so this bit is never listed, though
     * havePermission still tests it normally.
     */
    public static final int PERMISSION_SETTING_JOIN_GUILD_VERIFY = 0x100000;
    public static final int PERMISSION_VERIFY_JOIN_GUILD_APPLY = 0x200000;
    public static final int PERMISSION_MANAGE_GUILD_NOTICE = 0x400000;
    public static final int PERMISSION_MANAGE_GUILD_ALBUM = 0x800000;
    public static final int PERMISSION_REMOVE_GUILD_MEMBER = 0x1000000;

    /**
     * Returns -1, whose two's complement form sets all 32 bits, so havePermission(-1, p) is true
     * for every p; for example -1 & 0x400 is 0x400.
     */
    public static final int defaultGuildChairmanPermissions() {
        return -1;
    }

    /**
     * ORs thirteen bits into the mask offered for custom appointment. The order of the
     * addPermission calls does not matter, because OR is commutative and adding a bit twice has no
     * effect.
     */
    public static final int customPermissions() {
        return new GuildPermission.Builder()
                .addPermission(PERMISSION_APPLY_GUILD_GIFT_PACKAGE)
                .addPermission(PERMISSION_GIVE_GUILD_GIFT_PACKAGE)
                .addPermission(PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_OWNER)
                .addPermission(PERMISSION_APPOINT_OR_DISMISS_MAIN_GROUP_ADMIN)
                .addPermission(PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_ADMIN)
                .addPermission(PERMISSION_ADD_GUILD_GAME)
                .addPermission(PERMISSION_DELETE_GUILD_GAME)
                .addPermission(PERMISSION_MODIFY_GUILD_GAME_DOWNLOAD_LINK)
                .addPermission(PERMISSION_MODIFY_GUILD_GAME_ORDER)
                .addPermission(PERMISSION_RENAME_CHILD_GROUP)
                .addPermission(PERMISSION_SETTING_JOIN_CHILD_GROUP_VERIFY)
                .addPermission(PERMISSION_MANAGE_GUILD_NOTICE)
                .addPermission(PERMISSION_REMOVE_GUILD_MEMBER)
                .build();
    }

    /**
     * Turns the custom mask into descriptions, so the entries follow buildPermissionDescList's
     * fixed category order, not the order in which the bits were added.
     */
    public static final List<GuildPermission.PermissionDesc> getCustomPermissionDescList() {
        return buildPermissionDescList(customPermissions());
    }

    /**
     * Default mask for level-2 members in getGuildPermission. It lacks the gift giving, game
     * edits, notice management and guild member removal that customPermissions grants;
     * guildAdminAppointmentPermissionList merges the two.
     */
    public static final int defaultGuildAdminPermissions() {
        return new GuildPermission.Builder()
                .addPermission(PERMISSION_APPLY_GUILD_GIFT_PACKAGE)
                .addPermission(PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_OWNER)
                .addPermission(PERMISSION_APPOINT_OR_DISMISS_MAIN_GROUP_ADMIN)
                .addPermission(PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_ADMIN)
                .addPermission(PERMISSION_CREATE_CHILD_GROUP)
                .addPermission(PERMISSION_DELETE_CHILD_GROUP)
                .addPermission(PERMISSION_RENAME_CHILD_GROUP)
                .addPermission(PERMISSION_SETTING_JOIN_CHILD_GROUP_VERIFY)
                .addPermission(PERMISSION_MANAGE_MAIN_GROUP_CHATTING)
                .addPermission(PERMISSION_MANAGE_CHILD_GROUP_CHATTING)
                .addPermission(PERMISSION_REMOVE_CHILD_GROUP_MEMBER)
                .addPermission(PERMISSION_PUBLISH_PIN_BROADCAST)
                .addPermission(PERMISSION_ADD_MEMBER_TO_CHILD_GROUP)
                .addPermission(PERMISSION_VERIFY_JOIN_CHILD_GROUP_APPLY)
                .addPermission(PERMISSION_MODIFY_GUILD_INFO)
                .addPermission(PERMISSION_VERIFY_JOIN_GUILD_APPLY)
                .addPermission(PERMISSION_MANAGE_GUILD_ALBUM)
                .addPermission(PERMISSION_SORT_GAME_GROUP)
                .build();
    }

    /**
     * Used by getGuildGroupPermission for level 2 with group type 0; its three bits cover
     * main-group chat, pinned broadcasts and the album.
     */
    public static final int defaultMainGroupAdminPermissions() {
        return new GuildPermission.Builder()
                .addPermission(PERMISSION_MANAGE_MAIN_GROUP_CHATTING)
                .addPermission(PERMISSION_PUBLISH_PIN_BROADCAST)
                .addPermission(PERMISSION_MANAGE_GUILD_ALBUM)
                .build();
    }

    /**
     * Used for level 2 with group type 1 or 2. Every bit here is also in
     * defaultChildGroupKeeperPermissions, which adds only the child-admin appointment and renaming
     * bits.
     */
    public static final int defaultChildGroupAdminPermissions() {
        return new GuildPermission.Builder()
                .addPermission(PERMISSION_SETTING_JOIN_CHILD_GROUP_VERIFY)
                .addPermission(PERMISSION_MANAGE_CHILD_GROUP_CHATTING)
                .addPermission(PERMISSION_REMOVE_CHILD_GROUP_MEMBER)
                .addPermission(PERMISSION_PUBLISH_PIN_BROADCAST)
                .addPermission(PERMISSION_ADD_MEMBER_TO_CHILD_GROUP)
                .addPermission(PERMISSION_VERIFY_JOIN_CHILD_GROUP_APPLY)
                .addPermission(PERMISSION_MANAGE_GUILD_ALBUM)
                .build();
    }

    /**
     * Used for level 3 with group type 1 or 2 in getGuildGroupPermission; that is the only path to
     * this mask inside this class.
     */
    public static final int defaultChildGroupKeeperPermissions() {
        return new GuildPermission.Builder()
                .addPermission(PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_ADMIN)
                .addPermission(PERMISSION_RENAME_CHILD_GROUP)
                .addPermission(PERMISSION_SETTING_JOIN_CHILD_GROUP_VERIFY)
                .addPermission(PERMISSION_MANAGE_CHILD_GROUP_CHATTING)
                .addPermission(PERMISSION_REMOVE_CHILD_GROUP_MEMBER)
                .addPermission(PERMISSION_PUBLISH_PIN_BROADCAST)
                .addPermission(PERMISSION_ADD_MEMBER_TO_CHILD_GROUP)
                .addPermission(PERMISSION_VERIFY_JOIN_CHILD_GROUP_APPLY)
                .addPermission(PERMISSION_MANAGE_GUILD_ALBUM)
                .build();
    }

    /**
     * Zero grants nothing: havePermission(0, p) is false for any p that has at least one bit set.
     */
    public static final int defaultGuildMemberPermissions() {
        return 0;
    }

    // A zero custom permission falls back to the defaults of the member's level.
    public static int getGuildPermission(int customPermission, int currentLevel) {
        // Because zero also means unset, a member cannot hold an explicitly empty custom mask; it
        // always resolves to the level default.
        if (customPermission == 0) {
            // Level 1 gets -1 (every bit) and level 2 gets the admin default. Any other level,
            // including negative or unknown values, gets 0. For example, (0, 2) returns the admin
            // mask while (0x30, 2) returns 0x30.
            switch (currentLevel) {
                case 2:
                    return defaultGuildAdminPermissions();

                case 1:
                    return defaultGuildChairmanPermissions();

                default:
                    return defaultGuildMemberPermissions();
            }
        }

        return customPermission;
    }

    /**
     * Follows the same zero rule as getGuildPermission, but the default depends on both level and
     * group type. Only levels 2 and 3 get group defaults; level 1, which getGuildPermission maps
     * to -1, gets 0 here.
     */
    public static int getGuildGroupPermission(int customPermission, int currentLevel, int groupType) {
        if (customPermission == 0) {
            switch (currentLevel) {
                case 2:
                {
                    // Group types 1 and 2 share the child-group default and type 0 takes the
                    // main-group default; any other type gets 0. For example, (0, 2, 0) returns
                    // the three-bit main-group mask.
                    switch (groupType) {
                        case 2:
                        case 1:
                            return defaultChildGroupAdminPermissions();

                        case 0:
                            return defaultMainGroupAdminPermissions();

                        default:
                            return defaultGuildMemberPermissions();
                    }
                }

                case 3:
                {
                    // At level 3 only group types 1 and 2 have a default; type 0 gets 0, so (0, 3,
                    // 0) returns 0.
                    switch (groupType) {
                        case 2:
                        case 1:
                            return defaultChildGroupKeeperPermissions();

                        default:
                            return defaultGuildMemberPermissions();
                    }
                }

                default:
                    return defaultGuildMemberPermissions();
            }
        }

        // A non-zero custom mask skips both switches, so level and group type are ignored; (0x10,
        // 3, 0) returns 0x10.
        return customPermission;
    }

    /**
     * Requires every bit of permission to be set. With permissions 0x30, testing 0x10 gives 0x10
     * == 0x10, which is true, while testing 0x50 gives 0x10 != 0x50, which is false. A permission
     * of 0 always passes, and -1 as permissions passes any test.
     */
    public static boolean havePermission(int permissions, int permission) {
        return (permissions & permission) == permission;
    }

    /**
     * ORs the admin defaults with the custom set, so the result is their union and a bit present
     * in both still yields a single entry, since the builder tests each bit once.
     */
    public static List<GuildPermission.PermissionDesc> guildAdminAppointmentPermissionList() {
        int customPerm = 0;
        customPerm |= defaultGuildAdminPermissions();
        customPerm |= customPermissions();
        return buildPermissionDescList(customPerm);
    }

    /**
     * Describes the level-3 child-group default, the same mask getGuildGroupPermission returns for
     * (0, 3, 1).
     */
    public static List<GuildPermission.PermissionDesc> childGroupKeeperPermissionDescList() {
        int permissions = defaultChildGroupKeeperPermissions();
        return buildPermissionDescList(permissions);
    }

    /**
     * Describes the level-2 guild default, the mask getGuildPermission returns for (0, 2).
     */
    public static final List<GuildPermission.PermissionDesc> getGuildAdminDefaultPermissionDesList() {
        int permissions = defaultGuildAdminPermissions();
        return buildPermissionDescList(permissions);
    }

    /**
     * Tests each known bit once and appends an entry when it is set. The list order is fixed (gift
     * package, staff appointment, game, group, then guild base) whatever the bit values. Input 0
     * gives an empty list, input 0x30 gives the basic apply entry then the advanced give entry,
     * and -1 gives an entry for every tested bit.
     */
    public static List<GuildPermission.PermissionDesc> buildPermissionDescList(int permissions) {
        List<GuildPermission.PermissionDesc> list = new ArrayList<>();
        // The five category objects are built on every call, each reading its label from
        // resources. One instance is shared by all entries of its category in the returned list,
        // so changing one entry's type object changes it for the others too.
        GuildPermission.PermissionType base = new GuildPermission.PermissionType(GuildPermission.PermissionType.TYPE_GUILD_BASE);
        GuildPermission.PermissionType giftPackage = new GuildPermission.PermissionType(GuildPermission.PermissionType.TYPE_GIFT_PACKAGE);
        GuildPermission.PermissionType staffAppointment = new GuildPermission.PermissionType(GuildPermission.PermissionType.TYPE_STAFF_APPOINTMENT);
        GuildPermission.PermissionType guildGame = new GuildPermission.PermissionType(GuildPermission.PermissionType.TYPE_GUILD_GAME);
        GuildPermission.PermissionType guildGroup = new GuildPermission.PermissionType(GuildPermission.PermissionType.TYPE_GUILD_GROUP);
        
        // Gift package entries: applying is BASIC and giving is ADVANCED, and neither has a minor
        // description.
        if (havePermission(permissions, PERMISSION_APPLY_GUILD_GIFT_PACKAGE)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = giftPackage;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_apply_guild_gift_package);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_APPLY_GUILD_GIFT_PACKAGE;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_GIVE_GUILD_GIFT_PACKAGE)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = giftPackage;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.ADVANCED;
            permDesc.desc = ResourceHelper.getString(R.string.permission_give_guild_gift_package);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_GIVE_GUILD_GIFT_PACKAGE;
            list.add(permDesc);
        }

        // Staff appointment entries are all BASIC and all carry a minor description string.
        if (havePermission(permissions, PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_OWNER)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = staffAppointment;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_appoint_or_dismiss_child_group_keeper);
            permDesc.minorDesc = ResourceHelper.getString(R.string.permission_minor_desc_appoint_or_dismiss_child_group_owner);
            permDesc.permission = PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_OWNER;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_APPOINT_OR_DISMISS_MAIN_GROUP_ADMIN)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = staffAppointment;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_appoint_or_dismiss_main_group_admin);
            permDesc.minorDesc = ResourceHelper.getString(R.string.permission_minor_desc_appoint_or_dismiss_main_group_admin);
            permDesc.permission = PERMISSION_APPOINT_OR_DISMISS_MAIN_GROUP_ADMIN;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_ADMIN)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = staffAppointment;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_appoint_or_dismiss_child_group_admin);
            permDesc.minorDesc = ResourceHelper.getString(R.string.permission_minor_desc_appoint_or_dismiss_child_group_admin);
            permDesc.permission = PERMISSION_APPOINT_OR_DISMISS_CHILD_GROUP_ADMIN;
            list.add(permDesc);
        }

        // Game entries are all ADVANCED; only the download link and order entries carry a minor
        // description.
        if (havePermission(permissions, PERMISSION_ADD_GUILD_GAME)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGame;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.ADVANCED;
            permDesc.desc = ResourceHelper.getString(R.string.permission_add_guild_game);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_ADD_GUILD_GAME;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_DELETE_GUILD_GAME)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGame;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.ADVANCED;
            permDesc.desc = ResourceHelper.getString(R.string.permission_delete_guild_game);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_DELETE_GUILD_GAME;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_MODIFY_GUILD_GAME_DOWNLOAD_LINK)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGame;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.ADVANCED;
            permDesc.desc = ResourceHelper.getString(R.string.permission_modify_guild_game_download_link);
            permDesc.minorDesc = ResourceHelper.getString(R.string.permission_minor_desc_modify_guild_game_download_link);
            permDesc.permission = PERMISSION_MODIFY_GUILD_GAME_DOWNLOAD_LINK;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_MODIFY_GUILD_GAME_ORDER)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGame;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.ADVANCED;
            permDesc.desc = ResourceHelper.getString(R.string.permission_modify_guild_game_order);
            permDesc.minorDesc = ResourceHelper.getString(R.string.permission_minor_desc_modify_guild_game_order);
            permDesc.permission = PERMISSION_MODIFY_GUILD_GAME_ORDER;
            list.add(permDesc);
        }

        // Group entries are all BASIC with no minor description. The PERMISSION_SORT_GAME_GROUP
        // entry is also filed under this category, at its end.
        if (havePermission(permissions, PERMISSION_CREATE_CHILD_GROUP)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGroup;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_create_child_group);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_CREATE_CHILD_GROUP;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_DELETE_CHILD_GROUP)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGroup;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_delete_child_group);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_DELETE_CHILD_GROUP;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_RENAME_CHILD_GROUP)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGroup;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_rename_child_group);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_RENAME_CHILD_GROUP;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_SETTING_JOIN_CHILD_GROUP_VERIFY)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGroup;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_setting_join_group_apply_verify);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_SETTING_JOIN_CHILD_GROUP_VERIFY;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_MANAGE_MAIN_GROUP_CHATTING)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGroup;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_manage_main_group_chatting);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_MANAGE_MAIN_GROUP_CHATTING;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_MANAGE_CHILD_GROUP_CHATTING)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGroup;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_manage_child_group_chatting);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_MANAGE_CHILD_GROUP_CHATTING;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_REMOVE_CHILD_GROUP_MEMBER)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGroup;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_remove_child_group_member);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_REMOVE_CHILD_GROUP_MEMBER;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_PUBLISH_PIN_BROADCAST)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGroup;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_publish_pin_broadcast);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_PUBLISH_PIN_BROADCAST;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_ADD_MEMBER_TO_CHILD_GROUP)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGroup;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_add_member_to_group);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_ADD_MEMBER_TO_CHILD_GROUP;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_VERIFY_JOIN_CHILD_GROUP_APPLY)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGroup;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_verify_join_child_group_apply);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_VERIFY_JOIN_CHILD_GROUP_APPLY;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_SORT_GAME_GROUP)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = guildGroup;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_sort_game_group);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_SORT_GAME_GROUP;
            list.add(permDesc);
        }

        // Guild base entries come last. Notice management and member removal are ADVANCED and the
        // others BASIC; only the guild info and album entries have a minor description.
        if (havePermission(permissions, PERMISSION_MODIFY_GUILD_INFO)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = base;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_modify_guild_info);
            permDesc.minorDesc = ResourceHelper.getString(R.string.permission_minor_desc_modify_guild_info);
            permDesc.permission = PERMISSION_MODIFY_GUILD_INFO;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_VERIFY_JOIN_GUILD_APPLY)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = base;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_verify_join_guild_apply);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_VERIFY_JOIN_GUILD_APPLY;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_MANAGE_GUILD_NOTICE)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = base;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.ADVANCED;
            permDesc.desc = ResourceHelper.getString(R.string.permission_manage_guild_notice);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_MANAGE_GUILD_NOTICE;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_MANAGE_GUILD_ALBUM)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = base;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.BASIC;
            permDesc.desc = ResourceHelper.getString(R.string.permission_manage_guild_album);
            permDesc.minorDesc = ResourceHelper.getString(R.string.permission_minor_desc_manage_guild_album);
            permDesc.permission = PERMISSION_MANAGE_GUILD_ALBUM;
            list.add(permDesc);
        }
        if (havePermission(permissions, PERMISSION_REMOVE_GUILD_MEMBER)) {
            GuildPermission.PermissionDesc permDesc = new GuildPermission.PermissionDesc();
            permDesc.type = base;
            permDesc.level = GuildPermission.PermissionDesc.PermissionLevel.ADVANCED;
            permDesc.desc = ResourceHelper.getString(R.string.permission_remove_guild_member);
            permDesc.minorDesc = null;
            permDesc.permission = PERMISSION_REMOVE_GUILD_MEMBER;
            list.add(permDesc);
        }
        // The list is newly built on every call, so callers may modify it without affecting later
        // calls.
        return list;
    }

    /**
     * Accumulates a mask through chained calls. build returns the current value without resetting
     * it, so the same builder can keep changing afterwards.
     */
    public static final class Builder {
        private int permissions = 0;
        public Builder() {
            permissions = 0;
        }
        /**
         * Starts from an existing mask; for example, new
         * Builder(0x30).removePermission(0x10).build() returns 0x20.
         */
        public Builder(int permissions) {
            this.permissions = permissions;
        }
        public int build() {
            return this.permissions;
        }
        public Builder addPermission(int permission) {
            // OR sets the given bits; adding a bit that is already present changes nothing.
            permissions |= permission;
            return this;
        }
        public Builder removePermission(int permission) {
            // AND with the complement clears exactly the given bits. Removing an absent bit
            // changes nothing, and removing -1 yields 0.
            permissions &= ~permission;
            return this;
        }
    }

    /**
     * One displayable entry per permission bit, holding the bit, its main text, optional secondary
     * text, a PermissionLevel value and the category.
     */
    public static final class PermissionDesc {
        public int permission;
        public String desc;
        public String minorDesc;
        public int level;
        public GuildPermission.PermissionType type;
        /**
         * Leaves type null; only entries built by buildPermissionDescList get a category.
         */
        public PermissionDesc(int permission, String desc, String minorDesc, int level) {
            this.permission = permission;
            this.desc = desc;
            this.minorDesc = minorDesc;
            this.level = level;
        }
        /**
         * Leaves minorDesc and type null.
         */
        public PermissionDesc(int permission, String desc, int level) {
            this.permission = permission;
            this.desc = desc;
            this.level = level;
        }
        /**
         * Used by buildPermissionDescList, which assigns every field afterwards.
         */
        public PermissionDesc() {
        }

        /**
         * Values stored in PermissionDesc.level. BASIC is 0, so an entry made with the empty
         * constructor reads as BASIC until level is set.
         */
        public static final class PermissionLevel {
            public static final int BASIC = 0;
            public static final int ADVANCED = 1;
        }
    }

    /**
     * A category with its display label; the label is read from resources once, when the object is
     * constructed.
     */
    public static final class PermissionType {
        public static final int TYPE_GUILD_BASE = 0;
        public static final int TYPE_GIFT_PACKAGE = 1;
        public static final int TYPE_STAFF_APPOINTMENT = 2;
        public static final int TYPE_GUILD_GAME = 3;
        public static final int TYPE_GUILD_GROUP = 4;

        /**
         * The initial value here is always replaced, because the only constructor assigns type.
         */
        public int type = TYPE_GIFT_PACKAGE;
        public String desc = "";

        public PermissionType(int type) {
            this.type = type;
            // An out-of-range type is stored as given and labelled with the unknown-type string
            // rather than rejected.
            switch (type) {
                case TYPE_GUILD_BASE:
                    desc = ResourceHelper.getString(R.string.permission_type_guild_base);
                    break;

                case TYPE_GIFT_PACKAGE:
                    desc = ResourceHelper.getString(R.string.permission_type_gift_package);
                    break;

                case TYPE_STAFF_APPOINTMENT:
                    desc = ResourceHelper.getString(R.string.permission_type_staff_appointment);
                    break;

                case TYPE_GUILD_GAME:
                    desc = ResourceHelper.getString(R.string.permission_type_guild_game);
                    break;

                case TYPE_GUILD_GROUP:
                    desc = ResourceHelper.getString(R.string.permission_type_guild_group);
                    break;

                default:
                    desc = ResourceHelper.getString(R.string.permission_type_unknown);
                    break;
            }
        }
    }
}
