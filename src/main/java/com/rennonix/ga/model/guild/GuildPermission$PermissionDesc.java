package com.rennonix.ga.model.guild;

public final class GuildPermission$PermissionDesc {
    public int permission;
    public String desc;
    public String minorDesc;
    public int level;
    public GuildPermission$PermissionType type;
    /**
     * None of the constructors sets type, so it stays null unless assigned afterwards.
     */
    public GuildPermission$PermissionDesc(int permission, String desc, String minorDesc, int level) {
        this.permission = permission;
        this.desc = desc;
        this.minorDesc = minorDesc;
        this.level = level;
    }
    /**
     * Also leaves minorDesc null.
     */
    public GuildPermission$PermissionDesc(int permission, String desc, int level) {
        this.permission = permission;
        this.desc = desc;
        this.level = level;
    }
    public GuildPermission$PermissionDesc() {
    }
}
