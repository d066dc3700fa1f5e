/*
 * Keeps per-guild download records, a set of games whose download report failed,
 * cancelled-download lists and an in-memory game lookup, persisting them through SimpleCache and
 * SerializeUtils shared preferences. The record map and the failure set are loaded lazily behind
 * flags, so accessors first call ensureLoaded or loadDownloadFailureSet, and clearCache resets
 * both flags to force a reread. Loading the record map also migrates older integer-keyed maps into
 * one map keyed by the host's download key, and marks cancelled in-progress downloads as
 * interrupted. Mutators of the record map change memory only; saveDownloadInfoMap writes it back.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.model.game.BaseGame;
import com.rennonix.ga.model.game.GameDownloadInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class GameDownloadManager2 {
    /**
     * Supplies the guild id for most cache keys, the download key builder, the log tag and the
     * download count change event.
     */
    final GameDownloadManager host;
    /**
     * Keyed by host.getDownloadKey(gameId, gameType) and replaced wholesale by loadDownloadInfos,
     * so a reference obtained before a reload no longer reflects the current map.
     */
    Map<String, GameDownloadInfo> downloadInfos;
    /**
     * Replaced by the cached set on first load, then kept in memory and written whole on each add
     * or remove.
     */
    private Set<BaseGame> downloadFailureSet;
    /**
     * In-memory only: never saved, and emptied by clearCache.
     */
    private Map<Integer, BaseGame> gamesById;
    /**
     * Set at the start of loadDownloadInfos, before any cache read.
     */
    private boolean loaded;
    private boolean failureSetLoaded;
    GameDownloadManager2(GameDownloadManager host) {
        this.host = host;
        this.downloadInfos = new HashMap();
        this.downloadFailureSet = new HashSet();
        this.loaded = false;
        this.failureSetLoaded = false;
        this.gamesById = new HashMap();
    }

    /**
     * Only the in-memory state is emptied, and the loaded flags are reset, so map and failure set
     * are reread from the cache on next use.
     */
    public void clearCache() {
        this.downloadInfos.clear();
        if (this.downloadFailureSet != null) {
            this.downloadFailureSet.clear();
        }
        this.gamesById.clear();
        this.loaded = false;
        this.failureSetLoaded = false;
    }

    /**
     * Each record map key ends with the guild id, so each guild has its own stored map; guild 7
     * gives "game/GameDownloadInfoMap7".
     */
    private String downloadInfoMapKey() {
        return "game/GameDownloadInfoMap" + this.host.getMyGuildId();
    }

    private String ttDownloadInfoMapKey() {
        return "game/TTGameDownloadInfoMap" + this.host.getMyGuildId();
    }

    private String cancelDownloadGameIdKey() {
        // Combines user and guild, so uid 42 and guild 7 give "game/CancelDownloadGameId42_7";
        // only the legacy cancelled id file uses it.
        return "game/CancelDownloadGameId" + ManagerProxy.getManager(AccountService.class).getMyUid() + "_" + this.host.getMyGuildId();
    }

    /**
     * This key and guildDownloadInfoMapKey take the guild id from GuildService rather than from
     * the host.
     */
    private String downloadFailureSetKey() {
        return "guild/downloadReportFailureSet" + ManagerProxy.getManager(GuildService.class).getMyGuildId();
    }

    public String guildDownloadInfoMapKey() {
        return "guild/GameDownloadInfoMap" + ManagerProxy.getManager(GuildService.class).getMyGuildId();
    }

    /**
     * Writes the whole in-memory set, so it also persists changes callers made to the set returned
     * by getDownloadFailureSet.
     */
    public void saveDownloadFailureSet() {
        SimpleCache.put(downloadFailureSetKey(), this.downloadFailureSet);
    }

    public void removeDownloadFailure(BaseGame game) {
        // Loading first keeps a removal made before any read from overwriting the cached set with
        // the initial empty set.
        loadDownloadFailureSet();
        this.downloadFailureSet.remove(game);
        saveDownloadFailureSet();
    }

    // Reads the failure set from the cache once, on first use.
    private void loadDownloadFailureSet() {
        if (!this.failureSetLoaded) {
            // A missing entry yields null, which is replaced by an empty set so callers never see
            // null.
            this.downloadFailureSet = (Set) SimpleCache.get(downloadFailureSetKey(), new DownloadFailureSetType(this).getType());
            if (this.downloadFailureSet == null) {
                this.downloadFailureSet = new HashSet();
            }
            // Set even when nothing was cached, so an empty result is not reread on every call.
            this.failureSetLoaded = true;
        }
    }

    public void addDownloadFailure(BaseGame game) {
        loadDownloadFailureSet();
        // A game already present by equals leaves the set unchanged, but the cache is still
        // rewritten.
        this.downloadFailureSet.add(game);
        saveDownloadFailureSet();
    }

    public Set<BaseGame> getDownloadFailureSet() {
        loadDownloadFailureSet();
        // Returns the live set, not a copy; changes made through it reach the cache only on the
        // next save.
        return this.downloadFailureSet;
    }

    // Falls back to the old file-based list and moves it into shared preferences.
    public List<Integer> getCancelGameIds() {
        // Preferences are tried first; the legacy file is read only when they hold nothing.
        List<Integer> list = (List) SerializeUtils.readObjectFromSP(gameManagerSpKey(), cancelGameIdListSpKey(), new CancelGameIdListType(this).getType());
        if (list == null) {
            list = (List) SerializeUtils.readObject(cancelDownloadGameIdKey(), new LegacyCancelGameIdListType(this).getType());
            if (list != null) {
                // Empties the legacy file and copies the list into preferences, both
                // asynchronously, so later reads find it in preferences.
                SerializeUtils.asyncWriteObject(cancelDownloadGameIdKey(), new ArrayList());
                SerializeUtils.asyncWriteObjectToSP(gameManagerSpKey(), cancelGameIdListSpKey(), list);
            }
        }
        if (list == null) {
            // A fresh list that is not stored; adding to it persists nothing without
            // saveCancelGameIds.
            return new ArrayList();
        }
        Log.i(this.host.className, "get cancel game id list " + list.size());
        return list;
    }

    public void saveCancelGameIds(List<Integer> ids) {
        Log.i(this.host.className, "save cancel game id list " + ids.size());
        // Replaces the whole stored list; loadDownloadInfos passes an empty list to clear it.
        SerializeUtils.asyncWriteObjectToSP(gameManagerSpKey(), cancelGameIdListSpKey(), ids);
    }

    public void saveCancelDownloadKeys(List<String> keys) {
        SerializeUtils.asyncWriteObjectToSP(gameManagerSpKey(), cancelDownloadKeyListSpKey(), keys);
    }

    public List<String> getCancelDownloadKeys() {
        List<String> keys = (List) SerializeUtils.readObjectFromSP(gameManagerSpKey(), cancelDownloadKeyListSpKey(), new CancelDownloadKeyListType(this).getType());
        // A null read from preferences becomes a new empty list.
        if (keys == null) {
            return new ArrayList();
        }
        return keys;
    }

    public Map<String, GameDownloadInfo> getDownloadInfoMap() {
        ensureLoaded();
        // Returns the live map; writes through it stay in memory until saveDownloadInfoMap.
        return this.downloadInfos;
    }

    // One entry per download url.
    public Collection<GameDownloadInfo> getDownloadInfos() {
        // Rekeys by url so records that share a url collapse into one entry, the one met last in
        // map iteration.
        Map<String, GameDownloadInfo> infos = new HashMap();
        for (GameDownloadInfo downloadInfo : getDownloadInfoMap().values()) {
            infos.put(downloadInfo.url, downloadInfo);
        }
        return infos.values();
    }

    public GameDownloadInfo getDownloadInfo(int gameId, int gameType) {
        ensureLoaded();
        // Uses the same key builder as putDownloadInfo, so a record is found only with the gameId
        // and gameType it was stored under.
        return this.downloadInfos.get(this.host.getDownloadKey(gameId, gameType));
    }

    public boolean containsDownloadInfo(int gameId, int gameType) {
        ensureLoaded();
        return this.downloadInfos.containsKey(this.host.getDownloadKey(gameId, gameType));
    }

    public void putDownloadInfo(GameDownloadInfo downloadInfo) {
        ensureLoaded();
        // Memory only; saveDownloadInfoMap persists it.
        this.downloadInfos.put(this.host.getDownloadKey(downloadInfo.gameId, downloadInfo.gameType), downloadInfo);
    }

    public void removeDownloadInfo(int gameId, int gameType) {
        ensureLoaded();
        this.downloadInfos.remove(this.host.getDownloadKey(gameId, gameType));
        // Notifies even when no record was stored under that key; the removal itself is not saved
        // here.
        this.host.notifyGameDownloadCountChangeEvent();
    }

    // Merges the older id-keyed maps into one map keyed by download key; otherwise loads the stored map.
    public void loadDownloadInfos() {
        // Set before any read, so later ensureLoaded calls never repeat the migration, including
        // after a direct call to this method.
        this.loaded = true;
        Map<String, GameDownloadInfo> infos = new HashMap();
        Map<Integer, GameDownloadInfo> ttmap = (Map) SimpleCache.get(ttDownloadInfoMapKey(), new TtDownloadInfoMapType(this).getType());
        if (ttmap != null && !ttmap.isEmpty()) {
            // Game ids cancelled earlier: their in-progress records become interrupted before
            // migration.
            List<Integer> ids = getCancelGameIds();
            for (Integer gameId : ids) {
                GameDownloadInfo info = ttmap.get(gameId);
                if (info != null && info.state == GameDownloadInfo.STATE_IN_PROGRESS) {
                    info.state = GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT;
                }
            }
            // The cancelled id list is rewritten only when it had entries.
            if (!ids.isEmpty()) {
                saveCancelGameIds(new ArrayList());
            }
            // The old map leaves the cache here; until saveDownloadInfoMap runs, the migrated
            // records exist only in memory.
            SimpleCache.remove(ttDownloadInfoMapKey());
            for (Map.Entry<Integer, GameDownloadInfo> entry : ttmap.entrySet()) {
                GameDownloadInfo info = entry.getValue();
                // Old-map records are retagged TYPE_OTHER, so their new key is built with that
                // type rather than the stored one.
                info.gameType = GameDownloadInfo.TYPE_OTHER;
                infos.put(this.host.getDownloadKey(entry.getKey().intValue(), info.gameType), info);
            }
        }
        Map<Integer, GameDownloadInfo> gmMap = (Map) SimpleCache.get(guildDownloadInfoMapKey(), new DownloadInfoMapType(this).getType());
        if (gmMap != null && !gmMap.isEmpty()) {
            for (Map.Entry<Integer, GameDownloadInfo> entry : gmMap.entrySet()) {
                GameDownloadInfo info = entry.getValue();
                // Guild records are retagged TYPE_GUILD; a key equal to an entry migrated from the
                // old map replaces that entry.
                info.gameType = GameDownloadInfo.TYPE_GUILD;
                infos.put(this.host.getDownloadKey(entry.getKey().intValue(), info.gameType), info);
            }
        }
        // Removed whether or not it held anything.
        SimpleCache.remove(guildDownloadInfoMapKey());
        // When either old map contributed records, the merged map is used and the keyed cache map
        // and cancelled key list are not read.
        if (!infos.isEmpty()) {
            this.downloadInfos = infos;
            return;
        }
        this.downloadInfos = (Map) SimpleCache.get(downloadInfoMapKey(), new DownloadInfoMapByKeyType(this).getType());
        if (this.downloadInfos == null) {
            this.downloadInfos = new HashMap();
        }
        // Cancelled keys are applied only to a non-empty map: in-progress records among them
        // become interrupted, then the key list is cleared.
        if (!this.downloadInfos.isEmpty()) {
            for (String key : getCancelDownloadKeys()) {
                GameDownloadInfo info = this.downloadInfos.get(key);
                if (info != null && info.state == GameDownloadInfo.STATE_IN_PROGRESS) {
                    info.state = GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT;
                }
            }
            saveCancelDownloadKeys(new ArrayList());
        }
    }

    public void ensureLoaded() {
        if (!this.loaded) {
            loadDownloadInfos();
        }
    }

    public void saveDownloadInfoMap() {
        // The only method here that writes the record map, including any records migrated by
        // loadDownloadInfos.
        SimpleCache.put(downloadInfoMapKey(), this.downloadInfos);
    }

    public void putGame(int gameId, BaseGame baseGame) {
        // Replaces any game already stored under the same id.
        this.gamesById.put(Integer.valueOf(gameId), baseGame);
    }

    public BaseGame getGame(int gameId) {
        return this.gamesById.get(Integer.valueOf(gameId));
    }

    /**
     * Preference file name shared by both cancelled lists.
     */
    private String gameManagerSpKey() {
        return "game_manager";
    }

    private String cancelGameIdListSpKey() {
        return "cancel_download_game_id_list";
    }

    private String cancelDownloadKeyListSpKey() {
        return "cancel_download_key_list";
    }
}
