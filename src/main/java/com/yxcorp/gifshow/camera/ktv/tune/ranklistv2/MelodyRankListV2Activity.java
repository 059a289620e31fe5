/*
 * Shows a song's chorus ranking: it reads the music id from the intent and puts a
 * ChorusListFragment for it in the page container; a missing id finishes the activity.
 */
package com.yxcorp.gifshow.camera.ktv.tune.ranklistv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import ktv.tune.detail.fragment.ChorusListFragment;

/**
 * A song's ranking of choruses (KEY_MUSIC_ID).
 */
public class MelodyRankListV2Activity extends GifshowActivity {
    public static final String KEY_MUSIC_ID = "musicId";

    public static Intent createIntent(Context context, String musicId) {
        return new Intent(context, MelodyRankListV2Activity.class).putExtra(KEY_MUSIC_ID, musicId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.melody_page_activity);
        String musicId = getIntent().getStringExtra(KEY_MUSIC_ID);
        if (musicId == null) {
            finish();
            return;
        }
        // Unlike the melody page, only the music id is passed, with an empty photo id and no
        // model; commitNow attaches the fragment before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.melody_page_container,
                ChorusListFragment.newInstance(musicId, "", null)).commitNow();
    }
}
