package com.kwai.video.ksrtckit;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RTC SDK's kit (a device/SDK part not rebuilt here): one call's room, whose
 * participants join and leave (the peer by the room's signalling, here by join/leave calls), its
 * audio mute, the render view of a participant, and its listeners, told of a participant change
 * (1004) and of an error (1001). No audio or video goes anywhere.
 */
public class KSRtcKit {
    /** Told of the kit's events: its room and a code (1001 an error, 1004 the participants changed). */
    public interface KSRtcEventListener {
        void onEvent(String roomId, int code);
    }

    public final String roomId;
    public final List<String> participants = new ArrayList<>();
    public final List<KSRtcEventListener> listeners = new ArrayList<>();
    public boolean audioMuted = true;
    public boolean released;

    public KSRtcKit(String roomId, String localUserId) {
        this.roomId = roomId;
        participants.add(localUserId);
    }

    public String[] getParticipantsList() {
        return released ? null : participants.toArray(new String[0]);
    }

    public KSRtcKitRenderView createRenderView(Context context, String userId) {
        return released ? null : new KSRtcKitRenderView(context, userId);
    }

    public void join(String userId) {
        if (!participants.contains(userId)) {
            participants.add(userId);
            notifyListeners(1004);
        }
    }

    public void leave(String userId) {
        if (participants.remove(userId)) {
            notifyListeners(1004);
        }
    }

    public void fail() {
        notifyListeners(1001);
    }

    public void setAudioMute(boolean mute) {
        audioMuted = mute;
    }

    public void release() {
        released = true;
        listeners.clear();
    }

    private void notifyListeners(int code) {
        for (KSRtcEventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(roomId, code);
        }
    }
}
