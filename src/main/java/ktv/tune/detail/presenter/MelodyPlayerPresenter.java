package ktv.tune.detail.presenter;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;

import app.feed.util.FeedInfo;

import ktv.tune.model.MelodyItemModel;

/**
 * The song page's player: the cover shows until the cover sing plays, and again when it ends or
 * its player is released.
 */
public class MelodyPlayerPresenter extends MelodyPlayerBasePresenter {
    /** Names the song and, on its cover sing, who sings it. */
    @Override
    public void onBindModel(MelodyItemModel model, MelodyDetailAdapter.ItemContext listener) {
        super.onBindModel(model, listener);
        ((TextView) rootView.findViewById(R.id.melody_song_name)).setText(music.mName);
        TextView label = rootView.findViewById(R.id.melody_cover_sing_label);
        label.setVisibility(coverFeed == null ? View.GONE : View.VISIBLE);
        if (coverFeed != null) {
            label.setText(getContext().getString(R.string.melody_cover_sing, FeedInfo.getUser(coverFeed).getDisplayName()));
        }
    }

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
