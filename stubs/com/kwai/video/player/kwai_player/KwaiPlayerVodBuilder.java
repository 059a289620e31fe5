/* Stand-in for the video player SDK's builder of on-demand players (the SDK can't be had here). */
package com.kwai.video.player.kwai_player;

import android.content.Context;

public class KwaiPlayerVodBuilder extends KwaiPlayerBaseBuilder<KwaiPlayerVodBuilder> {
    public KwaiPlayerVodBuilder(Context context) {
        super(context);
    }
}
