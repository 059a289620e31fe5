package com.kuaishou.livestream.message.nano;

/**
 * The live stream's common notice messages, as the long connection pushes them.
 */
public final class LiveCommonNoticeMessages {
    private LiveCommonNoticeMessages() {
    }

    /** A broadcast notice pinned on top of the room. */
    public static final class SCTopBroadcastNotice {
    }
}
