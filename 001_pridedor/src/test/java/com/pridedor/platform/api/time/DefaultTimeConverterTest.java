/*
 * Checks the two duration formats of DefaultTimeConverter with 8-hour days and 5-day weeks, so a
 * day is 28,800 s and a week is 144,000 s.
 */
package com.pridedor.platform.api.time;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DefaultTimeConverterTest {
    private static final DefaultTimeConverter.TimeSettings EIGHT_HOUR_DAYS = new DefaultTimeConverter.TimeSettings(8, 5);

    @Test
    public void prettyDurationLeavesOutZeroPartsAndSeconds() {
        // 189,000 s = 144,000 (1w) + 28,800 (1d) + 14,400 (4h) + 1,800 (30m).
        assertEquals("1w 1d 4h 30m", DefaultTimeConverter.fromSeconds(189000L, EIGHT_HOUR_DAYS));
        // 30,659 s = 28,800 + 1,800 + 59, and the 59 leftover seconds are dropped.
        assertEquals("1d 30m", DefaultTimeConverter.fromSeconds(30659L, EIGHT_HOUR_DAYS));
        assertEquals("0m", DefaultTimeConverter.fromSeconds(0L, EIGHT_HOUR_DAYS));
    }

    @Test
    public void wholeDurationInLargestWholeUnit() {
        assertEquals("1d", DefaultTimeConverter.fromSecondsToWhole(28800L, EIGHT_HOUR_DAYS));
        // 5,400 s is not a whole number of hours but is 90 whole minutes.
        assertEquals("90m", DefaultTimeConverter.fromSecondsToWhole(5400L, EIGHT_HOUR_DAYS));
        assertEquals("45s", DefaultTimeConverter.fromSecondsToWhole(45L, EIGHT_HOUR_DAYS));
        assertEquals("2w", DefaultTimeConverter.fromSecondsToWhole(288000L, EIGHT_HOUR_DAYS));
        assertEquals("0m", DefaultTimeConverter.fromSecondsToWhole(0L, EIGHT_HOUR_DAYS));
    }
}
