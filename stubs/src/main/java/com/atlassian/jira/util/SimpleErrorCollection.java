// Stand-in for Atlassian's com.atlassian.jira.util.SimpleErrorCollection: an ErrorCollection kept in memory.
package com.atlassian.jira.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SimpleErrorCollection implements ErrorCollection {
    private final List<String> errorMessages = new ArrayList<>();
    private final Map<String, String> errors = new LinkedHashMap<>();
    private final Set<Reason> reasons = EnumSet.noneOf(Reason.class);

    public void addError(String field, String message) {
        errors.put(field, message);
    }

    public void addError(String field, String message, Reason reason) {
        addError(field, message);
        reasons.add(reason);
    }

    public void addErrorMessage(String message) {
        errorMessages.add(message);
    }

    public void addErrorMessage(String message, Reason reason) {
        addErrorMessage(message);
        reasons.add(reason);
    }

    public void addErrorCollection(ErrorCollection errorCollection) {
        errorMessages.addAll(errorCollection.getErrorMessages());
        errors.putAll(errorCollection.getErrors());
        reasons.addAll(errorCollection.getReasons());
    }

    public Map<String, String> getErrors() {
        return errors;
    }

    public Collection<String> getErrorMessages() {
        return errorMessages;
    }

    public Set<Reason> getReasons() {
        return reasons;
    }

    public boolean hasAnyErrors() {
        return !errors.isEmpty() || !errorMessages.isEmpty();
    }
}
