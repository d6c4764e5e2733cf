// Stand-in for Atlassian's com.atlassian.jira.bc.ServiceOutcome: a service call's value or its errors.
package com.atlassian.jira.bc;

public interface ServiceOutcome<T> extends ServiceResult {
    T getReturnedValue();

    T get();
}
