package app.tag.scroll;

import android.view.View;

import app.music.model.MusicianAuthorInfo;

/** The musician's row tapped: the musician's style on the view, and the tap reported. */
public class MusicianItemClickListener implements View.OnClickListener {
    private final MusicianAuthorInfo info;

    public MusicianItemClickListener(MusicianAuthorInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        TagMusicianPresenter.onMusicianClick(info, view);
    }
}
