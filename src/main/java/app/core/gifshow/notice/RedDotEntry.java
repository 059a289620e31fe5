package app.core.gifshow.notice;

/** An entry of the app that can show a red dot. */
public class RedDotEntry {
    public enum Type {
        SETTING, MESSAGE, WALLET
    }
}
