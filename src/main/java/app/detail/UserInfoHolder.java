package app.detail;

/**
 * The callbacks a page's player runs when play starts, stops and pauses.
 */
public class UserInfoHolder {
    public Runnable playStartCallback;
    public Runnable playStopCallback;
    public Runnable playPauseCallback;
}
