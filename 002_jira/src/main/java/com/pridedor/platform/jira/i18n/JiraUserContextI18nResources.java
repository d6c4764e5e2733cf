/*
 * Supplies messages and the locale of whoever is the authenticated user at call time, by reading
 * the user context on every call rather than capturing a user at construction.
 */
package com.pridedor.platform.jira.i18n;

import com.pridedor.platform.api.i18n.I18nResources;
import com.pridedor.platform.jira.user.JiraAuthenticatedUserContext;

import java.util.Locale;

public class JiraUserContextI18nResources implements I18nResources {
    private JiraAuthenticatedUserContext userContext;

    public JiraUserContextI18nResources(JiraAuthenticatedUserContext userContext) {
        this.userContext = userContext;
    }

    @Override
    public String getText(String key, Object... args) {
        return userContext.getAuthenticatedUser().getI18nResources().getText(key, args);
    }

    public Locale getLocale() {
        return userContext.getAuthenticatedUser().getLocale();
    }
}
