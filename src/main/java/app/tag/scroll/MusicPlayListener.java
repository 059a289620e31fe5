package app.tag.scroll;

import android.view.View;

import com.kuaishou.android.model.music.Music;

import app.ui.play.PlayHelper;

/** The tag header's player listener: the pause icon and spectrum while the music plays, the play icon back when it ends. */
public class MusicPlayListener implements PlayHelper.PlayListener {
    private final TagMusicPresenter presenter;

    public MusicPlayListener(TagMusicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(Music music) {
        presenter.playIcon.setVisibility(View.GONE);
        presenter.pauseIcon.setVisibility(View.VISIBLE);
        presenter.spectrumView.start();
    }

    @Override
    public void onCompletion(Music music) {
        presenter.resetPlayback();
    }
}
