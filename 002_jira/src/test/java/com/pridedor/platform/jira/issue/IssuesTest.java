/*
 * Checks issue lookup and the TempoIssue view over IssueHost's issues: IssueFinderP2 resolves
 * numeric ids and keys and retries a lowercase key in uppercase, the repository reports view
 * fields and the parent and editable flags, and JiraIssueUtils unwraps JIRA issues and reads
 * reporter names.
 */
package com.pridedor.platform.jira.issue;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.pridedor.platform.api.issue.SimpleTempoIssue;
import com.pridedor.platform.api.issue.TempoIssue;

import java.util.List;

import org.junit.Test;

public class IssuesTest {
    private final IssueHost host = new IssueHost();
    private final IssueFinderP2 finder = new IssueFinderP2(host.repository);

    @Test
    public void findsIssueByIdOrKey() {
        // A numeric string is taken as an issue id, and id 2 is A-2.
        assertEquals("A-2", finder.findIssue("2").getKey());
        assertEquals(3L, finder.findIssue("A-3").getId());
    }

    @Test
    public void retriesLowerCaseKeyInUpperCaseAndGivesNullForBlankOrUnknown() {
        // a-3 finds A-3 through the uppercase retry, while a blank string and an unknown key give
        // null.
        assertEquals(3L, finder.findIssue("a-3").getId());
        assertNull(finder.findIssue(" "));
        assertNull(finder.findIssue("c-1"));
    }

    @Test
    public void showsIssueView() {
        // A-3 shows its estimate, resolution, component, version, status, parent A-2, account 7
        // and internal flag; B-1 has none of these, which gives nulls, empty lists and false.
        assertEquals(asList("A", 3600L, "Task", "/task.png", true, asList(20L), asList(30L), "Done", "green", "A-2", 7L, true),
                view(host.repository.getIssueObject(3L)));
        assertEquals(asList("B", null, "Task", "/task.png", false, emptyList(), emptyList(), null, null, null, null, false),
                view(host.repository.getIssueObject("B-1")));
    }

    @Test
    public void tellsParentAndEditable() {
        // A-3 is made read-only so the editable check has a false case besides the unknown id 9.
        host.a3.setEditable(false);

        // Only A-2 has sub-tasks, and the unknown id 9 is neither a parent nor editable.
        assertEquals(asList(true, false, false), asList(host.repository.isParentIssue(2L), host.repository.isParentIssue(3L), host.repository.isParentIssue(9L)));
        assertEquals(asList(true, false, false), asList(host.repository.isIssueEditable(2L), host.repository.isIssueEditable(3L), host.repository.isIssueEditable(9L)));
    }

    @Test
    public void toIssueUnwrapsOnlyJiraIssues() {
        // Unwrapping a repository issue returns the same MutableIssue, while a SimpleTempoIssue or
        // null gives null.
        assertSame(host.a2, JiraIssueUtils.toIssue(host.repository.getIssueObject(2L)));
        assertNull(JiraIssueUtils.toIssue(new SimpleTempoIssue(2, "A-2", 10000L, "A", "A-2", "Task", null, null, null)));
        assertNull(JiraIssueUtils.toIssue(null));
    }

    @Test
    public void reporterNameIsEmptyWhenUnreadable() {
        assertEquals("alice", JiraIssueUtils.getReporterName(host.a2));
        // B-1 has no reporter, so the name is the empty string rather than null.
        assertEquals("", JiraIssueUtils.getReporterName(host.b1));
    }

    /**
     * Collects the view fields in one list so each issue is checked by a single assertion.
     */
    private List<Object> view(TempoIssue issue) {
        return asList(issue.getProjectKey(), issue.getEstimatedRemainingSeconds(), issue.getIssueType(), issue.getIssueTypeUrl(),
                issue.isResolved(), issue.getComponentIds(), issue.getVersionIds(), issue.getStatus(), issue.getStatusCategoryColor(),
                issue.getParentKey(), issue.getCustomFieldValue(host.account), issue.isInternalIssue());
    }
}
