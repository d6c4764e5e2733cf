/*
 * Contract for looking up a project's avatar URLs, keyed by string, either directly or for a given
 * user.
 */
package com.pridedor.platform.api.project;

import com.pridedor.platform.api.user.TempoUser;

import java.net.URI;
import java.util.Map;

public interface ProjectAvatarService {
    Map<String, URI> getAvatarUrls(TempoProject project);

    Map<String, URI> getAvatarUrls(TempoUser user, TempoProject project);
}
