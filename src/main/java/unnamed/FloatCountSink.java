/*
 * Passes each volume-level change it is notified of straight to FloatWindowHelper.updateVolume,
 * unchanged.
 */
package unnamed;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;

public class FloatCountSink implements VolumeCallback {
    final FloatInterfaceService service;

    public FloatCountSink(FloatInterfaceService service) {
        this.service = service;
    }

    @Override
    public void onVolumeChange(int level) {
        FloatWindowHelper.updateVolume(level);
    }
}
