// Stand-in for Atlassian's com.atlassian.query.Query: a JQL query.
package com.atlassian.query;

public interface Query {
    String getQueryString();
}
