/* Stand-in for the video player SDK's builder of live players (the SDK can't be had here). */
package com.kwai.video.player.kwai_player;

import android.content.Context;

public class KwaiPlayerLiveBuilder extends KwaiPlayerBaseBuilder<KwaiPlayerLiveBuilder> {
    public KwaiPlayerLiveBuilder(Context context) {
        super(context);
    }
}
