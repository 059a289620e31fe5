package j.c.a.a.d.jb.w.adapter;

import android.view.View;

/**
 * A tap on a play list row's author opens the author's profile.
 */
class AuthorNameClickListener implements View.OnClickListener {
    final PlaylistAdapter.EpisodeItemPresenter presenter;

    AuthorNameClickListener(PlaylistAdapter.EpisodeItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (presenter.playlistItem.mAuthor != null) {
            presenter.listener.onUserClick(presenter.playlistItem.mAuthor);
        }
    }
}
