/*
 * Holds a session's stream and anchor ids in public mutable fields. The getters return the fields
 * directly, and the stream package copies both ids into a new log package.
 */
package live.base;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import live.base.room.LiveRoomMode;

/**
 * The live session the room shows: its stream, its anchor, the viewer's side and the room's mode.
 */
public class LiveSessionInfo {
    public String liveStreamId;
    public String anchorUserId;
    public boolean anchor;
    /**
     * Starts as Normal, and callers switch it after construction. The constructor leaves anchor
     * false.
     */
    public LiveRoomMode roomMode = LiveRoomMode.Normal;

    public LiveSessionInfo(String liveStreamId, String anchorUserId) {
        this.liveStreamId = liveStreamId;
        this.anchorUserId = anchorUserId;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public LiveRoomMode getRoomMode() {
        return roomMode;
    }

    public ClientContent.LiveStreamPackage getLiveStreamPackage() {
        // Builds a new package on each call, so a caller may change it without affecting this
        // session.
        ClientContent.LiveStreamPackage liveStreamPackage = new ClientContent.LiveStreamPackage();
        liveStreamPackage.liveStreamId = liveStreamId;
        liveStreamPackage.anchorUserId = anchorUserId;
        return liveStreamPackage;
    }
}
