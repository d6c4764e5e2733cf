/*
 * Read-only view of a saved filter: its id, name, description, owning TempoUser, query string and
 * shares.
 */
package com.pridedor.platform.api.issue;

import com.pridedor.platform.api.user.TempoUser;

import java.util.List;

/**
 * Abstracts a saved JIRA filter
 */

public interface IssueFilter {
    Long getId();

    String getName();

    String getDescription();

    TempoUser getOwner();

    String getQuery();
    
    List<IssueFilterShare> getShares();
}
