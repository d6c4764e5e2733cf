// Stand-in for Atlassian's com.atlassian.jira.issue.search.SearchException: a search that failed.
package com.atlassian.jira.issue.search;

public class SearchException extends Exception {
    public SearchException(String message) {
        super(message);
    }
}
