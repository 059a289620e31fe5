/*
 * Checks formatTime and formatCount: a negative time gives 00:00, 65999 ms gives 01:05, and counts
 * from 10000 switch to the w unit with one decimal, 12345 giving 1.2w.
 */
package app.business;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KtvMusicUtilTest {

    @Test
    public void timesAndCountsAreShownInTheirFormats() {
        assertEquals("00:00", KtvMusicUtil.formatTime(-5));
        assertEquals("01:05", KtvMusicUtil.formatTime(65999));
        assertEquals("9999", KtvMusicUtil.formatCount(9999));
        assertEquals("1w", KtvMusicUtil.formatCount(10000));
        assertEquals("1.2w", KtvMusicUtil.formatCount(12345));
    }
}
