package game.engine.sdk.client.api.model;

/**
 * Stand-in for the mini-game engine SDK's description of the game it runs: its id and the launch
 * options (JSON) it was started with.
 */
public class GameInfo {
    public String gameId;
    public String launchOptionJson;
}
