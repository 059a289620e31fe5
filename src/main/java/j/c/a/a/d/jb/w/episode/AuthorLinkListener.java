package j.c.a.a.d.jb.w.episode;

import android.view.View;

import app.live.core.party.voice.theater.model.AcfunAuthorInfo;

/**
 * A tap on a play list row's author, known by name, opens the author's profile.
 */
class AuthorLinkListener implements View.OnClickListener {
    final EpisodePresenter presenter;
    final AcfunAuthorInfo author;

    AuthorLinkListener(EpisodePresenter presenter, AcfunAuthorInfo author) {
        this.presenter = presenter;
        this.author = author;
    }

    @Override
    public void onClick(View view) {
        presenter.listener.onAuthorNameClick(author.mAcfunAuthorName);
    }
}
