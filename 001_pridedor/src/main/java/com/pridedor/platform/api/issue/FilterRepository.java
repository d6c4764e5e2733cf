/*
 * Interface for saved filters on behalf of a TempoUser. It creates a filter with its shares, reads
 * one filter or all of a user's filters, and lists the issues a filter matches. Every result is
 * wrapped in a ServiceOutcome.
 */
package com.pridedor.platform.api.issue;

import com.atlassian.jira.bc.ServiceOutcome;
import com.pridedor.platform.api.user.TempoUser;

import java.util.List;
import java.util.Set;

/**
 * Abstracts saved filter functionality.
 */
public interface FilterRepository {
    ServiceOutcome<Long> createSavedFilter(TempoUser user, String name, String description, List<IssueFilterShare> shares);

    ServiceOutcome<IssueFilter> getSavedFilter(TempoUser user, Long filterId);

    ServiceOutcome<List<IssueFilter>> getSavedFiltersOf(TempoUser user);
    
    ServiceOutcome<Set<TempoIssue>> getIssuesOfFilter(TempoUser user, Long filterId);
}
