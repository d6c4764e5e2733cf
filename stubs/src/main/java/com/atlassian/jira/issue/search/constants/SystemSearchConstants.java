// Stand-in for Atlassian's com.atlassian.jira.issue.search.constants.SystemSearchConstants: the primary JQL clause names of system fields.
package com.atlassian.jira.issue.search.constants;

public class SystemSearchConstants {
    public static SearchConstants forIssueKey() {
        return new SearchConstants("issuekey");
    }

    public static SearchConstants forProject() {
        return new SearchConstants("project");
    }

    public static SearchConstants forSavedFilter() {
        return new SearchConstants("filter");
    }

    public static SearchConstants forIssueParent() {
        return new SearchConstants("parent");
    }

    public static class SearchConstants {
        private final ClauseNames clauseNames;

        SearchConstants(String primaryName) {
            this.clauseNames = new ClauseNames(primaryName);
        }

        public ClauseNames getJqlClauseNames() {
            return clauseNames;
        }
    }

    /**
     * Jira's ClauseNames also carries the clause's aliases, but this one keeps only the primary
     * name.
     */
    public static class ClauseNames {
        private final String primaryName;

        ClauseNames(String primaryName) {
            this.primaryName = primaryName;
        }

        public String getPrimaryName() {
            return primaryName;
        }
    }
}
