package app.tag.scroll;

import android.view.View;

import app.ui.listener.OnFollowClickListener;

/** The musician's follow button tapped: follows or unfollows the musician. */
public class MusicianFollowListener implements OnFollowClickListener {
    private final TagMusicianPresenter presenter;

    public MusicianFollowListener(TagMusicianPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.onFollowToggle();
    }
}
