/*
 * Callbacks for mic open and close, seat updates and removals, and mic lock changes.
 */
package unnamed;

public interface MicSeatCallback {
	void onMicOpen();

	void onSeatUpdate(RoomMemberInfo seatUser);

	void onMicClose();

	void onSeatRemoved(RoomMemberInfo seatUser);

	void onMicLock();

	void onMicUnlock();
}
