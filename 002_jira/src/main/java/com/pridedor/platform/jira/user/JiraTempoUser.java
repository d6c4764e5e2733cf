/*
 * Adapts a Jira ApplicationUser to the TempoUser interface. Key, name, email, display name and
 * active state are read from the wrapped user on each call, while tenant, locale and i18n
 * resources are held here. Locale and i18n resources are filled by setters after construction.
 * Equality and hashing use only key and tenant, so locale and i18n resources do not affect them.
 */
package com.pridedor.platform.jira.user;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.timezone.TimeZoneManager;
import com.atlassian.jira.user.ApplicationUser;
import com.google.common.base.Objects;
import com.pridedor.platform.api.i18n.I18nResources;
import com.pridedor.platform.api.user.TempoUser;
import com.pridedor.platform.api.user.Tenant;
import com.pridedor.platform.jira.i18n.JiraI18nResources;

import java.util.Locale;
import java.util.TimeZone;

/**
 * TempoUser implementation: a wrapper for {@link com.atlassian.jira.user.ApplicationUser}
 */
public class JiraTempoUser implements TempoUser {

    private ApplicationUser applicationUser;
    private Tenant tenant;
    private JiraI18nResources i18nResources;
    private Locale locale;

    public JiraTempoUser(ApplicationUser applicationUser, Tenant tenant) {
        // These checks run only when JVM assertions are enabled; otherwise a null user fails
        // later, when a getter delegates to it.
        assert applicationUser != null;
        assert tenant != null;
        this.applicationUser = applicationUser;
        this.tenant = tenant;
    }

    public JiraTempoUser(ApplicationUser applicationUser) {
        // Without an explicit tenant, each user gets a new JiraOnPremise instance.
        this(applicationUser, new JiraOnPremise());
    }

    public String getKey() {
        return applicationUser.getKey();
    }

    public String getUsername() {
        return applicationUser.getUsername();
    }

    public String getEmail() {
        return applicationUser.getEmailAddress();
    }

    public String getDisplayName() {
        return applicationUser.getDisplayName();
    }

    public Tenant getTenant() {
        return tenant;
    }

    @Override
    public Locale getLocale() {
        // Null until setLocale is called.
        return locale;
    }

    public void setLocale(Locale locale){
        this.locale = locale;
    }

    public I18nResources getI18nResources() {
        // Null until setI18nResources is called.
        return i18nResources;
    }

    public TimeZone getTimeZone() {
        // The manager is looked up on every call, not cached.
        TimeZoneManager timeZoneManager = ComponentAccessor.getComponent(TimeZoneManager.class);
        TimeZone userTimeZone = timeZoneManager.getTimeZoneforUser(applicationUser);
        // Falls back to the JVM default zone when Jira has no zone for the user.
        return userTimeZone != null ? userTimeZone : TimeZone.getDefault();
    }

    public void setI18nResources(JiraI18nResources i18nResources) {
        this.i18nResources = i18nResources;
    }

    public ApplicationUser getApplicationUser() {
        return applicationUser;
    }

    @Override
    public boolean isActive() {
        return applicationUser.isActive();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance is never equal to a plain
        // JiraTempoUser.
        if (o == null || getClass() != o.getClass()) return false;
        JiraTempoUser that = (JiraTempoUser) o;
        return Objects.equal(this.getKey(), that.getKey()) &&
                Objects.equal(this.getTenant(), that.getTenant());
    }

    @Override
    public int hashCode() {
        // Uses the same two values as equals, so equal users share a hash code.
        return Objects.hashCode(getKey(), getTenant());
    }

}
