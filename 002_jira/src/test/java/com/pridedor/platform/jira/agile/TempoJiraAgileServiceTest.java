/*
 * Checks the Agile adapter built by IssueHost: it is enabled with the Agile plug-in key and
 * disabled with no plug-ins, it names the epic link clause by field id when that field is known,
 * and it reads sprint names from issues whose sprint field holds them.
 */
package com.pridedor.platform.jira.agile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.atlassian.plugin.PluginAccessor;
import com.google.common.collect.ImmutableMap;
import com.pridedor.platform.jira.issue.IssueHost;

import java.util.Collections;

import org.junit.Test;

public class TempoJiraAgileServiceTest {
    private final IssueHost host = new IssueHost();
    private final PluginAccessor agilePlugin = new PluginAccessor("com.pyxis.greenhopper.jira");

    @Test
    public void isEnabledWithAgilePlugin() {
        assertTrue(host.agile(agilePlugin).isEnabled());
        assertFalse(host.agile(new PluginAccessor()).isEnabled());
    }

    @Test
    public void namesEpicLinkClauseByFieldIdElseByName() {
        // With the epic link field known, the JQL name is cf[id], here cf[10100]; without that
        // field it falls back to the name "Epic Link".
        assertEquals("cf[10100]", host.agile(agilePlugin, host.sprint, host.epicLink).getEpicLinkJQLSearchName());
        assertEquals("Epic Link", host.agile(agilePlugin, host.sprint).getEpicLinkJQLSearchName());
    }

    @Test
    public void namesSprintByIdFromAnIssueInIt() {
        // A-2's sprint field lists sprints 1 and 2, so id 2 resolves to S2.
        assertEquals("S2", host.agile(agilePlugin, host.epicLink, host.sprint).getSprintName(2));
    }

    @Test
    public void sprintNameIsNullForSprintWithoutIssuesOrWithoutSprintField() {
        // No issue is in sprint 3, and without the sprint field no sprint name can be read at all.
        assertNull(host.agile(agilePlugin, host.sprint).getSprintName(3));
        assertNull(host.agile(agilePlugin, host.epicLink).getSprintName(2));
    }

    @Test
    public void sprintNameNotFoundIsNotKept() {
        // A miss must not be remembered: once B-2 joins sprint 3, the same service finds S3.
        TempoJiraAgileServiceP2 agile = host.agile(agilePlugin, host.sprint);
        assertNull(agile.getSprintName(3));
        host.b2.setCustomFieldValue(host.sprint, Collections.singletonList(ImmutableMap.of("id", 3, "name", "S3")));
        assertEquals("S3", agile.getSprintName(3));
    }
}
