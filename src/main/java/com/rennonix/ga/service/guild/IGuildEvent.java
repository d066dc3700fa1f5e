/*
 * Nested listener interfaces, one per kind of guild change, each extending IEventHandler. Several
 * carry no data, such as check-in, creation, joining, role and update read state. An implementer
 * of those must read the new state itself. Others pass the changed list, map or GuildDetailInfo
 * directly.
 */
package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.guild.GuildApplyInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.game.Game;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declares no members of its own; the guild handlers are nested here.
 */
public interface IGuildEvent {
    public interface ApplyListChangeEvent extends IEventHandler {
      public abstract void onApplyListChange(List<GuildApplyInfo> applyList);
    }

    public interface GuildAdminsChangeEvent extends IEventHandler {
      /**
       * The members map is keyed by String and is passed together with the separate Set<String>
       * adminA in a single call.
       */
      public abstract void onAdminsInfoChange(Map<String, GuildMemberInfo> members, Set<String> adminA);
    }

    public interface GuildCheckinEvent extends IEventHandler {
      public abstract void onCheckinInfoChange();
    }

    public interface GuildCreatedEvent extends IEventHandler {
      public abstract void onGuildCreated();
    }

    public interface GuildDismissEvent extends IEventHandler {
      /**
       * Dismissal, kick and quit each pass only the affected guild id as a long, not a guild
       * object.
       */
      public abstract void onGuildDismiss(long guildId);
    }

    public interface GuildGroupEvent extends IEventHandler {
      public abstract void onGroupInfoChange(List<GuildGroupInfo> groups);
      /**
       * Unlike onGroupInfoChange, this callback passes no list, so the new order is not handed to
       * the listener.
       */
      public abstract void onGroupOrderChange();
    }

    public interface GuildGroupMemberListEvent extends IEventHandler {
      /**
       * Passes only the group id, not the changed member list.
       */
      public abstract void onGroupMemberListChange(long groupId);
    }

    public interface GuildJoinEvent extends IEventHandler {
      public abstract void onJoinGuild();
    }

    public interface GuildKickEvent extends IEventHandler {
      public abstract void onKick(long guildId);
    }

    public interface GuildQuitEvent extends IEventHandler {
      public abstract void onQuitGuild(long guildId);
    }

    public interface GuildUpdateEvent extends IEventHandler {
      /**
       * Read and unread are separate callbacks, so an implementer must handle both transitions.
       */
      public abstract void onGuildUpdateRead();

      public abstract void onGuildUpdateUnread();
    }

    public interface MyGuildExtraInfoChangeEvent extends IEventHandler {
      public abstract void onExtraInfoChange(GuildDetailInfo info);
    }

    /**
     * The abstract modifier has no effect here, because Java treats every interface as abstract.
     */
    public abstract interface MyGuildGameInfoChangeEvent extends IEventHandler {
      public abstract void onGameInfoChange(List<Game> gameInfos);
    }

    public interface MyGuildGeneralInfoChangeEvent extends IEventHandler {
      /**
       * The general info, info, numbers and extra info callbacks all receive the same
       * GuildDetailInfo type and differ only in the event they report.
       */
      public abstract void onGeneralInfoChange(GuildDetailInfo info);
    }

    public interface MyGuildInfoChangeEvent extends IEventHandler {
      public abstract void onInfoChange(GuildDetailInfo info);
    }

    public interface MyGuildNumbersChangeEvent extends IEventHandler {
      public abstract void onNumbersChange(GuildDetailInfo info);
    }

    public interface MyGuildRoleChangeEvent extends IEventHandler {
      public abstract void onMyGuildRoleChange();
    }
}
