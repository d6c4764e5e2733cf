/*
 * Turns the login held by Jira's authentication context into a TempoUser. findAuthenticatedUser
 * reads the current Jira user, wraps it in a JiraTempoUser with the default on-premise tenant, and
 * attaches i18n resources and a locale taken from the same context. getAuthenticatedUser is the
 * strict form for callers that need a login.
 */
package com.pridedor.platform.jira.user;

import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.util.SimpleErrorCollection;
import com.google.common.base.Optional;
import com.pridedor.platform.api.user.TempoUser;
import com.pridedor.platform.api.user.UserAuthenticationContext;
import com.pridedor.platform.api.user.UserNotLoggedInException;
import com.pridedor.platform.jira.i18n.JiraI18nResources;

public class JiraAuthenticatedUserContext implements UserAuthenticationContext {

    private JiraAuthenticationContext jiraAuthenticationContext;

    public JiraAuthenticatedUserContext(JiraAuthenticationContext jiraAuthenticationContext) {
        this.jiraAuthenticationContext = jiraAuthenticationContext;
    }

    public TempoUser getAuthenticatedUser() {
        Optional<TempoUser> loggedInUser = findAuthenticatedUser();
        // An empty error collection is passed, so the exception carries no detailed messages.
        if (!loggedInUser.isPresent())
            throw new UserNotLoggedInException(new SimpleErrorCollection());
        return loggedInUser.get();
    }

    public Optional<TempoUser> findAuthenticatedUser() {
        ApplicationUser loggedInUser = jiraAuthenticationContext.getUser();
        // A null user from the context means no one is logged in.
        if (loggedInUser == null) return Optional.absent();
        JiraTempoUser jiraTempoUser = new JiraTempoUser(loggedInUser);
        jiraTempoUser.setI18nResources(new JiraI18nResources(jiraAuthenticationContext.getI18nHelper()));
        jiraTempoUser.setLocale(jiraAuthenticationContext.getLocale());
        return Optional.of(jiraTempoUser);
    }

}
