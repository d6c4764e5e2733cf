/*
 * Turns an IssueQuery into a Jira JQL Query by adding one condition per non-empty criterion and
 * joining them with AND. toQuery drives a private ClauseBuilder that wraps Jira's JqlClauseBuilder
 * and skips any null or empty set, so missing criteria add nothing to the query. Epic keys get a
 * grouped OR subclause, so a match is either a linked issue or the epic itself. Field names come
 * from Jira's system search constants, from the agile service, or from the query itself for
 * accounts.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.issue.search.constants.SystemSearchConstants;
import com.atlassian.jira.jql.builder.JqlClauseBuilder;
import com.atlassian.jira.jql.builder.JqlQueryBuilder;
import com.atlassian.query.Query;
import com.pridedor.platform.api.agile.TempoJiraAgileService;
import com.pridedor.platform.api.issue.IssueQuery;

import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class JqlQueryMapper {

    /**
     * Plain JQL field name for numeric issue ids, used by the issue id criterion.
     */
    private static final String ISSUE_ID_SEARCH_NAME = "id";
    private static final String ISSUE_KEY_SEARCH_NAME =
        SystemSearchConstants.forIssueKey().getJqlClauseNames().getPrimaryName();
    private static final String PROJECT_SEARCH_NAME =
        SystemSearchConstants.forProject().getJqlClauseNames().getPrimaryName();
    private static final String FILTER_ID_SEARCH_NAME =
        SystemSearchConstants.forSavedFilter().getJqlClauseNames().getPrimaryName();
    private static final String ISSUE_PARENT_KEY_SEARCH_NAME =
        SystemSearchConstants.forIssueParent().getJqlClauseNames().getPrimaryName();

    private final TempoJiraAgileService agileService;

    public JqlQueryMapper(TempoJiraAgileService agileService) {
        this.agileService = agileService;
    }

    /**
     * Project ids and project keys both target the project field, so when both are given an issue
     * must satisfy each condition. The and() calls between steps set AND as the default join for
     * the conditions that follow.
     */
    public Query toQuery(IssueQuery issueQuery) {
        return new ClauseBuilder()
            .addNumberClause(PROJECT_SEARCH_NAME, issueQuery.getProjectIds())
            .and()
            .addStringClause(PROJECT_SEARCH_NAME, issueQuery.getProjectKeys())
            .and()
            .addNumberClause(issueQuery.getAccountJqlSearchName(), issueQuery.getAccountIds())
            .and()
            .addEpicLinkClause(agileService.getEpicLinkJQLSearchName(), issueQuery.getEpicKeys())
            .and()
            .addNumberClause(ISSUE_ID_SEARCH_NAME, issueQuery.getIssueIds())
            .and()
            .addStringClause(ISSUE_KEY_SEARCH_NAME, issueQuery.getIssueKeys())
            .and()
            .addStringClause(ISSUE_PARENT_KEY_SEARCH_NAME, issueQuery.getParentKeys())
            .and()
            .addNumberClause(FILTER_ID_SEARCH_NAME, issueQuery.getJqlFilterIds())
            .buildQuery();
    }

    /**
     * Fluent wrapper whose add methods return this and touch the underlying builder only when
     * their set has elements.
     */
    private static class ClauseBuilder {

        private final JqlClauseBuilder jqlClauseBuilder;

        public ClauseBuilder() {
            this.jqlClauseBuilder = JqlQueryBuilder.newClauseBuilder();
        }

        /**
         * Skips null and empty sets through CollectionUtils.isNotEmpty, so for example a null
         * project id set leaves the query unchanged.
         */
        public ClauseBuilder addNumberClause(String searchName, Set<Long> nums) {
            if (CollectionUtils.isNotEmpty(nums)) {
                jqlClauseBuilder.addNumberCondition(searchName, nums);
            }
            return this;
        }

        public ClauseBuilder addStringClause(String searchName, Set<String> values) {
            if (CollectionUtils.isNotEmpty(values)) {
                jqlClauseBuilder.addStringCondition(searchName, values);
            }
            return this;
        }

        /**
         * Builds "(epicLinkField in keys OR key in keys)" so that for keys {E-1}, both E-1 and
         * issues linked to E-1 match. The sub and endsub calls keep the OR inside parentheses so
         * it does not bind with the surrounding AND conditions.
         */
        public ClauseBuilder addEpicLinkClause(String epicLinkSearchName, Set<String> epicKeys) {
            if (CollectionUtils.isNotEmpty(epicKeys)) {
                jqlClauseBuilder.sub();
                jqlClauseBuilder.addStringCondition(epicLinkSearchName, epicKeys);
                jqlClauseBuilder.or();
                jqlClauseBuilder.addStringCondition(ISSUE_KEY_SEARCH_NAME, epicKeys);
                jqlClauseBuilder.endsub();
            }

            return this;
        }

        /**
         * Sets AND as the builder's default operator for conditions added without an explicit
         * operator.
         */
        public ClauseBuilder and() {
            jqlClauseBuilder.defaultAnd();
            return this;
        }

        public Query buildQuery() {
            return jqlClauseBuilder.buildQuery();
        }
    }

}
