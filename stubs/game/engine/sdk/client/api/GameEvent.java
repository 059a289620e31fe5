package game.engine.sdk.client.api;

/**
 * Stand-in for the mini-game engine SDK's platform event: its name and data.
 */
public class GameEvent {
    public String name;
    public String data;
}
