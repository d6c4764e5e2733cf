package com.pridedor.platform.jira.issue;

import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.issue.search.SearchProvider;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.query.Query;
import com.pridedor.platform.api.issue.IssueSearchField;
import com.pridedor.platform.api.issue.SearchResultIssue;

import java.util.List;
import java.util.Set;

/**
 * Class to search for issues with JQL.
 */
public class JqlIssueSearcher {

    private final SearchProvider searchProvider;

    private final JiraAuthenticationContext authenticationContext;

    public JqlIssueSearcher(SearchProvider searchProvider, JiraAuthenticationContext authenticationContext) {
        this.searchProvider = searchProvider;
        this.authenticationContext = authenticationContext;
    }

    /**
     * Searches for issue fields matching JQL query.
     *
     * @param query  transformed JQL clause
     * @param fields IssueSearchField fields to return for issue search
     * @return Issue fields matching JQL query.
     */
    public List<SearchResultIssue> searchIssueFields(Query query, List<IssueSearchField> fields) throws SearchException {
        IssueFieldsCollector collector = new IssueFieldsCollector(fields);
        searchProvider.search(query, authenticationContext.getLoggedInUser(), collector);
        return collector.getIssues();
    }

    /**
     * Searches for the issue ids matching JQL query.
     *
     * @param query transformed JQL clause
     * @return Issue ids matching JQL clause.
     */
    public Set<Long> searchIssueIds(Query query) throws SearchException {
        IssueIdCollector issueIdCollector = new IssueIdCollector();
        searchProvider.search(query, authenticationContext.getLoggedInUser(), issueIdCollector);
        return issueIdCollector.getIssueIds();
    }


}
