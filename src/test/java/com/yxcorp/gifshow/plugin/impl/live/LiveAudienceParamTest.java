/*
 * Checks that LiveAudienceParam.Builder accepts a value under either of two field names, and that
 * build prefers one name when both are set.
 */
package com.yxcorp.gifshow.plugin.impl.live;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LiveAudienceParamTest {

    @Test
    public void builderTakesWhicheverNameOfAValueWasSet() {
        LiveAudienceParam.Builder search = new LiveAudienceParam.Builder();
        search.mLiveStreamId = "s1";
        search.mExpTag = "e1";
        search.mSourceType = 7;
        LiveAudienceParam fromSearch = search.build();
        assertEquals("s1", fromSearch.mLiveStreamId);
        assertEquals("e1", fromSearch.mExpTag);
        assertEquals(7, fromSearch.mLiveSourceType);
        // mIndexInAdapter was never set, so -1 is what build gives it.
        assertEquals(-1, fromSearch.mIndexInAdapter);

        LiveAudienceParam.Builder card = new LiveAudienceParam.Builder();
        card.liveStreamId = "s2";
        // Both names are set here: build takes liveStreamId over mLiveStreamId, and source (18)
        // over sourceType (91) for mLiveSourceType.
        card.mLiveStreamId = "old";
        card.sourceType = 91;
        card.source = 18;
        LiveAudienceParam fromCard = card.build();
        assertEquals("s2", fromCard.mLiveStreamId);
        assertEquals(18, fromCard.mLiveSourceType);
    }
}
