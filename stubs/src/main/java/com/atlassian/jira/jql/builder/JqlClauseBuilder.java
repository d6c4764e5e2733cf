// Stand-in for Atlassian's com.atlassian.jira.jql.builder.JqlClauseBuilder: collects JQL conditions, grouped and joined by AND or OR.
package com.atlassian.jira.jql.builder;

import com.atlassian.query.Query;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;

public class JqlClauseBuilder {
    private final Deque<List<Query>> clauses = new ArrayDeque<>();
    private final Deque<List<Boolean>> ors = new ArrayDeque<>();
    private boolean defaultAnd;
    private boolean or;

    JqlClauseBuilder() {
        sub();
    }

    public JqlClauseBuilder addNumberCondition(String clauseName, Collection<Long> values) {
        return add(new Query(clauseName, "in", values));
    }

    public JqlClauseBuilder addStringCondition(String clauseName, Collection<String> values) {
        return add(new Query(clauseName, "in", values));
    }

    public JqlClauseBuilder sub() {
        clauses.push(new ArrayList<>());
        ors.push(new ArrayList<>());
        return this;
    }

    public JqlClauseBuilder endsub() {
        return add(new Query(clauses.pop(), ors.pop()));
    }

    public JqlClauseBuilder or() {
        or = true;
        return this;
    }

    public JqlClauseBuilder defaultAnd() {
        defaultAnd = true;
        return this;
    }

    public Query buildQuery() {
        return new Query(clauses.getLast(), ors.getLast());
    }

    /**
     * As in Jira without defaultAnd, a second condition needs an operator before it, but this stub
     * offers only or(), not Jira's and().
     */
    private JqlClauseBuilder add(Query clause) {
        if (!clauses.peek().isEmpty() && !or && !defaultAnd) {
            throw new IllegalStateException("No operator before " + clause.getQueryString());
        }
        clauses.peek().add(clause);
        ors.peek().add(or);
        or = false;
        return this;
    }
}
