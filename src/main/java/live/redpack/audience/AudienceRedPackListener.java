package live.redpack.audience;

import java.util.Map;

import live.redpack.audience.model.RedPackRecord;

/**
 * Told of the red packets on show: the packets (null: none), how many there are in all and how
 * many may show.
 */
public interface AudienceRedPackListener {
    void onRedPacksUpdated(Map<String, RedPackRecord> redPacks, int totalCount, int maxDisplayCount);
}
