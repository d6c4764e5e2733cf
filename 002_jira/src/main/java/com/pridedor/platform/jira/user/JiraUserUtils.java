/*
 * Converts users both ways between the platform's TempoUser and Jira's ApplicationUser, and offers
 * the same conversions as Guava Functions for use with transforms. Conversion is asymmetric: any
 * non-null ApplicationUser is wrapped in a new JiraTempoUser, but only a JiraTempoUser can be
 * unwrapped, and every other TempoUser implementation yields null.
 */
package com.pridedor.platform.jira.user;

import com.atlassian.jira.user.ApplicationUser;
import com.google.common.base.Function;
import com.pridedor.platform.api.user.TempoUser;

import org.apache.log4j.Logger;

public class JiraUserUtils {
    private static final Logger log = Logger.getLogger(JiraUserUtils.class);

    /**
     * Converts a TempoUser to an ApplicationUser.
     *
     * @return an ApplicationUser or null if param is null
     */
    public static ApplicationUser toApplicationUser(TempoUser user) {
        if (user == null) {
            log.debug("toApplicationUser(null) = null");
            return null;
        } else if (user instanceof JiraTempoUser) {
            log.debug("toApplicationUser(TempoUser) = JiraTempoUser.getApplicationUser()");
            return ((JiraTempoUser) user).getApplicationUser();
        } else {
            // A TempoUser of another type is logged at warn level, unlike a null input, since the
            // caller receives null for a non-null user.
            log.warn("toApplicationUser(TempoUser) = null");
            return null;
        }
    }

    /**
     * Converts an ApplicationUser to a TempoUser.
     *
     * @return a TempoUser or null if param is null
     */
    public static TempoUser toTempoUser(ApplicationUser user) {
        if (user == null) {
            log.debug("toTempoUser(null) = null");
            return null;
        } else {
            log.debug("toTempoUser(ApplicationUser) = new JiraTempoUser(ApplicationUser)");
            // A new wrapper is created on each call, and no instances are cached.
            return new JiraTempoUser(user);
        }
    }

    /**
     * Each Function factory returns a new anonymous instance per call that applies the matching
     * static conversion, including its null handling.
     */
    public static Function<ApplicationUser, TempoUser> applicationUserTempoUser() {
        return new Function<ApplicationUser, TempoUser>() {
            @Override
            public TempoUser apply(ApplicationUser applicationUser) {
                return toTempoUser(applicationUser);
            }
        };
    }

    public static Function<TempoUser, ApplicationUser> tempoUserApplicationUser() {
        return new Function<TempoUser, ApplicationUser>() {
            @Override
            public ApplicationUser apply(TempoUser tempoUser) {
                return toApplicationUser(tempoUser);
            }
        };
    }
}
