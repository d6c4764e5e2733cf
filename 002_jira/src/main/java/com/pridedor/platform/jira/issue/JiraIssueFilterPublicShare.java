/*
 * Share that makes a filter visible to everyone; it adds nothing beyond the id and type held by
 * the base class.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.sharing.SharePermission;
import com.pridedor.platform.api.issue.IssueFilterPublicShare;

public class JiraIssueFilterPublicShare extends JiraIssueFilterShare implements IssueFilterPublicShare {
    public JiraIssueFilterPublicShare(SharePermission permission) {
        super(permission);
    }
}
