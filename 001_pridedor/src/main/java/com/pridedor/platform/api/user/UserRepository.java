/*
 * Looks up single users by name or by key, each with an EvenWhenUnknown variant. It also lists all
 * or only active users, and pages users with startAt and maxResults.
 */
package com.pridedor.platform.api.user;

import java.util.Collection;

public interface UserRepository {
    TempoUser getUserByName(String username);

    TempoUser getUserByKey(String userKey);

    TempoUser getUserByNameEvenWhenUnknown(String username);

    TempoUser getUserByKeyEvenWhenUnknown(String userKey);

    Collection<TempoUser> getAllUsers();

    Collection<TempoUser> getActiveUsers();

    String getUsernameFromKey(String userKey);

    Collection<TempoUser> getUsers(int startAt, int maxResults);
}
