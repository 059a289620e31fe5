package app.main.host.game.sogame.engine.event;

/**
 * A game's video was published: the game and its account.
 */
public class ZtGamePublishRSVideoEvent {
    public String gameId;
    public String kwaiGameId;
}
