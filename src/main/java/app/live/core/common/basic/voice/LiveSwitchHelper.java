package app.live.core.common.basic.voice;

import android.app.Activity;

import app.live.core.base.shared.log.LiveLog;

/** Applies the voice comment switch to the live page that runs. */
public final class LiveSwitchHelper {
    private LiveSwitchHelper() {
    }

    public static void updateVoiceCommentSwitch(boolean on, Activity activity) {
        LiveLog.info("LiveSwitchHelper", "voice comment " + on + " on " + activity);
    }
}
