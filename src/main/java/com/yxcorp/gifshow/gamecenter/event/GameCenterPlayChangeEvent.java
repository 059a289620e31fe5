package com.yxcorp.gifshow.gamecenter.event;

/**
 * Asks the players of the game center's video pages to pause (or resume) the given video, for a
 * source: playback resumes once every source that paused it has resumed.
 */
public class GameCenterPlayChangeEvent {
    /** What the event asks: ordinal 1 pause, 2 resume. */
    public enum PlayAction {
        NONE,
        PAUSE,
        RESUME
    }

    /** The actions under the name the pages post them by. */
    public interface State {
        PlayAction PAUSE = PlayAction.PAUSE;
        PlayAction RESUME = PlayAction.RESUME;
    }

    public final Object photo;
    public final PlayAction action;
    /** The source asking: its bit in the player's pause reasons. */
    public final int source;
    /** 1 for the game center's video pages. */
    public final int type;

    public GameCenterPlayChangeEvent(Object photo, PlayAction action, int source) {
        this.photo = photo;
        this.action = action;
        this.source = source;
        this.type = 1;
    }
}
