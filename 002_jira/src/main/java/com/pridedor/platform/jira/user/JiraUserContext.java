/*
 * Reports the key of the user in the current Jira authentication context and fails the request
 * with HTTP 401 Unauthorized when nobody is logged in.
 */
package com.pridedor.platform.jira.user;

import com.atlassian.jira.security.JiraAuthenticationContext;
import com.pridedor.platform.api.user.UserContext;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/**
 * JIRA specific implementation of {@link UserContext}, based on {@link com.atlassian.jira.security.JiraAuthenticationContext}.
 */
public class JiraUserContext implements UserContext {
    
    private JiraAuthenticationContext auth;

    public JiraUserContext (JiraAuthenticationContext jiraAuthenticationContext){
        this.auth = jiraAuthenticationContext;
    }

    public String currentUserKey() {
        // Without this check a missing user would surface as a NullPointerException instead of a
        // 401 response.
        if (auth.getUser() == null)
            throw new WebApplicationException(Response.Status.UNAUTHORIZED);

        return auth.getUser().getKey();

    }

}
