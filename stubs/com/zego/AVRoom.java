/*
 * Stand-in for com.zego.AVRoom of the Zego voice SDK, which no public registry serves.
 * A plain voice engine without audio: joining a room succeeds at once with this user alone in
 * it, reported through the callback on the main thread; mic, speaker and pause state are kept;
 * nothing is sent anywhere.
 */
package com.zego;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AVRoom {
    // Audio states: 0 not in a room, 1 playing, 2 paused.
    private static final int AUDIO_NONE = 0;
    private static final int AUDIO_PLAYING = 1;
    private static final int AUDIO_PAUSED = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AVRoomCallback callback;
    private RoomUser user;
    private int roomKey;
    private int audioState = AUDIO_NONE;
    private boolean micOn;
    private boolean speakerOn = true;

    public AVRoom() {
    }

    public boolean Init(int appId, byte[] sign, Context context) {
        return true;
    }

    public void SetLogLevel(Context context, int level, String logDir) {
    }

    public void SetCallback(AVRoomCallback callback) {
        this.callback = callback;
    }

    public boolean GetInRoom(int roomKey, RoomUser user) {
        this.roomKey = roomKey;
        this.user = user;
        this.audioState = AUDIO_PLAYING;
        final int key = roomKey;
        final RoomUser self = user;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Results go to whichever callback is set when they arrive.
                if (callback != null && AVRoom.this.roomKey == key) {
                    callback.OnGetInResult(0, key);
                }
                if (callback != null && AVRoom.this.roomKey == key) {
                    callback.OnRoomUserUpdateAll(new RoomUser[]{self});
                }
            }
        });
        return true;
    }

    public boolean ReGetInRoom() {
        if (roomKey == 0 || user == null) {
            return false;
        }
        return GetInRoom(roomKey, user);
    }

    public void LeaveRoom() {
        roomKey = 0;
        audioState = AUDIO_NONE;
    }

    public int GetRoomKey() {
        return roomKey;
    }

    public void EnableMic(boolean enable) {
        micOn = enable;
    }

    public void EnableSpeaker(boolean enable) {
        speakerOn = enable;
    }

    public int GetAudioState() {
        return audioState;
    }

    public boolean GetMicState() {
        return micOn;
    }

    public boolean GetSpeakerState() {
        return speakerOn;
    }

    public void PauseAudio() {
        if (audioState == AUDIO_PLAYING) {
            audioState = AUDIO_PAUSED;
        }
    }

    public void ResumeAudio() {
        if (audioState == AUDIO_PAUSED) {
            audioState = AUDIO_PLAYING;
        }
    }
}
