/*
 * Checks the user repository, the group repository, the authenticated-user contexts, user avatars
 * and user equality over two users, the first active and the second inactive. Lookups by name or
 * key return null when the user is unknown, while the "even when unknown" variants build one from
 * the given value. Paging takes a start index and a count. Group member names are cached on first
 * read, so later membership changes stay unseen. The contexts report no user until one logs in.
 * Users are equal when key and tenant match.
 */
package com.pridedor.platform.jira.user;

import com.atlassian.cache.CacheManager;
import com.atlassian.jira.avatar.AvatarManager;
import com.atlassian.jira.avatar.AvatarService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.jira.timezone.TimeZoneManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jira.util.I18nHelper;
import com.pridedor.platform.api.user.TempoUser;
import com.pridedor.platform.api.user.UserNotLoggedInException;
import com.pridedor.platform.jira.cache.JiraObjectCacheFactory;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.ws.rs.WebApplicationException;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

public class JiraUsersTest {

    /**
     * The first user is active and the second inactive, which the active-user lists below tell
     * apart.
     */
    private final ApplicationUser ann = new ApplicationUser("k1", "ann", "Ann", "ann@x", true);
    private final ApplicationUser bob = new ApplicationUser("k2", "bob", "Bob", "bob@x", false);
    private final JiraUserRepository users = new JiraUserRepository(new UserManager(ann, bob));
    private final GroupManager groupManager = new GroupManager();
    /**
     * The group repository resolves members through the user repository and caches through its own
     * cache manager.
     */
    private final JiraGroupRepository groups = new JiraGroupRepository(groupManager, users, new JiraObjectCacheFactory(new CacheManager()));

    /**
     * Keeps the order the repository returned, so the list assertions also check ordering.
     */
    private static List<String> names(Collection<TempoUser> tempoUsers) {
        List<String> names = new ArrayList<>();
        for (TempoUser user : tempoUsers) {
            names.add(user.getUsername());
        }
        return names;
    }

    @Test
    public void findsUsers() {
        assertEquals("k1", users.getUserByName("ann").getKey());
        // The same underlying user object comes back, checked by identity.
        assertSame(bob, JiraUserUtils.toApplicationUser(users.getUserByKey("k2")));
        assertEquals(asList("ann", "bob"), names(users.getAllUsers()));
        assertEquals(asList("ann"), names(users.getActiveUsers()));
        // The first argument is a start index: starting at 1 skips the first user and leaves only
        // the second.
        assertEquals(asList("bob"), names(users.getUsers(1, 5)));
        assertEquals("bob", users.getUsernameFromKey("k2"));
    }

    @Test
    public void unknownUsersAndPages() {
        assertNull(users.getUserByName("zed"));
        assertNull(users.getUserByKey("kz"));
        // These variants never return null. An unknown name or key comes back as a user carrying
        // just that value.
        assertEquals("zed", users.getUserByNameEvenWhenUnknown("zed").getUsername());
        assertEquals("kz", users.getUserByKeyEvenWhenUnknown("kz").getKey());
        // An unknown key is handed back as is, in place of a username.
        assertEquals("kz", users.getUsernameFromKey("kz"));
        // Starting at 2 is past the end of two users, so the page is empty.
        assertTrue(users.getUsers(2, 5).isEmpty());
    }

    @Test
    public void findsGroupsAndMembers() {
        groupManager.addUserToGroup("ann", "dev");
        groupManager.addUserToGroup("bob", "dev");
        assertEquals(asList("ann", "bob"), groups.getUserNamesInGroup("dev"));
        assertEquals(asList("dev"), groups.getGroupNamesForUser(users.getUserByName("ann")));
        assertEquals("dev", groups.getGroup("dev").getName());
        assertTrue(groups.groupExists("dev"));
        assertTrue(groups.isUserInGroup("bob", "dev"));
        assertTrue(groups.isUserInGroup(users.getUserByKey("k1"), "dev"));
        assertEquals(asList("ann", "bob"), names(groups.getUsersInGroup("dev")));
        assertEquals(asList("ann"), names(groups.getActiveUsersInGroup("dev")));
    }

    @Test
    public void groupBranches() {
        groupManager.addUserToGroup("ann", "dev");
        // This read caches one member for dev. The second member, added afterwards, stays unseen,
        // as the assertion's message notes.
        groups.getUserNamesInGroup("dev");
        groupManager.addUserToGroup("bob", "dev");
        assertEquals("cached", asList("ann"), groups.getUserNamesInGroup("dev"));
        assertNull(groups.getGroup("ops"));
        assertEquals("ops", groups.getGroupEvenWhenUnknown("ops").getName());
        assertFalse(groups.groupExists("ops"));
        // A blank user name, an empty group name and a null user each give false instead of an
        // exception.
        assertFalse(groups.isUserInGroup(" ", "dev"));
        assertFalse(groups.isUserInGroup(users.getUserByKey("k1"), ""));
        assertFalse(groups.isUserInGroup((TempoUser) null, "dev"));
        // A member unknown to the user repository is left out, so a group holding only such a
        // member yields no users.
        groupManager.addUserToGroup("ghost", "qa");
        assertTrue(groups.getUsersInGroup("qa").isEmpty());
    }

    @Test
    public void authenticatedUser() {
        JiraAuthenticationContext auth = new JiraAuthenticationContext(new I18nHelper.BeanFactory(), Locale.ENGLISH);
        JiraAuthenticatedUserContext context = new JiraAuthenticatedUserContext(auth);
        // No one is logged in yet, so the optional lookup is empty while the strict one throws
        // UserNotLoggedInException.
        assertFalse(context.findAuthenticatedUser().isPresent());
        try {
            context.getAuthenticatedUser();
            fail();
        } catch (UserNotLoggedInException expected) {
        }
        try {
            // The REST-side context reports the missing login as a WebApplicationException with
            // status 401.
            new JiraUserContext(auth).currentUserKey();
            fail();
        } catch (WebApplicationException e) {
            assertEquals(401, e.getResponse().getStatus());
        }
        // The locale given at login is the one the user reports, although the context was built
        // with English.
        auth.setLoggedInUser(ann, Locale.FRENCH);
        TempoUser user = context.getAuthenticatedUser();
        assertEquals("k1", user.getKey());
        assertEquals(Locale.FRENCH, user.getLocale());
        assertEquals("k1", new JiraUserContext(auth).currentUserKey());
        TimeZoneManager timeZones = new TimeZoneManager();
        timeZones.setTimeZone(bob, TimeZone.getTimeZone("Asia/Tokyo"));
        // Time zones are read through the static component accessor, so the manager must be
        // registered there before getTimeZone runs. This registration is global state that
        // outlives the test.
        ComponentAccessor.register(TimeZoneManager.class, timeZones);
        assertEquals("Asia/Tokyo", users.getUserByKey("k2").getTimeZone().getID());
        // A user with no zone set falls back to the JVM's default zone.
        assertEquals(TimeZone.getDefault(), user.getTimeZone());
    }

    @Test
    public void userAvatars() {
        JiraUserAvatarService avatars = new JiraUserAvatarService(new AvatarService("http://j"), new AvatarManager(new PermissionManager(), 7L));
        TempoUser user = users.getUserByName("ann");
        Map<String, URI> urls = avatars.getAvatarURLs(user);
        assertEquals(new HashSet<>(asList("16x16", "24x24", "32x32", "48x48")), urls.keySet());
        assertEquals(URI.create("http://j/secure/useravatar?size=48&ownerId=k1"), urls.get("48x48"));
        // Without the permission check a single URL comes back, at 32 pixels.
        assertEquals(URI.create("http://j/secure/useravatar?size=32&ownerId=k1"), avatars.getAvatarUrlNoPermCheck(user));
        // The anonymous avatar id is the number passed to the avatar manager.
        assertEquals(Long.valueOf(7), avatars.getAnonymousAvatarId());
    }

    @Test
    public void equalByKeyAndTenant() {
        // An anonymous subclass is not equal to a plain instance, while two plain instances are
        // equal.
        JiraOnPremise otherTenant = new JiraOnPremise() { };
        assertEquals(new JiraOnPremise(), new JiraOnPremise());
        assertNotEquals(new JiraOnPremise(), otherTenant);
        // Same key with another name, no display name and inactive still equals the first user and
        // hashes the same, so equality rests on the key.
        JiraTempoUser annAgain = new JiraTempoUser(new ApplicationUser("k1", "ann2", null, null, false));
        assertEquals(new JiraTempoUser(ann), annAgain);
        assertEquals(new JiraTempoUser(ann).hashCode(), annAgain.hashCode());
        assertNotEquals(new JiraTempoUser(ann), new JiraTempoUser(bob));
        // The same user under another tenant is not equal, so the tenant takes part in equality
        // too.
        assertNotEquals(new JiraTempoUser(ann), new JiraTempoUser(ann, otherTenant));
    }
}
