/*
 * Looks up and lists users through Jira's UserManager and converts each ApplicationUser to a
 * TempoUser with JiraUserUtils.toTempoUser, which maps null to null. Single-user lookups therefore
 * return null whenever UserManager does. The list methods copy results into new ArrayLists, so
 * callers get their own lists rather than lazy views. getUsers pages over the full user
 * collection, and getActiveUsers filters it before converting.
 */
package com.pridedor.platform.jira.user;

import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.pridedor.platform.api.user.TempoUser;
import com.pridedor.platform.api.user.UserRepository;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

/**
 * UserRepository implementation based on JIRA's {@link com.atlassian.jira.user.util.UserManager}.
 */
public class JiraUserRepository implements UserRepository {

    private UserManager userManager;

    public JiraUserRepository(UserManager userManager) {
        this.userManager = userManager;
    }

    public TempoUser getUserByName(@Nullable String username) {
        return JiraUserUtils.toTempoUser(userManager.getUserByName(username));
    }

    public TempoUser getUserByKey(String userKey) {
        return JiraUserUtils.toTempoUser(userManager.getUserByKey(userKey));
    }

    public TempoUser getUserByNameEvenWhenUnknown(String username) {
        return JiraUserUtils.toTempoUser(userManager.getUserByNameEvenWhenUnknown(username));
    }

    public TempoUser getUserByKeyEvenWhenUnknown(String userKey) {
        return JiraUserUtils.toTempoUser(userManager.getUserByKeyEvenWhenUnknown(userKey));
    }

    public Collection<TempoUser> getAllUsers() {
        // Iterables.transform is lazy, so newArrayList forces the conversion of every user right
        // away.
        return Lists.newArrayList(Iterables.transform(userManager.getAllApplicationUsers(), applicationUserToTempoUser()));
    }

    public Collection<TempoUser> getActiveUsers() {
        Collection<ApplicationUser> applicationUsers = userManager.getAllApplicationUsers();
        Collection<ApplicationUser> filteredUsers = Collections2.filter(applicationUsers, new Predicate<ApplicationUser>() {
            @Override
            public boolean apply(@Nullable ApplicationUser applicationUser) {
                // Null entries and inactive users are both excluded before conversion.
                return applicationUser != null && applicationUser.isActive();
            }
        });
        return Lists.newArrayList(Iterables.transform(filteredUsers, applicationUserToTempoUser()));
    }

    public String getUsernameFromKey(String userKey) {
        TempoUser user = getUserByKey(userKey);
        // If no user has this key, the key itself is returned in place of a username, so an
        // unresolved key still yields a string.
        return user != null ? user.getUsername() : userKey;
    }

    public Collection<TempoUser> getUsers(int startAt, int maxResults) {
        List<ApplicationUser> applicationUsers = Lists.newArrayList(userManager.getAllApplicationUsers());
        // An offset at or past the end gives an empty list instead of letting subList fail.
        if (startAt >= applicationUsers.size()) return Lists.newArrayList();
        applicationUsers = applicationUsers.subList(startAt, applicationUsers.size());
        // With 5 users, startAt 3 and maxResults 10 return the users at positions 3 and 4. A
        // negative startAt or maxResults makes subList or Iterables.limit throw.
        return Lists.newArrayList(Iterables.transform(Iterables.limit(applicationUsers, maxResults), applicationUserToTempoUser()));
    }

    private Function<ApplicationUser, TempoUser> applicationUserToTempoUser() {
        return new Function<ApplicationUser, TempoUser>() {
            @Override
            public TempoUser apply(@Nullable ApplicationUser applicationUser) {
                return JiraUserUtils.toTempoUser(applicationUser);
            }
        };
    }

}
