package live.scorerank.pendant;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;

/** Told when a pendant closes, by itself (auto) or by the room. */
public interface CloseCallback {
    void onClose(LiveStreamMessages.SCLiveActivityPendant pendant, boolean isAutoClose);
}
