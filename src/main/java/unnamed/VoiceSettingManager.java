/*
 * Keeps the app's chosen audio stream types and a cached volume per type, reads and sets stream
 * volumes through AudioManager, and publishes changes via EventCenter. The constructor registers a
 * SettingObserver for system settings; release unregisters it and sets context to null. Each
 * stream-type setter acts only when the value differs, so repeated calls with the same type send
 * no event.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.voice.IVoiceSettingEvent;

public class VoiceSettingManager {
    private AudioManager audioManager;
    /**
     * Set from the volume of floatStreamType whenever that type changes.
     */
    int floatStreamTypeVolume;
    /**
     * Set from the volume of floatWindowStreamType whenever that type changes.
     */
    int appVolume;
    private Context context;
    int floatStreamType;
    int floatWindowStreamType;
    private int appStreamTypeValue = 0;
    private boolean earPhoneMode = false;
    private SettingObserver observer = new SettingObserver(this);

    protected VoiceSettingManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) this.context.getSystemService("audio");
        // true also covers descendant URIs, so a change to any system setting reaches the
        // observer.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.observer);
    }

    public void release() {
        this.context.getContentResolver().unregisterContentObserver(this.observer);
        // release is one-shot, because context is null afterwards.
        this.context = null;
    }

    public int setAppStreamType(int streamType) {
        // The return value equals streamType after the call; the event fires only on an actual
        // change.
        if (streamType != this.appStreamTypeValue) {
            this.appStreamTypeValue = streamType;
            EventCenter.notifyClients(IVoiceSettingEvent.AppStreamTypeChangeEvent.class, "onAppStreamTypeChange", new Object[0]);
        }
        return this.appStreamTypeValue;
    }

    public int getAppStreamType() {
        return this.appStreamTypeValue;
    }

    public int getFloatStreamType() {
        return this.floatStreamType;
    }

    public void setFloatStreamTypeValue(int streamType) {
        if (streamType != this.floatStreamType) {
            this.floatStreamType = streamType;
            this.floatStreamTypeVolume = getVolume(streamType);
            // Fires the same app-stream-type event as setAppStreamType, not a float-window event.
            EventCenter.notifyClients(IVoiceSettingEvent.AppStreamTypeChangeEvent.class, "onAppStreamTypeChange", new Object[0]);
        }
    }

    public int getFloatWindowStreamType() {
        return this.floatWindowStreamType;
    }

    public void setFloatWindowStreamType(int streamType) {
        if (streamType != this.floatWindowStreamType) {
            this.floatWindowStreamType = streamType;
            this.appVolume = getVolume(streamType);
            EventCenter.notifyClients(IVoiceSettingEvent.FloatWindowStreamTypeChangeEvent.class, "onFloatWindowStreamTypeChange", new Object[0]);
        }
    }

    /**
     * Sends no event; it only stores the new mode and returns it.
     */
    public boolean setEarPhoneMode(boolean earPhoneMode) {
        if (this.earPhoneMode != earPhoneMode) {
            this.earPhoneMode = earPhoneMode;
        }
        return this.earPhoneMode;
    }

    public int getMaxVolume(int streamType) {
        return this.audioManager.getStreamMaxVolume(streamType);
    }

    public int getVolume(int streamType) {
        this.audioManager.getStreamMaxVolume(streamType);
        return this.audioManager.getStreamVolume(streamType);
    }

    public void setVolume(int streamType, int volume, boolean showUi, boolean playSound) {
        int flags;
        // Flags combine: showUi sets FLAG_SHOW_UI and playSound ORs in FLAG_PLAY_SOUND, so both
        // true gives FLAG_SHOW_UI | FLAG_PLAY_SOUND. volume is passed on as given, with no range
        // check here.
        if (showUi) {
            flags = AudioManager.FLAG_SHOW_UI;
        } else {
            flags = 0;
        }
        if (playSound) {
            flags |= AudioManager.FLAG_PLAY_SOUND;
        }
        Log.v("VoiceSetting", "set volume -> stream type %d vol %d ", Integer.valueOf(streamType), Integer.valueOf(volume));
        this.audioManager.setStreamVolume(streamType, volume, flags);
    }

    /**
     * Only publishes the float-volume event; no stored value changes here.
     */
    final void notifyFloatVolumeChange() {
        EventCenter.notifyClients(IVoiceSettingEvent.FloatWindowVolumeChange.class, "onFloatVolumeChange", new Object[0]);
    }
}
