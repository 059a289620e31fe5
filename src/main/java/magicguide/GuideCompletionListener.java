/*
 * Counts video completions and restarts playback until playCount is reached. playVideo attaches it
 * only when the count is positive.
 */
package magicguide;

import com.kwai.video.player.IMediaPlayer;

/**
 * The guide's video plays the given number of times, then the guide goes.
 */
public class GuideCompletionListener implements IMediaPlayer.OnCompletionListener {
    public final MagicGuidePresenter presenter;
    public final int playCount;
    public int played;

    public GuideCompletionListener(MagicGuidePresenter presenter, int playCount) {
        this.presenter = presenter;
        this.playCount = playCount;
    }

    @Override
    public void onCompletion(IMediaPlayer player) {
        // For example, with playCount 2, the first completion sets played to 1 and the video
        // restarts from the start. The second completion releases the guide.
        played++;
        if (played >= playCount) {
            presenter.releasePlayer();
        } else {
            player.seekTo(0);
            player.start();
        }
    }
}
