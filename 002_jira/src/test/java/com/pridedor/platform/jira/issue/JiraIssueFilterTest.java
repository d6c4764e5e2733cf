/*
 * Checks that a JiraIssueFilter built from a saved Jira search request exposes the request's id,
 * name, description, owner key and query as JQL text. It also checks that the filter turns each
 * share permission into a typed share, kept in the permission order. A second test checks that the
 * share factory refuses a null permission.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.issue.search.SearchRequest;
import com.atlassian.jira.jql.builder.JqlQueryBuilder;
import com.atlassian.jira.sharing.SharePermission;
import com.atlassian.jira.sharing.SharedEntity;
import com.atlassian.jira.sharing.type.ShareType;
import com.atlassian.jira.user.ApplicationUser;
import com.pridedor.platform.api.issue.IssueFilter;
import com.pridedor.platform.api.issue.IssueFilterGroupShare;
import com.pridedor.platform.api.issue.IssueFilterProjectShare;
import com.pridedor.platform.api.issue.IssueFilterPublicShare;
import com.pridedor.platform.api.issue.IssueFilterShare;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JiraIssueFilterTest {

    /**
     * The type name decides which share class the filter creates. The two parameters carry that
     * type's data, such as a project id and a role id, or a group name, and are null when the type
     * needs none.
     */
    private static SharePermission share(long id, String type, String param1, String param2) {
        return new SharePermission(id, new ShareType.Name(type), param1, param2);
    }

    @Test
    public void savedFilterView() {
        ApplicationUser owner = new ApplicationUser("anna", "anna", "Anna", "anna@example.com", true);
        // Besides the project, group and global types, there is a user type that has no dedicated
        // share class, so the test can reach the fallback.
        SearchRequest request = new SearchRequest(10500L, "My issues", "Open work", owner,
                JqlQueryBuilder.newClauseBuilder().addNumberCondition("project", Collections.singleton(10000L)).buildQuery(),
                new SharedEntity.SharePermissions(share(1, "project", "10000", "10002"), share(2, "group", "tempo-users", null),
                        share(3, "global", null, null), share(4, "user", "ben", null)));
        IssueFilter filter = new JiraIssueFilter(request);
        assertEquals(Long.valueOf(10500L), filter.getId());
        assertEquals("My issues", filter.getName());
        assertEquals("Open work", filter.getDescription());
        assertEquals("anna", filter.getOwner().getKey());
        // The query was built as an object with a number condition on project, and getQuery hands
        // it back rendered as the JQL string.
        assertEquals("project in (10000)", filter.getQuery());

        List<IssueFilterShare> shares = filter.getShares();
        // Shares keep the permissions' order, which is why fixed indexes and casts are used. The
        // first permission's two string parameters come back parsed as Long values: the project id
        // and then the project role id.
        IssueFilterProjectShare projectShare = (IssueFilterProjectShare) shares.get(0);
        assertEquals(Long.valueOf(10000L), projectShare.getProjectId());
        assertEquals(Long.valueOf(10002L), projectShare.getProjectRoleId());
        assertEquals("tempo-users", ((IssueFilterGroupShare) shares.get(1)).getGroupName());
        assertTrue(shares.get(2) instanceof IssueFilterPublicShare);
        // The user type falls back to the unknown share, which still reports the permission's own
        // id 4 and its raw type name.
        assertTrue(shares.get(3) instanceof UnknownIssueFilterShare);
        assertEquals(Long.valueOf(4L), shares.get(3).getId());
        assertEquals("user", shares.get(3).getType());
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullPermissionIsRejected() {
        // A null permission must raise IllegalArgumentException instead of producing a share.
        JiraIssueFilterShare.createFilterShare(null);
    }
}
