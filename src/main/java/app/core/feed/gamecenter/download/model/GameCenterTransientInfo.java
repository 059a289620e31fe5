package app.core.feed.gamecenter.download.model;

/**
 * A game download that finished and waits to be installed.
 */
public class GameCenterTransientInfo {
    public String mGameName;
}
