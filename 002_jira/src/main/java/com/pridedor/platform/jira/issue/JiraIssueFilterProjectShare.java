/*
 * Project share of a filter, reading the project id from the permission's first parameter and the
 * role id from the second.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.sharing.SharePermission;
import com.pridedor.platform.api.issue.IssueFilterProjectShare;

import org.apache.commons.lang3.math.NumberUtils;

public class JiraIssueFilterProjectShare extends JiraIssueFilterShare implements IssueFilterProjectShare {
    public JiraIssueFilterProjectShare(SharePermission permission) {
        super(permission);
    }

    public Long getProjectId() {
        // createLong returns null for a null parameter and throws NumberFormatException for
        // non-numeric text; the role id below behaves the same.
        return NumberUtils.createLong(permission.getParam1());
    }

    public Long getProjectRoleId() {
        return NumberUtils.createLong(permission.getParam2());
    }
}
