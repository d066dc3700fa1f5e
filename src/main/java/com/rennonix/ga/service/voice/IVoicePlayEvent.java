/*
 * Playback callbacks, each given the ChatMessage concerned: start, completion, cancel, and error
 * with a code and text.
 */
package com.rennonix.ga.service.voice;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.ChatMessage;

/**
 * Playback of a voice message, raised by VoiceManager2.
 */
public interface IVoicePlayEvent extends IEventHandler {
    void onVoicePlayStart(ChatMessage message);

    void onVoicePlayCompletion(ChatMessage message);

    void onVoicePlayError(ChatMessage message, int errorCode, String errorText);

    void onVoicePlayCancel(ChatMessage message);
}
