/*
 * Per-user cache of guild data for GuildManager that keeps lists in memory and persists them
 * through SerializeUtils. Activity and apply info lists go to the "sync_guild" shared preferences,
 * notice lists and notice drafts go to files under the current user's directory, and the top guild
 * list goes to SimpleCache. Guild details and group members live only in size-limited LRU caches.
 * Getters load from storage when memory is empty, and setters write in the background.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LruCache;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.model.GuildActivityModel;
import com.rennonix.ga.model.guild.GuildApplyInfo;
import com.rennonix.ga.model.guild.GuildBaseInfo;
import com.rennonix.ga.model.guild.GuildCheckinInfo;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.model.guild.GuildNoticeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class GuildDataCache {
   GuildDataCache(GuildManager manager) {
      this.manager = manager;
      this.applyInfos = new ArrayList();
      this.checkinInfos = new ArrayList();
      this.activityList = new ArrayList();
      this.noticeMap = new HashMap();
      // Keeps at most 5 guild details, and at most 50 members keyed by account; when a limit is
      // passed, the least recently used entry is dropped.
      this.detailCache = new LruCache(5);
      this.memberCache = new LruCache(50);
   }

   final GuildManager manager;

   private List<GuildActivityModel> activityList;

   private List<GuildApplyInfo> applyInfos;

   private List<GuildCheckinInfo> checkinInfos;

   private LruCache<Long, GuildDetailInfo> detailCache;

   private LruCache<String, GuildMemberInfo> memberCache;

   private Map<Long, List<GuildNoticeInfo>> noticeMap;

   /**
    * Empties the checkin, notice and activity lists in memory only. Stored copies, apply infos and
    * both LRU caches stay, so later getters reload activities and notices from storage.
    */
   public void clearTransientLists() {
      if (this.checkinInfos != null) {
         this.checkinInfos.clear();
      }

      this.noticeMap.clear();
      if (this.activityList != null) {
         this.activityList.clear();
      }

   }

   private String getActivityListSpKey() {
      return "guild_activity_list";
   }

   /**
    * File paths depend on manager.myMemberInfo.uid cast to int, so myMemberInfo must be set before
    * any file access. For example, guild 42's notice list lives at the user path plus
    * "guild/GuildNoticeList.42".
    */
   private String getApplyInfoPath() {
      return AppConfig.getFileConfig().getUserFilePath((int)this.manager.myMemberInfo.uid) + "guild/ApplyInfoList";
   }

   private String getApplyInfoSpKey() {
      return "applyinfo_list";
   }

   private String getNoticeDraftPath(long guildId) {
      return AppConfig.getFileConfig().getUserFilePath((int)this.manager.myMemberInfo.uid) + "guild/GuildNoticeDraft." + guildId;
   }

   private String getNoticeListPath(long guildId) {
      return AppConfig.getFileConfig().getUserFilePath((int)this.manager.myMemberInfo.uid) + "guild/GuildNoticeList." + guildId;
   }

   private String getSyncSpName() {
      return "sync_guild";
   }

   /**
    * Reads shared preferences again whenever the list in memory is empty, so an empty stored list
    * is read on every call. It returns a copy, so callers cannot change the cached list.
    */
   public List<GuildActivityModel> getActivityList() {
      if (ListUtils.isEmpty(this.activityList)) {
         this.activityList = (List)SerializeUtils.readObjectFromSP(this.getSyncSpName(), this.getActivityListSpKey(), (new ActivityListTypeToken(this)).getType());
         if (ListUtils.isEmpty(this.activityList)) {
            this.activityList = new ArrayList();
         }
      }

      return new ArrayList(this.activityList);
   }

   /**
    * Loads from shared preferences when memory is null or empty. Only when nothing is stored there
    * does it try the old file; a list found there is moved by writing an empty list to the file
    * and the list to preferences. Returns the cached list itself, not a copy, and returns null
    * when neither source has data.
    */
   public List<GuildApplyInfo> getApplyInfos() {
      if (this.applyInfos == null || this.applyInfos.size() == 0) {
         this.applyInfos = (List)SerializeUtils.readObjectFromSP(this.getSyncSpName(), this.getApplyInfoSpKey(), (new ApplyInfoListTypeToken(this)).getType());
         if (this.applyInfos == null) {
            // migrate the old file-based list into shared preferences
            this.applyInfos = (List)SerializeUtils.readObject(this.getApplyInfoPath(), (new LocalApplyInfoListTypeToken(this)).getType());
            if (this.applyInfos != null) {
               SerializeUtils.asyncWriteObject(this.getApplyInfoPath(), new ArrayList());
               SerializeUtils.asyncWriteObjectToSP(this.getSyncSpName(), this.getApplyInfoSpKey(), this.applyInfos);
            }
         }
      }

      return this.applyInfos;
   }

   public List<GuildCheckinInfo> getCheckinInfos() {
      return this.checkinInfos;
   }

   /**
    * Only the LRU cache is read, so a guild that was evicted or never stored gives null.
    */
   public GuildDetailInfo getGuildDetail(long guildId) {
      return this.detailCache.get(guildId);
   }

   public GuildMemberInfo getGroupMember(String account) {
      GuildMemberInfo member;
      // A blank account returns null before any lookup, because LruCache throws on a null key.
      if (TextUtils.isEmpty(account)) {
         member = null;
      } else {
         member = this.memberCache.get(account);
      }

      return member;
   }

   /**
    * Reads the draft from its file on every call; nothing is kept in memory.
    */
   public GuildNoticeInfo getNoticeDraft(long guildId) {
      return (GuildNoticeInfo)SerializeUtils.readObject(this.getNoticeDraftPath(guildId), (new NoticeInfoTypeToken(this)).getType());
   }

   /**
    * Checks the in-memory map first and falls back to the guild's file; only a non-null list read
    * from disk is kept.
    */
   public List<GuildNoticeInfo> getNoticeList(long guildId) {
      List<GuildNoticeInfo> notices = this.noticeMap.get(guildId);
      if (notices == null) {
         notices = (List)SerializeUtils.readObject(this.getNoticeListPath(guildId), (new NoticeListTypeToken(this)).getType());
         if (notices != null) {
            this.noticeMap.put(guildId, notices);
         }
      }

      return notices;
   }

   public List<GuildBaseInfo> getTopGuildList() {
      return (List)SimpleCache.get("TopGuildList", (new TopGuildListTypeToken(this)).getType());
   }

   /**
    * Keyed by member.account, so neither the member nor its account may be null.
    */
   public void putGroupMember(GuildMemberInfo member) {
      this.memberCache.put(member.account, member);
   }

   public void putGuildDetail(GuildDetailInfo detail) {
      if (detail != null) {
         this.detailCache.put(detail.guildId, detail);
      }

   }

   /**
    * Removes only the first notice with a matching id, then rewrites the list. With ids 3, 7 and 9
    * and noticeId 7, the loop stops at 7 and leaves 3 and 9. With noticeId 5 the iterator runs
    * out, target stays null and nothing is written.
    */
   public void removeNotice(long guildId, int noticeId) {
      List<GuildNoticeInfo> notices = this.getNoticeList(guildId);
      if (!ListUtils.isEmpty(notices)) {
         Iterator<GuildNoticeInfo> iterator = notices.iterator();

         GuildNoticeInfo target;
         do {
            boolean hasNext = iterator.hasNext();
            // Reset on each pass, so an iterator that runs out leaves target null.
            target = null;
            if (!hasNext) {
               break;
            }
         } while((target = iterator.next()).noticeId != noticeId);

         if (target != null) {
            notices.remove(target);
            this.setNoticeList(guildId, notices);
         }
      }

   }

   public void removeGroupMember(String account) {
      this.memberCache.remove(account);
   }

   public List<GuildMemberInfo> getCachedMembers() {
      // The snapshot is a copy ordered from least to most recently used, so the returned list can
      // be changed without touching the cache.
      return new ArrayList<>(this.memberCache.snapshot().values());
   }

   public void saveNoticeDraft(long guildId, GuildNoticeInfo draft) {
      SerializeUtils.asyncWriteObject(this.getNoticeDraftPath(guildId), draft);
   }

   /**
    * Null is ignored. Otherwise the given list itself becomes the cached list and is written to
    * preferences in the background.
    */
   public void setActivityList(List<GuildActivityModel> activities) {
      if (activities != null) {
         this.activityList = activities;
         SerializeUtils.asyncWriteObjectToSP(this.getSyncSpName(), this.getActivityListSpKey(), this.activityList);
      }

   }

   /**
    * Unlike setActivityList, this accepts null and persists it too.
    */
   public void setApplyInfos(List<GuildApplyInfo> applyInfos) {
      this.applyInfos = applyInfos;
      SerializeUtils.asyncWriteObjectToSP(this.getSyncSpName(), this.getApplyInfoSpKey(), this.applyInfos);
   }

   /**
    * Held in memory only; nothing is written to storage.
    */
   public void setCheckinInfos(List<GuildCheckinInfo> checkinInfos) {
      this.checkinInfos = checkinInfos;
   }

   /**
    * Null is ignored. A non-null list updates both the map and the guild's notice file, and the
    * file is written in the background.
    */
   public void setNoticeList(long guildId, List<GuildNoticeInfo> notices) {
      if (notices != null) {
         this.noticeMap.put(guildId, notices);
         SerializeUtils.asyncWriteObject(this.getNoticeListPath(guildId), notices);
      }

   }

   /**
    * Stored in SimpleCache under the same key that getTopGuildList reads.
    */
   public void setTopGuildList(List<GuildBaseInfo> guilds) {
      SimpleCache.put("TopGuildList", guilds);
   }
}
