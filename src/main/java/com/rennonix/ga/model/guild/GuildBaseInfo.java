/*
 * Basic guild profile filled from a GuildBaseInfoProto, plus an account string derived from the
 * id. toString prints every field for logging.
 */
package com.rennonix.ga.model.guild;

import unnamed.GuildBaseInfoProto;

public class GuildBaseInfo {
    public long guildId;
    public long guildDisplayId;
    public String guildName = "";
    public String guildAccount = "";
    public int needVerify;      // 是否需要验证
    public String guildManifesto = "";

    public int gameGiftPkgCount;    // 游戏礼包数
    public int guildMemberCount;
    /**
     * Kept apart from gameGiftPkgCount; each is copied from its own proto field.
     */
    public int giftpackageCount;

    public GuildBaseInfo() {
    }

    public GuildBaseInfo(GuildBaseInfoProto guildBaseInfoProto) {
        guildId = guildBaseInfoProto.guildId;
        guildDisplayId = guildBaseInfoProto.guildDisplayId;
        guildName = guildBaseInfoProto.guildName;
        // Built from the id rather than read from the proto, e.g. guildId 1024 gives "1024@guild",
        // the same form GuildDetailInfo.getAccount returns.
        guildAccount = guildId + "@guild";
        needVerify = guildBaseInfoProto.needVerify;
        guildMemberCount = guildBaseInfoProto.guildMemberCount;
        giftpackageCount = guildBaseInfoProto.giftpackageCount;
        gameGiftPkgCount = guildBaseInfoProto.gameGiftPkgCount;
        guildManifesto = guildBaseInfoProto.guildManifesto;
    }

    @Override
    public String toString() {
        return "GuildBaseInfo{" +
                "guildId=" + guildId +
                ", guildDisplayId=" + guildDisplayId +
                ", guildName='" + guildName + '\'' +
                ", guildAccount='" + guildAccount + '\'' +
                ", needVerify=" + needVerify +
                ", guildManifesto='" + guildManifesto + '\'' +
                ", gameGiftPkgCount=" + gameGiftPkgCount +
                ", guildMemberCount=" + guildMemberCount +
                ", giftpackageCount=" + giftpackageCount +
                '}';
    }
}
