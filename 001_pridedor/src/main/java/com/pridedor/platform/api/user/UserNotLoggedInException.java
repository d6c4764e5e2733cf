/*
 * A ServiceException that always carries the NOT_LOGGED_IN reason together with the
 * ErrorCollection it is given.
 */
package com.pridedor.platform.api.user;

import com.atlassian.jira.util.ErrorCollection;
import com.pridedor.platform.api.service.ServiceException;

public class UserNotLoggedInException extends ServiceException {
    public UserNotLoggedInException(ErrorCollection errorCollection) {
        super(errorCollection, ErrorCollection.Reason.NOT_LOGGED_IN);
    }
}
