// Stand-in for Atlassian's com.atlassian.jira.bc.issue.worklog.TimeTrackingConfiguration: the host's time tracking settings.
package com.atlassian.jira.bc.issue.worklog;

import java.math.BigDecimal;

public class TimeTrackingConfiguration {
    private final boolean enabled;
    private final BigDecimal hoursPerDay;
    private final BigDecimal daysPerWeek;

    public TimeTrackingConfiguration(boolean enabled, BigDecimal hoursPerDay, BigDecimal daysPerWeek) {
        this.enabled = enabled;
        this.hoursPerDay = hoursPerDay;
        this.daysPerWeek = daysPerWeek;
    }

    public boolean enabled() {
        return enabled;
    }

    public BigDecimal getHoursPerDay() {
        return hoursPerDay;
    }

    public BigDecimal getDaysPerWeek() {
        return daysPerWeek;
    }
}
