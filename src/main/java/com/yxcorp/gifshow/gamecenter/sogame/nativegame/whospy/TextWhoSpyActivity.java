package com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy;

import android.app.Activity;
import android.net.Uri;

/**
 * The who-is-the-spy room played in text (its players type their descriptions).
 */
public class TextWhoSpyActivity extends WhoSpyActivity {
    public static void start(Activity activity, String roomId, Uri uri) {
        start(activity, TextWhoSpyActivity.class, "1400000002", roomId, uri);
    }
}
