// Stand-in for Atlassian's com.atlassian.jira.timezone.TimeZoneManager: the time zones that the host sets per user.
package com.atlassian.jira.timezone;

import com.atlassian.jira.user.ApplicationUser;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TimeZoneManager {
    private final Map<String, TimeZone> timeZones = new HashMap<>();

    public void setTimeZone(ApplicationUser user, TimeZone timeZone) {
        timeZones.put(user.getKey(), timeZone);
    }

    /**
     * A user with no zone set gives null here, unlike Jira, which returns its default zone.
     */
    public TimeZone getTimeZoneforUser(ApplicationUser user) {
        return timeZones.get(user.getKey());
    }
}
