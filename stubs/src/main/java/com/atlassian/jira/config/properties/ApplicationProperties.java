// Stand-in for Atlassian's com.atlassian.jira.config.properties.ApplicationProperties: the host's settings.
package com.atlassian.jira.config.properties;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ApplicationProperties {
    private final Map<String, Object> properties = new HashMap<>();
    private final Locale defaultLocale;

    public ApplicationProperties(Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public void setString(String key, String value) {
        properties.put(key, value);
    }

    public Map<String, Object> asMap() {
        return new HashMap<>(properties);
    }

    public Locale getDefaultLocale() {
        return defaultLocale;
    }
}
