/*
 * Relays an engine game page's lifecycle to its components, here a fixed list holding one
 * recording component. onCreate has to run first: it hands each component the activity, container,
 * engine, launch option and game path, then attaches and begins it. Resume, pause, activity
 * results and game actions are forwarded to each component, and onDestroy ends each one with stop,
 * detach and exit in that order.
 */
package com.yxcorp.gifshow.gamecenter.sogame.ztgame;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

import app.game.subpackage.download.ZtGameLaunchOption;
import app.platform.game.engine.core.GameActivityDelegate;
import app.platform.game.engine.core.GameInstance;
import app.sogame.zt.component.BaseZtGameActivityComponent;
import app.sogame.zt.component.ZtGameActivityRecordComponent;
import ztgame.engine.GameCallback;

/**
 * The app's part of an engine game's page: its components (the screen recording's) follow the
 * page's life and take the game's actions.
 */
public class ZtGameDelegate implements GameActivityDelegate {
    /**
     * singletonList cannot be changed, so the components are fixed when the delegate is built.
     */
    public final List<BaseZtGameActivityComponent> components =
            Collections.singletonList(new ZtGameActivityRecordComponent());

    @Override
    public void onCreate(Activity activity, FrameLayout gameContainer, GameInstance game) {
        // The fields are set before onGameAttach so a component sees them once attached; the
        // launch option and url both come from the game, so game and its current game must not be
        // null.
        for (BaseZtGameActivityComponent component : components) {
            component.activity = activity;
            component.gameContainer = gameContainer;
            component.gameEngine = game;
            component.launchOption = ZtGameLaunchOption.of(game);
            component.url = game.getCurrentGame().gamePath;
            component.onGameAttach();
            component.onGameBegin();
        }
    }

    @Override
    public void onResume() {
        for (BaseZtGameActivityComponent component : components) {
            component.onGameResume();
        }
    }

    @Override
    public void onPause() {
        for (BaseZtGameActivityComponent component : components) {
            component.onGamePause();
        }
    }

    @Override
    public void onDestroy() {
        for (BaseZtGameActivityComponent component : components) {
            // The teardown mirrors onCreate: stop, then detach, then exit.
            component.onGameStop();
            component.onGameDetach();
            component.onGameExit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseZtGameActivityComponent component : components) {
            component.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAction(String action, String value, GameCallback callback) {
        for (BaseZtGameActivityComponent component : components) {
            // Every component gets every action and none consumes it, so more than one could
            // answer the same callback.
            component.handleAction(action, value, callback);
        }
    }
}
