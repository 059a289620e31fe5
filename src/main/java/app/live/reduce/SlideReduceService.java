package app.live.reduce;

/**
 * The live room's reduce ("LIVE_SLIDE_REDUCE_SERVICE"): after a reduce, either the room closes or
 * only its stream leaves the slide pager.
 */
public interface SlideReduceService {
    void onReduceDecision(boolean closeLive);
}
