/*
 * Main-thread step run after an unread count is computed. It stores the count on the DAO's host,
 * notifies IGameCircleNewMessage listeners through onNewMessage, then asks the discovery service
 * to update its notification.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent.IGameCircleNewMessage;

class NewMessageNotifyTask implements Runnable {

	final CircleMessageCountRunnable task;
	final int unreadCount;

	NewMessageNotifyTask(CircleMessageCountRunnable task, int unreadCount) {
		this.task = task;
		this.unreadCount = unreadCount;
	}

	@Override
	public void run() {
		task.task.dao.host.unreadMessageCount = unreadCount;
		EventCenter.notifyClients(IGameCircleNewMessage.class, "onNewMessage", unreadCount);
		ManagerProxy.getManager(DiscoveryService.class).updateNotification();
	}
}
