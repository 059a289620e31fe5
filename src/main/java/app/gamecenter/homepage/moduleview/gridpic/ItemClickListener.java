package app.gamecenter.homepage.moduleview.gridpic;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.game.model.GridPicItem;
import app.game.pageinfo.GameStatsReporter;

/**
 * A tap on a grid module's picture opens its link (a mini game's launch link).
 */
public class ItemClickListener {
    public void onItemClick(View view, GridPicItem item, int position) {
        GameStatsReporter.reportClick("GAME_CENTER_HOME", "GRID_PIC_ITEM", "gameid=" + item.mGameId + "&index=" + position);
        if (item.mLink != null) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.mLink))
                    .setPackage(view.getContext().getPackageName()));
        }
    }
}
