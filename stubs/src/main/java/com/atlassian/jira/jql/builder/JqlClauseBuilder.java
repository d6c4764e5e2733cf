// Stand-in for Atlassian's com.atlassian.jira.jql.builder.JqlClauseBuilder: collects JQL conditions.
package com.atlassian.jira.jql.builder;

import com.atlassian.query.Query;

import java.util.Collection;

public class JqlClauseBuilder {
    private final StringBuilder jql = new StringBuilder();

    public JqlClauseBuilder addNumberCondition(String clauseName, Collection<Long> values) {
        jql.append(clauseName).append(" in ").append(values);
        return this;
    }

    public JqlClauseBuilder addStringCondition(String clauseName, Collection<String> values) {
        jql.append(clauseName).append(" in ").append(values);
        return this;
    }

    public JqlClauseBuilder sub() {
        return this;
    }

    public JqlClauseBuilder endsub() {
        return this;
    }

    public JqlClauseBuilder or() {
        return this;
    }

    public JqlClauseBuilder defaultAnd() {
        return this;
    }

    public Query buildQuery() {
        String queryString = jql.toString();
        return () -> queryString;
    }
}
