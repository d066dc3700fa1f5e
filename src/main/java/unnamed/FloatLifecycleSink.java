/*
 * Reacts to microphone-seat events for the float window but acts on only two of them. A mic lock
 * shows the locked state, and an unlock shows the unlock info string for 5000 ms. Mic open and
 * close, seat updates and seat removals are ignored.
 */
package unnamed;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;

public class FloatLifecycleSink implements MicSeatCallback {
    final FloatInterfaceService service;

    public FloatLifecycleSink(FloatInterfaceService service) {
        this.service = service;
    }

    @Override
    public void onMicOpen() {

    }

    @Override
    public void onMicClose() {

    }

    @Override
    public void onSeatUpdate(RoomMemberInfo info) {

    }

    @Override
    public void onSeatRemoved(RoomMemberInfo info) {

    }

    @Override
    public void onMicLock() {
        FloatWindowHelper.showMicLocked();
    }

    @Override
    public void onMicUnlock() {
        FloatWindowHelper.showMessage(R.string.lm_mic_status_unlock_info, 5000L);
    }
}
