/*
 * Answers group and membership queries by delegating to Jira's GroupManager and converting between
 * Jira and Tempo user and group types. Only getUserNamesInGroup reads through groupUserCache,
 * whose loader fetches from the same GroupManager on a miss and whose entries expire after 30
 * minutes. Every other method, including the ones that list users, queries GroupManager directly.
 * Name-based user lookups go through the injected UserRepository, and JiraUserUtils turns a
 * TempoUser into an ApplicationUser for membership checks.
 */
package com.pridedor.platform.jira.user;

import com.atlassian.crowd.embedded.api.Group;
import com.atlassian.jira.security.groups.GroupManager;
import com.google.common.collect.Lists;
import com.pridedor.platform.api.cache.CacheExpirationPolicyBuilder;
import com.pridedor.platform.api.cache.ObjectCache;
import com.pridedor.platform.api.cache.ObjectCacheFactory;
import com.pridedor.platform.api.user.GroupRepository;
import com.pridedor.platform.api.user.TempoGroup;
import com.pridedor.platform.api.user.TempoUser;
import com.pridedor.platform.api.user.UserRepository;
import com.pridedor.platform.jira.cache.CacheObject;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * GroupRepository implementation based on JIRA's {@link com.atlassian.jira.security.groups.GroupManager}
 */
public class JiraGroupRepository implements GroupRepository {

    /**
     * Maps a group name to its member usernames wrapped in a CacheObject, and is filled only by
     * GroupUsernameCacheLoader.
     */
    private final ObjectCache<String, CacheObject<Collection<String>>> groupUserCache;

    private GroupManager groupManager;
    private UserRepository userRepository;

    public JiraGroupRepository(GroupManager groupManager, UserRepository userRepository, ObjectCacheFactory objectCacheFactory)
    {
        this.groupManager = groupManager;
        this.userRepository = userRepository;
        this.groupUserCache = objectCacheFactory.getCache(getClass().getName() + "groupUserCache", new GroupUsernameCacheLoader(), CacheExpirationPolicyBuilder.minutes(30L));
    }

    public Collection<String> getUserNamesInGroup(String groupName) {
        return groupUserCache.get(groupName).getValue();
    }

    public Collection<String> getGroupNamesForUser(TempoUser user)
    {
        return groupManager.getGroupNamesForUser(user.getUsername());
    }

    public TempoGroup getGroup(String groupName) {
        Group jiraGroup = groupManager.getGroup(groupName);
        // A null from GroupManager means no such group and is returned as null rather than
        // wrapped.
        return jiraGroup == null ? null : new JiraTempoGroup(jiraGroup);
    }

    public TempoGroup getGroupEvenWhenUnknown(String groupName) {
        // Wraps whatever GroupManager returns without a null check; JiraTempoGroup.getName
        // tolerates a null group.
        return new JiraTempoGroup(groupManager.getGroupEvenWhenUnknown(groupName));
    }

    public boolean groupExists(String groupName) {
        return groupManager.groupExists(groupName);
    }

    public boolean isUserInGroup(String username, String groupName) {
        // A null or blank username or group name returns false without reaching UserRepository or
        // GroupManager.
        if (StringUtils.isAnyBlank(username, groupName))
            return false;
        // If the repository returns null for the name, toApplicationUser passes null on to
        // GroupManager.
        return groupManager.isUserInGroup(JiraUserUtils.toApplicationUser(userRepository.getUserByName(username)), groupName);
    }

    public boolean isUserInGroup(TempoUser user, String groupName) {
        if (user == null || StringUtils.isBlank(groupName))
            return false;
        return groupManager.isUserInGroup(JiraUserUtils.toApplicationUser(user), groupName);
    }

    public Collection<TempoUser> getActiveUsersInGroup(String groupName) {
        return getUsersInGroup(groupName, false);
    }

    public Collection<TempoUser> getUsersInGroup(String groupName) {
        return getUsersInGroup(groupName, true);
    }
    
    /**
     * Makes the same call as getActiveUsersInGroup, and both read membership from GroupManager
     * rather than the cache.
     */
    public Collection<TempoUser> getActiveUsersInGroupIgnoringCache(String groupName) {
        return getUsersInGroup(groupName, false);
    }

    /**
     * Resolves each member name through UserRepository and drops names that resolve to null, plus
     * inactive users unless includeInactive is set. For members a, b and c, where b is inactive
     * and c does not resolve, true yields a and b and false yields only a. The result keeps the
     * order of GroupManager's name collection.
     */
    private Collection<TempoUser> getUsersInGroup(String groupName, boolean includeInactive) {
        Collection<TempoUser> appUsers = Lists.newArrayList();

        Collection<String> userNamesInGroup = groupManager.getUserNamesInGroup(groupName);
        for (String userName : userNamesInGroup) {
            TempoUser user = userRepository.getUserByName(userName);
            if(user != null && (includeInactive || user.isActive())) {
                appUsers.add(user);
            }
        }

        return appUsers;
    }

    private class GroupUsernameCacheLoader implements ObjectCache.CacheLoader<String, CacheObject<Collection<String>>> {

        @Override
        public CacheObject<Collection<String>> load(String groupname) {
            // Runs on a cache miss for the given group name and reads the current members from the
            // enclosing repository's GroupManager.
            return new CacheObject<>(groupManager.getUserNamesInGroup(groupname));
        }

    }
}
