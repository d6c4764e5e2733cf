/*
 * Builds JiraI18nResources wrappers for a requested locale, falling back to Jira's configured
 * default locale when none is given. Every call asks the bean factory for a helper and wraps it in
 * a fresh object, so this class hands out no shared instance.
 */
package com.pridedor.platform.jira.i18n;

import com.atlassian.jira.config.properties.ApplicationProperties;
import com.atlassian.jira.util.I18nHelper;
import com.pridedor.platform.api.i18n.I18nResources;
import com.pridedor.platform.api.i18n.I18nResourcesProvider;

import java.util.Locale;

public class JiraI18nResourcesProvider implements I18nResourcesProvider {

    private I18nHelper.BeanFactory beanFactory;
    private ApplicationProperties applicationProperties;
    
    public JiraI18nResourcesProvider(I18nHelper.BeanFactory beanFactory, ApplicationProperties applicationProperties) {
        this.beanFactory = beanFactory;
        this.applicationProperties = applicationProperties;
    }

    public I18nResources getI18nResources(Locale locale) {
        // A null locale is treated as a request for the default rather than passed to the factory.
        return locale == null ? getDefaultI18nResources() : new JiraI18nResources(beanFactory.getInstance(locale));
    }

    public I18nResources  getDefaultI18nResources() {
        return new JiraI18nResources(beanFactory.getInstance(applicationProperties.getDefaultLocale()));
    }
}
