package com.rennonix.ga.model.guild;

/**
 * Values for PermissionDesc.level; buildPermissionDescList assigns only these two.
 */
public final class GuildPermission$PermissionDesc$PermissionLevel {
    public static final int BASIC = 0;
    public static final int ADVANCED = 1;
}
