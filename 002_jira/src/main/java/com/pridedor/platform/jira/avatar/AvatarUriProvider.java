/*
 * Supplies the URI of an avatar image for a requested avatar size.
 */
package com.pridedor.platform.jira.avatar;

import com.atlassian.jira.avatar.Avatar;

import java.net.URI;

public interface AvatarUriProvider {
    URI get(Avatar.Size size);
}
