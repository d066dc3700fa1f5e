/*
 * Keeps per-guild game data in memory and backs it with persistent storage. Member download lists
 * and new-game id lists go through SimpleCache under keys that include the current guild id.
 * Per-game guild lists and package lists are read from files under the user's directory. Getters
 * load lazily on first use and hold the result in a field or map until clear() drops it, so a
 * later read picks up data for whichever guild is current then.
 */
package unnamed;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.model.game.GuildMemberGameDownloadInfo;
import com.rennonix.ga.model.guild.GuildBaseInfo;
import com.rennonix.ga.model.guild.GuildGameGuideInfo;
import com.rennonix.ga.model.guild.GuildPackageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GuildGameCache {

    final GuildGameManager manager;

    /**
     * Package lists keyed by game id; filled by getPackageList and emptied by clear().
     */
    private Map<Integer, List<GuildPackageInfo>> packageCache;
    private Map<Integer, List<GuildGameGuideInfo>> gameGuideCache;
    private List<GuildMemberGameDownloadInfo> memberDownloadList;

    /**
     * Ids of games marked as newly added to the guild; null means none are marked or the value has
     * not been loaded yet.
     */
    private List<Integer> newGuildGameIds;

    GuildGameCache(GuildGameManager m) {
        manager = m;
        packageCache = new HashMap<Integer, List<GuildPackageInfo>>();
        gameGuideCache = new HashMap<Integer, List<GuildGameGuideInfo>>();
    }

    /**
     * Lists are set to null, so later getters reload them from SimpleCache under the current
     * guild.
     */
    public void clear() {
        packageCache.clear();
        gameGuideCache.clear();
        newGuildGameIds = null;
        memberDownloadList = null;
    }

    public String memberDownloadListKey() {
        return "guild/memberDownloadList" + ManagerProxy.getManager(GuildService.class).getMyGuildId();
    }

    public List<GuildMemberGameDownloadInfo> getMemberDownloadList() {
        // Loads once per clear(); if SimpleCache also yields null, the field stays null and the
        // next call tries again.
        if (memberDownloadList == null) {
            memberDownloadList = (List<GuildMemberGameDownloadInfo>)SimpleCache.get(memberDownloadListKey(), new MemberDownloadListType(this).getType());
        }
        return memberDownloadList;
    }

    public void saveMemberDownloadList(List<GuildMemberGameDownloadInfo> m) {
        if (m != null) {
            memberDownloadList = m;
            SimpleCache.put(memberDownloadListKey(), m);
        }
    }

    private String newGuildGameListKey() {
        return "guild/newGuildGameList" + ManagerProxy.getManager(GuildService.class).getMyGuildId();
    }

    public void clearNewGuildGameIds() {
        // Removes the stored entry only when the in-memory list is non-null, so a stored list is
        // left in place after clear() or before the first load.
        if (newGuildGameIds != null) {
            newGuildGameIds = null;
            SimpleCache.remove(newGuildGameListKey());
        }
    }

    public void saveNewGuildGameIds(List<Integer> l) {
        // A null list is ignored rather than stored, leaving both the field and storage as they
        // were.
        if (l != null) {
            newGuildGameIds = l;
            SimpleCache.put(newGuildGameListKey(), newGuildGameIds);
        }
    }

    public List<Integer> getNewGuildGameIds() {
        if (newGuildGameIds == null) {
            newGuildGameIds = (List<Integer>)SimpleCache.get(newGuildGameListKey(), new NewGuildGameIdListType(this).getType());
        }
        return newGuildGameIds;
    }

    private String gameGuildListKey(int gameId) {
        GuildService manager = ManagerProxy.getManager(GuildService.class);
        return AppConfig.getFileConfig().getUserFilePath((int) manager.getMyMemberInfo().uid) + "game/GameGuildList." + gameId;
    }

    /**
     * Reads the file on every call; unlike package lists, nothing is kept in memory.
     */
    final List<GuildBaseInfo> getGameGuildList(int gameId) {
        return (List<GuildBaseInfo>)SerializeUtils.readObject(gameGuildListKey(gameId), new GuildBaseInfoListType(this).getType());
    }

    private String packageListKey(long guildId) {
        GuildService manager = ManagerProxy.getManager(GuildService.class);
        return AppConfig.getFileConfig().getUserFilePath((int) manager.getMyMemberInfo().uid) + "guild/PackageList." + manager
            .getMyGuildId() + "." + guildId;
    }

    List<GuildPackageInfo> getPackageList(int gameId) {

        List<GuildPackageInfo> list = packageCache.get(gameId);
        // Only a non-null read is kept in the map, so a missing file is retried on each call.
        if (list == null) {
            list = (List<GuildPackageInfo>)SerializeUtils.readObject(packageListKey(gameId), new GuildPackageListType(this).getType());
            if (list != null) {
                packageCache.put(gameId, list);
            }
        }
        return list;
    }
}
