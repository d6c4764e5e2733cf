/*
 * Checks how IssueRepositoryP2 turns an IssueQuery into JQL through the mapper and runs it over
 * IssueHost's issues: the query string for combined criteria, the ids found for each criterion,
 * rejection of null queries, failed searches surfacing as IllegalStateException, and the sub-task
 * keys of given parents.
 */
package com.pridedor.platform.jira.issue;

import static com.pridedor.platform.api.issue.IssueQuery.IssueQueryBuilder.anIssueQuery;
import static com.pridedor.platform.api.issue.IssueSearchField.ISSUE_ID;
import static com.pridedor.platform.api.issue.IssueSearchField.ISSUE_KEY;
import static com.pridedor.platform.api.issue.IssueSearchField.PROJECT_ID;
import static java.util.Arrays.asList;
import static java.util.Collections.singleton;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.pridedor.platform.api.issue.IssueQuery;
import com.pridedor.platform.api.issue.IssueQuery.IssueQueryBuilder;

import java.util.HashSet;

import org.junit.Test;

public class IssueSearchTest {
    private final IssueHost host = new IssueHost();

    @Test
    public void searchesIssueFieldsByQueryAsJql() {
        IssueQuery query = anIssueQuery().withProjectIds(10000L).withEpicKeys("A-1").build();

        // Criteria are joined with AND, and an epic key matches issues whose epic link is that key
        // or the epic itself, hence the OR.
        assertEquals("project in (10000) AND (cf[10100] in (\"A-1\") OR issuekey in (\"A-1\"))", host.mapper.toQuery(query).getQueryString());
        // Only A-1 and A-2 are in project 10000 and match the epic clause; B-2 is outside the
        // project.
        assertEquals(asList("1 A-1 10000", "2 A-2 10000"), host.repository.searchIssues(query, asList(ISSUE_ID, ISSUE_KEY, PROJECT_ID))
                .stream().map(i -> i.getIssueId() + " " + i.getIssueKey() + " " + i.getProjectId()).collect(toList()));
    }

    @Test
    public void findsIssueIdsByEachCriterion() {
        assertIds(anIssueQuery().withProjectIds(10000L), 1L, 2L, 3L);
        assertIds(anIssueQuery().withProjectKeys("B"), 4L, 5L);
        assertIds(anIssueQuery().withIssueIds(2L), 2L);
        assertIds(anIssueQuery().withIssueKeys("B-1"), 4L);
        assertIds(anIssueQuery().withParentKeys(singleton("A-2")), 3L);
        // Filter 500's query on project B expands to B-1 and B-2.
        assertIds(anIssueQuery().withJqlFilterIds(500L), 4L, 5L);
        // The account clause is named by its search name cf[10200], and only A-3 holds account 7.
        assertIds(anIssueQuery().withAccountIds(7L).withAccountJQLSearchName("cf[10200]"), 3L);
        // The epic itself plus A-2 and B-2, which link to it.
        assertIds(anIssueQuery().withEpicKeys("A-1"), 1L, 2L, 5L);
    }

    @Test
    public void rejectsNullQuery() {
        assertThrows(IllegalArgumentException.class, () -> host.repository.searchIssues(null, asList(ISSUE_KEY)));
        assertThrows(IllegalArgumentException.class, () -> host.repository.getIssueIds(null));
    }

    @Test
    public void failedSearchIsIllegalState() {
        // The search name "Account" names no known clause, so the search fails and both entry
        // points throw IllegalStateException.
        IssueQuery unknownClause = anIssueQuery().withAccountIds(7L).withAccountJQLSearchName("Account").build();

        assertThrows(IllegalStateException.class, () -> host.repository.searchIssues(unknownClause, asList(ISSUE_KEY)));
        assertThrows(IllegalStateException.class, () -> host.repository.getIssueIds(unknownClause));
    }

    @Test
    public void getsSubtaskKeysOfParents() {
        // Only A-2 has a sub-task, and B-1 adds nothing to the result.
        assertEquals(singleton("A-3"), host.repository.getSubtaskKeys(new HashSet<>(asList("A-2", "B-1"))));
    }

    private void assertIds(IssueQueryBuilder query, Long... ids) {
        assertEquals(new HashSet<>(asList(ids)), host.repository.getIssueIds(query.build()));
    }
}
