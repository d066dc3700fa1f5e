/*
 * Holds the app's in-memory game data and mirrors most of it into storage. Installed and
 * server-matched games go to SimpleCache, with the matched-game path prefixed by the current user
 * id. Top-game maps, the new/hot/best lists and CF info are serialized into preferences through
 * SerializeUtils, and the featured and hot game files go under the app cache directory. Getters
 * load lazily from storage when the in-memory copy is empty or not yet loaded, and most return
 * copies. Matched games live in two maps, by server id and by package, which putMatchedGame,
 * loadMatchedGames and removeMatchedGame update together. Follow-status updates change cached
 * TopGame objects and then rewrite the affected map.
 */
package unnamed;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.ArrayUtils;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.model.game.CFGameInfo;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.game.GameDetailInfo;
import com.rennonix.ga.model.game.LocalGame;
import com.rennonix.ga.model.game.MatchedGame;
import com.rennonix.ga.model.game.TopGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class LocalGameCache {

	Map<String, LocalGame> localGames;		// 用于存储安装在用户设备上的游戏
	public Map<String, MatchedGame> matchedGamesByPackage;//key为游戏包名
	
	//置顶游戏  key:GameId
	private Map<Integer, TopGame> topGames;
	//key:GameId
	private Map<Integer, TopGame> secondaryTopGames;
	//下载过的置顶游戏  key:gameId
	private Map<Integer, TopGame> downloadedTopGames;
	
	private int currentPage;	//当前页
	private int totalPages;		//总页数
	
	private List<GameDetailInfo> bestGames; //最佳游戏

	private List<GameDetailInfo> newGames; //最新游戏
	private List<GameDetailInfo> hotGames; //热门推荐
	private List<Game> featuredGames; //精推游戏
	
	private CFGameInfo cfGameInfo;

	/**
	 * Set once the stored top and downloaded-top maps have been read, so later calls skip the
	 * read; clearCache resets both.
	 */
	private boolean topGamesLoaded, downloadedTopGamesLoaded;
	private Map<Integer, MatchedGame> matchedGamesById; //key为服务器的gameId
	/**
	 * The timestamp methods read and write this owner's lastConfigUpdateTime field.
	 */
	final GameManager manager;
	/**
	 * The top-game maps are LinkedHashMaps, so values() yields games in insertion order, and
	 * getTopGames hands them out in that order.
	 */
	LocalGameCache(GameManager gameManager) {
		manager = gameManager;
		localGames = new HashMap<>();
		matchedGamesById = new HashMap<>();
		matchedGamesByPackage = new HashMap<>();

		topGamesLoaded = false;
		downloadedTopGamesLoaded = false;
		topGames = new LinkedHashMap<>();
		secondaryTopGames = new LinkedHashMap<>();
		downloadedTopGames = new LinkedHashMap<>();
		
		bestGames = new ArrayList<>();
		newGames = new ArrayList<>();
		hotGames = new ArrayList<>();
		featuredGames = new ArrayList<>();
	}
	
	public void setFeaturedGames(List<Game> games) {
		// Copies the argument so later changes to the caller's list don't reach the cache; a null
		// list throws NullPointerException.
		featuredGames = new ArrayList<>(games);
	}
	
	public List<Game> getFeaturedGames() {
		// Returns the internal list itself, not a copy, and does not fall back to disk;
		// readFeaturedGames is the file reader.
		return featuredGames;
	}
	
	public int getCurrentPage() {
		return currentPage;
	}
	
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	
	/**
	 * Only in-memory state is cleared and stored data is left alone. Resetting the loaded flags
	 * makes the next top-game access re-read preferences. featuredGames, newGames, hotGames,
	 * secondaryTopGames and cfGameInfo keep their values.
	 */
	public void clearCache() {
		topGamesLoaded = false;
		downloadedTopGamesLoaded = false;
		localGames.clear();
		matchedGamesById.clear();
		matchedGamesByPackage.clear();
		topGames.clear();
		downloadedTopGames.clear();
		bestGames.clear();
	}
	
	public void setCfGameInfo(CFGameInfo info) {
		cfGameInfo = info;
		// The field is set at once while the preferences write is handed off asynchronously, so a
		// getter called right after sees the in-memory value.
		SerializeUtils.asyncWriteObjectToSP(syncDataPrefsName(), "sync_cf_game_list", info);
	}

	public void setBestGames(List<GameDetailInfo> games) {
		// Keeps the caller's list object as is; getBestGames copies it on the way out.
		bestGames = games;
		SerializeUtils.asyncWriteObjectToSP(syncDataPrefsName(), bestGamesKey(), games);
	}

	public void setNewGames(List<GameDetailInfo> games) {
		newGames = games;
		SerializeUtils.asyncWriteObjectToSP(syncDataPrefsName(), "sync_new_game_list", newGames);
	}
	
	public void setHotGames(List<GameDetailInfo> games) {
		hotGames = games;
		SerializeUtils.asyncWriteObjectToSP(syncDataPrefsName(), "sync_hot_game_list", hotGames);
	}

	public CFGameInfo getCfGameInfo() {
		// Falls back to preferences only while nothing is held; a null read leaves the field null,
		// so the next call tries again.
		if (cfGameInfo == null) {
			CFGameInfo info = (CFGameInfo) SerializeUtils.readObjectFromSP(syncDataPrefsName(), "sync_cf_game_list", new CfGameInfoToken(this).getType());
			if (info != null) {
				cfGameInfo = info;
			}
		}
		return cfGameInfo;
	}

	@SuppressWarnings("unchecked")
	public List<GameDetailInfo> getNewGames() {
		// An empty in-memory list triggers a read of the stored copy on every call; a null read
		// keeps the current list.
		if (ListUtils.isEmpty(newGames)) {
			List<GameDetailInfo> games = (List<GameDetailInfo>) SerializeUtils.readObjectFromSP(syncDataPrefsName(), "sync_new_game_list", new GameDetailListToken(this).getType());
			if (games != null) {
				newGames = games;
			}
		}
		// Returns a copy so callers can't add to, remove from or reorder the cached list.
		return new ArrayList<>(newGames);
	}
	
	@SuppressWarnings("unchecked")
	public List<GameDetailInfo> getHotGames() {
		if (ListUtils.isEmpty(hotGames)) {
			List<GameDetailInfo> games = (List<GameDetailInfo>) SerializeUtils.readObjectFromSP(syncDataPrefsName(), "sync_hot_game_list", new GameDetailListToken(this).getType());
			if (games != null) {
				hotGames = games;
			}
		}
		return new ArrayList<>(hotGames);
	}

	@SuppressWarnings("unchecked")
	public List<GameDetailInfo> getBestGames() {
		// Same lazy read as getNewGames, but under the best_game key.
		if (ListUtils.isEmpty(bestGames)) {
			List<GameDetailInfo> games = (List<GameDetailInfo>) SerializeUtils.readObjectFromSP(syncDataPrefsName(), bestGamesKey(), new GameDetailListToken(this).getType());
			if (games != null) {
				bestGames = games;
			}
		}
		return new ArrayList<>(bestGames);
	}
	
	private String bestGamesKey() {
		return "best_game";
	}

	private String syncDataPrefsName() {
		return "sync_game_data";
	}
	
	private String matchedGameCacheFile() {
		// The uid prefix gives each account its own matched-game cache, and the uid is looked up
		// on every call, so a change of account switches files.
		return ManagerProxy.getManager(AccountService.class).getMyUid() + "/MatchedGameCache";
	}

	/**
	 * 存入用户手机上游戏对应的配置好的游戏（同时存入两个MAP）
	 */
	public void putMatchedGame(MatchedGame game) {
		// Both maps hold the same object. A later game with the same package but a different id
		// replaces the package entry only, so the id map can then hold more entries than the
		// package map.
		matchedGamesById.put(game.serverGameId, game);
		matchedGamesByPackage.put(game.localGamePackage, game);
	}

	/**
	 * 通过包名从matchedGamesByPackage获取MatchedGame
	 * 如果这个MAP无数据，重新加载之。
	 */
	public MatchedGame getMatchedGameByPackage(String packageName) {
		// An empty map is taken as not loaded yet, so each lookup against an empty cache repeats
		// the disk read.
		if (matchedGamesByPackage != null && matchedGamesByPackage.size() == 0) {
			loadMatchedGames();
		}
		return matchedGamesByPackage.get(packageName);
	}

	/**
	 * Remove the Matched Game By package.<br>
	 * First,remove the matched game by taking in consideration the Package name.<br> 
	 * Second,remove the matched game by taking in consideration the LocalGamePackage.<br> 
	 * Third,save the matched game list.<br> 
	 */

	public void removeMatchedGame(String packageName) {
		// The package map is keyed directly, but the id map must be scanned, since several ids can
		// point at the same package.
		matchedGamesByPackage.remove(packageName);
		Set<Map.Entry<Integer, MatchedGame>> entrySet = matchedGamesById.entrySet();
		for (Iterator<Map.Entry<Integer, MatchedGame>> it = entrySet.iterator(); it.hasNext();) {
			Map.Entry<Integer, MatchedGame> entry = it.next();
			if (entry.getValue().localGamePackage.equals(packageName)) {
				// Removing through the iterator avoids ConcurrentModificationException during the
				// loop.
				it.remove();
			}
		}
		// Persists at once; putMatchedGame does not, so additions reach disk only through a later
		// saveMatchedGames.
		saveMatchedGames();
	}

	public MatchedGame getMatchedGameById(int serverGameId) {
		if (matchedGamesById != null && matchedGamesById.size() == 0) {
			loadMatchedGames();
		}
		if (matchedGamesById == null)
			return null;
		return matchedGamesById.get(serverGameId);
	}

	@SuppressWarnings("unchecked")
	public void loadMatchedGames() {
		Map<Integer, MatchedGame> mapGames = (Map<Integer, MatchedGame>) SimpleCache.get(matchedGameCacheFile(),
				new MatchedGameMapToken(this).getType());
		if (mapGames != null) {
			// Replaces the id map wholesale with the stored one, but only adds to the package map,
			// so package entries put before loading survive.
			matchedGamesById = mapGames;
			for (MatchedGame game : mapGames.values()) {
				matchedGamesByPackage.put(game.localGamePackage, game);
			}
		}
	}

	/**
	 * Saves only the map of matched games by id.
	 */
	public void saveMatchedGames() {
		if (matchedGamesById != null) {
			// The package map is never stored; loadMatchedGames rebuilds it from each stored
			// game's localGamePackage.
			SimpleCache.put(matchedGameCacheFile(), matchedGamesById);
		}
	}

	/**
	 * 保存用户手机上游戏
	 */
	public void putLocalGame(LocalGame localGame) {
		// Keyed by gamePackage and held only in memory; saveLocalGameMap persists whatever map it
		// is given.
		localGames.put(localGame.gamePackage, localGame);
	}

	/**
	 * 通过包名获取LocalGame
	 */
	public LocalGame getLocalGame(String packageName) {
		return localGames.get(packageName);
	}

	public void removeLocalGame(String packageName) {
		localGames.remove(packageName);
	}

	public List<LocalGame> getLocalGames() {
		return new ArrayList<>(localGames.values());
	}
	
	
	private String hotGamesFile() {
		return AppConfig.getFileConfig().getAppCacheDirPath() + "gameData/hot_games";
	}

	private String topGamesFile() {
		return AppConfig.getFileConfig().getAppCacheDirPath() + "gameData/top_games";
	}
	
	private String gameDataFile(String fileName) {
		// trim() strips surrounding spaces from the name; a null name throws NullPointerException.
		return AppConfig.getFileConfig().getAppCacheDirPath() + "gameData/" + fileName.trim();
	}
	
	private String featuredGamesFile() {
		return AppConfig.getFileConfig().getAppCacheDirPath() + "gameData/featured_games";
	}
	
	@SuppressWarnings("unchecked")
	public List<Game> readFeaturedGames() {
		// Reads the file on every call and does not update the in-memory featuredGames list.
		return (List<Game>) SerializeUtils.readObject(featuredGamesFile(), new FeaturedGameListToken(this).getType());
	}
	
	public void writeFeaturedGames(List<Game> games) {
		SerializeUtils.asyncWriteObject(featuredGamesFile(), games);
	}
	
	@SuppressWarnings("unchecked")
	public List<Game> readHotGames() {
		// Uses the same token as readFeaturedGames and casts to List<Game>. It is unrelated to the
		// hotGames list kept in preferences.
		return (List<Game>) SerializeUtils.readObject(hotGamesFile(), new FeaturedGameListToken(this).getType());
	}
	
	public void writeHotGames(List<Game> games) {
		SerializeUtils.asyncWriteObject(hotGamesFile(), games);
	}
	
	public void writeGamesFile(String cfgMd5, List<Game> games) {
		SerializeUtils.asyncWriteObject(gameDataFile(cfgMd5), games);
	}

	
	
	public String localGameCacheKey() {
		return "Game/LocalGame";
	}
	
	/**
	 * Saves the map passed in, which need not be localGames; null is ignored.
	 */
	public void saveLocalGameMap(Map<String, LocalGame> maps) {
		if (maps != null) {
			SimpleCache.put(localGameCacheKey(), maps);
		}
	}
	@SuppressWarnings("unchecked")
	public void loadLocalGameMap() {
		Map<String, LocalGame> mapGames = (Map<String, LocalGame>) SimpleCache.get(localGameCacheKey(),
				new LocalGameMapToken(this).getType());
		if (mapGames != null) {
			// Replaces the in-memory map, so games put before loading are dropped, unlike
			// loadMatchedGames, which merges.
			localGames = mapGames;
		}
	}
	public List<MatchedGame> getMatchedGames() {
		return new ArrayList<>(matchedGamesById.values());
	}


	final void loadUpdateTimestamp() {
		// Defaults to 0 when no timestamp is stored.
		manager.lastConfigUpdateTime = ResourceHelper.getPreferencesProxy("fg_cfg").getInt("fg_l_u_ts", 0);
		Log.v(GameManager.TAG, "g-cfg last update time from cache is: " + manager.lastConfigUpdateTime);
	}

	void saveUpdateTimestamp(int response_timestamp) {
		Log.v(GameManager.TAG, "old update ts : %d, new update ts : %d", manager.lastConfigUpdateTime, response_timestamp);
		// Writes only when the value differs; manager.lastConfigUpdateTime itself is not updated
		// here.
		if (response_timestamp != manager.lastConfigUpdateTime) {
			ResourceHelper.getPreferencesProxy("fg_cfg").putInt("fg_l_u_ts", response_timestamp);
		}
	}

	public void saveFgList1(String[] list){
		Log.v(GameManager.TAG, "save fg-cfg list1 size %d", list.length);
		// Converting the array to a set collapses duplicate package names.
		ResourceHelper.getPreferencesProxy("fg_cfg").putStringSet("fg_cfg_p_list_1", ArrayUtils.arrayToSet(list));
	}

	public void saveFgList2(String[] list){
		Log.v(GameManager.TAG, "save fg-cfg list2 size %d", list.length);
		ResourceHelper.getPreferencesProxy("fg_cfg").putStringSet("fg_cfg_p_list_2", ArrayUtils.arrayToSet(list));
	}

	public void loadFgLists(){
		ResourceHelper.PreferencesProxy fgcfgPrefs = ResourceHelper.getPreferencesProxy("fg_cfg");
		// List 1 becomes the force-excluded set and list 2 the force-included set; with nothing
		// stored, both are empty sets.
		Set<String> excluded = fgcfgPrefs.getStringSet("fg_cfg_p_list_1", Collections.<String>emptySet());
		Set<String> included = fgcfgPrefs.getStringSet("fg_cfg_p_list_2", Collections.<String>emptySet());
		InstalledAppFilter.setForceExcludedPackages(excluded);
		InstalledAppFilter.setForceIncludedPackages(included);
	}

	@SuppressWarnings("unchecked")
	public Map<Integer, List<Game>> getGuildPlayingGames() {
		// Not held in memory; each call reads SimpleCache under a fixed key that, unlike the
		// matched-game path, has no uid prefix.
		return (Map<Integer, List<Game>>) SimpleCache.get("GuildPlayingGame", new GuildPlayingGamesToken(this).getType());
	}

	public void saveGuildPlayingGames(Map<Integer, List<Game>> games) {
		SimpleCache.put("GuildPlayingGame", games);
	}

	public void setTopGames(Map<Integer, TopGame> gameList) {
		// Loading first sets topGamesLoaded; without it, a later getTopGames would replace the new
		// map with the stored one. With a null argument, only the load happens.
		loadTopGames();
		if (gameList != null) {
			topGames = gameList;
			saveTopGames();
		}
	}
	
	public void setSecondaryTopGames(Map<Integer, TopGame> gameList) {
		// No load step: secondary top games are written to preferences but never read back by this
		// class, so they exist in memory only after being set.
		if(gameList != null) {
			secondaryTopGames = gameList;
			saveSecondaryTopGames();
		}
	}
	
	public void addTopGames(List<TopGame> games) {
		// Loading first makes new entries merge with the stored map, instead of being lost when a
		// later load replaces the field.
		loadDownloadedTopGames();
		boolean changed = false;
		for (TopGame game : games) {
			// Existing ids are kept unchanged. For example, with {5} stored, adding [5, 7] inserts
			// only 7 and triggers one save, while adding [5] saves nothing.
			if (!downloadedTopGames.containsKey(game.getGameId())) {
				downloadedTopGames.put(game.getGameId(), game);
				changed = true;
			}
		}
		if (changed) {
			saveDownloadedTopGames();
		}
	}
	
	private String topGameCacheName() {
		return "game_manager";
	}
	
	private String topGameMapKey() {
		return "top_game_map";
	}
	
	private String secondaryTopGameMapKey() {
		return "secondary_top_game_map";
	}
	
	private String downloadedTopGameMapKey() {
		return "download_game_map";
	}
	
	public void saveTopGames() {
		SerializeUtils.asyncWriteObjectToSP(topGameCacheName(), topGameMapKey(), topGames);
	}
	
	public void saveSecondaryTopGames(){
		SerializeUtils.asyncWriteObjectToSP(topGameCacheName(), secondaryTopGameMapKey(), secondaryTopGames);
	}
	
	
	public void saveDownloadedTopGames() {
		SerializeUtils.asyncWriteObjectToSP(topGameCacheName(), downloadedTopGameMapKey(), downloadedTopGames);
	}
	
	public List<TopGame> getTopGames() {
		loadTopGames();
		return new ArrayList<>(topGames.values());
	}
	
	public List<TopGame> getSecondaryTopGames(){
		return new ArrayList<>(secondaryTopGames.values());
	}
	
	@SuppressWarnings("unchecked")
	private void loadTopGames() {
		if (!topGamesLoaded) {
			Map<Integer, TopGame> games = (Map<Integer, TopGame>) SerializeUtils.readObjectFromSP(topGameCacheName(), topGameMapKey(), new TopGameMapToken(this).getType());
			if (games == null) {
				// Move the old file cache into the preferences and empty the file
				Map<Integer, TopGame> cache = (Map<Integer, TopGame>) SerializeUtils.readObject(topGamesFile(), new TopGameCacheToken(this).getType());
				if (cache != null) {
					// Overwriting the old file with an empty map keeps its games from being
					// migrated again; the copy in preferences is used from now on.
					SerializeUtils.asyncWriteObject(topGamesFile(), new LinkedHashMap<Integer, TopGame>());
					games = cache;
					SerializeUtils.asyncWriteObjectToSP(topGameCacheName(), topGameMapKey(), games);
				}
			}
			if (games != null) {
				topGames = games;
			}
			// Set even when nothing was found, so a missing store is read only once until
			// clearCache resets the flag.
			topGamesLoaded = true;
		}
	}
	
	@SuppressWarnings("unchecked")
	private void loadDownloadedTopGames() {
		if (!downloadedTopGamesLoaded) {
			Map<Integer, TopGame> games = (Map<Integer, TopGame>) SerializeUtils.readObjectFromSP(topGameCacheName(), downloadedTopGameMapKey(), new DownloadedTopGameMapToken(this).getType());
			if (games != null) {
				downloadedTopGames = games;
			}
			downloadedTopGamesLoaded = true;
		}
	}
	
	public TopGame getTopGame(int gameId) {
		loadTopGames();
		loadDownloadedTopGames();
		// A top game wins over a downloaded one with the same id; the result is null when neither
		// map has the id.
		return topGames.containsKey(gameId) ? topGames.get(gameId) : downloadedTopGames.get(gameId);
	}
	
	public TopGame getSecondaryTopGame(int gameId){
		// Unlike getTopGame this loads nothing, so downloadedTopGames is empty unless an earlier
		// call loaded or filled it.
		return secondaryTopGames.containsKey(gameId) ? secondaryTopGames.get(gameId) : downloadedTopGames.get(gameId);
	}

	private void updateSecondaryFollowed(int[] followIds, int[] unfollowIds){
		// The list is a copy but holds the same TopGame objects, so the flag changes below already
		// show in the cached map before it is rebuilt.
		List<TopGame> cacheTopGames = getSecondaryTopGames();
		boolean changed = false;
		if (cacheTopGames.isEmpty()) {
			return;
		}
		if (followIds != null) {
			for (int i = 0; i < followIds.length; i++) {
				for (TopGame game : cacheTopGames) {
					// Only the first game with a matching circleId changes; break ends the scan,
					// so later games in the same circle keep their flags.
					if (game.circleId == followIds[i]) {
						game.isFollowed = true;
						game.followedNum++;
						changed = true;
						break;
					}
				}
			}
		}
		if (unfollowIds != null) {
			for (int i = 0; i < unfollowIds.length; i++) {
				for (TopGame game : cacheTopGames) {
					if (game.circleId == unfollowIds[i]) {
						game.isFollowed = false;
						changed = true;
						break;
					}
				}
			}
		}
		if(changed){
			// Rebuilds an ordered map keyed by gameId and passes it to setSecondaryTopGames, which
			// replaces the field and saves it.
			Map<Integer, TopGame> map = new LinkedHashMap<>();
			for (TopGame game : cacheTopGames) {
				map.put(game.gameId, game);
			}

			setSecondaryTopGames(map);
		}
	}

	private void updatePrimaryFollowed(int[] followIds, int[] unfollowIds) {
		// getTopGames loads the stored top games first, so follow changes also reach games that
		// haven't been read yet.
		List<TopGame> cacheTopGames = getTopGames();
		boolean changed = false;
		if(cacheTopGames.isEmpty()){
			return;
		}
		if (followIds != null) {
			for (int i = 0; i < followIds.length; i++) {
				for (TopGame game : cacheTopGames) {
					if (game.circleId == followIds[i]) {
						game.isFollowed = true;
						game.followedNum++;
						changed = true;
						break;
					}
				}
			}
		}
		if (unfollowIds != null) {
			for (int i = 0; i < unfollowIds.length; i++) {
				for (TopGame game : cacheTopGames) {
					if (game.circleId == unfollowIds[i]) {
						game.isFollowed = false;
						changed = true;
						break;
					}
				}
			}
		}
		if(changed){
			Map<Integer, TopGame> map = new LinkedHashMap<>();
			for (TopGame game : cacheTopGames) {
				map.put(game.gameId, game);
			}

			// setTopGames reloads (which does nothing once loaded) and saves the rebuilt map.
			setTopGames(map);
		}
	}
	
	
	/**
	 * Applies the same id arrays to both top-game maps, primary first; a null array skips that
	 * direction.
	 */
	public void updateFollowStatus(int[] followIds, int[] unfollowIds) {
		updatePrimaryFollowed(followIds, unfollowIds);
		updateSecondaryFollowed(followIds, unfollowIds);
	}
}
