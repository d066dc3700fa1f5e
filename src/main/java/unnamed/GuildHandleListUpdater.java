/*
 * Runs on the UI thread and hands the received request list to the activity's adapter, which
 * filters the list and refreshes.
 */
package unnamed;

import java.util.List;

class GuildHandleListUpdater implements Runnable {

	final GuildHandleEventCallback callback;
	final List list;

	GuildHandleListUpdater(GuildHandleEventCallback callback, List list) {
		this.callback = callback;
		this.list = list;
	}

	@Override
	public void run() {
		callback.handle.adapter.setHandles( list );
	}
}
