/*
 * Interface giving localized text for a key with format parameters, plus its Locale.
 */
package com.pridedor.platform.api.i18n;

import java.util.Locale;

public interface I18nResources {
    String getText(String key, Object... parameters);

    Locale getLocale();
}
