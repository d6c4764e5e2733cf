package com.pridedor.platform.api.time;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Formats durations in seconds the way JIRA shows them, for the given working time settings.
 */
public class DefaultTimeConverter {
    private static final String ZERO = "0m";

    public static class TimeSettings {
        private final double hoursPerDay;
        private final int daysPerWeek;

        public TimeSettings(double hoursPerDay, int daysPerWeek) {
            this.hoursPerDay = hoursPerDay;
            this.daysPerWeek = daysPerWeek;
        }

        long secondsPerDay() {
            return Math.round(hoursPerDay * 3600);
        }

        long secondsPerWeek() {
            return secondsPerDay() * daysPerWeek;
        }
    }

    /**
     * @return the duration in weeks, days, hours and minutes, e.g. "1w 1d 4h 30m"; zero parts and seconds are left out
     */
    public static String fromSeconds(Long seconds, TimeSettings settings) {
        long[] unitSeconds = {settings.secondsPerWeek(), settings.secondsPerDay(), 3600, 60};
        String[] unitNames = {"w", "d", "h", "m"};
        List<String> parts = Lists.newArrayList();
        long rest = seconds;
        for (int i = 0; i < unitSeconds.length; i++) {
            long amount = rest / unitSeconds[i];
            rest = rest % unitSeconds[i];
            if (amount > 0) {
                parts.add(amount + unitNames[i]);
            }
        }
        return parts.isEmpty() ? ZERO : StringUtils.join(parts, " ");
    }

    /**
     * @return the duration in the largest unit in which it is whole, e.g. "1d", "90m" or "45s"
     */
    public static String fromSecondsToWhole(Long seconds, TimeSettings settings) {
        if (seconds == 0) {
            return ZERO;
        }
        long[] unitSeconds = {settings.secondsPerWeek(), settings.secondsPerDay(), 3600, 60, 1};
        String[] unitNames = {"w", "d", "h", "m", "s"};
        int unit = 0;
        while (seconds % unitSeconds[unit] != 0) {
            unit++;
        }
        return seconds / unitSeconds[unit] + unitNames[unit];
    }
}
