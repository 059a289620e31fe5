package app.live.core.player;

/**
 * The logs a live play keeps.
 */
public class LivePlayLogContext {
    public final LiveQosStat qosStat = new LiveQosStat();
    public final LiveBizStat bizStat = new LiveBizStat();
}
