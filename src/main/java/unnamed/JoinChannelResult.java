/*
 * Forwards a join-channel result code and message to the IChannelCallback registered under
 * callbackId in the manager's channelCallbacks. It does nothing when none is registered and
 * ignores extra arguments.
 */
package unnamed;

import com.rennonix.ga.plugin.channel.IChannelCallback;

class JoinChannelResult extends ResultCallback {
	int callbackId;
	private PluginManager2 manager;

	JoinChannelResult(PluginManager2 manager, Object target, int callbackId) {
		super(target);
		this.manager = manager;
		this.callbackId = callbackId;
	}

	@Override
	public void onResult(int code, String msg, Object... extra) {
		IChannelCallback cb = manager.channelCallbacks
				.get(callbackId);
		if (cb != null) {
			cb.onJoinChannel(code, msg);
		}
	}
}
