/*
 * Checks the `FeedInfo` helpers that read distance text and feed flags off a feed's common meta.
 */
package app.feed.util;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.CommonMeta;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedInfoTest {

    @Test
    public void distanceTextAndFlagsAreReadOffTheCommonMeta() {
        CommonMeta meta = new CommonMeta();
        // A fresh meta with no distance set gives an empty string.
        assertEquals("", FeedInfo.getDistanceText(meta));
        meta.mDistance = 349.6;
        // Distances under a kilometre round to whole metres: 349.6 gives "350m". 1250.0 is shown
        // in kilometres to one decimal, "1.3km".
        assertEquals("350m", FeedInfo.getDistanceText(meta));
        meta.mDistance = 1250.0;
        assertEquals("1.3km", FeedInfo.getDistanceText(meta));

        VideoFeed feed = new VideoFeed();
        feed.mCommonMeta = meta;
        // Two flags are OR-ed into one field; each check tests its own bit, so the reduce-disabled
        // bit, left unset, reads false.
        meta.mFeedFlag = FeedInfo.FLAG_MUSIC_STATION | FeedInfo.FLAG_HIDDEN;
        assertTrue(FeedInfo.isMusicStationFeed(feed));
        assertTrue(FeedInfo.isHidden(feed));
        assertFalse(FeedInfo.isReduceDisabled(feed));
    }
}
