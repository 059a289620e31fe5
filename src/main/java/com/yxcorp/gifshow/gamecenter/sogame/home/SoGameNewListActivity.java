/*
 * Parses the start parameter into a tab and an ext part and saves them on the shared
 * SoGameManager. It then fetches the game list on a background task and shows it as one tappable
 * text row per game. The start parameters are saved before the fetch, which asks the manager for
 * the tab type instead of using the parsed tab.
 */
package com.yxcorp.gifshow.gamecenter.sogame.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import java.util.List;

import app.core.main.game.sogame.TaskExecutor;
import app.playstation.delegate.PlayStationManager;
import app.sogame.download2.SoGameManager;
import app.sogame.download2.model.GameInfo;

/**
 * The mini games' list: the games of the tab it is opened from ("<from>&ext=<json>"), one a row;
 * a tap starts the game.
 */
public class SoGameNewListActivity extends GifshowActivity {
    public LinearLayout listView;

    public static void start(Context context, String fromAndExt) {
        Intent intent = new Intent(context, SoGameNewListActivity.class);
        intent.putExtra("from", fromAndExt);
        // A Context that is not an Activity has no task to start the page into, so the new-task
        // flag is needed there.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String.valueOf turns a missing extra into the text "null", which has no "&ext=" and so
        // is saved as the tab with an empty ext.
        String from = String.valueOf(getIntent().getStringExtra("from"));
        int ext = from.indexOf("&ext=");
        SoGameManager manager = SoGameManager.getInstance();
        manager.initOnce();
        // Example: "hot&ext={"a":1}" gives index 3, tab "hot" and ext "{"a":1}", skipping the five
        // characters of "&ext=".
        manager.saveStartParams(ext < 0 ? from : from.substring(0, ext), ext < 0 ? "" : from.substring(ext + 5));
        ScrollView scroll = new ScrollView(this);
        listView = new LinearLayout(this);
        listView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listView);
        setContentView(scroll);
        TaskExecutor.execute(() -> {
            List<GameInfo> games = manager.fetchGameList(manager.getTabType());
            runOnUiThread(() -> show(games));
        });
    }

    void show(List<GameInfo> games) {
        // Earlier rows are cleared first, so calling show again replaces the list; a null or empty
        // list shows one message row instead.
        listView.removeAllViews();
        if (games == null || games.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.sogame_no_games);
            listView.addView(empty);
            return;
        }
        for (GameInfo game : games) {
            TextView row = new TextView(this);
            row.setText(game.gameName);
            row.setTextSize(18);
            row.setPadding(32, 24, 32, 24);
            // Each row's listener captures its own game and opens it by id.
            row.setOnClickListener(v -> PlayStationManager.instance.openGameById(game.gameId));
            listView.addView(row);
        }
    }
}
