/*
 * Checks the permission manager and the permission repository built over the same grants. The user
 * holds BROWSE_PROJECTS, the key 10 and WORK on the first project but only WORK on the second, and
 * gets ADMIN globally through group membership. Repository checks succeed only for a known user
 * and may mix project and global keys in one set. Issues are checked through their project, yet
 * the internal issue passes where the ordinary one fails. Projects for a permission are listed
 * only for the logged-in user.
 */
package com.pridedor.platform.jira.security;

import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.issue.*;
import com.atlassian.jira.permission.*;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.*;
import com.atlassian.jira.security.groups.GroupManager;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jira.util.I18nHelper;
import com.google.common.collect.Sets;
import com.pridedor.platform.api.issue.InternalIssueFinder;
import com.pridedor.platform.api.project.ProjectIdentifierImpl;
import com.pridedor.platform.jira.issue.IssueRepositoryP2;
import com.pridedor.platform.jira.project.*;
import com.pridedor.platform.jira.user.*;

import java.util.*;

import org.apache.commons.lang.NotImplementedException;
import org.junit.Test;

import static org.junit.Assert.*;

public class PermissionsTest {
    /**
     * Looked up against the global permission type named ADMIN that the global manager is built
     * with.
     */
    private static final GlobalPermissionKey ADMIN = GlobalPermissionKey.of("ADMIN");
    private final ApplicationUser user = new ApplicationUser("ann", "ann", "Ann", null, true);
    private final JiraTempoUser ann = new JiraTempoUser(user);
    private final JiraTempoProject one = new JiraTempoProject(new Project(10L, "ONE", "One", null, null));
    private final GlobalPermissionType admin = new GlobalPermissionType("ADMIN");
    private final JiraPermissionManager manager;
    private final PermissionRepositoryP2 repo;

    public PermissionsTest() {
        Project two = new Project(20L, "TWO", "Two", null, null);
        PermissionManager grants = new PermissionManager();
        // The key 10 is granted as text, and hasPermission with the number 10 finds it below.
        for (String key : new String[] {"BROWSE_PROJECTS", "10", "WORK"}) {
            grants.grant(key, one.getProject(), user);
        }
        // On the second project only WORK is granted, which makes the BROWSE_PROJECTS plus WORK
        // checks fail there.
        grants.grant("WORK", two, user);
        GroupManager groups = new GroupManager();
        groups.addUserToGroup("ann", "admins");
        GlobalPermissionManager globals = new GlobalPermissionManager(groups, admin);
        // ADMIN belongs to the admins group, so the user holds it through membership and not
        // through a direct grant.
        globals.addPermission(admin, "admins");
        JiraUserRepository users = new JiraUserRepository(new UserManager(user));
        manager = new JiraPermissionManager(grants, globals, users);
        JiraAuthenticationContext auth = new JiraAuthenticationContext(new I18nHelper.BeanFactory(), Locale.ENGLISH);
        auth.setLoggedInUser(user, Locale.ENGLISH);
        // Only issue 2 counts as internal, and both issues sit in the second project.
        InternalIssueFinder internal = new InternalIssueFinder() {
            public List<Long> findInternalIssueIds() { return Collections.singletonList(2L); }
            public boolean isInternalIssue(Long id) { return id == 2L; }
        };
        IssueManager issues = new IssueManager(new MutableIssue(1L, "TWO-1", two, ""), new MutableIssue(2L, "TWO-2", two, ""));
        // The project repository gets no version or component manager, as these tests only look
        // projects up.
        repo = new PermissionRepositoryP2(new JiraAuthenticatedUserContext(auth), users,
                new JiraProjectRepository(new ProjectService(grants, one.getProject(), two), auth, null, null),
                new IssueRepositoryP2(issues, null, internal, null), grants, globals);
    }

    private static Set<String> keys(String... keys) {
        return Sets.newHashSet(keys);
    }

    @Test
    public void permissionManager() {
        assertTrue(manager.hasPermission(10, one, ann));
        assertTrue(manager.hasPermission(ProjectPermissions.BROWSE_PROJECTS, one, ann));
        assertTrue(manager.hasProjects(ProjectPermissions.BROWSE_PROJECTS, ann));
        assertTrue(manager.hasGlobalPermission(ADMIN, ann));
        assertTrue(manager.hasGlobalPermission(ADMIN, "ann"));
        assertFalse(manager.hasGlobalPermission(ADMIN, "nobody"));
        // The option holds the very type object the manager was built with, checked by identity.
        assertSame(admin, manager.getGlobalPermission("ADMIN").getOrNull());
        assertEquals(Collections.singletonList(admin), manager.getAllGlobalPermissions());
        // Granting the permission to another group reports true.
        assertTrue(manager.addGlobalPermission(admin, "users"));
    }

    @Test
    public void allOrAnyPermissions() {
        // WORK comes from a project grant and ADMIN from a global one, and a set holding both
        // passes.
        assertTrue(repo.hasAllPermissions("ann", keys("WORK", "ADMIN")));
        assertFalse(repo.hasAllPermissions("ann", keys("WORK", "NONE")));
        // An unknown user fails even when no permissions are asked for.
        assertFalse(repo.hasAllPermissions("nobody", keys()));
        assertTrue(repo.hasAnyOfThesePermissions("ann", keys("NONE", "ADMIN")));
        // For a known user an empty set counts as satisfied.
        assertTrue(repo.hasAnyOfThesePermissions("ann", keys()));
        assertFalse(repo.hasAnyOfThesePermissions("nobody", keys()));
    }

    @Test
    public void projectAndIssuePermissions() {
        assertTrue(repo.hasProjectPermissions("ann", 10L, keys("BROWSE_PROJECTS", "WORK")));
        assertFalse(repo.hasProjectPermissions("ann", 20L, keys("BROWSE_PROJECTS", "WORK")));
        // An unknown project id, 99, fails even with no keys asked for, as does an unknown user on
        // a real project.
        assertFalse(repo.hasProjectPermissions("ann", 99L, keys()));
        assertFalse(repo.hasProjectPermissions("nobody", 10L, keys()));
        // Issue 1 is in the second project, which lacks BROWSE_PROJECTS, so it fails. Issue 2 is
        // in the same project but is internal, and it passes.
        assertFalse(repo.hasIssuePermissions("ann", 1L, keys("BROWSE_PROJECTS", "WORK")));
        assertTrue(repo.hasIssuePermissions("ann", 2L, keys("BROWSE_PROJECTS", "WORK")));
    }

    @Test
    public void projectsOfTheCurrentUserOnly() {
        // WORK is granted on both projects, yet only the identifier with id 10 and key ONE comes
        // back.
        assertEquals(Collections.singleton(new ProjectIdentifierImpl(10L, "ONE")), repo.getProjectPermissions(ann, "WORK"));
        // Asking on behalf of a user other than the logged-in one throws.
        assertThrows(RuntimeException.class, () -> repo.getProjectPermissions("bob", "WORK"));
    }

    @Test
    public void scopeProviderIsNotImplemented() {
        Exception e = assertThrows(NotImplementedException.class, () -> new JiraPermissionScopeProvider().getWorklogPermissionScopeForProject(1L));
        // The exact message text is part of the contract checked here.
        assertEquals("Not implemented for P2!", e.getMessage());
    }
}
