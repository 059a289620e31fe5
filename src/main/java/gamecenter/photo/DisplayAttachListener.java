/*
 * Drives a game page's video pager as the page is attached or detached. On attach, a pager that
 * already has an adapter just switches to its current item. Otherwise, once per fragment, the
 * game's detail state is taken from or added to the shared model's cache, and its data is either
 * created with onPhotosChanged as the callback or, when already cached, passed straight to it.
 * onPhotosChanged sets the adapter on the first non-empty data and only notifies it after that. On
 * detach, the current video page stops and leaves.
 */
package gamecenter.photo;

import app.core.main.gamecenter.photo.GamePhotoPagerAdapter;
import app.game.task.GameTaskParams;
import app.gamecenter.detail.data.GameDataFactory;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.model.GameInfo;
import j.a.a.v3.g0.attach.GameAttachListener;

/**
 * A game's page of the games pager was selected or left: the first time it is selected its
 * videos load into its video pager; the video on screen plays while the page is selected.
 */
public class DisplayAttachListener implements GameAttachListener {
    private final GameDisplayFragment fragment;

    public DisplayAttachListener(GameDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAttach() {
        GameDisplayFragment f = fragment;
        // Nothing happens while the pager or caller context is missing or the position is past the
        // games list. For example, position 3 with 3 games returns here.
        if (f.viewPager == null || f.callerContext == null || f.position >= f.callerContext.games.size()) {
            return;
        }
        GamePhotoPagerAdapter adapter = (GamePhotoPagerAdapter) f.viewPager.getAdapter();
        if (adapter != null) {
            // The same index is passed as both the old and the new page, so the current video is
            // switched to itself.
            adapter.switchPage(f.viewPager.getCurrentItem(), f.viewPager.getCurrentItem());
            return;
        }
        if (!f.needsInit) {
            return;
        }
        // Cleared before loading, so a repeated attach without an adapter does not build the data
        // twice.
        f.needsInit = false;
        GameInfo game = f.callerContext.games.get(f.position);
        GameDetailModel model = f.callerContext.globalParams;
        f.viewPager.globalParams = model;
        GameDetailModel.GameDetailState state = model.stateCache.get(game.mGameId);
        if (state == null) {
            state = new GameDetailModel.GameDetailState(game);
            model.stateCache.put(game.mGameId, state);
        }
        // Cached data skips the factory and goes straight to onPhotosChanged.
        if (state.data == null) {
            state.taskParams = new GameTaskParams(game.mGameId, game.mGameType, model.pageId);
            state.data = GameDataFactory.create(f.callerContext.dataSource, state.taskParams, this::onPhotosChanged);
        } else {
            onPhotosChanged(state.data);
        }
    }

    void onPhotosChanged(GameDataFactory data) {
        if (fragment.viewPager == null || data.items.isEmpty()) {
            return;
        }
        if (fragment.viewPager.getAdapter() == null) {
            fragment.viewPager.setPhotos(data.items, new GamePhotoPagerAdapter(fragment.getChildFragmentManager(), data.items));
            // Records item 0 as played when the adapter is first set.
            fragment.playedPositions.add(0);
        } else {
            fragment.viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDetached() {
        if (fragment.viewPager != null && fragment.viewPager.getAdapter() != null) {
            // Only the page at the pager's current item is stopped; a null entry is skipped.
            AbsGamePlayFragment page = ((GamePhotoPagerAdapter) fragment.viewPager.getAdapter()).pages.get(fragment.viewPager.getCurrentItem());
            if (page != null) {
                page.stopPlay();
                page.leavePage(false);
            }
        }
    }
}
