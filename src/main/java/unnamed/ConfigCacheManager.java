/*
 * Caches server-driven configuration for OperationActivityManager: activity banners, operation
 * games, guild activities, client-file descriptors, URI configs and per-behavior timestamps. Each
 * list getter loads lazily from SerializeUtils' keyed store (a group key plus an item key) when
 * the in-memory copy is missing or empty, and returns a copy of the list. Setters replace the
 * memory copy and then persist it asynchronously. Banners and operation games also fall back to an
 * older file-based store; data found there is copied into the keyed store and the old file is
 * overwritten with an empty list. URI configs arrive as a downloaded file through
 * loadUriConfigList, are saved, and are then handed to UriRouter on a background thread.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.model.GuildActivityModel;
import com.rennonix.ga.model.game.OperationGame;
import com.rennonix.ga.model.game.TopGame;
import com.rennonix.ga.model.gamecircle.ActivityBannerInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ConfigCacheManager {

	/**
	 * getActivityBanners refills this only while it is non-null and empty, and appends the
	 * filtered entries to this same list object.
	 */
	private List<ActivityBannerInfo> banners;
	private List<OperationGame> operationGames;
	private List<GuildActivityModel> guildActivities;
	private GuildActivityModel guildActivity;
	private Map<String, GroupInfoDto> clientFiles;
	/**
	 * Memory only: never written to the store here, and emptied by clearCaches.
	 */
	private Map<AppBehavior, Long> timestamps;
	/**
	 * Package-private so UriConfigSyncTask can read it. It stays null until it is first loaded or
	 * saved.
	 */
	List<UriConfig> uriConfigList;

	/**
	 * Owning manager, used for its log tag, its activityCache and getClientFile.
	 */
	final OperationActivityManager manager;

	ConfigCacheManager(OperationActivityManager manager) {
		this.manager = manager;
		timestamps = new HashMap<AppBehavior, Long>();
		banners = new ArrayList<ActivityBannerInfo>();
		operationGames = new ArrayList<OperationGame>();
		guildActivities = new ArrayList<GuildActivityModel>();
		guildActivity = null;
		clientFiles = null;
	}

	private String getClientFileConfigPath() {
		return "config/ClientFileConfig";
	}

	/**
	 * Loads from SimpleCache only while the field is null. A missing entry yields an empty
	 * HashMap, so callers never receive null.
	 */
	public Map<String, GroupInfoDto> getClientFiles() {
		if (null == clientFiles) {
			clientFiles = (Map<String, GroupInfoDto>) SimpleCache.get(getClientFileConfigPath(),
					new ClientFileMapType(this).getType());
		}
		if (null == clientFiles) {
			clientFiles = new HashMap<String, GroupInfoDto>();
		}
		return clientFiles;
	}

	/**
	 * Keys by info.name, so a second descriptor with the same name replaces the first. The change
	 * stays in memory until saveClientFiles.
	 */
	public void putClientFile(GroupInfoDto info) {
		getClientFiles().put(info.name, info);
	}

	/**
	 * Persists the field directly, without going through getClientFiles.
	 */
	public void saveClientFiles() {
		SimpleCache.put(getClientFileConfigPath(), clientFiles);
	}

	private String getSyncConfigKey() {
		return "sync_config";
	}

	private String getUriConfigKey() {
		return "uri_config_key";
	}

	/**
	 * Reads the downloaded JSON file, deletes it, parses it as a UriConfig list, saves the list
	 * and schedules UriConfigSyncTask to rebuild the router matcher. If the file is missing or
	 * reading throws, the text stays "[]", so an empty list is saved.
	 */
	public void loadUriConfigList(String filePath) {
		String configStr = "[]";
		try {
			File file = new File(filePath);
			if (file.exists()) {
				configStr = FileUtils.readFile(filePath, null).toString();
				// The file is removed once read; from then on the parsed list lives in the keyed
				// store.
				FileUtils.deleteFileSafely(file);
			}
		} catch (Exception e) {
			Log.e(manager.className, "setUriConfigList e = ", e);
		}
		List<UriConfig> list = GsonUtil.getGson().fromJson(configStr,
				new UriConfigListType(this).getType());
		saveUriConfigList(list);
		// Scheduled after saveUriConfigList so the task reads the newly assigned uriConfigList
		// field.
		ThreadUtils.execute(new UriConfigSyncTask(this));
	}

	/**
	 * A null list becomes an empty one. Memory is updated at once, while the write to the store
	 * happens asynchronously.
	 */
	public void saveUriConfigList(List<UriConfig> list) {
		if (null == list) {
			list = new ArrayList<UriConfig>();
		}
		Log.i(manager.className, "saveUriConfigList " + list.size());
		uriConfigList = list;
		SerializeUtils.asyncWriteObjectToSP(getSyncConfigKey(),
				getUriConfigKey(), uriConfigList);
	}

	/**
	 * Reads the stored list only while the field is null. If nothing is stored, the field becomes
	 * an empty list; when a "UriConfig" client-file descriptor with non-empty extra exists, the
	 * manager is asked to fetch it again, but this call still returns the empty list.
	 */
	public List<UriConfig> getUriConfigList() {
		if (null == uriConfigList) {
			uriConfigList = (List<UriConfig>) SerializeUtils.readObjectFromSP(
					getSyncConfigKey(), getUriConfigKey(),
					new UriConfigCacheType(this).getType());
			if (null == uriConfigList) {
				uriConfigList = new ArrayList<UriConfig>();
				GroupInfoDto clientFile = manager.activityCache.getClientFiles()
						.get("UriConfig");
				if (null != clientFile
						&& !TextUtils.isEmpty(clientFile.extra)) {
					// 如果本地读不出, 就重新拉
					manager.getClientFile(clientFile);
				}
			}
			Log.i(manager.className, "get uri config " + uriConfigList.size());
		}
		return uriConfigList;
	}

	/**
	 * Single current guild activity, kept in memory only.
	 */
	public GuildActivityModel getGuildActivity() {
		return guildActivity;
	}

	public void setGuildActivity(GuildActivityModel guildActivity) {
		this.guildActivity = guildActivity;
	}

	/**
	 * A null argument is ignored and the previous list is kept; otherwise memory is replaced and
	 * the list is persisted asynchronously.
	 */
	public void saveGuildActivities(List<GuildActivityModel> activities) {
		if (activities != null) {
			guildActivities = activities;
			SerializeUtils.asyncWriteObjectToSP(getMutualKey(),
					getGuildActivityKey(), guildActivities);
		}
	}

	/**
	 * Same pattern as saveGuildActivities: a null argument is ignored.
	 */
	public void saveOperationGames(List<OperationGame> games) {
		if (games != null) {
			operationGames = games;
			SerializeUtils.asyncWriteObjectToSP(getMutualKey(),
					getOperationGameKey(), operationGames);
		}
	}

	/**
	 * An empty in-memory list triggers a read from the store. If that read is also empty, an empty
	 * list is kept, so the next call tries the store again. A copy is returned so callers cannot
	 * change the cache.
	 */
	public List<GuildActivityModel> getGuildActivities() {
		if (ListUtils.isEmpty(guildActivities)) {
			guildActivities = (List<GuildActivityModel>) SerializeUtils
					.readObjectFromSP(getMutualKey(), getGuildActivityKey(),
							new GuildActivityListType(this).getType());
			if (ListUtils.isEmpty(guildActivities)) {
				guildActivities = new ArrayList<GuildActivityModel>();
			}
		}
		return new ArrayList<GuildActivityModel>(guildActivities);
	}

	/**
	 * Reloads when the in-memory list is empty: first from the keyed store, then from the legacy
	 * file. Each successful load also converts the games into TopGame entries for GameService.
	 */
	public List<OperationGame> getOperationGames() {
		if (ListUtils.isEmpty(operationGames)) {
			List<OperationGame> games = (List<OperationGame>) SerializeUtils
					.readObjectFromSP(getMutualKey(), getOperationGameKey(),
							new OperationGameListType(this).getType());
			if (null == games) {
				// upgrade
				games = (List<OperationGame>) SerializeUtils.readObject(getOperationGamePath(),
						new LegacyOperationGameListType(this).getType());
				// Legacy data was found: the old file is blanked and the list is copied into the
				// keyed store, so the next load takes the store path.
				if (null != games) {
					SerializeUtils.asyncWriteObject(getOperationGamePath(),
							new ArrayList<OperationGame>());
					SerializeUtils.asyncWriteObjectToSP(getMutualKey(),
							getOperationGameKey(), games);
				}
			}
			// When neither source has data, operationGames is left empty and GameService is not
			// called.
			if (null != games) {
				operationGames = games;

				// Copies each game into a TopGame field by field, then hands the whole list to
				// GameService.saveSyncTopGame.
				List<TopGame> topGames = new ArrayList<TopGame>();
				for (OperationGame game : operationGames) {
					TopGame topGame = new TopGame();
					topGame.gameAreaUrl = game.game_area_url;
					topGame.gameId = game.game_id;
					topGame.gameName = game.game_name;
					topGame.gameIconUrl = game.game_icon_url;
					topGame.gameDesc = game.game_desc;
					topGame.gamePackage = game.game_package;
					topGames.add(topGame);
				}

				ManagerProxy.getManager(GameService.class).saveSyncTopGame(
						topGames);
			}
		}
		return new ArrayList<OperationGame>(operationGames);
	}

	/**
	 * Group key shared by banners, operation games and guild activities in the keyed store.
	 */
	private String getMutualKey() {
		return "sync_mutual";
	}

	private String getActivityBannerKey() {
		return "activity_banner";
	}

	private String getOperationGameKey() {
		return "operation_gamelist";
	}

	private String getGuildActivityKey() {
		return "guild_activity_list";
	}

	/**
	 * Keeps the caller's list object as the cache and persists it asynchronously. Because the
	 * minVersion filter runs only when getActivityBanners reloads, a list set here is returned
	 * unfiltered.
	 */
	public void saveActivityBanners(List<ActivityBannerInfo> list) {
		banners = list;
		SerializeUtils.asyncWriteObjectToSP(getMutualKey(),
				getActivityBannerKey(), banners);
	}

	/**
	 * Reloads only when the cache is an empty list, from the keyed store first and then from the
	 * legacy file, migrating the same way as operation games. The store keeps the full list;
	 * filtering happens only in memory on each reload.
	 */
	public List<ActivityBannerInfo> getActivityBanners() {
		if (banners != null && banners.size() == 0) {
			List<ActivityBannerInfo> bannerList = (List<ActivityBannerInfo>) SerializeUtils
					.readObjectFromSP(getMutualKey(), getActivityBannerKey(),
							new ActivityBannerListType(this).getType());

			if (bannerList == null) {
				// upgrade
				bannerList = (List<ActivityBannerInfo>) SerializeUtils.readObject(
						getCircleBannerPath(),
						new LegacyActivityBannerListType(this).getType());
				if (null != bannerList) {
					SerializeUtils.asyncWriteObject(getCircleBannerPath(),
							new ArrayList<ActivityBannerInfo>());
					SerializeUtils.asyncWriteObjectToSP(getMutualKey(),
							getActivityBannerKey(), bannerList);
				}
			}
			if (null != bannerList) {
				for (ActivityBannerInfo bannerInfo : bannerList) {
					// An entry is dropped when its minVersion is non-zero and above
					// UpgradeService's latest version bit. Example: minVersion 0 is always kept;
					// minVersion 5 is dropped with bit 3 and kept with bit 7.
					if (0 != bannerInfo.minVersion
							&& ManagerProxy.getManager(UpgradeService.class)
									.getLatestVersionBit() < bannerInfo.minVersion) {
						continue;
					}
					banners.add(bannerInfo);
				}
			}
		}
		return new ArrayList<ActivityBannerInfo>(banners);
	}

	public void putTimestamp(AppBehavior key, long value) {
		timestamps.put(key, value);
	}

	/**
	 * Unknown keys read as 0.
	 */
	public long getTimestamp(AppBehavior key) {
		Long value = timestamps.get(key);
		if (null == value) {
			value = 0L;
		}
		return value;
	}

	/**
	 * Clears memory only; nothing in the store is removed. Banners and operation games reload on
	 * the next get because their getters test for empty, but getUriConfigList tests only for null,
	 * so it returns the cleared list. guildActivities, guildActivity and clientFiles are
	 * untouched.
	 */
	public void clearCaches() {
		if (null != timestamps) {
			timestamps.clear();
		}
		if (null != banners) {
			banners.clear();
		}
		if (null != operationGames) {
			operationGames.clear();
		}
		if (null != uriConfigList) {
			uriConfigList.clear();
		}
	}

	/**
	 * Legacy banner file under user file path 0, read only during migration in getActivityBanners.
	 */
	public String getCircleBannerPath() {
		return AppConfig.getFileConfig().getUserFilePath(0) + "circle/configActivity";
	}

	/**
	 * Legacy operation game file under user file path 0, read only during migration in
	 * getOperationGames.
	 */
	private String getOperationGamePath() {
		return AppConfig.getFileConfig().getUserFilePath(0) + "config/operationgamelist";
	}
}
