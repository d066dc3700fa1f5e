package com.rennonix.ga.service.voice;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.VoiceInfo;

/**
 * Recording of a voice message, raised by VoiceManager2.
 */
public interface IVoiceRecordEvent extends IEventHandler {
    void onRecordStart();

    void onRecordFinished(VoiceInfo record);

    void onRecordError(int errorCode);
}
