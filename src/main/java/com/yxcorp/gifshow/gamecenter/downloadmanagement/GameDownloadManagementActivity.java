/*
 * Shows a GameDownloadListPresenter on its own screen: onCreate creates the presenter on the
 * layout's list root and binds it to this activity, and onDestroy unbinds and destroys it in
 * reverse order.
 */
package com.yxcorp.gifshow.gamecenter.downloadmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;

import app.gamecenter.download.GameDownloadListPresenter;

/**
 * The game download list: every game download task of the signed-in user.
 */
public class GameDownloadManagementActivity extends GifshowActivity {
    public GameDownloadListPresenter listPresenter;

    public static void start(Activity activity) {
        // A null activity is ignored and nothing starts.
        if (activity != null) {
            activity.startActivity(new Intent(activity, GameDownloadManagementActivity.class));
        }
    }

    /**
     * Same as start.
     */
    public static void launch(Activity activity) {
        start(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_download_management_activity);
        listPresenter = new GameDownloadListPresenter(0);
        listPresenter.create(findViewById(R.id.download_list_root));
        listPresenter.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinds before destroying, mirroring create and then bind in onCreate.
        listPresenter.unbind();
        listPresenter.destroy();
        super.onDestroy();
    }
}
