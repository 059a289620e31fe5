package app.live.kit.core.audience.log.report;

import android.view.View;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import app.gate.EmptyState;
import app.live.kit.core.audience.luckystar.status.ParticipateStatus;
import app.log.ClientLogger;
import app.tips.EmptyStateBinder;

/**
 * The lucky star's logs and load tips.
 */
public final class FeedLogger {
    private FeedLogger() {
    }

    /** The request's source: 1 the anchor's side, 2 the audience's. */
    public static int getRequestSource(boolean anchor) {
        return anchor ? 1 : 2;
    }

    public static void logParticipateStatus(ClientContent.LiveStreamPackage liveStreamPackage, String luckyStarId,
            ParticipateStatus status) {
        ClientLogger.logElementEvent("LUCKY_STAR_PARTICIPATE_STATUS", liveStreamPackage, luckyStarId, status);
    }

    /** Shows the load-failed tip over the view; a tap on it retries. */
    public static void showLoadFailedTips(View view, View.OnClickListener retryListener) {
        EmptyStateBinder.show(view, EmptyState.LOADING_FAILED).setOnClickListener(retryListener);
    }
}
