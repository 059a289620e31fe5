package app.sogame.playstation.model;

/**
 * The icon a game wants as a local file.
 */
public class GameIconInfo {
    public String iconUrl;
}
