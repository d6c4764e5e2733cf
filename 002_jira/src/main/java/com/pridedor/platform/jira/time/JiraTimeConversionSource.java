/*
 * Builds a platform TimeConverter from Jira's time tracking configuration, delegating formatting
 * to DefaultTimeConverter with hours-per-day and days-per-week settings. Each get() call returns a
 * new anonymous converter.
 */
package com.pridedor.platform.jira.time;

import com.atlassian.jira.bc.issue.worklog.TimeTrackingConfiguration;
import com.pridedor.platform.api.time.DefaultTimeConverter;
import com.pridedor.platform.api.time.TimeConverter;
import com.pridedor.platform.api.time.TimeConverterSource;

import java.math.BigDecimal;

public class JiraTimeConversionSource implements TimeConverterSource {
	private final TimeTrackingConfiguration timeTrackingConfiguration;

	public JiraTimeConversionSource(TimeTrackingConfiguration timeTrackingConfiguration) {
		this.timeTrackingConfiguration = timeTrackingConfiguration;
	}

	@Override
	public TimeConverter get() {
		// Settings are read once per get() call, with days per week truncated by intValue (4.5
		// becomes 4); the two formatting methods use this snapshot, while isEnabled,
		// getDefaultHoursPerDay and getDaysPerWeek read the configuration again on every call.
		final DefaultTimeConverter.TimeSettings settings = new DefaultTimeConverter.TimeSettings(timeTrackingConfiguration.getHoursPerDay().doubleValue(), timeTrackingConfiguration.getDaysPerWeek().intValue());
		return new TimeConverter() {
			@Override
			public boolean isEnabled() {
				return timeTrackingConfiguration.enabled();
			}

			@Override
			public BigDecimal getDefaultHoursPerDay() {
				return timeTrackingConfiguration.getHoursPerDay();
			}

			@Override
			public BigDecimal getDaysPerWeek() {
				return timeTrackingConfiguration.getDaysPerWeek();
			}

			@Override
			public String toShortestTime(Long seconds) {
				return DefaultTimeConverter.fromSecondsToWhole(seconds, settings);
			}

			@Override
			public String fromSeconds(Long seconds) {
				return DefaultTimeConverter.fromSeconds(seconds, settings);
			}
		};
	}

}
