package com.yxcorp.gifshow.gamecenter.tellefen.game.activity;

import android.net.Uri;
import android.os.Bundle;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.playstation.delegate.PlayStationManager;
import app.tellefen.download2.TelleFenManager;

/**
 * The mini games' launch link, "kwai://tellefen/launch?gameid=...&from=...&ext=...": starts the
 * mini games once, keeps where the game is launched from, and launches it (or its download page).
 */
public class TelleFenLaunchActivity extends GifshowActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        TelleFenManager manager = TelleFenManager.getInstance();
        manager.initOnce();
        if (uri != null) {
            manager.saveStartParams(uri.getQueryParameter("from"), uri.getQueryParameter("ext"));
            PlayStationManager.instance.startGame(this, uri.getQueryParameter("gameid"), uri.getQueryParameter("appId"), uri);
        }
        finish();
    }
}
