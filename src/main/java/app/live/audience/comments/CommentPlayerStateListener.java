package app.live.audience.comments;

import app.live.player.LivePlayer;

/** The player plays: the comment area is laid out again for the video. */
public class CommentPlayerStateListener implements LivePlayer.LivePlayerListener {
    public final LiveAudienceCommentPresenter presenter;

    public CommentPlayerStateListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPlaying() {
        presenter.scheduleLayoutUpdate();
    }
}
