/*
 * BaseManager.notifyMsg posts this to the main thread; it logs the packet's command and passes the
 * command and the packet to the owner's onNotify hook.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

/**
 * notify消息的Runnable
 *
 */
class NotifyRunnable implements Runnable {

	// notify消息的拥有者
	final BaseManager owner;
	// notifyPacket
	final NotifyPacket notify;
	
	NotifyRunnable(BaseManager owner, NotifyPacket notify) {
		super();
		this.owner = owner;
		this.notify = notify;
	}

	@Override
	public void run() {
		Log.i(owner.className, "notify cmd %d", notify.cmd);
		owner.onNotify(notify.cmd, notify);
	}

}
