/*
 * Fires once after the detector's timeout. It calls onSilence only if no sound was fed and a
 * listener is still set, then resets the detector.
 */
package unnamed;

import java.util.TimerTask;

class SilenceTimerTask extends TimerTask {
    final SilenceDetector owner;

    SilenceTimerTask(SilenceDetector silenceDetector) {
        this.owner = silenceDetector;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        if (!this.owner.hasSound.get() && this.owner.listener != null) {
            this.owner.listener.onSilence();
        }
        this.owner.reset();
    }
}
