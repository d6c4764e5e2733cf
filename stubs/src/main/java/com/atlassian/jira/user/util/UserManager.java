// Stand-in for Atlassian's com.atlassian.jira.user.util.UserManager: the users the host adds.
package com.atlassian.jira.user.util;

import com.atlassian.jira.user.ApplicationUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UserManager {
    private final List<ApplicationUser> users = new ArrayList<>();

    public UserManager(ApplicationUser... users) {
        for (ApplicationUser user : users) {
            this.users.add(user);
        }
    }

    public ApplicationUser getUserByName(String username) {
        for (ApplicationUser user : users) {
            // Jira gives null for a null name, but here String.valueOf turns null into the text
            // null, which matches a user of that name.
            if (user.getUsername().equalsIgnoreCase(String.valueOf(username))) {
                return user;
            }
        }
        return null;
    }

    public ApplicationUser getUserByKey(String userKey) {
        for (ApplicationUser user : users) {
            if (user.getKey().equals(userKey)) {
                return user;
            }
        }
        return null;
    }

    /**
     * @return the user, or an inactive user whose key and name are the given name
     */
    public ApplicationUser getUserByNameEvenWhenUnknown(String username) {
        ApplicationUser user = getUserByName(username);
        return user != null ? user : new ApplicationUser(username, username, username, null, false);
    }

    public ApplicationUser getUserByKeyEvenWhenUnknown(String userKey) {
        ApplicationUser user = getUserByKey(userKey);
        return user != null ? user : new ApplicationUser(userKey, userKey, userKey, null, false);
    }

    public Collection<ApplicationUser> getAllApplicationUsers() {
        return new ArrayList<>(users);
    }
}
