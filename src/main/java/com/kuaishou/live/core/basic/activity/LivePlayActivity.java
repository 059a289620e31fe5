package com.kuaishou.live.core.basic.activity;

import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.widget.SwipeLayout;

/**
 * The live room for the audience: a page whose swipe layout holds the container that the live
 * room's fragment is shown in (R.id.live_play_container). It is opened with the stream's
 * LiveAudienceParam in its intent.
 */
public class LivePlayActivity extends GifshowActivity {
    public SwipeLayout swipeLayout;
    /** The room's play module: what its player plays. */
    public final PlayModule playModule = new PlayModule();

    /** The play module of the room: its player's context. */
    public static class PlayModule {
        public final app.live.player.LivePlayerContext playerContext = new app.live.player.LivePlayerContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_play_activity);
        swipeLayout = findViewById(R.id.live_play_swipe_layout);
    }

    /** True when closing this room leaves the app: nothing was opened below it. */
    public boolean isLastActivity() {
        return isTaskRoot();
    }
}
