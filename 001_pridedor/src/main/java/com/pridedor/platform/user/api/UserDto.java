/*
 * Read-only contract exposing a user's key, names, email and active flag.
 */
package com.pridedor.platform.user.api;

public interface UserDto {

    String getKey();

    String getUsername();

    String getEmail();

    String getDisplayName();

    boolean isActive();
}
