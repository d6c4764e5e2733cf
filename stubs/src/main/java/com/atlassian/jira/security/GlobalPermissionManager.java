// Stand-in for Atlassian's com.atlassian.jira.security.GlobalPermissionManager: global permissions granted to groups.
package com.atlassian.jira.security;

import com.atlassian.fugue.Option;
import com.atlassian.jira.permission.GlobalPermissionKey;
import com.atlassian.jira.permission.GlobalPermissionType;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.jira.user.ApplicationUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GlobalPermissionManager {
    private final GroupManager groupManager;
    private final Map<GlobalPermissionType, Set<String>> groupsByPermission = new LinkedHashMap<>();

    /**
     * Only the permission types passed here exist, and getGlobalPermission and
     * getAllGlobalPermissions see no others. JIRA, by contrast, knows every system and
     * plugin-defined global permission.
     */
    public GlobalPermissionManager(GroupManager groupManager, GlobalPermissionType... types) {
        this.groupManager = groupManager;
        for (GlobalPermissionType type : types) {
            groupsByPermission.put(type, new LinkedHashSet<>());
        }
    }

    public boolean hasPermission(GlobalPermissionKey key, ApplicationUser user) {
        for (Map.Entry<GlobalPermissionType, Set<String>> permission : groupsByPermission.entrySet()) {
            if (permission.getKey().getGlobalPermissionKey().equals(key)) {
                for (String groupName : permission.getValue()) {
                    if (groupManager.isUserInGroup(user, groupName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public Option<GlobalPermissionType> getGlobalPermission(String key) {
        for (GlobalPermissionType type : groupsByPermission.keySet()) {
            if (type.getGlobalPermissionKey().getKey().equals(key)) {
                return Option.option(type);
            }
        }
        return Option.none();
    }

    public Collection<GlobalPermissionType> getAllGlobalPermissions() {
        return new ArrayList<>(groupsByPermission.keySet());
    }

    /**
     * @return true when the group was added; false for an unknown permission or a group it already has
     */
    public boolean addPermission(GlobalPermissionType type, String groupName) {
        Set<String> groups = groupsByPermission.get(type);
        return groups != null && groups.add(groupName);
    }
}
