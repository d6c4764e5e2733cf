/*
 * Exposes a Jira saved filter (SearchRequest) through the platform IssueFilter interface. Getters
 * read from the wrapped request, the owner is wrapped as a JiraTempoUser, and share permissions
 * become typed share objects via the JiraIssueFilterShare factory.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.issue.search.SearchRequest;
import com.atlassian.jira.sharing.SharePermission;
import com.atlassian.jira.sharing.SharedEntity;
import com.google.common.collect.Lists;
import com.pridedor.platform.api.issue.IssueFilter;
import com.pridedor.platform.api.issue.IssueFilterShare;
import com.pridedor.platform.api.user.TempoUser;
import com.pridedor.platform.jira.user.JiraTempoUser;

import java.util.List;

public class JiraIssueFilter implements IssueFilter {
    private SearchRequest searchRequest;

    public JiraIssueFilter(SearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    public Long getId() {
        return searchRequest.getId();
    }

    public String getName() {
        return searchRequest.getName();
    }

    public String getDescription() {
        return searchRequest.getDescription();
    }

    public TempoUser getOwner() {
        return new JiraTempoUser(searchRequest.getOwner());
    }

    public String getQuery() {
        // Returns the query as its JQL text rather than the parsed query object.
        return searchRequest.getQuery().getQueryString();
    }

    public List<IssueFilterShare> getShares() {
        // A new list is built on each call, one share per permission in iteration order, so
        // changing it does not alter the filter.
        List<IssueFilterShare> issueFilterShares = Lists.newArrayList();
        SharedEntity.SharePermissions permissions = searchRequest.getPermissions();
        for (SharePermission permission : permissions) {
            issueFilterShares.add(JiraIssueFilterShare.createFilterShare(permission));
        }
        return issueFilterShares;
    }

    public SearchRequest getSearchRequest() {
        return searchRequest;
    }

}
