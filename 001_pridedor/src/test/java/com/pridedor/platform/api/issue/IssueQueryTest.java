/*
 * Exercises the issue query builder and value type: criteria given through the builder come back
 * as sets, a query with no real criteria counts as empty, equality and hash code ignore the order
 * of keys, and search result rows turn raw field values into typed ids.
 */
package com.pridedor.platform.api.issue;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;

import java.util.Collections;

import org.junit.Test;

import static com.pridedor.platform.api.issue.IssueQuery.IssueQueryBuilder.anIssueQuery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class IssueQueryTest {

    @Test
    public void buildsQueryOfTheGivenCriteria() {
        IssueQuery query = anIssueQuery().withProjectIds(1L, 2L).withIssueKeys("A-1").withAccountJQLSearchName("Account").build();
        assertEquals(Sets.newHashSet(1L, 2L), query.getProjectIds());
        assertEquals(Sets.newHashSet("A-1"), query.getIssueKeys());
        assertEquals("Account", query.getAccountJqlSearchName());
        assertFalse(query.isEmpty());
    }

    @Test
    public void isEmptyWithoutCriteria() {
        assertTrue(anIssueQuery().build().isEmpty());
        // Empty varargs and an empty list add no criterion, and the account search name alone does
        // not count as one, so the query stays empty.
        assertTrue(anIssueQuery().withProjectIds().withEpicKeys(Collections.<String>emptyList()).withAccountJQLSearchName("Account").build().isEmpty());
        // A null filter id collection also yields an empty query.
        assertTrue(IssueQuery.IssueQueryBuilder.forJqlFilterIds(null).isEmpty());
    }

    @Test
    public void equalByCriteria() {
        IssueQuery query = IssueQuery.IssueQueryBuilder.forIssueKeys(Sets.newHashSet("A-1", "A-2"));
        // The same keys in the other order make an equal query with the same hash code, because
        // the keys come back as sets.
        IssueQuery same = anIssueQuery().withIssueKeys("A-2", "A-1").build();
        assertEquals(query, same);
        assertEquals(query.hashCode(), same.hashCode());
        assertNotEquals(query, anIssueQuery().withIssueKeys("A-1").build());
        // An extra parent-key criterion makes the queries differ even though the issue keys match.
        assertNotEquals(query, anIssueQuery().withIssueKeys("A-1", "A-2").withParentKeys(Sets.newHashSet("A-0")).build());
    }

    @Test
    public void searchResultRowIsTyped() {
        // The issue id is given as the string "10001" and the project id as a Long, yet both
        // getters return Long values.
        SearchResultIssue row = new SearchResultIssue(ImmutableMap.<IssueSearchField, Object>of(
                IssueSearchField.ISSUE_ID, "10001", IssueSearchField.ISSUE_KEY, "A-1", IssueSearchField.PROJECT_ID, 10000L));
        assertEquals(Long.valueOf(10001L), row.getIssueId());
        assertEquals("A-1", row.getIssueKey());
        assertEquals(Long.valueOf(10000L), row.getProjectId());
    }
}
