package com.kuaishou.live.core.basic.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePluginImpl;
import com.yxcorp.gifshow.widget.SwipeLayout;

import app.live.core.show.context.fragment.LiveBaseFragment;

/**
 * The live room for the audience: a page whose swipe layout holds the container that the live
 * room's fragment is shown in (R.id.live_play_container). It is opened with the stream's
 * LiveAudienceParam in its intent, or by the app's link kwai://live/play/{liveStreamId} (or
 * /~{anchorId}), or with a "liveStreamId" or "authorId" extra.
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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.live_play_container, LiveBaseFragment.newInstance(readParam(getIntent())))
                    .commitNow();
        }
    }

    /** The room's param: given whole, or made from the link or the extras. */
    static LiveAudienceParam readParam(Intent intent) {
        Object given = intent.getSerializableExtra(LivePluginImpl.EXTRA_AUDIENCE_PARAM);
        if (given instanceof LiveAudienceParam) {
            return (LiveAudienceParam) given;
        }
        LiveAudienceParam param = new LiveAudienceParam();
        Uri data = intent.getData();
        if (data != null && data.getLastPathSegment() != null) {
            String id = data.getLastPathSegment();
            if (id.startsWith("~")) {
                param.mAuthorId = id.substring(1);
            } else {
                param.mLiveStreamId = id;
            }
        }
        if (intent.hasExtra("liveStreamId")) {
            param.mLiveStreamId = intent.getStringExtra("liveStreamId");
        }
        if (intent.hasExtra("authorId")) {
            param.mAuthorId = intent.getStringExtra("authorId");
        }
        return param;
    }

    /** True when closing this room leaves the app: nothing was opened below it. */
    public boolean isLastActivity() {
        return isTaskRoot();
    }
}
