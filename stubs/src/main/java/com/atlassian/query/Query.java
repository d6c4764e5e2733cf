// Stand-in for Atlassian's com.atlassian.query.Query: a JQL query holding its clauses, rendered as JQL.
package com.atlassian.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Query {
    private final String name;
    private final String operator;
    private final List<Object> values;
    private final List<Query> clauses;
    private final List<Boolean> ors;

    /**
     * A condition `name operator values`, e.g. `project in (10000)` or `cf[10001] = 5`; String values are quoted in JQL.
     */
    public Query(String name, String operator, Collection<?> values) {
        this(name, operator, new ArrayList<>(values), null, null);
    }

    /**
     * A group of clauses, each after the first joined to those before it by OR where ors holds true, else by AND.
     */
    public Query(List<Query> clauses, List<Boolean> ors) {
        this(null, null, null, new ArrayList<>(clauses), new ArrayList<>(ors));
    }

    private Query(String name, String operator, List<Object> values, List<Query> clauses, List<Boolean> ors) {
        this.name = name;
        this.operator = operator;
        this.values = values;
        this.clauses = clauses;
        this.ors = ors;
    }

    public String getQueryString() {
        return toJql(false);
    }

    private String toJql(boolean nested) {
        if (name != null) {
            List<String> jql = values.stream().map(v -> v instanceof String ? "\"" + v + "\"" : String.valueOf(v)).collect(Collectors.toList());
            return name + " " + operator + " " + ("=".equals(operator) ? jql.get(0) : "(" + String.join(", ", jql) + ")");
        }
        StringBuilder jql = new StringBuilder();
        for (int i = 0; i < clauses.size(); i++) {
            jql.append(i == 0 ? "" : ors.get(i) ? " OR " : " AND ").append(clauses.get(i).toJql(true));
        }
        return nested && clauses.size() > 1 ? "(" + jql + ")" : jql.toString();
    }

    /**
     * @param condition gives the test of one condition from its clause name and its values as strings
     * @return the test of the whole query, AND binding before OR; an empty query matches everything
     */
    public <T> Predicate<T> toPredicate(BiFunction<String, List<String>, Predicate<T>> condition) {
        if (name != null) {
            return condition.apply(name, values.stream().map(String::valueOf).collect(Collectors.toList()));
        }
        Predicate<T> any = t -> false;
        Predicate<T> all = t -> true;
        for (int i = 0; i < clauses.size(); i++) {
            if (i > 0 && ors.get(i)) {
                any = any.or(all);
                all = t -> true;
            }
            all = all.and(clauses.get(i).toPredicate(condition));
        }
        return any.or(all);
    }
}
