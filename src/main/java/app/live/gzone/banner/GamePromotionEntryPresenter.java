/*
 * Runs a game live room's promotion entry. Binding finds the entry view and makes a tap call
 * openPanel; onBind fetches the room's promoted games by stream id. A result stores games and
 * activities, shows the entry only when games is non-empty, and pushes the list to
 * gameListUpdates. openPanel builds the panel from the current lists and the shared subject, shows
 * it, then fetches again so the open panel can get the fresh list through that subject. Because
 * the fetch's success path uses entryView, doBindView must run before onBind. onUnbind dismisses
 * the last panel opened.
 */
package app.live.gzone.banner;

import android.content.res.Configuration;
import android.view.View;

import com.kuaishou.live.gzone.api.LiveGzoneApi;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.ArrayList;
import java.util.List;

import app.live.core.client.base.context.LiveContext;
import app.live.gzone.banner.model.PromotionGame;
import app.network.ResponseMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import mvps.presenter.PresenterManager;

/**
 * The game live room's promotion entry: shown while the room promotes games, a tap opens the
 * promotion panel (GameBannerFragment) on them and asks for the list again, which the open panel
 * then shows.
 */
public class GamePromotionEntryPresenter extends PresenterManager {
    @Inject
    public LiveContext liveContext;

    public View entryView;
    public List<PromotionGame> games = new ArrayList<>();
    public List<String> activities = new ArrayList<>();
    public final PublishSubject<List<PromotionGame>> gameListUpdates = PublishSubject.create();
    public GameBannerFragment panel;

    @Override
    public void doBindView(View view) {
        entryView = view.findViewById(R.id.live_gzone_promotion_entry);
        entryView.setOnClickListener(v -> openPanel());
    }

    @Override
    public void onBind() {
        loadGames();
    }

    public void loadGames() {
        // The subscription is kept in disposables, and results are observed on the main thread
        // because the success handler changes entryView's visibility.
        disposables.add(ResponseMapper.unwrap(LiveGzoneApi.get().getPromotionGames(liveContext.liveStreamInfo.mLiveStreamId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    games = response.mGames;
                    activities = response.mActivities;
                    entryView.setVisibility(games.isEmpty() ? View.GONE : View.VISIBLE);
                    // A PublishSubject does not replay, so a panel subscribing later sees only
                    // later loads; that is why openPanel also hands it the current games directly.
                    gameListUpdates.onNext(games);
                }, error -> android.util.Log.w("GamePromotionEntry", "the room's promoted games failed", error)));
    }

    public void openPanel() {
        GameBannerFragmentBuilder builder = new GameBannerFragmentBuilder(getActivity());
        builder.liveContext = liveContext;
        builder.gameList = games;
        builder.activityList = activities;
        builder.gameListUpdateSubject = gameListUpdates;
        // Only ORIENTATION_LANDSCAPE sets slideHorizontally; portrait and undefined orientations
        // leave it false.
        builder.slideHorizontally = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Each tap builds a new panel and overwrites this field, so onUnbind dismisses only the
        // most recent one.
        panel = new GameBannerFragment(builder);
        panel.show();
        // The panel first shows the list held at tap time; this fetch then pushes a newer list
        // through gameListUpdates when it arrives.
        loadGames();
    }

    @Override
    public void onUnbind() {
        if (panel != null) {
            // The field is cleared afterwards, so a second unbind finds null and does nothing.
            panel.dismiss(4);
            panel = null;
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns a new injector for the tag "injector" and null for any other tag; the tag must
        // not be null, because equals is called on it.
        return tag.equals("injector") ? new GamePromotionEntryPresenterInjector() : null;
    }
}
