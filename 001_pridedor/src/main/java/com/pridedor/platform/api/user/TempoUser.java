/*
 * Extends UserDto with per-user context: the Tenant it belongs to, its Locale, its TimeZone and
 * its I18nResources.
 */
package com.pridedor.platform.api.user;

import com.pridedor.platform.api.i18n.I18nResources;
import com.pridedor.platform.user.api.UserDto;

import java.util.Locale;
import java.util.TimeZone;

public interface TempoUser extends UserDto {
    Tenant getTenant();

    Locale getLocale();

    I18nResources getI18nResources();

    TimeZone getTimeZone();
}
