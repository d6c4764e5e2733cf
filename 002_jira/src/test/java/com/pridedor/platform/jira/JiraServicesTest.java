/*
 * Tests the small JIRA adapters: the search views limit read from application properties, the base
 * and REST URLs, detection of the planner plug-in, time conversion driven by the time tracking
 * configuration, the system clock, and the upgrade task's plug-in key and build number.
 */
package com.pridedor.platform.jira;

import com.atlassian.jira.bc.issue.worklog.TimeTrackingConfiguration;
import com.atlassian.jira.config.properties.ApplicationProperties;
import com.atlassian.jira.issue.fields.rest.json.beans.JiraBaseUrls;
import com.atlassian.plugin.PluginAccessor;
import com.pridedor.platform.api.time.TimeConverter;
import com.pridedor.platform.jira.plugin.info.PluginInfoProviderP2;
import com.pridedor.platform.jira.service.JiraUrlService;
import com.pridedor.platform.jira.time.*;
import com.pridedor.platform.jira.upgrade.UpgradePlatformJira;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;

import static org.junit.Assert.*;

public class JiraServicesTest {
    @Test
    public void searchViewsDefaultMax() {
        ApplicationProperties props = new ApplicationProperties(Locale.ENGLISH);
        JiraApplicationSettings settings = new JiraApplicationSettings(props);
        // An unset property reads as 0, and the same settings object sees a later change, so the
        // property is read on each call.
        assertEquals(0, settings.getSearchViewsDefaultMax());
        props.setString("jira.search.views.default.max", "1000");
        assertEquals(1000, settings.getSearchViewsDefaultMax());
    }

    @Test
    public void urls() {
        JiraUrlService urls = new JiraUrlService(new JiraBaseUrls("http://j"));
        assertEquals("http://j", urls.getBaseUrl());
        // The REST API URL is the base URL followed by /rest/api/2/.
        assertEquals("http://j/rest/api/2/", urls.getRestApiUrl());
    }

    @Test
    public void plannerInstalled() {
        assertTrue(new PluginInfoProviderP2(new PluginAccessor(PluginInfoProviderP2.PLANNER_PLUGIN_KEY)).isPlannerInstalled());
        // Without the planner key among the installed plug-ins, isPlannerInstalled is false.
        assertFalse(new PluginInfoProviderP2(new PluginAccessor()).isPlannerInstalled());
    }

    @Test
    public void timeConversion() {
        BigDecimal five = new BigDecimal(5);
        TimeConverter time = new JiraTimeConversionSource(new TimeTrackingConfiguration(true, new BigDecimal(8), five)).get();
        assertTrue(time.isEnabled());
        assertEquals(new BigDecimal(8), time.getDefaultHoursPerDay());
        assertEquals(five, time.getDaysPerWeek());
        // With 8-hour days, 189,000 s is 1w 1d 4h 30m and 28,800 s is exactly one day.
        assertEquals("1w 1d 4h 30m", time.fromSeconds(189000L));
        assertEquals("1d", time.toShortestTime(28800L));
        // With 7.5-hour days a day is 27,000 s, so 28,800 s shows as 1d 30m and 27,000 s as a
        // whole 1d; the disabled flag does not stop the conversion.
        time = new JiraTimeConversionSource(new TimeTrackingConfiguration(false, new BigDecimal("7.5"), five)).get();
        assertEquals("1d 30m", time.fromSeconds(28800L));
        assertEquals("1d", time.toShortestTime(27000L));
    }

    @Test
    public void systemTimeIsNow() {
        // Allows up to a second between the two clock reads.
        assertTrue(Math.abs(new SystemTimeP2().currentSystemTime().getMillis() - System.currentTimeMillis()) < 1000);
    }

    @Test
    public void upgradeTask() {
        UpgradePlatformJira task = new UpgradePlatformJira() {
            protected int getMinorBuildNumber() { return 7; }
            public String getShortDescription() { return "test"; }
        };
        assertEquals("com.pridedor.tempo-platform-jira", task.getPluginKey());
        // Minor build 7 yields build number 107.
        assertEquals(107, task.getBuildNumber());
    }
}
