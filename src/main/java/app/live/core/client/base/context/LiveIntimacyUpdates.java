package app.live.core.client.base.context;

import com.kuaishou.live.core.show.gift.IntimacyInfo;

/**
 * The viewer's latest intimacy with the room's anchor.
 */
public class LiveIntimacyUpdates {
    public IntimacyInfo current;

    public void update(IntimacyInfo info) {
        current = info;
    }
}
