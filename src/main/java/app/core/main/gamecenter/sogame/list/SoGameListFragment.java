/*
 * Shows the mini games the game API returns as a grid of pictures, each linking to a launch of its
 * game. When the view is made it fetches the list once, then on the main thread replaces both the
 * kept games and the adapter's items with the result and redraws the grid. The subscription is
 * disposed when the view goes.
 */
package app.core.main.gamecenter.sogame.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.game.core.combus.model.ZtGameInfo;
import com.smile.gifmaker.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.game.model.GridPicItem;
import app.game.ui.GameBaseFragment;
import app.gamecenter.api.GameApi;
import app.gamecenter.homepage.moduleview.gridpic.GridPicAdapter;

/**
 * The game center's mini games tab: the mini games' pictures in a grid; a tap launches the game.
 */
public class SoGameListFragment extends GameBaseFragment {
    public final List<ZtGameInfo> games = new ArrayList<>();
    public RecyclerView recyclerView;
    private Disposable miniGamesDisposable;

    @Override
    public int getLayoutResId() {
        return R.layout.game_video_publish_list_fragment;
    }

    @Override
    public String getPageParams() {
        // With a bundle but no "extra_from_id", the params read "from=null"; with no bundle at all
        // there are no params.
        return getArguments() == null ? null : "from=" + getArguments().getString("extra_from_id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        GridPicAdapter adapter = new GridPicAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        // On an error only the kept games are cleared; the adapter's items and the grid stay as
        // they were.
        miniGamesDisposable = GameApi.service().getMiniGames()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Both lists are cleared first, so a result replaces the grid instead of
                    // adding to it.
                    games.clear();
                    adapter.items.clear();
                    // A null games list leaves the grid empty.
                    if (result.data.games != null) {
                        games.addAll(result.data.games);
                    }
                    for (ZtGameInfo game : games) {
                        adapter.items.add(toItem(game));
                    }
                    adapter.notifyDataSetChanged();
                }, error -> games.clear());
    }

    @Override
    public void onDestroyView() {
        if (miniGamesDisposable != null) {
            // Disposing keeps a result that comes after the view is gone from running the
            // callback.
            miniGamesDisposable.dispose();
            miniGamesDisposable = null;
        }
        super.onDestroyView();
    }

    /** The mini game's picture in the grid; a tap launches the game. */
    static GridPicItem toItem(ZtGameInfo game) {
        GridPicItem item = new GridPicItem();
        item.mGameId = game.mGameId;
        item.mName = game.mGameName;
        item.mImageUrl = game.mIconUrl;
        // The game id goes into the link's query as it is, not encoded.
        item.mLink = "kwai://tellefen/launch?gameid=" + game.mGameId + "&from=game_center";
        return item;
    }
}
