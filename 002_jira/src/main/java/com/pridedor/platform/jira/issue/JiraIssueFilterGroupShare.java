/*
 * Group share of a filter; the group name is the first parameter of the underlying Jira share
 * permission.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.sharing.SharePermission;
import com.pridedor.platform.api.issue.IssueFilterGroupShare;

public class JiraIssueFilterGroupShare extends JiraIssueFilterShare implements IssueFilterGroupShare {

    public JiraIssueFilterGroupShare(SharePermission permission) {
        super(permission);
    }

    public String getGroupName() {
        return permission.getParam1();
    }
}
