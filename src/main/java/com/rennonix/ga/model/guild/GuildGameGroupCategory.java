/*
 * Collects the guild groups that belong to one game id, and fetches that game's details lazily
 * from GuildGameService through ManagerProxy. Groups are added without duplicates and can be
 * listed, counted, searched by id or turned into an id list. Two categories are equal when their
 * game ids match, which hashCode follows.
 */
package com.rennonix.ga.model.guild;

import com.rennonix.ga.model.game.Game;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuildGameService;
import unnamed.ManagerProxy;

// 公会群组中，按照游戏分类
public class GuildGameGroupCategory {
    private int gameId;             // 类别的游戏id
    private List<GuildGroupInfo> guildGroupInfoList;
    private Game game;

    public GuildGameGroupCategory(int gameId) {
        this.gameId = gameId;
        guildGroupInfoList = new ArrayList<GuildGroupInfo>();
    }

    /**
     * Queries the service only while game is null. If the service returns nothing, a placeholder
     * with this id and an empty name is cached, so later calls return it without asking again.
     */
    public Game getGame() {
        if (game == null) {
            game = ManagerProxy.getManager(GuildGameService.class).getGameInfo(gameId);
        }
        if (game == null) {
            game = new Game();
            game.gameID = gameId;
            game.gameName = "";
        }
        return game;
    }
    public String getName() {
        return getGame().gameName;
    }

    public String getIconUrl() {
        return getGame().gameIcon;
    }

    public int getGameId() {
        return gameId;
    }

    public void addGuildGroupInfo(GuildGroupInfo guildGroupInfo) {
        // The duplicate check is a linear scan using GuildGroupInfo.equals, and insertion order is
        // kept.
        if (!guildGroupInfoList.contains(guildGroupInfo)) {
            guildGroupInfoList.add(guildGroupInfo);
        }
    }

    /**
     * Returns the live list, so changes by the caller affect this category.
     */
    public List<GuildGroupInfo> getGuildGroupInfoList() {
        return guildGroupInfoList;
    }

    public List<Integer> getGuildGroupIds() {
        List<Integer> guildGroupIds = new ArrayList<Integer>();
        for (GuildGroupInfo guildGroupInfo : guildGroupInfoList) {
            // Narrows each long group id to int, so ids above Integer.MAX_VALUE wrap.
            guildGroupIds.add((int) guildGroupInfo.groupId);
        }
        return guildGroupIds;
    }

    public int getGuildGroupCount() {
        return guildGroupInfoList.size();
    }

    /**
     * Matches on groupId alone, unlike the equals-based check in addGuildGroupInfo.
     */
    public boolean contains(long groupId) {
        for (GuildGroupInfo groupInfo : guildGroupInfoList) {
            if (groupInfo.groupId == groupId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GuildGameGroupCategory)) return false;

        GuildGameGroupCategory that = (GuildGameGroupCategory) o;

        if (gameId != that.gameId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return gameId;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GuildGameGroupCategory{");
        sb.append("gameId=").append(gameId);
        sb.append('}');
        return sb.toString();
    }

}
