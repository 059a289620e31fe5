/*
 * Builds the intents for the game zone's two pages; callers start them. In both, the game info
 * travels wrapped by Parceler under "game_info".
 */
package com.yxcorp.gifshow.gamezone;

import android.app.Activity;
import android.content.Intent;

import com.kuaishou.gamezone.GzoneSingleFragmentActivity;
import com.kuaishou.gamezone.gamedetail.GzoneGameDetailActivity;

import org.parceler.Parcels;

import app.gamezone.home2.GameZoneHomeFragment;

/**
 * The game zone's pages: a game's page and the zone's home, each on its own screen.
 */
public class GameZonePluginImpl implements GameZonePlugin {
    @Override
    public boolean isAvailable() {
        // Always true, so any availability check on this plugin passes.
        return true;
    }

    @Override
    public Intent buildGameDetailPageIntent(Activity activity, GameDetailParams params) {
        // isNewGame travels as "SHOW_ADD_GAME_TAG"; gameInfo is wrapped here without a null check.
        return new Intent(activity, GzoneGameDetailActivity.class)
                .putExtra("game_info", Parcels.wrap(params.gameInfo))
                .putExtra("utm_source", params.source)
                .putExtra("SHOW_ADD_GAME_TAG", params.isNewGame);
    }

    @Override
    public Intent buildGameHomePageIntent(Activity activity, HomePageParams params) {
        // The home page is a generic single-fragment activity, told by class name which fragment
        // to show.
        Intent intent = new Intent(activity, GzoneSingleFragmentActivity.class)
                .putExtra(GzoneSingleFragmentActivity.KEY_FRAGMENT, GameZoneHomeFragment.class.getName())
                .putExtra("utm_source", params.pageSource);
        // Without gameInfo the "game_info" extra is left out entirely rather than wrapped as null.
        if (params.gameInfo != null) {
            intent.putExtra("game_info", Parcels.wrap(params.gameInfo));
        }
        return intent;
    }
}
