// Stand-in for Atlassian's com.atlassian.jira.timezone.TimeZoneManager: the logged-in user's time zone, if set.
package com.atlassian.jira.timezone;

import java.util.TimeZone;

public class TimeZoneManager {
    private final TimeZone loggedInUserTimeZone;

    public TimeZoneManager(TimeZone loggedInUserTimeZone) {
        this.loggedInUserTimeZone = loggedInUserTimeZone;
    }

    public TimeZone getLoggedInUserTimeZone() {
        return loggedInUserTimeZone;
    }
}
