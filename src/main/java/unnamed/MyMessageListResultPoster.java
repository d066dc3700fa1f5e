/*
 * Delivers the page of messages to the task's callback on the main thread, with code 0 and an
 * empty reason, unless the callback is null.
 */
package unnamed;

import java.util.List;

class MyMessageListResultPoster implements Runnable {

	final MyMessageListQuery query;
	final List list;

	MyMessageListResultPoster(MyMessageListQuery query, List list) {
		this.query = query;
		this.list = list;
	}

	@Override
	public void run() {
		if (query.task.callback != null) {
			query.task.callback.onResult(0, "", list);
		}
	}
}
