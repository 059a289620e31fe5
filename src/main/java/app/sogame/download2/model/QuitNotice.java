package app.sogame.download2.model;

/**
 * The notice shown when the player leaves a game, and when to ask the server for the next one.
 */
public class QuitNotice {
    public boolean notifyEnable;
    public String title;
    public String content;
    public long nextRequestTime;
}
