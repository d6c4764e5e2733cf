/*
 * Adapts a Jira I18nHelper to the platform's I18nResources interface, passing message lookups and
 * the locale straight to the wrapped helper.
 */
package com.pridedor.platform.jira.i18n;

import com.atlassian.jira.util.I18nHelper;
import com.pridedor.platform.api.i18n.I18nResources;

import java.util.Locale;

public class JiraI18nResources implements I18nResources {
    private I18nHelper i18nHelper;

    public JiraI18nResources(I18nHelper i18nHelper) {
        this.i18nHelper = i18nHelper;
    }

    @Override
    public String getText(String key, Object... args) {
        // The varargs array is passed on unchanged to the helper.
        return i18nHelper.getText(key, args);
    }

    public Locale getLocale() {
        return i18nHelper.getLocale();
    }
}
