package com.kwai.opensdk.game.gameengine.engine.krt;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.platform.game.engine.core.GameActivityDelegate;
import app.platform.game.engine.core.GameEngineSdk;
import app.platform.game.engine.core.GameInstance;
import app.platform.game.engine.core.GameRuntimeParams;
import app.platform.game.engine.core.manager.GameInstanceManager;

/**
 * Stand-in for the mini-game engine's game page (one per engine process; 2 to 5 are the same
 * page): it hosts the running game (the engine draws nothing here; the page shows the game's
 * name), with the app's page delegate told of its life. Leaving the page ends the game.
 */
public class KwaiKRT1Activity extends Activity {
    public GameInstance game;
    public FrameLayout gameContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = GameInstanceManager.getInstance().getGameInstance(getIntent().getStringExtra("gameId"));
        gameContainer = new FrameLayout(this);
        gameContainer.setBackgroundColor(Color.BLACK);
        TextView name = new TextView(this);
        name.setTextColor(Color.WHITE);
        name.setGravity(Gravity.CENTER);
        GameRuntimeParams params = game == null ? null : GameEngineSdk.Config.runtimeParamsMap.get(game.getGameId());
        name.setText(params == null ? "" : params.gameName);
        gameContainer.addView(name, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(gameContainer);
        if (game == null) {
            finish();
            return;
        }
        setTaskDescription(new ActivityManager.TaskDescription(name.getText().toString()));
        game.activity = this;
        Class<?> delegateClass = GameEngineSdk.getInstance().config.delegateClass;
        if (delegateClass != null) {
            try {
                game.delegate = (GameActivityDelegate) delegateClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            game.delegate.onCreate(this, gameContainer, game);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (game != null && game.delegate != null) {
            game.delegate.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (game != null && game.delegate != null) {
            game.delegate.onPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (game != null && game.delegate != null) {
            game.delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (game != null) {
            if (game.delegate != null) {
                game.delegate.onDestroy();
            }
            game.destroy(false);
        }
    }
}
