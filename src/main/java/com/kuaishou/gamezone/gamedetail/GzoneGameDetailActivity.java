package com.kuaishou.gamezone.gamedetail;

import android.os.Bundle;

import com.kuaishou.gamezone.GzoneSingleFragmentActivity;

import gamezone.detail.videotab.GameZoneGameFragment;

/**
 * A game's page on its own screen (its "game_info" extra names the game).
 */
public class GzoneGameDetailActivity extends GzoneSingleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra(KEY_FRAGMENT) == null) {
            getIntent().putExtra(KEY_FRAGMENT, GameZoneGameFragment.class.getName());
        }
        super.onCreate(savedInstanceState);
    }
}
