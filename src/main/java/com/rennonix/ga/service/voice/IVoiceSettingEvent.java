package com.rennonix.ga.service.voice;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Changes of the voice stream type and volume settings, raised by VoiceSettingManager.
 */
public interface IVoiceSettingEvent extends IEventHandler {

    interface AppStreamTypeChangeEvent extends IEventHandler {
        void onAppStreamTypeChange();
    }

    interface FloatWindowStreamTypeChangeEvent extends IEventHandler {
        void onFloatWindowStreamTypeChange();
    }

    interface FloatWindowVolumeChange extends IEventHandler {
        void onFloatVolumeChange();
    }
}
