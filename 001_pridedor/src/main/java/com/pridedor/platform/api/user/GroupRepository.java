/*
 * Declares group lookups: the members of a group, the groups of a user, group objects and
 * membership tests. Groups are always named by plain strings. Users are named either by user name
 * strings or by TempoUser objects, and getGroup has an EvenWhenUnknown variant.
 */
package com.pridedor.platform.api.user;

import java.util.Collection;

public interface GroupRepository {
    Collection<String> getUserNamesInGroup(String groupName);

    Collection<String> getGroupNamesForUser(TempoUser user);

    TempoGroup getGroup(String groupName);

    TempoGroup getGroupEvenWhenUnknown(String groupName);

    boolean groupExists(String groupName);

    boolean isUserInGroup(String username, String groupName);

    boolean isUserInGroup(TempoUser user, String groupName);

    Collection<TempoUser> getActiveUsersInGroup(String groupName);

    Collection<TempoUser> getUsersInGroup(String groupName);

    Collection<TempoUser> getActiveUsersInGroupIgnoringCache(String groupName);
}
