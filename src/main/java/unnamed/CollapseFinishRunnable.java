/*
 * Last step of the collapse chain, calling the upload listener's completion callback if one was
 * given.
 */
package unnamed;

class CollapseFinishRunnable implements Runnable {
	final CollapseEndListener endListener;

	CollapseFinishRunnable(CollapseEndListener endListener) {
		this.endListener = endListener;
	}

	public void run() {
		if(endListener.collapseListener.uploadListener.callback != null) {
			endListener.collapseListener.uploadListener.callback.onComplete();
		}

	}
}
