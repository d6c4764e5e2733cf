// Stand-in for Atlassian's com.atlassian.jira.issue.search.SearchProvider: runs a collector over the issues a query matches.
package com.atlassian.jira.issue.search;

import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.query.Query;

import org.apache.lucene.search.Collector;

public class SearchProvider {
    private final IssueManager issueManager;
    private final SearchRequest[] savedFilters;

    public SearchProvider(IssueManager issueManager, SearchRequest... savedFilters) {
        this.issueManager = issueManager;
        this.savedFilters = savedFilters;
    }

    public void search(Query query, ApplicationUser user, Collector collector) throws SearchException {
        throw new SearchException("Search is not indexed yet: " + query.getQueryString() + " over " + issueManager.getIssueObjects().size());
    }
}
