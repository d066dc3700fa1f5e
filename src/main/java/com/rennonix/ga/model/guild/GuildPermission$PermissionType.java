package com.rennonix.ga.model.guild;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.R$string;

public final class GuildPermission$PermissionType {
    public static final int TYPE_GUILD_BASE = 0;
    public static final int TYPE_GIFT_PACKAGE = 1;
    public static final int TYPE_STAFF_APPOINTMENT = 2;
    public static final int TYPE_GUILD_GAME = 3;
    public static final int TYPE_GUILD_GROUP = 4;

    /**
     * The constructor always overwrites this initial value.
     */
    public int type = TYPE_GIFT_PACKAGE;
    public String desc = "";

    /**
     * desc is resolved once, here. A type outside 0 to 4 keeps its number but gets the unknown
     * label.
     */
    public GuildPermission$PermissionType(int type) {
        this.type = type;
        switch (type) {
            case TYPE_GUILD_BASE:
                desc = ResourceHelper.getString(R$string.permission_type_guild_base);
                break;

            case TYPE_GIFT_PACKAGE:
                desc = ResourceHelper.getString(R$string.permission_type_gift_package);
                break;

            case TYPE_STAFF_APPOINTMENT:
                desc = ResourceHelper.getString(R$string.permission_type_staff_appointment);
                break;

            case TYPE_GUILD_GAME:
                desc = ResourceHelper.getString(R$string.permission_type_guild_game);
                break;

            case TYPE_GUILD_GROUP:
                desc = ResourceHelper.getString(R$string.permission_type_guild_group);
                break;

            default:
                desc = ResourceHelper.getString(R$string.permission_type_unknown);
                break;
        }
    }
}
