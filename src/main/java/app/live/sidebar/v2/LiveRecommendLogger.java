/*
 * Instance methods log play-request, stream-id and follow events as custom events tagged with the
 * stream and session or error code. Static helpers log the closed-live page's recommendation
 * clicks and shows, its feedback entrance and the red-pack pendant under fixed element names,
 * passing their values through unchanged. The last method builds an element package for a log
 * event.
 */
package app.live.sidebar.v2;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;

import app.log.ClientLogger;

/**
 * Logs of the live room's play requests and of its recommendations.
 */
public class LiveRecommendLogger {
    public void onLivePlayRequestSuccess(String liveStreamId, String sessionId) {
        ClientLogger.logCustomEvent("live_play_request_success", liveStreamId, sessionId);
    }

    public void onLiveStreamIdUpdate(String liveStreamId, String sessionId) {
        ClientLogger.logCustomEvent("live_stream_id_update", liveStreamId, sessionId);
    }

    /**
     * Only the error code and the stream's id are logged, not the error itself; a null photo logs
     * a null id.
     */
    public void onLivePlayRequestFail(Throwable error, int errorCode, LiveStreamFeedWrapper photo) {
        ClientLogger.logCustomEvent("live_play_request_fail", errorCode, photo == null ? null : photo.getLiveStreamId());
    }

    /**
     * As with a failed request, a null photo logs a null stream id.
     */
    public void onFollowStateUpdate(Object event, LiveStreamFeedWrapper photo) {
        ClientLogger.logCustomEvent("live_follow_state_update", event, photo == null ? null : photo.getLiveStreamId());
    }

    public static void logClickLiveClosedFeedbackEntrance(Object... values) {
        ClientLogger.logClickEvent("LIVE_CLOSED_FEEDBACK_ENTRANCE", values);
    }

    public static void onPlayRecommendPhotoWhenLivePlayClosed(Object... values) {
        ClientLogger.logClickEvent("LIVE_CLOSED_RECOMMEND_PLAY", values);
    }

    public static void onShowRecommendPhotoWhenLivePlayClosed(Object... values) {
        ClientLogger.logShowEvent("LIVE_CLOSED_RECOMMEND_SHOW", values);
    }

    public static void onLiveClosedPageRefreshRecommendButtonClick(Object... values) {
        ClientLogger.logClickEvent("LIVE_CLOSED_RECOMMEND_REFRESH", values);
    }

    public static void logRedPackPendantClickEvent(Object... values) {
        ClientLogger.logClickEvent("LIVE_RED_PACK_PENDANT", values);
    }

    /**
     * Null params give an empty string, otherwise their toString(); for example, action 2 with
     * null params yields action 2 and params "".
     */
    public static ClientEvent.ElementPackage generateElementPackage(int action, Object params) {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action = action;
        element.params = params == null ? "" : params.toString();
        return element;
    }
}
