/*
 * Checks the JIRA i18n adapters: resources for a given locale format that locale's text with the
 * parameters, a null locale falls back to the application's default locale, and the current user's
 * resources follow the logged-in user's locale.
 */
package com.pridedor.platform.jira.i18n;

import com.atlassian.jira.config.properties.ApplicationProperties;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.util.I18nHelper;
import com.pridedor.platform.jira.user.JiraAuthenticatedUserContext;

import java.util.Locale;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JiraI18nTest {

    private final I18nHelper.BeanFactory texts = new I18nHelper.BeanFactory();

    public JiraI18nTest() {
        texts.addText(Locale.ENGLISH, "hi", "Hello {0}");
        texts.addText(Locale.FRENCH, "hi", "Salut {0}");
    }

    @Test
    public void textsPerLocaleElseDefault() {
        JiraI18nResourcesProvider provider = new JiraI18nResourcesProvider(texts, new ApplicationProperties(Locale.ENGLISH));
        assertEquals("Salut Ann", provider.getI18nResources(Locale.FRENCH).getText("hi", "Ann"));
        // A null locale uses the application default locale, which is English here.
        assertEquals("Hello Ann", provider.getI18nResources(null).getText("hi", "Ann"));
    }

    @Test
    public void currentUsersTexts() {
        JiraAuthenticationContext auth = new JiraAuthenticationContext(texts, Locale.ENGLISH);
        // The user's locale is French while the context default is English, and the user's locale
        // wins for both text and getLocale.
        auth.setLoggedInUser(new ApplicationUser("k1", "ann", "Ann", null, true), Locale.FRENCH);
        JiraUserContextI18nResources current = new JiraUserContextI18nResources(new JiraAuthenticatedUserContext(auth));
        assertEquals("Salut Bob", current.getText("hi", "Bob"));
        assertEquals(Locale.FRENCH, current.getLocale());
    }
}
