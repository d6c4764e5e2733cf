/*
 * Interface returning I18nResources for a given Locale or for the default one.
 */
package com.pridedor.platform.api.i18n;

import java.util.Locale;

public interface I18nResourcesProvider {
    I18nResources getI18nResources(final Locale locale);

    I18nResources getDefaultI18nResources();
}
