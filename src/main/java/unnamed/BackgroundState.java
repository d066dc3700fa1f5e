/*
 * Background half of TimeSyncManager's two-state machine: handling it stops the per-second counter
 * when the manager is enabled, and its next state is foreground.
 */
package unnamed;

import com.rennonix.ga.base.util.State;

class BackgroundState extends State {
	
	final TimeSyncManager owner;
	
	BackgroundState(TimeSyncManager owner) {
		this.owner = owner;
	}

	@Override
	public void toNextState() {
		context.setCurrentState(owner.foregroundState);
	}

	@Override
	public void handleCurrentState() {
		if (owner.isEnabled()) {
			owner.cancelInfiniteCounter();
		}
	}

}
