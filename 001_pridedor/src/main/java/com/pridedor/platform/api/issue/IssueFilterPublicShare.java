package com.pridedor.platform.api.issue;

/**
 * Abstraction for shares that are public
 */

public interface IssueFilterPublicShare extends IssueFilterShare {
}
