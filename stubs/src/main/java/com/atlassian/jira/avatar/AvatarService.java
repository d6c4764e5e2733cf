// Stand-in for Atlassian's com.atlassian.jira.avatar.AvatarService: avatar URLs made from the base URL, the owner and the size.
package com.atlassian.jira.avatar;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

import java.net.URI;

public class AvatarService {
    private final String baseUrl;

    public AvatarService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public URI getAvatarUrlNoPermCheck(ApplicationUser avatarUser, Avatar.Size size) {
        return URI.create(baseUrl + "/secure/useravatar?size=" + size.getPixels() + "&ownerId=" + avatarUser.getKey());
    }

    /**
     * The remoteUser argument is ignored, so no viewing permission is checked, unlike JIRA's
     * service, which honours the viewer's permissions.
     */
    public URI getAvatarAbsoluteURL(ApplicationUser remoteUser, ApplicationUser avatarUser, Avatar.Size size) {
        return getAvatarUrlNoPermCheck(avatarUser, size);
    }

    public URI getProjectAvatarAbsoluteURL(Project project, Avatar.Size size) {
        return URI.create(baseUrl + "/secure/projectavatar?size=" + size.getPixels() + "&pid=" + project.getId());
    }

    public URI getProjectDefaultAvatarAbsoluteURL(Avatar.Size size) {
        return URI.create(baseUrl + "/secure/projectavatar?size=" + size.getPixels());
    }
}
