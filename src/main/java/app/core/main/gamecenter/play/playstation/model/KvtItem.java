package app.core.main.gamecenter.play.playstation.model;

/**
 * A value a game keeps or asks for.
 */
public class KvtItem {
    public String key;
    public String value;
}
