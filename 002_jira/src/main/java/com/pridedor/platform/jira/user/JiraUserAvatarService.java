/*
 * Supplies user avatar URLs and the anonymous avatar id by delegating to Jira's AvatarService and
 * AvatarManager. Each user-based call first converts the TempoUser to an ApplicationUser via
 * JiraUserUtils, so a TempoUser that is not a JiraTempoUser reaches Jira as null.
 */
package com.pridedor.platform.jira.user;

import com.atlassian.jira.avatar.Avatar;
import com.atlassian.jira.avatar.AvatarManager;
import com.atlassian.jira.avatar.AvatarService;
import com.atlassian.jira.user.ApplicationUser;
import com.pridedor.platform.api.user.TempoUser;
import com.pridedor.platform.api.user.UserAvatarService;
import com.pridedor.platform.jira.avatar.AvatarUriProvider;
import com.pridedor.platform.jira.avatar.JiraAvatar;

import java.net.URI;
import java.util.Map;

/**
 * User avatar service for the Jira platform based on a {@link com.atlassian.jira.avatar.AvatarService}.
 */
public class JiraUserAvatarService implements UserAvatarService {

    private final AvatarService avatarService;
    private final AvatarManager avatarManager;

    public JiraUserAvatarService(AvatarService avatarService, AvatarManager avatarManager) {
        this.avatarService = avatarService;
        this.avatarManager = avatarManager;
    }

    public URI getAvatarUrlNoPermCheck(TempoUser user) {
        // Always requests the medium size.
        return avatarService.getAvatarUrlNoPermCheck(JiraUserUtils.toApplicationUser(user), Avatar.Size.MEDIUM);
    }

    public Map<String, URI> getAvatarURLs(TempoUser user) {
        final ApplicationUser u = JiraUserUtils.toApplicationUser(user);
        // JiraAvatar.getAvatarUrlBySize calls this provider per size to build the map, and the
        // user converted once above is captured by the anonymous class.
        return JiraAvatar.getAvatarUrlBySize(new AvatarUriProvider() {
            @Override
            public URI get(Avatar.Size size) {
                // The same user is passed both as the one viewing and as the avatar owner.
                return avatarService.getAvatarAbsoluteURL(u, u, size);
            }
        });
    }

    public Long getAnonymousAvatarId() {
        return avatarManager.getAnonymousAvatarId();
    }
}
