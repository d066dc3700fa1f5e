/*
 * Foreground half of TimeSyncManager's two-state machine: handling it restarts the per-second
 * counter when the manager is enabled, and its next state is background.
 */
package unnamed;

import com.rennonix.ga.base.util.State;

class ForegroundState extends State {

	final TimeSyncManager owner;

	ForegroundState(TimeSyncManager owner) {
		this.owner = owner;
	}

	@Override
	public void toNextState() {
		context.setCurrentState(owner.backgroundState);
	}

	@Override
	public void handleCurrentState() {
		if (owner.isEnabled()) {
			owner.restartInfiniteCounter();
		}
	}

}
