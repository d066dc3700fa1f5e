/*
 * Stand-in for com.zego.AVRoom of the Zego voice SDK, which no public registry serves.
 * A plain voice engine without audio: the rooms live in this process, one voice service for every
 * AVRoom here (the app's, and one a test holds for another account's phone). Joining a room
 * succeeds at once and reports its members to the one who joined; those already in it hear of the
 * newcomer, and of a member leaving. Results come through the callback on the main thread; mic,
 * speaker and pause state are kept; nothing is sent anywhere.
 */
package com.zego;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVRoom {
    // Audio states: 0 not in a room, 1 playing, 2 paused.
    private static final int AUDIO_NONE = 0;
    private static final int AUDIO_PLAYING = 1;
    private static final int AUDIO_PAUSED = 2;

    /** Room key → who is in it, in order of entry. */
    private static final Map<Integer, List<AVRoom>> ROOMS = new HashMap<Integer, List<AVRoom>>();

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
        final RoomUser[] members;
        synchronized (ROOMS) {
            leave();
            this.roomKey = roomKey;
            this.user = user;
            this.audioState = AUDIO_PLAYING;
            List<AVRoom> room = ROOMS.get(roomKey);
            if (room == null) {
                room = new ArrayList<AVRoom>();
                ROOMS.put(roomKey, room);
            }
            for (AVRoom other : room) {
                other.post(roomKey, new RoomUser[]{user}, new RoomUser[0]);
            }
            room.add(this);
            members = new RoomUser[room.size()];
            for (int i = 0; i < members.length; i++) {
                members[i] = room.get(i).user;
            }
        }
        final int key = roomKey;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Results go to whichever callback is set when they arrive.
                if (callback != null && AVRoom.this.roomKey == key) {
                    callback.OnGetInResult(0, key);
                }
                if (callback != null && AVRoom.this.roomKey == key) {
                    callback.OnRoomUserUpdateAll(members);
                }
            }
        });
        return true;
    }

    /** Tells this member of the room that others came or went. */
    private void post(final int key, final RoomUser[] added, final RoomUser[] removed) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && AVRoom.this.roomKey == key) {
                    callback.OnRoomUsersUpdate(added, removed);
                }
            }
        });
    }

    /** Takes this one out of its room; the rest hear it. Called with ROOMS locked. */
    private void leave() {
        List<AVRoom> room = ROOMS.get(roomKey);
        if (room != null && room.remove(this)) {
            for (AVRoom other : room) {
                other.post(roomKey, new RoomUser[0], new RoomUser[]{user});
            }
            if (room.isEmpty()) {
                ROOMS.remove(roomKey);
            }
        }
    }

    public boolean ReGetInRoom() {
        if (roomKey == 0 || user == null) {
            return false;
        }
        return GetInRoom(roomKey, user);
    }

    public void LeaveRoom() {
        synchronized (ROOMS) {
            leave();
        }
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
