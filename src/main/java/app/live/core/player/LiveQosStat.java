package app.live.core.player;

/**
 * The QoS log of a live play: why and how it ended.
 */
public class LiveQosStat {
    public int finishReason;
    public boolean slidePlay;
}
