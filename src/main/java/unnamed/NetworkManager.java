/*
 * Forwards most network calls to the object returned by NotifyService.getNotifyManager(); when
 * that is null, it logs a warning and returns a fallback such as -100007, false, 0, "" or null. It
 * also keeps local login state: whether login succeeded, two sync markers, a sync-back flag and
 * timeout, the last known network type, and kicked and auto-login failure info that fall back to
 * preferences. A single static NetworkManager2 binder is created lazily, has this manager set as
 * its listener in init, and has the listener cleared in uninit. onLoginSuccess fills the markers
 * that isSyncingBack reads, and resetStatus, called from logout, returns them to their defaults.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.network.INetworkEvent;
import com.rennonix.ga.service.network.NotifyService;
import com.rennonix.ga.service.user.ILoginEvent;

public class NetworkManager extends BaseManager implements ILoginEvent, INetworkManager {

	/**
	 * Set only by onLoginSuccess and cleared by resetStatus; isSyncingBack requires it to be true.
	 */
	private boolean loginSucceeded = false;
	/**
	 * Marker read at login from the per-uid preferences file under key "11". isSyncingBack reads
	 * preferences again instead of using this field.
	 */
	int storedSyncMarker = 0;
	/**
	 * Level of the logged-in account, captured at login.
	 */
	int currentSyncMarker = 0;
	/**
	 * Starts true. onLoginSuccess sets it false when isSyncingBack holds at that moment, and
	 * resetStatus restores it.
	 */
	boolean syncBackNeeded = true;
	/**
	 * Last known usable network type, WIFI by default. It is never set to UNAVAILABLE, so after a
	 * loss it still holds the previous type.
	 */
	private NetworkType networkState = NetworkType.WIFI;
	private String kickedInfo = null;
	/**
	 * Set by setSyncBackTimeoutInternal and not cleared by resetStatus, so once set it keeps
	 * isSyncingBack false for this instance.
	 */
	private boolean syncBackTimedOut = false;
	/**
	 * Null until setAutoLoginFailInfo runs or getAutoLoginFailInfo loads a value from preferences.
	 */
	private AutoLoginFailInfo autoLoginFailInfo = null;

	@Override
	public void init() {
		super.init();
		// Registers this manager as the listener on the shared binder; uninit clears the listener
		// before super.uninit.
		getNotifyBinderSharedInstance().setListener(this);
	}

	@Override
	public void uninit() {
		getNotifyBinderSharedInstance().setListener((NetworkManager) null);
		super.uninit();
	}

	@Override
	public void onMemoryLow() {

	}

	/**
	 * Shared by all instances. The synchronized getter creates it once, while getNotifyBinder
	 * returns the field as is, so it is null until the getter has run.
	 */
	private static NetworkManager2 notifyBinder = null;
	public synchronized static NetworkManager2 getNotifyBinderSharedInstance() {
		if (null == notifyBinder) {
			notifyBinder = new NetworkManager2();
		}
		return notifyBinder;
	}

	/**
	 * Serializes the message with MessageNano.toByteArray and passes the bytes and timeout to the
	 * proxy; returns -100007 when there is no proxy.
	 */
	@Override
	public int send(final int cmdId, final MessageNano request, final long timeout) {
		if (NotifyService.getNotifyManager() != null) {
			return NotifyService.getNotifyManager().send(cmdId, MessageNano.toByteArray(request), timeout);
		} else {
			Log.w("NetworkManager", "fail to send request, network proxy dead.");
		}
		return -100007;
	}

	/**
	 * Uses a timeout of 30000.
	 */
	@Override
	public int send(final int cmdId, final MessageNano request) {
		return send(cmdId, request, 30000L);
	}

	/**
	 * Converts the proxy's value with NetworkType.valueOf; without a proxy it reports WIFI.
	 */
	@Override
	public NetworkType getNetworkState() {
		if (NotifyService.getNotifyManager() != null) {
			return NetworkType.valueOf(NotifyService.getNotifyManager().getNetworkState());
		}
		return NetworkType.WIFI;
	}

	/**
	 * Broadcasts NetworkStateChangeEvent with the live state from getNetworkState and the stored
	 * networkState as its two arguments.
	 */
	@Override
	public void refreshNetworkState() {
		EventCenter.notifyClients(INetworkEvent.NetworkStateChangeEvent.class,
				"onNetworkStateChange", getNetworkState(), networkState);
	}

	/**
	 * The event is sent before networkState is updated, so listeners see the proxy's live state
	 * next to the previous stored one. Example: stored WIFI and incoming UNAVAILABLE gives an
	 * event carrying the live state and WIFI, and networkState stays WIFI.
	 */
	protected void onNetworkStateChange(NetworkType networkType) {
		refreshNetworkState();
		if (networkState != networkType) {
			if (networkType != NetworkType.UNAVAILABLE) {
				networkState = networkType;
			}
		}
	}

	@Override
	public boolean setSessionKey(String sessionKey) {
		if (NotifyService.getNotifyManager() != null) {
			return NotifyService.getNotifyManager().setSessionKey(sessionKey);
		} else {
			Log.w("NetworkManager", "fail to set session key, network proxy dead.");
		}
		return false;
	}

	public boolean setUid(int uid) {
		if (NotifyService.getNotifyManager() != null) {
			return NotifyService.getNotifyManager().setUid(uid);
		} else {
			Log.w("NetworkManager", "fail to set uid, network proxy dead.");
		}
		return false;
	}

	public int getLastLoginUid() {
		if (NotifyService.getNotifyManager() != null) {
			return NotifyService.getNotifyManager().getLastLoginUid();
		} else {
			Log.w("NetworkManager", "fail to get uid, network proxy dead.");
		}
		return 0;
	}

	/**
	 * Never returns null: a null key from the proxy and a missing proxy both give "". The log
	 * masks the key.
	 */
	@Override
	public String getLoginKey() {
		if (NotifyService.getNotifyManager() != null) {
			String tmp = NotifyService.getNotifyManager().getLoginKey();
			Log.d("NetworkManager", "getLoginKey from NetCore [%s]", tmp == null ? null : "***");
			if (null == tmp) {
				return "";
			}
			return tmp;
		} else {
			Log.w("NetworkManager", "fail to send request, network proxy dead.");
		}
		return "";
	}

	/**
	 * Unlike getLoginKey, a null token from the proxy is passed through, and null is returned
	 * without a proxy.
	 */
	@Override
	public String getToken() {
		if (NotifyService.getNotifyManager() != null) {
			String tmp = NotifyService.getNotifyManager().getToken();
			Log.d("NetworkManager", "getToken from NetCore [%s]", tmp == null ? null : "***");
			return tmp;
		} else {
			Log.w("NetworkManager", "fail to send request, network proxy dead.");
		}
		return null;
	}

	/**
	 * Same contract as getToken, but logs under className instead of the fixed tag.
	 */
	@Override
	public String getWebToken() {
		if (NotifyService.getNotifyManager() != null) {
			String tmp = NotifyService.getNotifyManager().getWebToken();
			Log.d(className, "get web token [%s]", tmp == null ? null : "***");
			return tmp;
		} else {
			Log.w("NetworkManager", "fail to send request, network proxy dead.");
		}
		return null;
	}

	@Override
	public int login(final String token, final String account, final long expireTime) {
		if (NotifyService.getNotifyManager() != null) {
			return NotifyService.getNotifyManager().login(token, account, expireTime);
		} else {
			Log.w("NetworkManager", "fail to send request, network proxy dead.");
		}
		return -100007;
	}

	/**
	 * Same contract as login, with a user name and password instead of a token.
	 */
	@Override
	public int loginByName(final String userName, final String pswd, final long expireTime) {
		if (NotifyService.getNotifyManager() != null) {
			return NotifyService.getNotifyManager().loginByName(userName, pswd, expireTime);
		} else {
			Log.w("NetworkManager", "fail to send request, network proxy dead.");
		}
		return -100007;
	}

	@Override
	public boolean hasLogin() {
		if (NotifyService.getNotifyManager() != null) {
			return NotifyService.getNotifyManager().hasLogin();
		} else {
			Log.w("NetworkManager", "fail to send request, network proxy dead.");
		}
		return false;
	}

	/**
	 * Order: turn off auto auth in the "auth" preferences, reset local login state, log out
	 * AccountService, then log out the proxy. Local state is reset even when the result is false;
	 * true is returned only when a proxy exists and its logout returns true.
	 */
	@Override
	public boolean logout() {
		Log.i("NetworkManager", "user do logout.");

		ResourceHelper.getPreferencesProxy("auth").putBoolean("auto_auth", false);
		resetStatus();

		ManagerProxy.getManager(AccountService.class).logout();
		if (NotifyService.getNotifyManager() != null
				&& NotifyService.getNotifyManager().logout()) {
			return true;
		} else {
			Log.w("NetworkManager", "fail to logout, network proxy dead.");
		}
		return false;
	}

	/**
	 * Records success, takes the account's level as currentSyncMarker, and reads the stored marker
	 * from preferences file "sync_<uid>", key "11", default 0. Example: uid 42 reads file
	 * "sync_42".
	 */
	@Override
	public void onLoginSuccess(ContactInfo2 info, int loginSource) {
		loginSucceeded = true;
		currentSyncMarker = ManagerProxy.getManager(AccountService.class).getMyInfo().level;
		storedSyncMarker = ResourceHelper.getPreferencesProxy(String.format("sync_%d", ManagerProxy.getManager(AccountService.class).getMyUid())).getInt("11", 0);
		// Evaluated after the fields above are set, so it sees this login's values.
		if (isSyncingBack()) {
			syncBackNeeded = false;
		}
	};

	@Override
	public void onLoginFailed(String msg, int errorCode, String tips, LoginError loginError) {
		// empty
	}

	public void resetConnection() {
		if (NotifyService.getNotifyManager() != null) {
			NotifyService.getNotifyManager().resetConnection();
		} else {
			Log.w("NetworkManager", "fail to reset connection, network proxy dead.");
		}
	}

	protected void setKickedInfo(String kickedInfo) {
		this.kickedInfo = kickedInfo;
	}

	/**
	 * Uses memory first; while the field is null, each call falls back to the persisted value.
	 */
	@Override
	public String getKickedInfo() {
		if (null == kickedInfo) {
			kickedInfo = ResourceHelper.getPreferencesProxy("tt_voice_app").getString("kick_out_info");
		}
		return kickedInfo;
	}

	/**
	 * Clears both the memory copy and the persisted value.
	 */
	@Override
	public void clearKickedInfo() {
		kickedInfo = null;
		ResourceHelper.getPreferencesProxy("tt_voice_app").putString("kick_out_info", null);
	}

	/**
	 * Kicked info is cleared only in memory here, while auto-login failure info is cleared in
	 * memory and in preferences. syncBackTimedOut and networkState are not reset.
	 */
	public void resetStatus() {
		loginSucceeded = false;
		storedSyncMarker = 0;
		currentSyncMarker = 0;
		syncBackNeeded = true;

		setKickedInfo(null);

		clearAutoLoginFailInfo();
	}

	@Override
	public int requestSyncCheck() {
		if (NotifyService.getNotifyManager() != null) {
			return NotifyService.getNotifyManager().requestSyncCheck();
		} else {
			Log.w("NetworkManager", "fail to requestSyncCheck, network proxy dead.");
		}
		return -100007;
	}

	/**
	 * The stored marker is read fresh from preferences; the storedSyncMarker field is not used.
	 * Example: level 70 with stored 35 gives a difference of 35, which is above 30, so true; with
	 * stored 45 the difference is 25, so false.
	 */
	@Override
	public boolean isSyncingBack() {
		AccountService accountService = ManagerProxy.getManager(AccountService.class);
		// 1. 第一次登录成功后才可能处理返盲 2. 第一次返盲时间段只有一次机会 3. 当前自己的等级 > 30
		return loginSucceeded && !syncBackTimedOut && accountService.isFirstLoginAtThisDevice() &&
				currentSyncMarker > 30 &&
				currentSyncMarker - ResourceHelper.getPreferencesProxy(
						String.format("sync_%d", accountService.getMyUid())).getInt("11", 0) > 30;
	};
	
	/**
	 * Returns the static binder, which is null until getNotifyBinderSharedInstance has run.
	 */
	protected NotifyServiceStub getNotifyBinder() {
		return notifyBinder;
	}

	/**
	 * Once called, isSyncingBack returns false for the life of this instance.
	 */
	final void setSyncBackTimeoutInternal() {
		syncBackTimedOut = true;
	}

	/**
	 * Sets memory only; nothing is written to preferences here.
	 */
	protected void setAutoLoginFailInfo(int code, String msg) {
		autoLoginFailInfo = new AutoLoginFailInfo();
		autoLoginFailInfo.code = code;
		autoLoginFailInfo.msg = msg;
	}
	
	/**
	 * Uses memory first. Otherwise it builds the info from preferences only when the stored code
	 * is negative; a code of 0, which is the default and what clearAutoLoginFailInfo writes,
	 * yields null. Example: stored code -3 gives an info object with code -3 and the stored
	 * message.
	 */
	@Override
	public AutoLoginFailInfo getAutoLoginFailInfo() {
		if (null == autoLoginFailInfo) {
			int code = ResourceHelper.getPreferencesProxy("tt_voice_app").getInt("auto_login_failed_info", 0);
			String msg = ResourceHelper.getPreferencesProxy("tt_voice_app").getString("auto_login_failed_msg");
			if (code < 0) {
				autoLoginFailInfo = new AutoLoginFailInfo();
				autoLoginFailInfo.code = code;
				autoLoginFailInfo.msg = msg;
			}
		}
		return autoLoginFailInfo;
	}

	/**
	 * Writes 0 and "" so the negative-code test in getAutoLoginFailInfo fails afterwards.
	 */
	@Override
	public void clearAutoLoginFailInfo() {
		autoLoginFailInfo = null;
		ResourceHelper.getPreferencesProxy("tt_voice_app").putInt("auto_login_failed_info", 0);
		ResourceHelper.getPreferencesProxy("tt_voice_app").putString("auto_login_failed_msg", "");
	}

	/**
	 * Calls unbindBoth on the proxy, then sends IPC message type 4 with no data.
	 */
	@Override
	public void unbindBoth() {
		if (NotifyService.getNotifyManager() != null) {
			Log.i("NetworkManager", "try invoke unbind both");
			NotifyService.getNotifyManager().unbindBoth();
			NotifyService.getNotifyManager().doIPC(4, null);
		} else {
			Log.w("NetworkManager", "fail to unbind both, network proxy dead.");
		}
	}

	/**
	 * The log records only the length of the data, not its contents.
	 */
	public void doIPC(int messageType, byte[] data) {
		if (NotifyService.getNotifyManager() != null) {
			Log.i("NetworkManager", "try do IPC cmd:" + messageType + ",data " + (data != null ? "lng:" + data.length : "is null"));
			NotifyService.getNotifyManager().doIPC(messageType, data);
		} else {
			Log.w("NetworkManager", "fail to do IPC, network proxy dead.");
		}
	}
}
