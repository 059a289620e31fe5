package live.base.room.gift;

import app.model.user.UserRelationState;
import live.model.LiveSourceType;

/**
 * Opens the room's gift box with its gifts going to the user.
 */
public interface GiftBoxOpener {
    /** Told when the box opened. */
    interface OpenCallback {
        void onOpened();
    }

    void open(UserRelationState receiver, LiveSourceType sourceType, int source, boolean showReceiver,
            OpenCallback callback, int logSource);
}
