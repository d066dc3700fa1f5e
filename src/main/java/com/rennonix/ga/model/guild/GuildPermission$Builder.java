package com.rennonix.ga.model.guild;

/**
 * Builds a permission mask, and each call returns the builder so calls chain. Adding a bit already
 * set changes nothing.
 */
public final class GuildPermission$Builder {
    private int permissions = 0;
    public GuildPermission$Builder() {
        permissions = 0;
    }
    public GuildPermission$Builder(int permissions) {
        this.permissions = permissions;
    }
    public int build() {
        return this.permissions;
    }
    public GuildPermission$Builder addPermission(int permission) {
        permissions |= permission;
        return this;
    }
    public GuildPermission$Builder removePermission(int permission) {
        // Clears only the given bits: 0x30 with 0x10 removed leaves 0x20.
        permissions &= ~permission;
        return this;
    }
}
