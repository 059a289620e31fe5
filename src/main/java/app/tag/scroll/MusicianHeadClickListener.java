/*
 * Ties one musician's author info to a view's click and hands both to the presenter's
 * onOpenWebPage; each listener keeps the info it was built with.
 */
package app.tag.scroll;

import android.view.View;

import app.music.model.MusicianAuthorInfo;

/** The verified musician's mark tapped: the musician verification page. */
public class MusicianHeadClickListener implements View.OnClickListener {
    private final TagMusicianPresenter presenter;
    private final MusicianAuthorInfo info;

    public MusicianHeadClickListener(TagMusicianPresenter presenter, MusicianAuthorInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        presenter.onOpenWebPage(info, view);
    }
}
