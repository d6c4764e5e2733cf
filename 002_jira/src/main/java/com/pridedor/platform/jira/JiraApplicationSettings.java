/*
 * Exposes Jira's configured default maximum for search views through the platform
 * ApplicationSettings interface, reading it on each call from the injected ApplicationProperties
 * map.
 */
package com.pridedor.platform.jira;

import com.atlassian.jira.config.properties.ApplicationProperties;
import com.pridedor.platform.api.ApplicationSettings;

import org.apache.commons.lang3.math.NumberUtils;

public class JiraApplicationSettings implements ApplicationSettings {

    private final ApplicationProperties applicationProperties;


    public JiraApplicationSettings(ApplicationProperties applicationProperties) {
        this.applicationProperties = applicationProperties;
    }


    @Override
    public int getSearchViewsDefaultMax() {
        // NumberUtils.toInt returns 0 when the property is absent or not a number, so "abc" or
        // null gives 0.
        return NumberUtils.toInt((String) applicationProperties.asMap().get("jira.search.views.default.max"));
    }

}
