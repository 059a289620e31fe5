package com.kwai.game.core.subbus.gamecenter.ui.ugc;

import android.app.Activity;
import android.content.Intent;

import com.kwai.game.core.combus.ui.base.ZtGameBaseFragmentActivity;

import app.gamecenter.videopublish.GameVideoPublishFragment;

/**
 * The screen where the user posts a video of a game: the game's video publish page.
 */
public class ZtGameUgcPublishActivity extends ZtGameBaseFragmentActivity {
    public static void start(Activity activity, String gameId) {
        Intent intent = new Intent(activity, ZtGameUgcPublishActivity.class);
        intent.putExtra("key_game_id", gameId);
        intent.putExtra(KEY_FRAGMENT, GameVideoPublishFragment.class.getName());
        activity.startActivity(intent);
    }
}
