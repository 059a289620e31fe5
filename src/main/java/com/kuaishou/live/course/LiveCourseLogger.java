/*
 * Sends each course action to the client logger as one custom event, tagged with the stream,
 * course, lesson and channel.
 */
package com.kuaishou.live.course;

import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;

import app.log.ClientLogger;

/** Logs of a live course's lessons. */
public final class LiveCourseLogger {
    private LiveCourseLogger() {
    }

    public static void logCourseEvent(LiveStreamFeedWrapper live, String courseId, String lessonId, String channel,
            String action) {
        // A null live still logs, with an empty stream id.
        ClientLogger.logCustomEvent("LIVE_COURSE", action, live == null ? "" : live.getLiveStreamId(), courseId,
                lessonId, channel);
    }
}
