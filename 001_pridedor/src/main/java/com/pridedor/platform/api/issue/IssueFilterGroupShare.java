package com.pridedor.platform.api.issue;

/**
 * Abstraction for shares shared with a group
 */

public interface IssueFilterGroupShare {
    String getGroupName();
}
