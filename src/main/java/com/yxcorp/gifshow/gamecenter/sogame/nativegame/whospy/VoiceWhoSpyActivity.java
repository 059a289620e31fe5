package com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy;

import android.app.Activity;
import android.net.Uri;

/**
 * The who-is-the-spy room played in voice (its players speak over the room's voice chat).
 */
public class VoiceWhoSpyActivity extends WhoSpyActivity {
    public static void start(Activity activity, String roomId, Uri uri) {
        start(activity, VoiceWhoSpyActivity.class, "1400000003", roomId, uri);
    }
}
