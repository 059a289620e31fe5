package app.detail.player.resume;

import com.kwai.framework.player.core.KwaiMediaPlayer;

/** Follows a player's playback: its listener hears each resume (true) and pause (false). */
public class PlayerResumeController implements KwaiMediaPlayer.PlayerListener {
    public interface ResumeListener {
        void onResumeChanged(boolean resumed);
    }

    public final KwaiMediaPlayer player;
    public final ResumeListener listener;
    /** Playback goes on (it is not paused). */
    public boolean resumable;

    public PlayerResumeController(KwaiMediaPlayer player, ResumeListener listener) {
        this.player = player;
        this.listener = listener;
        resumable = !player.isPaused() && !player.isReleased();
        player.addPlayerListener(this);
    }

    @Override
    public void onStart() {
        resumable = true;
        listener.onResumeChanged(true);
    }

    @Override
    public void onPause() {
        resumable = false;
        listener.onResumeChanged(false);
    }

    public void release() {
        player.removePlayerListener(this);
    }
}
