/*
 * Checks the project repository and the project avatar service over two projects. Only the first
 * project has a category, a version and a component, and the logged-in user may browse only that
 * one. Repository calls return result wrappers: get() on success, or an error collection whose
 * reasons read NOT_FOUND for an unknown id. Expanded projects add versions, components and
 * category. Avatar URLs come in four sizes, and only the first project's URLs carry its project
 * id.
 */
package com.pridedor.platform.jira.project;

import com.atlassian.jira.avatar.*;
import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.bc.project.component.*;
import com.atlassian.jira.project.*;
import com.atlassian.jira.project.version.*;
import com.atlassian.jira.security.*;
import com.atlassian.jira.user.ApplicationUser;
import com.google.common.collect.Sets;
import com.pridedor.platform.api.project.ExpandedTempoProject;
import com.pridedor.platform.jira.user.JiraTempoUser;

import java.net.URI;
import java.util.*;

import org.apache.commons.lang.NotImplementedException;
import org.junit.Test;

import static com.google.common.collect.Iterables.getOnlyElement;
import static org.junit.Assert.*;

public class JiraProjectsTest {
    private final ApplicationUser ann = new ApplicationUser("ann", "ann", "Ann", null, true);
    private final Project one = new Project(10L, "ONE", "One", null, new ProjectCategory(5L, "Inner"));
    private final Project two = new Project(20L, "TWO", "Two", null, null);
    private final PermissionManager permissions = new PermissionManager();
    private final JiraProjectRepository repo;

    public JiraProjectsTest() {
        one.addVersion(new Version(100L, 10L, "1.0", null, true, false, null, null));
        one.addComponent(new ProjectComponent(200L, 10L, "Core", null));
        // The browse grant exists only on the first project, which is why getMyProjects returns
        // that project alone.
        permissions.grant("BROWSE_PROJECTS", one, ann);
        JiraAuthenticationContext auth = new JiraAuthenticationContext(null, null);
        // getMyProjects works from the logged-in user, so the context must hold that user before
        // any call.
        auth.setLoggedInUser(ann, null);
        repo = new JiraProjectRepository(new ProjectService(permissions, one, two), auth,
                new VersionManager(one, two), new ProjectComponentManager(one, two));
    }

    @Test
    public void myProjectsButNotAll() {
        assertEquals(new JiraTempoProject(one), getOnlyElement(repo.getMyProjects().get()));
        // Listing every project is not offered and throws NotImplementedException.
        assertThrows(NotImplementedException.class, repo::getAllProjects);
    }

    @Test
    public void projectByIdOrKeyExpanded() {
        assertEquals("Two", repo.getProject(20L).get().getName());
        // Expanded lookups take either a key, as here, or an id, as in the last assertion.
        ExpandedTempoProject expanded = repo.getExpandedProject("ONE").get();
        assertEquals("1.0", getOnlyElement(expanded.getVersions()).getName());
        assertEquals("Core", getOnlyElement(expanded.getComponents()).getName());
        assertEquals("Inner", expanded.getCategory().getName());
        // The second project was built with no category, so its expanded form returns null for it
        // instead of failing.
        assertNull(repo.getExpandedProject(20L).get().getCategory());
    }

    @Test
    public void versionAndComponentByIdOrNotFound() {
        // A miss does not throw. The result carries the single reason NOT_FOUND, which prints as a
        // one-element list.
        assertEquals("[NOT_FOUND]", repo.getProject(99L).getErrorCollection().getReasons().toString());
        assertEquals("1.0", repo.getVersion(100L).get().getName());
        assertEquals("Core", repo.getComponent(200L).get().getName());
        assertEquals("[NOT_FOUND]", repo.getVersion(1L).getErrorCollection().getReasons().toString());
        assertEquals("[NOT_FOUND]", repo.getComponent(1L).getErrorCollection().getReasons().toString());
    }

    @Test
    public void avatarUrlsUpTo48pxOrDefaults() {
        JiraProjectAvatarService avatars = new JiraProjectAvatarService(new AvatarManager(permissions, 1L), new AvatarService("http://j"));
        JiraTempoUser user = new JiraTempoUser(ann);
        Map<String, URI> urls = avatars.getAvatarUrls(user, new JiraTempoProject(one));
        // Four square sizes come back, keyed as width by height, from 16 to 48 pixels.
        assertEquals(Sets.newHashSet("16x16", "24x24", "32x32", "48x48"), urls.keySet());
        assertEquals(URI.create("http://j/secure/projectavatar?size=48&pid=10"), urls.get("48x48"));
        // For the second project the URL carries only the size, with no project id.
        assertEquals(URI.create("http://j/secure/projectavatar?size=24"),
                avatars.getAvatarUrls(user, new JiraTempoProject(two)).get("24x24"));
    }
}
