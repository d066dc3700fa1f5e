/*
 * BaseManager.sync posts this to the main thread. After logging, the flag taken from isMsgPush
 * selects onSync when true and onSyncingBack when false.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.util.List;

/**
 * 同步信息的Runnable
 *
 */
class SyncRunnable implements Runnable {

	// 同步信息的拥有者
	final BaseManager owner;
	// Cmd
	final int cmd;
	// 是否需要通知UI
	final boolean willNotifyUi;
	// 同步的数据
	final List data;
	
	SyncRunnable(BaseManager owner, int cmd, boolean isMsgPush, List data) {
		super();
		this.owner = owner;
		this.cmd = cmd;
		this.willNotifyUi = isMsgPush;
		// The list is stored as given, not copied, so it must stay unchanged until the post runs.
		this.data = data;
	}

	@Override
	public void run() {
		Log.i(owner.className, "sync cmd %d willNotifyUI %b", cmd, willNotifyUi);
		if (willNotifyUi) {
			owner.onSync(cmd, data);
		} else {
			owner.onSyncingBack(cmd, data);
		}
	}

}
