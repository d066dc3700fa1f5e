/*
 * BaseManager.push posts this to the main thread; it logs the packet command and hands the packet
 * to the owner's onPush hook.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

/**
 * push消息的Runnable
 *
 */
class PushRunnable implements Runnable {
	
	// push消息的拥有者
	final BaseManager owner;
	// pushPacket
	final PushPacket packet;
	
	PushRunnable(BaseManager owner, PushPacket packet) {
		super();
		this.owner = owner;
		this.packet = packet;
	}

	@Override
	public void run() {
		Log.i(owner.className, "push cmd %d", packet.cmd);
		owner.onPush(packet);
	}

}
