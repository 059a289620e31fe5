package ktv.tune.detail.presenter;

import android.view.View;

/**
 * The song page's player: the cover shows until the cover sing plays, and again when it ends or
 * its player is released.
 */
public class MelodyPlayerPresenter extends MelodyPlayerBasePresenter {
    @Override
    public void onInitPlayer() {
        coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReleasePlayer() {
        coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayEnd() {
        coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayStart() {
        coverView.setVisibility(View.GONE);
        reportPlayStart();
    }
}
