// Stand-in for Atlassian's com.atlassian.jira.util.ErrorCollection: field errors and messages with their reasons.
package com.atlassian.jira.util;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface ErrorCollection {
    void addError(String field, String message);

    void addError(String field, String message, Reason reason);

    void addErrorMessage(String message);

    void addErrorMessage(String message, Reason reason);

    Map<String, String> getErrors();

    Collection<String> getErrorMessages();

    Set<Reason> getReasons();

    boolean hasAnyErrors();

    enum Reason {
        NOT_FOUND(404),
        NOT_LOGGED_IN(401),
        FORBIDDEN(403),
        VALIDATION_FAILED(400),
        SERVER_ERROR(500);

        private final int httpStatusCode;

        Reason(int httpStatusCode) {
            this.httpStatusCode = httpStatusCode;
        }

        public int getHttpStatusCode() {
            return httpStatusCode;
        }

        /**
         * @return the first of the reasons, in declaration order, that is present; null for none
         */
        public static Reason getWorstReason(Collection<Reason> reasons) {
            for (Reason reason : values()) {
                if (reasons.contains(reason)) {
                    return reason;
                }
            }
            return null;
        }
    }
}
