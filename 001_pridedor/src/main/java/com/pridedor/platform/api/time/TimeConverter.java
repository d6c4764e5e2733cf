/*
 * Formats second counts as text and reports the hours-per-day and days-per-week settings as
 * BigDecimal values.
 */
package com.pridedor.platform.api.time;

import java.math.BigDecimal;

public interface TimeConverter {
    boolean isEnabled();

    BigDecimal getDefaultHoursPerDay();

    BigDecimal getDaysPerWeek();

    String toShortestTime(Long seconds);

    String fromSeconds(Long seconds);
}
