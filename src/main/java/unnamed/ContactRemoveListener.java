/*
 * When contacts are removed while in a room and one of them is the current session's account, it
 * drops that account from both the person and temp-group session maps and quits the room. New and
 * changed contacts are ignored.
 */
package unnamed;

import com.rennonix.ga.service.util.GenericContactEvent;

import java.util.List;

class ContactRemoveListener implements GenericContactEvent.ContactChange {
	final TeamVoiceManager owner;

	ContactRemoveListener(TeamVoiceManager owner) {
		this.owner = owner;
	}

	@Override
	public void onContactNew(List<String> accountList) {

	}

	@Override
	public void onContactChange(List<String> accountList) {

	}

	@Override
	public void onContactRemove(List<String> accountList) {
		if (owner.isInRoom()) {
			String current = owner.getCurrentSessionAccount();
			for (String account : accountList) {
				if (account.equals(current)) {
					owner.personSessions.remove(current);
					owner.tempGroupSessions.remove(current);
					owner.quitRoom();
					// Stops at the first match, since the room has already been quit.
					break;
				}
			}
		}
	}
}
