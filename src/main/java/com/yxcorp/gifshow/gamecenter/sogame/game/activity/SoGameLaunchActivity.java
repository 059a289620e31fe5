package com.yxcorp.gifshow.gamecenter.sogame.game.activity;

import android.net.Uri;
import android.os.Bundle;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.playstation.delegate.PlayStationManager;
import app.sogame.download2.SoGameManager;

/**
 * The mini games' launch link, "kwai://tellefen/launch?gameid=...&from=...&ext=...": starts the
 * mini games once, keeps where the game is launched from, and launches it (or its download page).
 */
public class SoGameLaunchActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        SoGameManager manager = SoGameManager.getInstance();
        manager.initOnce();
        if (uri != null) {
            manager.saveStartParams(uri.getQueryParameter("from"), uri.getQueryParameter("ext"));
            PlayStationManager.instance.startGame(this, uri.getQueryParameter("gameid"), uri.getQueryParameter("appId"), uri);
        }
        finish();
    }
}
