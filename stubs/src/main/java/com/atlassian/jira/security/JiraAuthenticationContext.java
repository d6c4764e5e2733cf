// Stand-in for Atlassian's com.atlassian.jira.security.JiraAuthenticationContext: the user the host logs in, with a locale.
package com.atlassian.jira.security;

import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.util.I18nHelper;

import java.util.Locale;

public class JiraAuthenticationContext {
    private final I18nHelper.BeanFactory i18nFactory;
    private ApplicationUser user;
    private Locale locale;

    public JiraAuthenticationContext(I18nHelper.BeanFactory i18nFactory, Locale locale) {
        this.i18nFactory = i18nFactory;
        this.locale = locale;
    }

    /**
     * Jira's setLoggedInUser takes just the user and finds the locale itself, but here the caller
     * supplies it.
     */
    public void setLoggedInUser(ApplicationUser user, Locale locale) {
        this.user = user;
        this.locale = locale;
    }

    public ApplicationUser getUser() {
        return user;
    }

    public ApplicationUser getLoggedInUser() {
        return user;
    }

    public Locale getLocale() {
        return locale;
    }

    public I18nHelper getI18nHelper() {
        return i18nFactory.getInstance(locale);
    }
}
