package app.main.core.plugin.game.message;

/**
 * A mini game as a launch message shows it: id, name, icon, type and tag picture.
 */
public class GameLaunchInfo {
    public String gameId;
    public String gameName;
    public String gameIconUrl;
    public int type;
    public String tagURLString;
}
