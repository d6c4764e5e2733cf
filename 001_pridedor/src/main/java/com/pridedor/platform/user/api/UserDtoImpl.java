/*
 * Holds one user's five fields, fixed by the constructor and returned unchanged by the getters;
 * equals, hashCode and toString each read all five.
 */
package com.pridedor.platform.user.api;

import java.util.Objects;

public class UserDtoImpl implements UserDto {
    private final String key;
    private final String username;
    private final String email;
    private final String displayName;
    private final boolean active;

    /**
     * No argument is checked, so any field may be null; equals, hashCode and toString all tolerate
     * null fields.
     */
    public UserDtoImpl(String key, String username, String email, String displayName, boolean active) {
        this.key = key;
        this.username = username;
        this.email = email;
        this.displayName = displayName;
        this.active = active;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instanceof test rather than a class comparison, so a subclass instance with matching
        // fields also compares equal.
        if (!(o instanceof UserDtoImpl)) {
            return false;
        }
        UserDtoImpl that = (UserDtoImpl) o;
        // Objects.equals treats two null fields as equal, and the active flag is boxed to Boolean
        // for the same call.
        return Objects.equals(key, that.key) &&
                Objects.equals(username, that.username) &&
                Objects.equals(email, that.email) &&
                Objects.equals(displayName, that.displayName) &&
                Objects.equals(active, that.active);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping equal objects on equal hash codes.
        return Objects.hash(key, username, email, displayName, active);
    }

    @Override
    public String toString() {
        return "UserDtoImpl{" +
                "key=" + key +
                ", username=" + username +
                ", email=" + email +
                ", displayName=" + displayName +
                ", active=" + active +
                '}';
    }
}
