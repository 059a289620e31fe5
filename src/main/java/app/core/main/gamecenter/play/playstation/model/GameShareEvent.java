package app.core.main.gamecenter.play.playstation.model;

/**
 * A game shares its recorded videos.
 */
public class GameShareEvent {
    public String gameId;
    public int[] videoId;
}
