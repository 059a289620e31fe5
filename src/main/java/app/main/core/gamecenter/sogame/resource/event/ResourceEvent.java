package app.main.core.gamecenter.sogame.resource.event;

/**
 * A game's resource is ready at its path, for the game.
 */
public class ResourceEvent {
    public String gameId;
    public String path;
}
