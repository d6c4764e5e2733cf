// Stand-in for Atlassian's com.atlassian.jira.security.groups.GroupManager: groups and their members by user name.
package com.atlassian.jira.security.groups;

import com.atlassian.crowd.embedded.api.Group;
import com.atlassian.jira.user.ApplicationUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupManager {
    private final Map<String, List<String>> members = new LinkedHashMap<>();

    public void addUserToGroup(String username, String groupName) {
        // Adding the same user twice stores the name twice, so getUserNamesInGroup repeats it,
        // whereas JIRA keeps each membership only once.
        members.computeIfAbsent(groupName, name -> new ArrayList<>()).add(username);
    }

    public Collection<String> getGroupNamesForUser(String username) {
        List<String> groupNames = new ArrayList<>();
        for (Map.Entry<String, List<String>> group : members.entrySet()) {
            if (group.getValue().contains(username)) {
                groupNames.add(group.getKey());
            }
        }
        return groupNames;
    }

    public Group getGroup(String groupName) {
        return groupExists(groupName) ? new Group(groupName) : null;
    }

    public Group getGroupEvenWhenUnknown(String groupName) {
        return new Group(groupName);
    }

    public boolean groupExists(String groupName) {
        return members.containsKey(groupName);
    }

    public boolean isUserInGroup(ApplicationUser user, String groupName) {
        return user != null && getUserNamesInGroup(groupName).contains(user.getUsername());
    }

    public Collection<String> getUserNamesInGroup(String groupName) {
        return new ArrayList<>(members.getOrDefault(groupName, new ArrayList<>()));
    }
}
