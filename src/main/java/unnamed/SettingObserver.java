/*
 * Watches a content source for a VoiceSettingManager. On changes that did not come from this
 * observer, it compares the cached appVolume with a fresh read for floatWindowStreamType and
 * notifies the manager only when the two differ.
 */
package unnamed;

import android.database.ContentObserver;

public class SettingObserver extends ContentObserver {

    final VoiceSettingManager settings;

    public SettingObserver(VoiceSettingManager reference) {
        // No Handler is passed, so onChange runs directly on the thread that delivers the
        // notification instead of being posted to a looper.
        super(null);
        this.settings = reference;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (!selfChange) {
            if(settings.appVolume != settings.getVolume(settings.floatWindowStreamType)) {
                settings.notifyFloatVolumeChange();
            }
            if(settings.floatStreamTypeVolume != settings.getVolume(settings.floatStreamType)) {
            }
        }
    }
}
