package model.feed.base;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A card of the acquaintance zone.
 */
public class AcquaintanceZoneFeed extends BaseFeed {
}
