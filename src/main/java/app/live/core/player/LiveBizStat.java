package app.live.core.player;

/**
 * The business log of a live play: why it ended, whether it plays, how the viewer left.
 */
public class LiveBizStat {
    public int finishReason;
    public boolean slidePlay;
    public boolean playing;
    public int finishType;
    public int leaveType;
}
