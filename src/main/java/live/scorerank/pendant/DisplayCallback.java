package live.scorerank.pendant;

import com.kuaishou.livestream.message.nano.LiveStreamMessages;

/** Told when a pendant's view shows a pendant. */
public interface DisplayCallback {
    void onDisplay(LiveStreamMessages.SCLiveActivityPendant pendant);
}
