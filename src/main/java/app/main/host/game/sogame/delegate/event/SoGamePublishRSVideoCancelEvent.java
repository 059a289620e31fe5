package app.main.host.game.sogame.delegate.event;

/**
 * A game's video was not published: the game and its account.
 */
public class SoGamePublishRSVideoCancelEvent {
    public String gameId;
    public String kwaiGameId;
}
