package app.core.main.gamecenter.sogame.spy.ready.model;

/**
 * The who-is-the-spy room's countdown: its stage and seconds.
 */
public class TimerState {
    public int stage;
    public int seconds;
}
