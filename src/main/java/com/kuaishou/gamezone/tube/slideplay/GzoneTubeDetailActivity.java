package com.kuaishou.gamezone.tube.slideplay;

import android.content.Intent;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

/**
 * The game zone's tube (series) page: its episodes play one after another in the container
 * R.id.page_container. It opens on a program at an episode.
 */
public class GzoneTubeDetailActivity extends GifshowActivity {
    public static final String KEY_PROGRAM_ID = "programId";
    public static final String KEY_EPISODE_NUMBER = "episodeNumber";
    public static final String KEY_UTM_SOURCE = "utmSource";
    /** The ids of this page's play and page sessions, which its episode pages log. */
    public String playerSession;
    public String pageSession;

    /** Which program to open, at which episode, from which page. */
    public static class DetailParams {
        public final GifshowActivity activity;
        public final String programId;
        public final long episodeNumber;
        public final String utmSource;

        public DetailParams(GifshowActivity activity, String programId, long episodeNumber, String utmSource) {
            this.activity = activity;
            this.programId = programId;
            this.episodeNumber = episodeNumber;
            this.utmSource = utmSource;
        }
    }

    public static void start(DetailParams params) {
        Intent intent = new Intent(params.activity, GzoneTubeDetailActivity.class)
                .putExtra(KEY_PROGRAM_ID, params.programId)
                .putExtra(KEY_EPISODE_NUMBER, params.episodeNumber)
                .putExtra(KEY_UTM_SOURCE, params.utmSource);
        params.activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
    }
}
