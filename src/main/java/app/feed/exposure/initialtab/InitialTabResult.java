package app.feed.exposure.initialtab;

import app.feed.exposure.HomeTab;

/**
 * A resolved initial tab with the source type the launch log reports it under (the reason, or 10
 * when no holder resolved it).
 */
public class InitialTabResult extends InitialTab {
    public final int sourceType;

    public InitialTabResult(HomeTab tab, int reason) {
        super(tab, reason);
        this.sourceType = reason;
    }

    public String getSourceName() {
        return getReasonText();
    }

    /** Only the first resolution of the process is reported. */
    public boolean shouldReport() {
        if (InitialTabHolder.sReported) {
            return false;
        }
        InitialTabHolder.sReported = true;
        return true;
    }
}
