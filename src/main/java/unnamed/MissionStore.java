/*
 * Keeps the mission state of MissionManagerImpl in memory and writes every change through to
 * storage. Unread flags, mission configs, finish messages and the guide go to SimpleCache under
 * fixed keys and come back through Gson type tokens, while grow info and routine time go to a
 * preferences file named after the current uid. The three load methods must run before the calls
 * that touch unreadMap, missionConfigMap or finishMessages, since those fields stay null until
 * loaded. The guide, grow info and routine time are instead read lazily on first access.
 */
package unnamed;

import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ResourceHelper.PreferencesProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MissionStore {
   private Map<Integer, NewMissionConfig> missionConfigMap;
   private List<MissionFinishMessage> finishMessages;
   private Map<Integer, Boolean> unreadMap;
   private String guide;
   private MyGrowInfo growInfo;
   final MissionManagerImpl service;
   /**
    * Zero means not yet read from preferences; see getRoutineTime.
    */
   private long routineTime;

   MissionStore(MissionManagerImpl service) {
      this.service = service;
      this.routineTime = 0L;
   }

   private String configMapKey() {
      return "mission/newMissionConfigMap";
   }

   private String finishMessageListKey() {
      return "mission/missionFinishMessageList";
   }

   private String unreadMapKey() {
      return "mission/unreadMap";
   }

   private String guideKey() {
      return "mission/guide";
   }

   // Preferences are kept per user
   private String growInfoPrefsName() {
      // For uid 42 this gives user_grow_info_config_42, so each account reads and writes its own
      // file.
      return String.format("user_grow_info_config_%d", Integer.valueOf(ManagerProxy.getManager(AccountService.class).getMyUid()));
   }

   /**
    * Empties only the in-memory collections; the cached copies stay, and guide, grow info and
    * routine time are left as they are.
    */
   public void clear() {
      if (this.unreadMap != null) {
         this.unreadMap.clear();
      }

      if (this.missionConfigMap != null) {
         this.missionConfigMap.clear();
      }

      if (this.finishMessages != null) {
         this.finishMessages.clear();
      }

   }

   public void loadUnreadMap() {
      // A null result, as when nothing was stored, is replaced by an empty map so setUnread and
      // isUnread have a target.
      this.unreadMap = (Map)this.readStore(this.unreadMapKey(), (new UnreadMapType(this)).getType());
      if (this.unreadMap == null) {
         this.unreadMap = new HashMap<>();
      }

   }

   public void loadMissionConfigMap() {
      this.missionConfigMap = (Map)this.readStore(this.configMapKey(), (new MissionConfigMapType(this)).getType());
      if (this.missionConfigMap == null) {
         this.missionConfigMap = new HashMap<>();
      }

   }

   public void loadFinishMessages() {
      this.finishMessages = (List)this.readStore(this.finishMessageListKey(), (new FinishMessageListType(this)).getType());
      if (this.finishMessages == null) {
         this.finishMessages = new ArrayList<>();
      }

   }

   public void setUnread(int missionId, boolean unread) {
      // Requires loadUnreadMap first; the whole map is rewritten on every change.
      this.unreadMap.put(missionId, unread);
      this.writeStore(this.unreadMapKey(), this.unreadMap);
   }

   public boolean isUnread(int missionId) {
      Boolean unread = this.unreadMap.get(missionId);
      // Missions never flagged count as read.
      return unread != null ? unread : false;
   }

   public void setGuide(String guide) {
      this.guide = guide;
      this.writeStore(this.guideKey(), guide);
   }

   public String getGuide() {
      // Null means not yet read, so a guide that was never stored is looked up again on every
      // call.
      if (this.guide == null) {
         this.guide = (String)this.readStore(this.guideKey(), (new GuideType(this)).getType());
      }

      return this.guide;
   }

   public void setGrowInfo(MyGrowInfo growInfo) {
      // Null is ignored, so stored grow info cannot be erased through this setter.
      if (growInfo != null) {
         this.growInfo = growInfo;
         PreferencesProxy preferencesProxy = ResourceHelper.getPreferencesProxy(this.growInfoPrefsName());
         preferencesProxy.putString("user_grow_info", GsonUtil.getGson().toJson(this.growInfo));
      }

   }

   public MyGrowInfo getGrowInfo() {
      if (this.growInfo == null) {
         PreferencesProxy preferencesProxy = ResourceHelper.getPreferencesProxy(this.growInfoPrefsName());
         this.growInfo = GsonUtil.getGson().fromJson(preferencesProxy.getString("user_grow_info"), MyGrowInfo.class);
      }

      return this.growInfo;
   }

   public long getRoutineTime() {
      // A stored zero cannot be told apart from not loaded, so it is read from preferences again
      // on each call.
      if (this.routineTime == 0L) {
         PreferencesProxy preferencesProxy = ResourceHelper.getPreferencesProxy(this.growInfoPrefsName());
         this.routineTime = preferencesProxy.getLong("user_routine_time");
      }

      return this.routineTime;
   }

   public void setRoutineTime(long routineTime) {
      this.routineTime = routineTime;
      PreferencesProxy preferencesProxy = ResourceHelper.getPreferencesProxy(this.growInfoPrefsName());
      preferencesProxy.putLong("user_routine_time", this.routineTime);
   }

   public void addMissionConfig(NewMissionConfig missionConfig) {
      if (missionConfig != null) {
         // Keyed by getMissionConfId, so a config whose id already exists replaces the old one;
         // requires loadMissionConfigMap first.
         this.missionConfigMap.put(missionConfig.getMissionConfId(), missionConfig);
         this.writeStore(this.configMapKey(), this.missionConfigMap);
      }

   }

   public Map<Integer, NewMissionConfig> getMissionConfigMap() {
      // Before loading, callers get a fresh empty map that is not kept, so anything put into it is
      // lost.
      return this.missionConfigMap == null ? new HashMap<>() : this.missionConfigMap;
   }

   public void addFinishMessage(MissionFinishMessage finishMessage) {
      if (finishMessage != null) {
         this.finishMessages.add(finishMessage);
         this.writeStore(this.finishMessageListKey(), this.finishMessages);
      }

   }

   public List<MissionFinishMessage> getFinishMessages() {
      // Returns the live list, so callers see later additions and clears; it is null until
      // loadFinishMessages runs.
      return this.finishMessages;
   }

   public void clearFinishMessages() {
      // The emptied list is persisted too, so old messages do not return on the next load.
      this.finishMessages.clear();
      this.writeStore(this.finishMessageListKey(), this.finishMessages);
   }

   private <T> T readStore(String key, Type type) {
      return SimpleCache.get(key, type);
   }

   private void writeStore(String key, Object value) {
      SimpleCache.put(key, value);
   }
}
