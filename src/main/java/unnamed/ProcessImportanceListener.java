/*
 * Forwards importance changes to TimeSyncManager, ignoring every process except the one whose name
 * the manager took from its Context.
 */
package unnamed;

import com.rennonix.ga.service.game.IProcessImportanceEvent;

class ProcessImportanceListener implements IProcessImportanceEvent {

	final TimeSyncManager owner;

	ProcessImportanceListener(TimeSyncManager owner) {
		this.owner = owner;
	}

	@Override
	public void onProcessImportanceChangeUpdate(String processName, int importance) {
		if (processName.equals(owner.processName)) {
			owner.updateProcessImportance(importance);
		}
	}

}
