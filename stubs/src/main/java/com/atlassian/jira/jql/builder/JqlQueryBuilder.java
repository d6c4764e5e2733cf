// Stand-in for Atlassian's com.atlassian.jira.jql.builder.JqlQueryBuilder: starts a JqlClauseBuilder.
package com.atlassian.jira.jql.builder;

public class JqlQueryBuilder {
    public static JqlClauseBuilder newClauseBuilder() {
        return new JqlClauseBuilder();
    }
}
