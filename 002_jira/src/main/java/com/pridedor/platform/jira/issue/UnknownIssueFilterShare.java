/*
 * Filter share that wraps a SharePermission and adds nothing to its parent.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.sharing.SharePermission;

public class UnknownIssueFilterShare extends JiraIssueFilterShare {

    public UnknownIssueFilterShare(SharePermission permission) {
        super(permission);
    }

}
