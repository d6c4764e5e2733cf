// Stand-in for Atlassian's com.atlassian.jira.util.I18nHelper: texts of one locale, formatted with MessageFormat.
package com.atlassian.jira.util;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class I18nHelper {
    private final Locale locale;
    private final Map<String, String> texts;

    public I18nHelper(Locale locale, Map<String, String> texts) {
        this.locale = locale;
        this.texts = texts;
    }

    /**
     * @return the text of the key with the arguments filled in; the key itself when it has no text
     */
    public String getText(String key, Object... args) {
        String text = texts.get(key);
        return text == null ? key : new MessageFormat(text, locale).format(args);
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * The host's texts per locale.
     */
    public static class BeanFactory {
        private final Map<Locale, Map<String, String>> textsByLocale = new HashMap<>();

        public void addText(Locale locale, String key, String text) {
            textsByLocale.computeIfAbsent(locale, l -> new HashMap<>()).put(key, text);
        }

        public I18nHelper getInstance(Locale locale) {
            return new I18nHelper(locale, textsByLocale.getOrDefault(locale, new HashMap<>()));
        }
    }
}
