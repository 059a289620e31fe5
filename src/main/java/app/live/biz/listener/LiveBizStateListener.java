package app.live.biz.listener;

/**
 * Told when a business of the live room (voice party, PK, ...) starts or stops.
 */
public interface LiveBizStateListener {
}
