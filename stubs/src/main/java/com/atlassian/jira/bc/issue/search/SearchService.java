// Stand-in for Atlassian's com.atlassian.jira.bc.issue.search.SearchService: parses a one-clause JQL query and runs a query a page at a time.
package com.atlassian.jira.bc.issue.search;

import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.issue.search.SearchProvider;
import com.atlassian.jira.issue.search.SearchResults;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.query.Query;

import java.util.Collections;

public class SearchService {
    private final SearchProvider searchProvider;

    public SearchService(SearchProvider searchProvider) {
        this.searchProvider = searchProvider;
    }

    /**
     * Reads one `name = value` clause; a whole number is a number, another value a string (its quotes dropped).
     */
    public ParseResult parseQuery(ApplicationUser user, String jql) {
        String[] nameAndValue = jql.split("=", 2);
        if (nameAndValue.length < 2) {
            throw new IllegalArgumentException("Not a 'name = value' clause: " + jql);
        }
        String value = nameAndValue[1].trim();
        Object parsed = value.matches("-?\\d+") ? (Object) Long.valueOf(value) : value.replaceAll("^\"|\"$", "");
        return new ParseResult(new Query(nameAndValue[0].trim(), "=", Collections.singletonList(parsed)));
    }

    public SearchResults search(ApplicationUser user, Query query, PagerFilter pager) throws SearchException {
        return searchProvider.search(query, user, pager);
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
