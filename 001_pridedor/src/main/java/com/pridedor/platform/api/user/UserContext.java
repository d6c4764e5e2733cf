/*
 * Gives the key of the current user as a String.
 */
package com.pridedor.platform.api.user;

public interface UserContext {
    String currentUserKey();
}
