/*
 * BaseManager registers this adapter to receive network data events, and it passes each event
 * straight to the owning manager on the calling thread. Responses go to the public onResp, which
 * checks inited and fires the stored callback. Sync, syncing-back, internal-notify and push events
 * go directly to the protected hooks.
 */
package unnamed;

import com.rennonix.ga.service.network.INetworkEvent;

import java.util.List;

/**
 * 网络通知消息的处理类
 *
 */
class NetworkEventForwarder implements INetworkEvent.DataChangeEvent {

	// 事件的拥有者
	final BaseManager owner;
	
	NetworkEventForwarder(BaseManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onResp(int flag, int seq, int cmd, byte[] body, byte[] sKey) {
		owner.onResp(flag, seq, cmd, body, sKey);
	}

	@Override
	public void onSync(int cmd, List<SyncItem> data) {
		owner.onSync(cmd, data);
	}

	@Override
	public void onSyncingBack(int cmd, List<SyncItem> data) {
		owner.onSyncingBack(cmd, data);
	}

	@Override
	public void onInternalNotify(int cmd, byte[] udata) {
		owner.onInternalNotify(cmd, udata);
	}

	@Override
	public void onPush(PushPacket pushPkt) {
		owner.onPush(pushPkt);
	}

}
