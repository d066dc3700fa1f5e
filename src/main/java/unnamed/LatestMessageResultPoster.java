/*
 * Main-thread step that gives the latest-message result to the task's callback with code 0 and an
 * empty reason. A null callback drops it.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.GameCircleMessageInfo;

class LatestMessageResultPoster implements Runnable {

	final LatestMessageQuery query;
	final GameCircleMessageInfo info;

	LatestMessageResultPoster(LatestMessageQuery query, GameCircleMessageInfo info) {
		this.query = query;
		this.info = info;
	}

	@Override
	public void run() {
		if (query.task.callback != null) {
			query.task.callback.onResult(0, "", info);
		}
	}
}
