/*
 * Service contract for the network layer: sending protobuf-nano messages by command id, login and
 * logout, network state, session key and tokens, kicked and auto-login failure info, and
 * unbinding. The int results of send, login and sync check are status codes from the
 * implementation.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;

public interface INetworkManager extends ServiceBase {

	int send(int cmdId, MessageNano request);
	int send(int cmdId, MessageNano request, long timeout);
	int requestSyncCheck();
	int login(String token, String account, long expireTime);
	int loginByName(String name, String pswd, long expireTime);
	boolean logout();
	void refreshNetworkState();
	NetworkType getNetworkState();
	boolean setSessionKey(String key);
	boolean isSyncingBack();
	boolean hasLogin();

	String getLoginKey();
	String getToken();
	String getWebToken();
	String getKickedInfo();
	void clearKickedInfo();
	AutoLoginFailInfo getAutoLoginFailInfo();
	void clearAutoLoginFailInfo();

	void unbindBoth();
}
