// Stand-in for Atlassian's com.atlassian.jira.bc.ServiceOutcomeImpl: valid when it holds no errors.
package com.atlassian.jira.bc;

import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;

public class ServiceOutcomeImpl<T> implements ServiceOutcome<T> {
    private final ErrorCollection errorCollection;
    private final T value;

    public ServiceOutcomeImpl(ErrorCollection errorCollection, T value) {
        this.errorCollection = errorCollection;
        this.value = value;
    }

    public static <T> ServiceOutcomeImpl<T> ok(T value) {
        return new ServiceOutcomeImpl<T>(new SimpleErrorCollection(), value);
    }

    public static <T> ServiceOutcomeImpl<T> from(ErrorCollection errorCollection) {
        return new ServiceOutcomeImpl<T>(errorCollection, null);
    }

    public static <T> ServiceOutcomeImpl<T> error(ServiceResult result) {
        return from(result.getErrorCollection());
    }

    public static <T> ServiceOutcomeImpl<T> error(String message, ErrorCollection.Reason reason) {
        ErrorCollection errors = new SimpleErrorCollection();
        errors.addErrorMessage(message, reason);
        return from(errors);
    }

    public boolean isValid() {
        return !errorCollection.hasAnyErrors();
    }

    public ErrorCollection getErrorCollection() {
        return errorCollection;
    }

    public T getReturnedValue() {
        return value;
    }

    public T get() {
        return value;
    }
}
