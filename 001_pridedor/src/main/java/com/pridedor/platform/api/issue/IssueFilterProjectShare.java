package com.pridedor.platform.api.issue;

/**
 * Abstraction for shares shared with a project
 */

public interface IssueFilterProjectShare extends IssueFilterShare {

    Long getProjectId();

    Long getProjectRoleId();
}
