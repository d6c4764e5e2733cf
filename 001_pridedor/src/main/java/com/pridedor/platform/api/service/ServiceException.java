/*
 * Unchecked exception that carries a Jira ErrorCollection together with one
 * ErrorCollection.Reason. The reason is either passed in, taken as the worst reason found in the
 * collection, or falls back to SERVER_ERROR. The static check helpers throw it when a
 * ServiceOutcome is invalid or a collection has errors. They let service code stop at the first
 * failure and leave the collection for callers to read through getErrorCollection and getReason.
 * getMessage turns the collection into newline-separated text.
 */
package com.pridedor.platform.api.service;

import com.atlassian.jira.bc.ServiceOutcome;
import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ServiceException extends RuntimeException {
    /**
     * Fallback used by the single-string constructor and whenever no reason can be derived from a
     * collection.
     */
    private static final ErrorCollection.Reason DEFAULT_REASON = ErrorCollection.Reason.SERVER_ERROR;

    private final ErrorCollection errorCollection;
    private final ErrorCollection.Reason reason;

    /**
     * Neither argument is checked, so both may be null; getMessage copes with a null collection.
     */
    public ServiceException(ErrorCollection errorCollection, ErrorCollection.Reason reason) {
        this.errorCollection = errorCollection;
        this.reason = reason;
    }

    /**
     * Constructor for single string error. Default reason
     */
    public ServiceException(String error) {
        this(error, DEFAULT_REASON);
    }

    /**
     * Constructor for single string error and reason
     */
    public ServiceException(String error, ErrorCollection.Reason reason) {
        errorCollection = new SimpleErrorCollection();
        this.reason = reason;
        errorCollection.addErrorMessage(error);
    }

    public ServiceException(ErrorCollection errorCollection) {
        this.errorCollection = errorCollection;
        // The reason is derived rather than given. Example: a collection whose reasons are
        // VALIDATION_FAILED and FORBIDDEN yields whichever one Reason.getWorstReason ranks worst.
        this.reason = findWorstReason(errorCollection, DEFAULT_REASON);
    }

    @Override
    public String getMessage() {
        // With no collection or no errors the result is null, so the exception then has no message
        // text.
        if (errorCollection != null && errorCollection.hasAnyErrors()) {
            StringBuilder message = new StringBuilder();
            if (errorCollection.getErrorMessages() != null && !errorCollection.getErrorMessages().isEmpty()) {
                // General messages come first, joined by newlines. Each field error is then added
                // as "key: error", with a newline only if something was already written. Example:
                // messages ["A", "B"] and errors {f: "C"} give "A\nB\nf: C".
                message.append(StringUtils.join(errorCollection.getErrorMessages(), "\n"));
            }
            if (errorCollection.getErrors() != null && !errorCollection.getErrors().isEmpty()) {
                final Map<String, String> errors = errorCollection.getErrors();
                errors.forEach((key, error) -> {
                    if (message.length() > 0) {
                        message.append("\n");
                    }
                    message.append(key).append(": ").append(error);
                });
            }
            return message.toString();
        }
        return null;
    }

    public ErrorCollection getErrorCollection() {
        return errorCollection;
    }

    public ErrorCollection.Reason getReason() {
        return reason;
    }

    private ErrorCollection.Reason findWorstReason(ErrorCollection errorCollection, ErrorCollection.Reason defaultReason) {
        if (errorCollection == null || errorCollection.getReasons().isEmpty()) {
            return defaultReason;
        }
        ErrorCollection.Reason reason = ErrorCollection.Reason.getWorstReason(errorCollection.getReasons());
        // Guards against getWorstReason returning null even though reasons are present.
        if (reason != null) {
            return reason;
        } else {
            return defaultReason;
        }
    }

    /**
     * Helper static method to check ServiceOutcomes.
     *
     * @throws ServiceException
     *         will fill errorCollection from the ServiceOutcome and provide the Reason given through second parameter
     */
    public static void check(ServiceOutcome outcome, ErrorCollection.Reason reason) {
        // The outcome must not be null. The reason passed in is used as given, whatever reasons
        // the outcome's collection holds.
        if (!outcome.isValid()) {
            throw new ServiceException(outcome.getErrorCollection(), reason);
        }
    }

    /**
     * Helper static method to check ServiceOutcomes.
     *
     * @throws ServiceException
     *         will fill errorCollection and provide Reason taken either from ServiceOutcome ErrorCollection or default DEFAULT_REASON
     */
    public static void check(ServiceOutcome outcome) {
        if (!outcome.isValid()) {
            throw new ServiceException(outcome.getErrorCollection());
        }
    }

    public static void check(ErrorCollection errors) {
        // The collection must not be null. Only errors cause a throw, and the reason is then
        // derived from the collection.
        if (errors.hasAnyErrors()) {
            throw new ServiceException(errors);
        }
    }

    public static void checkNotNull(Object... params) {
        // Stops at the first null and throws VALIDATION_FAILED; the message does not say which
        // argument was null. A call with no arguments does nothing.
        for (Object o : params) {
            if (o == null) {
                throw new ServiceException("Received null value ", ErrorCollection.Reason.VALIDATION_FAILED);
            }
        }
    }
}
