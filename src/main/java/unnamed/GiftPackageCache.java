/*
 * Persists gift-package data per logged-in user. Each path helper builds a file path from the
 * current account's user directory plus a giftPackage subpath. Save methods hand objects to
 * SerializeUtils.asyncWriteObject, and read methods call SerializeUtils.readObject with a class or
 * a Gson type token. List readers turn a null read into an empty list. Appliable guild packages
 * are split into one file per game id inside a directory that each save empties first. The
 * appliable game list is assembled from packages, guild games and matched games, and kept in
 * SimpleCache under a fixed key rather than in a file.
 */
package unnamed;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.game.MatchedGame;
import com.rennonix.ga.model.giftpkg.FirstVoucher;
import com.rennonix.ga.model.giftpkg.GiftPackageApply;
import com.rennonix.ga.model.giftpkg.GiftPackageDetail;
import com.rennonix.ga.model.giftpkg.GiftSerial;
import com.rennonix.ga.model.giftpkg.GuildDepotGiftPackage;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;
import com.rennonix.ga.model.giftpkg.GuildGiftPackageApplyDetail;
import com.rennonix.ga.model.giftpkg.RedGiftPackageDetail;
import com.rennonix.ga.model.giftpkg.RedGiftPackageFetchDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GiftPackageCache {

	final GiftPackageManager owner;

	GiftPackageCache(GiftPackageManager owner) {
		this.owner = owner;
	}

	/**
	 * Every path helper fetches the uid on each call, so reads and writes follow whichever account
	 * is current at that moment. For example, id 7 maps to the user path plus
	 * giftPackage/GuildGiftPackageApplyDetail.7.
	 */
	private String getMyGuildGiftPackageApplyDetailPath(int id) {
		int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
		String path = AppConfig.getFileConfig().getUserFilePath(myUid)
				+ "giftPackage/GuildGiftPackageApplyDetail." + id;
		return path;
	}

	private String getMyGuildDepotGiftPackageListPath() {
		int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
		String path = AppConfig.getFileConfig().getUserFilePath(myUid)
				+ "giftPackage/MyGuildDepotGiftPackageList";
		return path;
	}

	private String getMyGuildGiftPackageListPath() {
		int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
		String path = AppConfig.getFileConfig().getUserFilePath(myUid)
				+ "giftPackage/myGuildGiftPackageList";
		return path;
	}

	private String getMyGiftPackageListPath() {
		int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
		String path = AppConfig.getFileConfig().getUserFilePath(myUid)
				+ "giftPackage/myGiftPackageList";
		return path;
	}

	private String getMyFirstVoucherListPath() {
		int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
		String path = AppConfig.getFileConfig().getUserFilePath(myUid)
				+ "giftPackage/myFirstVoucherList";
		return path;
	}

	private String getMyGuildGiftPackageApplyHistoryListPath() {
		int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
		String path = AppConfig.getFileConfig().getUserFilePath(myUid)
				+ "giftPackage/guildGiftPackageApplyHistory";
		return path;
	}

	private String getMyGiftPackageDetailPath(int id) {
		int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
		String path = AppConfig.getFileConfig().getUserFilePath(myUid)
				+ "giftPackage/giftPackageDetail." + id;
		return path;
	}

	/**
	 * The trailing slash makes an appended game id a file inside this directory: game 12 maps to
	 * .../myGuildAppliableGiftPackages/12.
	 */
	private String getMyGuildDirectoryPath() {
		int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
		String path = AppConfig.getFileConfig().getUserFilePath(myUid)
				+ "giftPackage/myGuildAppliableGiftPackages/";
		return path;
	}

	private String getMyGuildAppliableGiftPackagePath(int gameId) {
		return getMyGuildDirectoryPath() + gameId;
	}

	/**
	 * Both ids are joined with dots, so argument order matters: (3, 5) names
	 * redGiftPackageFetchDetail.3.5, while (5, 3) names a different file.
	 */
	private String getMyRedGiftPackageFetchDetailPath(int id, int gameId) {
		int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
		String path = AppConfig.getFileConfig().getUserFilePath(myUid)
				+ "giftPackage/redGiftPackageFetchDetail." + id + "." + gameId;
		return path;
	}

	private String getMyRedGiftPackageDetailPath(int id, int gameId) {
		int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
		String path = AppConfig.getFileConfig().getUserFilePath(myUid)
				+ "giftPackage/redGiftPackageDetail." + id + "." + gameId;
		return path;
	}

	//**************************************************************************
	//				Save Object
	//**************************************************************************

	public void saveGuildGiftPackages(List<GuildGiftPackage> guildGiftPackages) {
		String path = getMyGuildGiftPackageListPath();
		SerializeUtils.asyncWriteObject(path, guildGiftPackages);
	}

	public void saveGiftSerials(List<GiftSerial> giftSerialList) {
		String path = getMyGiftPackageListPath();
		SerializeUtils.asyncWriteObject(path, giftSerialList);
	}

	public void saveFirstVouchers(List<FirstVoucher> firstVouchers) {
		String path = getMyFirstVoucherListPath();
		SerializeUtils.asyncWriteObject(path, firstVouchers);
	}

	public void saveGiftPackageApplies(List<GiftPackageApply> giftPackageApplies) {
		String path = getMyGuildGiftPackageApplyHistoryListPath();
		SerializeUtils.asyncWriteObject(path, giftPackageApplies);
	}

	public void saveGiftPackageDetail(int packageId, GiftPackageDetail packageDetail) {
		String path = getMyGiftPackageDetailPath(packageId);
		SerializeUtils.asyncWriteObject(path, packageDetail);
	}

	/**
	 * Replaces the whole per-game set. Old files are deleted first so that a game with no packages
	 * left keeps no file, then each game's group is written to its own file.
	 */
	public void saveAppliableGuildGiftPackages(List<GuildGiftPackage> guildGiftPackages) {
		String guildAppliablePath = getMyGuildDirectoryPath();
		File file = new File(guildAppliablePath);

		// 先删除之前的文件
		if (file.exists() && file.isDirectory()) {
			if (file.listFiles() == null) {
			}
			File[] files = file.listFiles();
			for (File f : files) {
				f.delete();
			}
		}

		// 按照不同的game,缓存不同的数据
		Map<Integer, List<GuildGiftPackage>> list = groupGuildGiftPackagesByGame(guildGiftPackages);
		for (Map.Entry<Integer, List<GuildGiftPackage>> map : list.entrySet()) {
			String path = getMyGuildAppliableGiftPackagePath(map.getKey());
			SerializeUtils.asyncWriteObject(path, map.getValue());
		}
	}

	/**
	 * 通过游戏id给公会礼包分类
	 */
	final Map<Integer, List<GuildGiftPackage>> groupGuildGiftPackagesByGame(final List<GuildGiftPackage> packages) {
		// Keeps input order within each game, but the HashMap gives no order between games.
		// Example: game ids [4, 9, 4] give {4: [first, third], 9: [second]}. An empty list gives
		// an empty map, and a null list throws on size().
		Map<Integer, List<GuildGiftPackage>> result = new HashMap<Integer, List<GuildGiftPackage>>();
		for (int i = 0; i < packages.size(); i++) {
			GuildGiftPackage pkg = packages.get(i);
			List<GuildGiftPackage> listes = result.get(pkg.gameId);
			if (listes == null) {
				listes = new ArrayList<GuildGiftPackage>();
				result.put(pkg.gameId, listes);
			}
			listes.add(pkg);
		}
		return result;
	}

	public void saveRedGiftPackageFetchDetail(int packageId, int gameId, RedGiftPackageFetchDetail detail) {
		String path = getMyRedGiftPackageFetchDetailPath(packageId, gameId);
		SerializeUtils.asyncWriteObject(path, detail);
	}

	public void saveRedGiftPackageDetail(int packageId, int redPackageId, RedGiftPackageDetail detail) {
		String path = getMyRedGiftPackageDetailPath(packageId, redPackageId);
		SerializeUtils.asyncWriteObject(path, detail);
	}

	//**************************************************************************
	//				Read Object
	//**************************************************************************

	public GiftPackageDetail getGiftPackageDetail(int id) {
		// Single-object getters pass the read result straight through, so a null read reaches the
		// caller as null, unlike the list getters, which substitute an empty list.
		String path = getMyGiftPackageDetailPath(id);
		Object detail = SerializeUtils.readObject(path, GiftPackageDetail.class);
		return (GiftPackageDetail) detail;
	}

	public List<GiftSerial> getGiftSerials() {
		String path = getMyGiftPackageListPath();
		Object list = SerializeUtils.readObject(path, new GiftSerialListTypeToken(this).getType());
		List<GiftSerial> giftSerials = list == null ? new ArrayList<GiftSerial>() : (List<GiftSerial>) list;
		return giftSerials;
	}

	public List<FirstVoucher> getFirstVouchers() {
		String path = getMyFirstVoucherListPath();
		Object list = SerializeUtils.readObject(path, new FirstVoucherListTypeToken(this).getType());
		List<FirstVoucher> firstVouchers = list == null ? new ArrayList<FirstVoucher>() : (List<FirstVoucher>) list;
		return firstVouchers;
	}

	public GuildGiftPackageApplyDetail getGuildGiftPackageApplyDetail(int packageId) {
		String path = getMyGuildGiftPackageApplyDetailPath(packageId);
		Object detail = SerializeUtils.readObject(path, GuildGiftPackageApplyDetail.class);
		return (GuildGiftPackageApplyDetail) detail;
	}

	/**
	 * Concatenates the saved lists for the given game ids in the order given, skipping ids with
	 * nothing readable. Example: ids [4, 9], where only game 4 has a file, return just game 4's
	 * packages. An empty id list returns an empty list.
	 */
	public List<GuildGiftPackage> getAppliableGuildGiftPackages(List<Integer> gameIds) {
		List<GuildGiftPackage> result = new ArrayList<GuildGiftPackage>();
		for (int i = 0; i < gameIds.size(); i++) {
			String path = getMyGuildAppliableGiftPackagePath(gameIds.get(i));
			Object list = SerializeUtils.readObject(path, new GuildGiftPackageByGameListTypeToken(this).getType());
			if (list != null) {
				result.addAll((List<GuildGiftPackage>) list);
			}
		}
		return result;
	}

	public RedGiftPackageDetail getRedGiftPackageDetail(int gameId, int id) {
		String path = getMyRedGiftPackageDetailPath(gameId, id);
		Object detail = SerializeUtils.readObject(path, RedGiftPackageDetail.class);
		return (RedGiftPackageDetail) detail;
	}

	public RedGiftPackageFetchDetail getRedGiftPackageFetchDetail(int gameId, int id) {
		String path = getMyRedGiftPackageFetchDetailPath(gameId, id);
		Object detail = SerializeUtils.readObject(path, RedGiftPackageFetchDetail.class);
		return (RedGiftPackageFetchDetail) detail;
	}

	public List<GuildGiftPackage> getGuildGiftPackages() {
		String path = getMyGuildGiftPackageListPath();
		Object list = SerializeUtils.readObject(path, new GuildGiftPackageListTypeToken(this).getType());
		List<GuildGiftPackage> guildGiftPackages = list == null
				? new ArrayList<GuildGiftPackage>() : (List<GuildGiftPackage>) list;
		return guildGiftPackages;
	}

	public List<GiftPackageApply> getGiftPackageApplies() {
		String path = getMyGuildGiftPackageApplyHistoryListPath();
		Object list = SerializeUtils.readObject(path, new GiftPackageApplyListTypeToken(this).getType());
		List<GiftPackageApply> giftPackageApplies = list == null
				? new ArrayList<GiftPackageApply>() : (List<GiftPackageApply>) list;
		return giftPackageApplies;
	}

	public List<GuildDepotGiftPackage> getGuildDepotGiftPackages() {
		String path = getMyGuildDepotGiftPackageListPath();
		Object list = SerializeUtils.readObject(path, new GuildDepotGiftPackageListTypeToken(this).getType());
		List<GuildDepotGiftPackage> guildDepotGiftPackages = list == null
				? new ArrayList<GuildDepotGiftPackage>() : (List<GuildDepotGiftPackage>) list;
		return guildDepotGiftPackages;
	}

	public void saveGuildDepotGiftPackages(List<GuildDepotGiftPackage> guildDepotGiftPackages) {
		String path = getMyGuildDepotGiftPackageListPath();
		SerializeUtils.asyncWriteObject(path, guildDepotGiftPackages);
	}

	public void saveAppliableGameList(List<GuildGiftPackage> packages) {

		List<Game> gameList = new ArrayList<Game>();

		// With no packages, an empty list is stored under the key, which makes
		// getAppliableGameList fall back to the guild game list.
		if (packages == null || packages.size() == 0) {
			SimpleCache.put("PkgAvailableGameInfoList", gameList);
			return;
		}

		GuildGameService gameInfoService = ManagerProxy.getManager(GuildGameService.class);
		// Without the guild game service the method returns early, leaving any earlier SimpleCache
		// entry unchanged.
		if (gameInfoService == null) {
			return;
		}

		Map<Integer, List<GuildGiftPackage>> appliablePackages = groupGuildGiftPackagesByGame(packages);
		// First pass adds a Game for each game id that has packages, skipping ids the service
		// cannot resolve. The order follows the HashMap's keys.
		for (int gameId : appliablePackages.keySet()) {
			Game game = gameInfoService.getGameInfo(gameId);
			if (game == null) {
				continue;
			}
			if (game.isDeleted && !ListUtils.isEmpty(appliablePackages.get(gameId))) {
				gameList.add(game);
			} else {
				gameList.add(game);
			}
		}
		// Second pass appends the user's other guild games that have no packages, so games with
		// packages come before games without.
		for (Game game : gameInfoService.getMyAllGuildGameList()) {
			if (game != null && !appliablePackages.keySet().contains(game.gameID)) {
				gameList.add(game);
			}
		}

		GameService gameLauncher = ManagerProxy.getManager(GameService.class);
		if(gameLauncher != null){
			List<MatchedGame> list = gameLauncher.getMatchedGames();
			if (list.size() > 0) {
				// A copy is needed because gameList is cleared and rebuilt from it. Matched games
				// are inserted at index 0, so [A, B, C] with A and C matched becomes [C, A, B].
				// With no matched games the order stays as built.
				List<Game> games = new ArrayList<Game>(gameList);
				gameList.clear();
				for (Game game : games) {
					boolean add = false;
					for (MatchedGame matchedGame : list) {
						if (matchedGame.serverGameId == game.gameID) {
							gameList.add(0, game);
							add = true;
							break;
						}
					}
					if (!add) {
						gameList.add(game);
					}
				}
			}
		}

		SimpleCache.put("PkgAvailableGameInfoList", gameList);
	}

	public List<Game> getAppliableGameList() {
		// Reads the list saveAppliableGameList stored under the same key.
		Object list = SimpleCache.get("PkgAvailableGameInfoList", new GameListTypeToken(this).getType());
		// Falls back when there is no entry or an empty one, and then uses getMyGuildGameList, not
		// the getMyAllGuildGameList used when saving.
		if (list == null || ((List<Game>) list).size() == 0) {
			GuildGameService gameInfoService = ManagerProxy.getManager(GuildGameService.class);
			return gameInfoService.getMyGuildGameList();
		}
		return (List<Game>) list;
	}

}
