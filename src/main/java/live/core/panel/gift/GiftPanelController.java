package live.core.panel.gift;

import com.kuaishou.live.core.show.gift.GiftPanelListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The gift box's panels' state: the gift lists loaded, by panel id.
 */
public class GiftPanelController {
    public final GiftListCache giftListCache = new GiftListCache();

    /** The gift lists the panels loaded. */
    public static class GiftListCache {
        public final Map<String, GiftPanelListResponse> responses = new HashMap<>();

        public void saveResponse(GiftPanelListResponse response) {
            responses.put(response.mId, response);
        }
    }
}
