package com.kwai.opensdk.game.gameengine.engine.krt;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-game engine's native screen recorder (there is no screen to record here):
 * it only keeps the calls made to it and the recording's state.
 */
public final class KwaiGameScreenRecord {
    public static final List<String> CALLS = new ArrayList<>();
    public static volatile String state = "idle";

    private KwaiGameScreenRecord() {
    }

    static synchronized void call(String call, String newState) {
        CALLS.add(call);
        state = newState;
    }

    public static void StartRecord(int width, int height, int sampleRate, int channels, int fps) {
        call("StartRecord " + width + "x" + height + " " + sampleRate + "/" + channels + " " + fps, "recording");
    }

    public static void PauseRecord() {
        call("PauseRecord", "paused");
    }

    public static void ResumeRecord() {
        call("ResumeRecord", "recording");
    }

    public static void StopRecord() {
        call("StopRecord", "stopped");
    }

    public static void Destory() {
        call("Destory", "idle");
    }
}
