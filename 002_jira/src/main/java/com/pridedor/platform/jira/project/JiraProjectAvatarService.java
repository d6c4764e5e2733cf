/*
 * Builds maps of absolute project avatar URIs for a TempoProject. The map holds either the
 * project's own avatar or, when the given user may not view the project, the default project
 * avatar. Both paths pass an AvatarUriProvider callback to JiraAvatar.getAvatarUrlBySize, which
 * asks it for a URI for an avatar size. The Tempo types are first unwrapped to a Jira Project and
 * ApplicationUser through the utility converters.
 */
package com.pridedor.platform.jira.project;

import com.atlassian.jira.avatar.Avatar;
import com.atlassian.jira.avatar.AvatarManager;
import com.atlassian.jira.avatar.AvatarService;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;
import com.pridedor.platform.api.project.ProjectAvatarService;
import com.pridedor.platform.api.project.TempoProject;
import com.pridedor.platform.api.user.TempoUser;
import com.pridedor.platform.jira.avatar.AvatarUriProvider;
import com.pridedor.platform.jira.avatar.JiraAvatar;
import com.pridedor.platform.jira.user.JiraUserUtils;

import java.net.URI;
import java.util.Map;

public class JiraProjectAvatarService implements ProjectAvatarService
{
    private AvatarManager avatarManager;
    private AvatarService avatarService;

    public JiraProjectAvatarService(AvatarManager avatarManager, AvatarService avatarService)
    {
        this.avatarManager = avatarManager;
        this.avatarService = avatarService;
    }

    /**
     * Does no permission check of its own; the two-argument overload adds that check for a
     * specific user.
     */
    public Map<String, URI> getAvatarUrls(final TempoProject project) {
        return JiraAvatar.getAvatarUrlBySize(new AvatarUriProvider()
        {
            @Override
            public URI get(Avatar.Size size)
            {
                // The TempoProject is unwrapped inside the callback, so the conversion runs again
                // for each size requested.
                return avatarService.getProjectAvatarAbsoluteURL(JiraProjectUtils.toProject(project), size);
            }
        });
    }
    
    public Map<String, URI> getAvatarUrls(TempoUser tempoUser, TempoProject tempoProject) {
        Project jiraProject = JiraProjectUtils.toProject(tempoProject);
        ApplicationUser jiraUser = JiraUserUtils.toApplicationUser(tempoUser);
        // A user without view permission gets the default avatar URLs rather than an error, so
        // callers always receive a map built from one of the two callbacks.
        return avatarManager.hasPermissionToView(jiraUser, jiraProject) ? getAvatarUrls(tempoProject) : getDefaultProjectAvatarUrls();
    }

    private Map<String, URI> getDefaultProjectAvatarUrls() {
        return JiraAvatar.getAvatarUrlBySize(new AvatarUriProvider()
        {
            @Override
            public URI get(Avatar.Size size)
            {
                return avatarService.getProjectDefaultAvatarAbsoluteURL(size);
            }
        });
    }

}
