package j.a.a.v3.g0.player;

import com.kwai.framework.player.core.KwaiMediaPlayer;

/**
 * Holds the player of a game video page.
 */
public class PlayerHolder<P extends KwaiMediaPlayer> {
    public P player;
}
