// Stand-in for Atlassian's com.atlassian.jira.bc.ServiceResult: the errors of a service call.
package com.atlassian.jira.bc;

import com.atlassian.jira.util.ErrorCollection;

public interface ServiceResult {
    boolean isValid();

    ErrorCollection getErrorCollection();
}
