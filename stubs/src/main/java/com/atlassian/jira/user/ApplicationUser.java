// Stand-in for Atlassian's com.atlassian.jira.user.ApplicationUser: a user's data, equal by key.
package com.atlassian.jira.user;

import java.util.Objects;

public class ApplicationUser {
    private final String key;
    private final String username;
    private final String displayName;
    private final String emailAddress;
    private final boolean active;

    public ApplicationUser(String key, String username, String displayName, String emailAddress, boolean active) {
        this.key = key;
        this.username = username;
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.active = active;
    }

    public String getKey() {
        return key;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApplicationUser && Objects.equals(key, ((ApplicationUser) o).key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }
}
