// Stand-in for Atlassian's com.atlassian.jira.bc.issue.search.SearchService: parses and runs a simple JQL query.
package com.atlassian.jira.bc.issue.search;

import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.issue.search.SearchProvider;
import com.atlassian.jira.issue.search.SearchResults;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.query.Query;

public class SearchService {
    private final SearchProvider searchProvider;

    public SearchService(SearchProvider searchProvider) {
        this.searchProvider = searchProvider;
    }

    public ParseResult parseQuery(ApplicationUser user, String jql) {
        return new ParseResult(() -> jql);
    }

    public SearchResults search(ApplicationUser user, Query query, PagerFilter pager) throws SearchException {
        throw new SearchException("Search is not indexed yet: " + query.getQueryString() + " by " + searchProvider);
    }

    public static class ParseResult {
        private final Query query;

        ParseResult(Query query) {
            this.query = query;
        }

        public Query getQuery() {
            return query;
        }
    }
}
