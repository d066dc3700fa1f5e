/*
 * Tracks game APK downloads and update checks, one GameDownloadInfo record per game id and game
 * type, held in the store field and persisted with saveDownloadInfoMap. downloadGame makes or
 * reuses a record and asks the server for a URL through protocol, with the record attached to the
 * callback; downloadGameImpl then fills the record and hands it to GameDownloadManager4 with a
 * listener. Pause, cancel and delete also act on the record of the other game type when it holds
 * the same URL, because both records then point at one transfer. Opening the database schedules a
 * download retry, a check for failed reports and an update check, and onResp routes server replies
 * for cmds 321, 131, 140 and 330. Update checks sort installed packages into two maps, send them
 * to the server, and store the upgrades that come back as records in the update state.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.rennonix.ga.base.config.IFilesClearEvent;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.PackageUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.model.game.BaseGame;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.model.game.GameUpgradeInfo;
import com.rennonix.ga.model.game.TopGame;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.game.IGameEvent;
import com.rennonix.ga.service.util.NotifyHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

// 下载状态: 0 下载中, 1 已下载, 2 已中断, 3 可更新; 游戏类型: 0 公会游戏, 1 top game
public class GameDownloadManager extends DbManager implements GameDownloadManager3 {
	
	/**
	 * Each pattern matches a package name whose last dot-separated segment is exactly its suffix,
	 * with at least one alphanumeric segment before it. For example, "a.b.tt" matches the first
	 * pattern but "a.b.ttx" does not. The anchors make find() behave like a full match.
	 */
	private static final Pattern ttPackagePattern = Pattern.compile("^([a-zA-Z0-9]+\\.)+(tt)$");
	private static final Pattern rennonixPackagePattern = Pattern.compile("^([a-zA-Z0-9]+\\.)+(yiyou)$");
	private static final Pattern kaopuPackagePattern = Pattern.compile("^([a-zA-Z0-9]+\\.)+(kaopu)$");
	
	/**
	 * Used for install intents, toasts and PackageManager lookups.
	 */
	Context context;
	private DownloadUrlProtocol protocol = new DownloadUrlProtocol(this);
	
	/**
	 * Keeps the in-memory records keyed by getDownloadKey, plus a game cache used by getBaseGame;
	 * cleanup clears it.
	 */
	GameDownloadManager2 store = new GameDownloadManager2(this);
	IFilesClearEvent filesClearListener = new DownloadFilesClearListener(this);
	/**
	 * Reset by every downloadGame call and set true only when that call had to create a new
	 * record.
	 */
	boolean newInfoCreated = false;
	
	public GameDownloadManager(Context context) {
		this.context = context;		
	}
	
	/**
	 * Commands this manager handles; onResp dispatches each one.
	 */
	@Override
	protected Integer[] responseCmd() {
		return new Integer[] {
				321,
				131,
				330,
				140
		};
	}
	
	@Override
	public void init() {
		super.init();
		// Registers with this manager as the source, so files-clear events reach
		// filesClearListener.
		EventCenter.addHandlerWithSource(this, filesClearListener);
	}
	
	@Override
	public void uninit() {
		// cleanup runs first, so posted tasks and running transfers stop before the base class
		// tears down.
		cleanup();
		super.uninit();
	}
	
	@Override
	public void onDbOpen() {
		super.onDbOpen();
		// Three schedules start here: the retry task after 5 s, the report-resend check after 10
		// s, and the update check after 5 to 6 minutes.
		postToMainThreadDelayed(delayedStartTask, 5000);
		postGuildGameDownloadedReportFailureSet();
		startCheckUpdateGame();
	}
	
	@Override
	public void onDbClose() {
		super.onDbClose();
		cleanup();
	}
	
	private void cleanup() {
		// cancelAllPost comes first so no delayed task restarts a download while they are being
		// cancelled. The cache is cleared last because clearDownloadTask still reads
		// store.downloadInfos.
		cancelAllPost();
		clearDownloadTask();
		store.clearCache();
	}
	
	private void clearDownloadTask() {
		// Cancels each in-progress transfer but keeps its record, then saves the keys, e.g.
		// "12_0", through saveCancelDownloadKeys; nothing is saved when none was running.
		List<String> hashCodeList = new ArrayList<String>();
		for (GameDownloadInfo downloadInfo : store.downloadInfos.values()) {
			if (downloadInfo.state == GameDownloadInfo.STATE_IN_PROGRESS) {
				// false keeps the records in place, so the map being iterated is not changed
				// during the loop.
				cancelDownloadGame(downloadInfo.gameId, downloadInfo.gameType, false);
				hashCodeList.add(getDownloadKey(downloadInfo.gameId, downloadInfo.gameType));
			}
		}
		if (!hashCodeList.isEmpty()) {
			store.saveCancelDownloadKeys(hashCodeList);
		}
	}
	
	@Override
	protected void onResp(int cmd, byte[] request, byte[] response,
			ResultCallback callback) {
		// Commands not listed are ignored.
		switch (cmd) {
		case 131:
			protocol.onGuildDownloadUrlResponse(response, callback);
			break;
		
		case 321:
			protocol.onDownloadUrlResponse(response, callback);
			break;
			
		case 140:
			protocol.onGuildGameDownloadReportResponse(response, callback);
			break;
			
		case 330:
			onCheckUpdateGameList(response, callback);
			break;
		}
	}
	
	public void requestGameDownloadUrl(int gameId, int gameType, ResultCallback callback) {
		Log.i(className, "requestGameDownloadUrl %d gameType %d", gameId, gameType);
		protocol.requestDownloadUrl(gameId, gameType, callback);
	}
	
	@Override
	public boolean isGameInstalled(int gameId, int gameType) {			
		BaseGame game = getBaseGame(gameId, gameType);
		// Returns false when no game info resolves, even if the package is in fact installed.
		return game != null && isGameInstalled(game.getPackage());
	}
	
	public boolean isGameInstalled(String pkgName) {
		return PackageUtils.isAppInstalled(pkgName);
	}
	
	@Override
	public boolean isGameDownloaded(int gameId, int gameType) {
		GameDownloadInfo downloadInfo = store.getDownloadInfo(gameId, gameType);
		boolean isDownloaded = downloadInfo != null && downloadInfo.state == GameDownloadInfo.STATE_DOWNLOADED;
		// The state alone is not enough: the APK must still exist on disk. If it is gone, the
		// record is demoted to interrupted with progress 0 and saved, so this query can change
		// state.
		if (isDownloaded) {
			isDownloaded = FileUtils.isFileExist(downloadInfo.localFilePath);
			if (!isDownloaded) {
				Log.i(className, "downloaded file is not exist " + downloadInfo.localFilePath + " gameId " + downloadInfo.gameId);
				downloadInfo.progress = 0;
				downloadInfo.state = GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT;
				store.saveDownloadInfoMap();
			}
		}
		Log.i(className, "isGameDownloaded %d %b", gameId, isDownloaded);
		return isDownloaded;
	}

	@Override
	public boolean isGameDownloading(int gameId, int gameType) {
		GameDownloadInfo downloadInfo = store.getDownloadInfo(gameId, gameType);
		return downloadInfo != null && downloadInfo.state == GameDownloadInfo.STATE_IN_PROGRESS;
	}
	
	@Override
	public boolean isGameDownloadInterrupt(int gameId, int gameType) {
		GameDownloadInfo downloadInfo = store.getDownloadInfo(gameId, gameType);
		return downloadInfo != null && downloadInfo.state == GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT;
	}
	
	@Override
	public boolean isGameUpdating(int gameId) {
		// Updates are only tracked under game type 1.
		GameDownloadInfo downloadInfo = store.getDownloadInfo(gameId, 1);
		return downloadInfo != null && downloadInfo.state == GameDownloadInfo.STATE_DOWNLOAD_UPDATE;
	}
	
	@Override
	public void installGame(int gameId, int gameType) {
		Log.i(className, "installGame " + gameId);
		// Does nothing when not downloaded; the check itself may demote a record whose file is
		// missing.
		if (isGameDownloaded(gameId, gameType)) {
			GameDownloadInfo downloadInfo = store.getDownloadInfo(gameId, gameType);
			PackageUtils.installNormal(context, downloadInfo.localFilePath);
		}
	}
	
	@Override
	public void installGame(int gameId, int gameType, ResultCallback callback) {
		Log.i(className, "installGame " + gameId);
		if (!isGameDownloaded(gameId, gameType)) {
			if(callback !=null){
				callback.onResult(-100600, "找不到安装包，请重新下载！");
			}			
			return;
		}
		
		GameDownloadInfo downloadInfo = store.getDownloadInfo(gameId, gameType);
		PackageUtils.installNormal(context, downloadInfo.localFilePath);
	}
	
	@Override
	public void downloadGame(int gameId, int gameType) {
		downloadGame(gameId, gameType, null);
	}	
	
	@Override
	public void downloadGame(final int gameId, final int gameType, ResultCallback callback) {
		Log.i(className, "downloadGame " + gameId);
		newInfoCreated = false;
		GameDownloadInfo downloadInfo = store.getDownloadInfo(gameId, gameType);
		if (downloadInfo == null){
			Log.i(className, "need new GameDownloadInfo " + gameId);
			downloadInfo = new GameDownloadInfo();
			downloadInfo.gameId = gameId;
			downloadInfo.gameType = gameType;
			BaseGame game = getBaseGame(gameId, gameType);
			if (game != null) {
				downloadInfo.gameIcon = game.getGameIconUrl();
				downloadInfo.gameName = game.getGameName();
			}
			store.putDownloadInfo(downloadInfo);
			newInfoCreated = true;
		} else {
			// A finished record is reset to in-progress at 0, so downloading again starts a fresh
			// transfer.
			if(downloadInfo.progress >= 100 && downloadInfo.state == GameDownloadInfo.STATE_DOWNLOADED)
			{
				downloadInfo.progress = 0;
				downloadInfo.state = GameDownloadInfo.STATE_IN_PROGRESS;
			}
		}
		
		// The transfer does not start here; the record is attached to the callback of the URL
		// request.
		requestGameDownloadUrl(gameId, gameType, new DownloadUrlCallback(this, this, gameId, gameType, callback).attach(downloadInfo));
	}

	@Override
	public void cancelDownloadGame(int gameId, int gameType) {
		Log.i(className, "cancelDownloadGame gameId " + gameId);
		cancelDownloadGame(gameId, gameType, true);
	}

	@Override
	public void pauseDownloadGame(int gameId, int gameType) {
		GameDownloadInfo downloadInfo = store.getDownloadInfo(gameId, gameType);
		if(downloadInfo != null){
			// Only a record with a known URL can have its transfer stopped and its notification
			// turned to paused. Without a URL the record is still marked interrupted.
			if(downloadInfo.url != null){
				GameDownloadManager4.cancelDownload(downloadInfo.url);					
				
				String title = ResourceHelper.getString(R.string.download_game_pause_format, downloadInfo.gameName);
				notifyDownloadStatusNotification(downloadInfo.url, title, downloadInfo.notifyContentMsg, (int)downloadInfo.progress, true, false, title);
			}
			downloadInfo.state = GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT;
			store.putDownloadInfo(downloadInfo);
			// pause downloadInfo of the other type, because they are in same url
			GameDownloadInfo otherInfo = getOtherInfo(gameId, gameType);
			if (otherInfo != null && otherInfo.url != null && otherInfo.url.equals(downloadInfo.url)) {
				Log.i(className, "pause %d type info for url %s", otherInfo.gameType, otherInfo.url);
				otherInfo.state = GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT;
			}
			// One save covers both this record and the other type's record.
			store.saveDownloadInfoMap();
		}else{
			Log.i(className, "failed to cancel download %d", gameId);
		}
	}
	
	final void notifyDownloadStatusNotification(String url, String title, String msg, int progress, boolean ongoing, boolean autoCancel, String ticker){
		NotifyHelper.notifyDownload(url, title, msg, progress, ongoing, autoCancel, ticker);
	}
	
	final void notifyGameUpdateNotification(String title, String msg){
		NotifyHelper.notifyGameUpdate(title, msg);
	}
	
	/**
	 * With removeDownloadInfo false, only the transfer and notification stop and the records stay,
	 * as clearDownloadTask needs. With true, this record and any other-type record sharing the URL
	 * are removed and the map is saved.
	 */
	private void cancelDownloadGame(int gameId, int gameType, boolean removeDownloadInfo) {
		GameDownloadInfo downloadInfo = store.getDownloadInfo(gameId, gameType);
		if(downloadInfo != null){
			if(downloadInfo.url != null){
				GameDownloadManager4.cancelDownload(downloadInfo.url);				
				NotifyHelper.removeNotifyDownload(downloadInfo.url);
			}
			
			// Type 1 maps to 0 and any other value maps to 1; e.g. type 0 gives 1, and type 5 also
			// gives 1.
			int otherType = (gameType == 1) ? 0 : 1;
			GameDownloadInfo otherInfo = store.getDownloadInfo(gameId, otherType);
			if (otherInfo != null && otherInfo.url != null && otherInfo.url.equals(downloadInfo.url)) {
				Log.i(className, "remove %d type info for url %s", otherType, otherInfo.url);
				if (removeDownloadInfo) {
					store.removeDownloadInfo(gameId, otherType);
				}
			}
			
			Log.i(className, "cancelDownloadGame %d %b", gameId, removeDownloadInfo);
			if (removeDownloadInfo) {
				store.removeDownloadInfo(gameId, gameType);
				store.saveDownloadInfoMap();
			}
			
		}else{
			Log.i(className, "failed to cancel download %d", gameId);
		}
	}
	
	@Override
	public boolean deleteDownloadGame(int gameId, int gameType) {
		boolean success = false;
		GameDownloadInfo downloadInfo = store.getDownloadInfo(gameId, gameType);
		if(downloadInfo != null){
			GameDownloadManager4.cancelDownload(downloadInfo.url);
			NotifyHelper.removeNotifyDownload(downloadInfo.url);
			
			// Only the temp file derived by createTmpFilePath is deleted, and the result reflects
			// just that deletion. The record is removed whatever the outcome.
			String tmpFilePath = FileUtils.createTmpFilePath(downloadInfo.localFilePath);
			success = FileUtils.deleteFile(tmpFilePath);
			store.removeDownloadInfo(downloadInfo.gameId, downloadInfo.gameType);
			
			int otherType = (gameType == 1) ? 0 : 1;
			GameDownloadInfo otherInfo = store.getDownloadInfo(gameId, otherType);
			if (otherInfo != null && otherInfo.url != null && otherInfo.url.equals(downloadInfo.url)) {
				Log.i(className, "delete remove %d type info for url %s", otherType, otherInfo.url);
				store.removeDownloadInfo(gameId, otherType);
			}
			
			store.saveDownloadInfoMap();
			Log.i(className, "deleteDownloadGame " + gameId);
		}
		return success;
	}
	
	final GameDownloadInfo getOtherInfo(int gameId, int gameType) {
		int otherType = (gameType == 1) ? 0 : 1;
		return store.getDownloadInfo(gameId, otherType);
	}
	
	@Override
	public void deleteDownloadedGameByPkgName(String pkgName) {
		GameDownloadInfo downloadInfo = null;
		// Takes the first downloaded record whose pkgName matches ignoring case; any later matches
		// stay.
		for(GameDownloadInfo info : store.getDownloadInfoMap().values())
		{
			if(info.state == GameDownloadInfo.STATE_DOWNLOADED && pkgName.equalsIgnoreCase(info.pkgName))
			{
				downloadInfo = info;
				Log.i(className, "installed pkg " + pkgName + ", remove download info");
				break;
			}
		}
		
		if(downloadInfo != null)
		{
			store.removeDownloadInfo(downloadInfo.gameId, downloadInfo.gameType);
			store.saveDownloadInfoMap();
			
			// Removes the marker file and the APK. The toast appears only if the APK deletion
			// succeeded. Install success is reported by game id for guild games and by game name
			// otherwise.
			TtGameChannelUtils.deleteMarkerFile(downloadInfo.gameId, downloadInfo.channelName);
			boolean isDeleted = FileUtils.deleteFile(downloadInfo.localFilePath);
			String gameName = downloadInfo.gameName;
			if(isDeleted)
			{
				String toast = String.format("%s安装包已删除", gameName);
				Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
			}
			if (downloadInfo.gameType == GameDownloadInfo.TYPE_GUILD) {
				StatisticReporter.reportEvent(null, "guild_game_install_success", String.valueOf(downloadInfo.gameId));
			} else {
				StatisticReporter.reportEvent(null, "top_game_install_success", gameName);
			}
			Log.i(className, "delete %s %b", downloadInfo.localFilePath, isDeleted);
		}
	}

	@Override
	public float getGameDownloadProgress(int gameId, int gameType) {
		GameDownloadInfo downloadInfo = store.getDownloadInfo(gameId, gameType);
		return downloadInfo != null ? downloadInfo.progress : 0;
	}
	
	@Override
	public List<GameDownloadInfo> getGameDownloadingList() {
		List<GameDownloadInfo> downloads = new ArrayList<GameDownloadInfo>();
		for (GameDownloadInfo info : store.getDownloadInfos()) {
			if (info.state == GameDownloadInfo.STATE_IN_PROGRESS || 
					info.state == GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT) {
				downloads.add(info);
			}
		}
		return downloads;
	}
	
	@Override
	public List<GameDownloadInfo> getGameDownloadedList() {
		List<GameDownloadInfo> downloads = new ArrayList<GameDownloadInfo>();
		for (GameDownloadInfo info : store.getDownloadInfos()) {
			if (info.state == GameDownloadInfo.STATE_DOWNLOADED) {
				downloads.add(info);
			}
		}
		return downloads;
	}
	
	@Override
	public List<GameDownloadInfo> getGameUpdateList() {
		boolean changed = false;
		// An explicit Iterator lets stale entries be removed during the loop. An update record is
		// dropped when neither its new nor its old package is installed, and the map is saved only
		// if something was removed.
		Iterator<Map.Entry<String, GameDownloadInfo>> iter = store.getDownloadInfoMap().entrySet().iterator();
		List<GameDownloadInfo> updates = new ArrayList<GameDownloadInfo>();
		while (iter.hasNext()) {
			GameDownloadInfo info = iter.next().getValue();
			if (info.state == GameDownloadInfo.STATE_DOWNLOAD_UPDATE) {
				if (isGameInstalled(info.pkgName) || isGameInstalled(info.oldPkgName)) {
					updates.add(info);
				} else {
					Log.i(className, "remove download info %s %s", info.pkgName, info.oldPkgName);
					iter.remove();
					changed = true;
				}
			}
		}
		if (changed) {
			store.saveDownloadInfoMap();
		}
		return updates;
	}
	
	@Override
	public int getDownloadingCount() {
		int count = 0;
		for (GameDownloadInfo info : store.getDownloadInfos()) {
			if (info.state == GameDownloadInfo.STATE_IN_PROGRESS || 
					info.state == GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT) {
				count++;
			}
		}
		return count;
	}
	
	@Override
	public boolean hasDownloadUpdate() {
		for (GameDownloadInfo info : store.getDownloadInfoMap().values()) {
			if (info.state == GameDownloadInfo.STATE_DOWNLOAD_UPDATE) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onMemoryLow() {
		
	}
	
	final long getMyGuildId() {
		return ManagerProxy.getManager(GuildService.class).getMyGuildId();
	}

	@Override
	public boolean hasGameDownloading() {
		for(GameDownloadInfo info : store.getDownloadInfoMap().values()){
			if(info.state == GameDownloadInfo.STATE_IN_PROGRESS){
				return true;
			}
		}
		return false;
	}
	
	public BaseGame getBaseGame(int gameId , int gameType){
		// Type 0 asks the guild game service. Type 1 checks the store cache, then the home-tab,
		// top, circle and hot-top sources in that order, and caches the first hit. Any other type
		// returns null.
		if(gameType == 0){
			return ManagerProxy.getManager(GuildGameService.class).getGameInfo(gameId);
		}else if(gameType == 1){
			BaseGame topGame = store.getGame(gameId);
			if (topGame != null) {
				return topGame;
			}
			topGame = ManagerProxy.getManager(GameService.class).getHomeTabGame(gameId);
			if(topGame == null){
				topGame = ManagerProxy.getManager(GameService.class).getTopGame(gameId);
			}
			if(topGame == null){
				topGame = ManagerProxy.getManager(CircleService.class).getCircleGameInfo(gameId);
			}
			if(topGame == null){
				topGame = ManagerProxy.getManager(GameService.class).getHotTopGame(gameId);
			}
			if (topGame != null) {
				store.putGame(gameId, topGame);
				return topGame;
			}
		}
		return null;
	}
	
	@Override
	public String getGameIconUrl(int gameId) {
		return "http://app.gamehub.example/api/game/icon?gid=" + gameId;
	}
	
	final String getDownloadKey(int gameId, int gameType) {
		// For example, gameId 12 and type 1 give "12_1".
		return gameId + "_" + gameType;
	}
	
	final void downloadGameImpl(int gameId, int gameType, String url, String channelName, String headMd5, String fileMd5) {
		// Stops early when there is no record, or when the URL is already downloading (it only
		// records the URL then), or when a type 0 game cannot be resolved. A type 1 game that
		// cannot be resolved gets a TopGame named from the record instead.
		BaseGame game = getBaseGame(gameId, gameType);
		GameDownloadInfo info = store.getDownloadInfo(gameId, gameType);
		if (!TextUtils.isEmpty(url)) {
			// Trimmed before the isDownloading check and before storing, so the same URL string is
			// used for cancelling and matching later.
			url = url.trim();
		}
		if (info == null) {
			Log.w(className, "download game return for downloadInfo null");
		} else if(GameDownloadManager4.isDownloading(url)){
			info.url = url;
			Log.w(className, "download url %s is downloading, return", url);
		} else if (game == null && gameType == 0) {// top game 可能为 null
			Log.w(className, "download game return for game is null " + "url:" + url);
		} else {
			if(game == null){
				game = new TopGame(gameId);
				game.setGameName(info.gameName);
			}
			
			info.url = url;
			info.gameName = game.getGameName();
			info.channelName = channelName;
			info.gameType = gameType;
			info.fileName = getDownloadFileName(game, url, gameType);
			info.headMd5 = headMd5;
			info.fileMd5 = fileMd5;

			// An other-type record with the same URL is flagged in progress too, since it shares
			// this transfer.
			GameDownloadInfo otherInfo = getOtherInfo(gameId, gameType);
			if (otherInfo != null && info.url.equals(otherInfo.url)) {
				otherInfo.state = GameDownloadInfo.STATE_IN_PROGRESS;
			}
			// The record is saved before the transfer starts, so the URL, file name and hashes are
			// persisted first.
			store.saveDownloadInfoMap();
			notifyGameDownloadCountChangeEvent();
			//暂停之后继续发通知
			String title = ResourceHelper.getString(R.string.download_game_restart_format, info.gameName);
			notifyDownloadStatusNotification(info.url, title, info.notifyContentMsg, (int)info.progress, true, false, title);
			GameDownloadManager4.startDownload(info, new GameDownloadListener4(this, gameId, info, game, gameType));
			notifyDownloadStatusNotification(url, ResourceHelper.getString(R.string.download_game_progress_msg_format, game.getGameName()), ResourceHelper.getString(R.string.download_game_progress_format, game.getGameSize(), "0%"), 0, true, false, "");
			
		}
	}

	final void notifyDownloadFailure(int gameId, int downloadState, int errorCode, String errorMessage) {
		EventCenter.notifyClients(IGameEvent.IGameDownloadEvent.class, "onGameDownloadFailure",
				gameId, downloadState, errorCode, errorMessage);
	}
	
	private String formatMBSize(float size){
		// Converts bytes to megabytes with at most one decimal, e.g. 1572864 gives "1.5", and 0
		// gives "0".
		DecimalFormat df=new DecimalFormat("#.#");
		return size == 0 ? "0" : df.format(size / 1024 / 1024);
	}
	
	final void reportDownloadGame(BaseGame game, String url) {
		Log.i(className, "reportDownloadGame " + game.getGameId() + "  url: " + url);
		// Reuses generic request fields: offset carries the guild id, limit the game id, and token
		// the download URL. The request is sent as cmd 140.
		TokenRequest request = getProtoReq(TokenRequest.class);
		request.offset = (int) ManagerProxy.getManager(GuildService.class).getMyGuildId();
		request.limit = game.getGameId();
		request.token = url;
		sendRequest(140, request, new ReportDownloadCallback(this, this, game, url));
	}
	
	//上报下载完成失败重试
	private void postGuildGameDownloadedReportFailureSet(){
		// The first check for failed download reports runs 10 s after the database opens.
		int checkTime = 10 * 1000;
		postToMainThreadDelayed(new CheckResendReportTask(this), checkTime);
	}
	
	final void tryResendGameDownloadReport() {
		// Each resend attempt waits 60 s.
		int checkTime = 60 * 1000;
		postToMainThreadDelayed(new TryResendReportTask(this), checkTime);
	}

	private String getDownloadFileName(BaseGame game, String url, int gameType){
		// The name is "<gameId>_<guildId>_<url hash>.apk", e.g. game 12, guild 34 and hash -567
		// give "12_34_-567.apk". The hash can be negative.
		return String.format("%d_%d_%s.apk", game.getGameId(), getMyGuildId(), url.hashCode() + "");
	}
	
	/**
	 * Single Runnable instances, so every post schedules the same objects.
	 */
	private Runnable delayedStartTask = new RetryDownloadTask(this);
	private Runnable checkUpdateTask = new UpgradeCheckTask(this);
	
	/**
	 * Names of games that received a new update record in the current check; replaced by
	 * saveAndNotifyGameUpdateInfos.
	 */
	List<String> updatedGameNames;
	
	final void notifyGameUpdateEvent() {
		EventCenter.notifyClients(IGameEvent.IGameUpdateEvent.class, "onGameUpdate");
	}
	
	final void notifyGameDownloadCountChangeEvent() {
		EventCenter.notifyClients(IGameEvent.IGameDownloadCountChange.class, "onDownloadCountChange");
	}
	
	private void startCheckUpdateGame(){
		// The delay is 5 minutes plus 0 to 60 s at random; e.g. Math.random of 0.5 gives 300000 +
		// 30000 = 330000 ms.
		long normalDelay = 1000 * 60 * 5;
		long randomDelay = (long)(1000 * 60 * Math.random());
		long delay = normalDelay + randomDelay;
		startCheckUpdateGameTask(delay);
	}

	final void checkUpdateGameInterval(){
		// Repeat checks wait 30 minutes plus up to one more random minute.
		long normalDelay = 1000 * 60 * 30;
		long randomDelay = (long)(1000 * 60 * Math.random());
		long delay = normalDelay + randomDelay;
		startCheckUpdateGameTask(delay);
	}
	
	private void startCheckUpdateGameTask(long delay){
		Log.i(className, "startCheckUpdateGameTask " + delay);
		postToMainThreadDelayed(checkUpdateTask, delay);
	}
	
	/** 插入或更新下载信息，返回是否已更新 */
	private boolean isDownloadInfoUpdate(GameDownloadInfo downloadInfo) {
		// A new record is stored only when gameId > 0 and no record blocks it. In-progress,
		// interrupted and update records block it, and so does a downloaded record whose file
		// still exists. So running downloads and pending updates are never overwritten, but a
		// downloaded record whose APK vanished can be replaced.
		GameDownloadInfo old = store.getDownloadInfo(downloadInfo.gameId, downloadInfo.gameType);
		if ((old == null ||
				old.state != GameDownloadInfo.STATE_IN_PROGRESS &&
				old.state != GameDownloadInfo.STATE_DOWNLOAD_INTERRUPT &&
				old.state != GameDownloadInfo.STATE_DOWNLOAD_UPDATE &&
				!(old.state == GameDownloadInfo.STATE_DOWNLOADED && FileUtils.isFileExist(old.localFilePath)))
				&& downloadInfo.gameId > 0) {
			Log.i(className, "update " + downloadInfo);
			store.putDownloadInfo(downloadInfo);
			return true;
		}
		return false;
	}
	
	final void sortGameUpgradeInfoCheckingMap(Map<String, GameUpgradeInfo> ttCheckingMap, Map<String, GameUpgradeInfo> otherCheckingMap){
		// Installed packages go into the first map when they match the first pattern. They go into
		// the second map when they match either other pattern or pass
		// InstalledAppFilter.isThirdPartyOfSize with 50. A package matching the first pattern
		// never reaches the second map. On an exception the maps keep what was already added.
		try {
			PackageManager pm = context.getPackageManager();
			List<PackageInfo> packageInfoList = PackageUtils.getInstalledPackagesSafe(pm);
			for(PackageInfo packageInfo : packageInfoList){
				GameUpgradeInfo upgradeInfo = new GameUpgradeInfo(packageInfo);
				if(ttPackagePattern.matcher(packageInfo.packageName).find()){
					ttCheckingMap.put(packageInfo.packageName, upgradeInfo);
				}else if(kaopuPackagePattern.matcher(packageInfo.packageName).find() || rennonixPackagePattern.matcher(packageInfo.packageName).find() || InstalledAppFilter.isThirdPartyOfSize(packageInfo, 50)){
					otherCheckingMap.put(packageInfo.packageName, upgradeInfo);
				}
			}
		} catch (Exception e) {
			Log.e(className, "sort e = ", e);
		}
	}
	
	private boolean saveTTGameUpdateInfos(List<GameUpgradeInfo> ttUpdateInfos, Map<String, GameUpgradeInfo> ttInstalledMap){
		boolean isAnyUpdated = false;
		for (GameUpgradeInfo upgradeInfo : ttUpdateInfos) {
			// Each server upgrade is joined to the installed package by currentGamePkg. When app
			// info is known, the PackageManager label replaces the game name; a lookup failure
			// keeps the name from the upgrade.
			GameUpgradeInfo installedInfo = ttInstalledMap.get(upgradeInfo.currentGamePkg);
			if(installedInfo != null){
				upgradeInfo.applicationInfo = installedInfo.applicationInfo;
			}
			
			GameDownloadInfo downloadInfo = new GameDownloadInfo(upgradeInfo);
			if(upgradeInfo.applicationInfo != null){
				try {
					PackageManager pm = context.getPackageManager();
					downloadInfo.gameName = pm.getApplicationLabel(pm.getApplicationInfo(upgradeInfo.applicationInfo.packageName, PackageManager.GET_META_DATA)).toString();
				} catch (Exception e) {
					Log.e(className, "e = ", e);
				}
			}
			
			Log.i(className, "tt download info %s, upgrade info %s", downloadInfo, upgradeInfo);
			boolean newUpdate = isDownloadInfoUpdate(downloadInfo);
			isAnyUpdated = isAnyUpdated || newUpdate;
			if(newUpdate){
				updatedGameNames.add(downloadInfo.gameName);
			}
		}
		return isAnyUpdated;
	}
	
	final boolean saveOtherGameUpgradeInfos(List<GameUpgradeInfo> updateInfos, Map<String, GameUpgradeInfo> installedMap){
		boolean isAnyUpdated = false;
		for (GameUpgradeInfo upgradeInfo : updateInfos) {
			GameUpgradeInfo installedInfo = installedMap.get(upgradeInfo.currentGamePkg);
			// Unlike the first list, entries here are kept only if the package is installed and
			// TtGameChannelUtils.isTtGameApp accepts its application info.
			if (installedInfo != null && TtGameChannelUtils.isTtGameApp(installedInfo.applicationInfo)) {
				upgradeInfo.applicationInfo = installedInfo.applicationInfo;
				GameDownloadInfo downloadInfo = new GameDownloadInfo(upgradeInfo);
				if(upgradeInfo.applicationInfo != null){
					try {
						PackageManager pm = context.getPackageManager();
						downloadInfo.gameName = pm.getApplicationLabel(pm.getApplicationInfo(upgradeInfo.applicationInfo.packageName, PackageManager.GET_META_DATA)).toString();
					} catch (Exception e) {
						Log.e(className, "e = ", e);
					}
				}
				
				Log.i(className, "other download info %s, upgrade info %s", downloadInfo, upgradeInfo);
				boolean newUpdate = isDownloadInfoUpdate(downloadInfo);
				isAnyUpdated = isAnyUpdated || newUpdate;
				if(newUpdate){
					updatedGameNames.add(downloadInfo.gameName);
				}
			}
		}
		return isAnyUpdated;
	}
	
	final void saveAndNotifyGameUpdateInfos(List<GameUpgradeInfo> ttUpdateInfos, List<GameUpgradeInfo> otherUpdateInfos, Map<String, GameUpgradeInfo> ttInstalledMap, Map<String, GameUpgradeInfo> otherInstalledMap) {
		// The list must be reset first because both save paths append to it. The first list is
		// saved on the calling thread, and the second goes to NotifyGameUpdateTask on
		// ThreadUtils.execute, carrying whether anything was already updated.
		updatedGameNames = new ArrayList<String>();
		boolean isAnyUpdated = saveTTGameUpdateInfos(ttUpdateInfos, ttInstalledMap);
		ThreadUtils.execute(new NotifyGameUpdateTask(this, otherUpdateInfos, otherInstalledMap, isAnyUpdated));
	}
	
	final void checkUpdateGameList(Collection<GameUpgradeInfo> local, Collection<GameUpgradeInfo> otherLocal, final ResultCallback callback) {
		// When both collections are empty, nothing is sent and the callback is never called.
		if (local.isEmpty() && otherLocal.isEmpty()) {
			Log.i(className, "do not check for list is empty");
			return;
		} else {
			Log.i(className, "checkUpdateGameList %s %s ", local, otherLocal);
		}
		CheckUpdateGameRequest request = getProtoReq(CheckUpdateGameRequest.class, callback);
		int i = 0;
		
		Iterator<GameUpgradeInfo> iter = local.iterator();
		// The arrays are sized from the collections, so field a mirrors local and field b mirrors
		// otherLocal in iteration order.
		request.a = new GameUpgradePb[local.size()];
		while (iter.hasNext()) {
			GameUpgradeInfo upgradeInfo = iter.next();
			request.a[i++] = upgradeInfo.toPbData();
		}
		
		i = 0;
		iter = otherLocal.iterator();
		request.b = new GameUpgradePb[otherLocal.size()];
		while (iter.hasNext()) {
			GameUpgradeInfo upgradeInfo = iter.next();
			request.b[i++] = upgradeInfo.toPbData();
		}
		
		// The request is built here but sent through SendRequestTask posted to the main thread.
		postToMainThread(new SendRequestTask(this, request, callback));
	}
	
	private void onCheckUpdateGameList(byte[] body, ResultCallback callback) {
		Log.i(className, "onCheckUpdateGameList");
		// If parsing returns null, the callback is not called. A non-zero code still reaches the
		// callback, with empty lists and the server's code and message. Field b fills the first
		// list and c the second.
		CheckUpdateGameResponse response = parseRespData(CheckUpdateGameResponse.class, body, callback);
		if (response != null) {
			List<GameUpgradeInfo> updates = new ArrayList<GameUpgradeInfo>();
			List<GameUpgradeInfo> otherUpdates = new ArrayList<GameUpgradeInfo>();
			if (response.a.code == 0) {
				if (response.b != null) {
					for (GameUpgradePb data : response.b) {
						updates.add(new GameUpgradeInfo(data));
					}
				}
				if (response.c != null) {
					for (GameUpgradePb data : response.c) {
						otherUpdates.add(new GameUpgradeInfo(data));
					}
				}
			}
			Log.i(className, "update %s %s", updates, otherUpdates);
			if (callback != null) {
				callback.onResult(response.a.code, response.a.message, updates, otherUpdates);
			}
		}
	}
}
