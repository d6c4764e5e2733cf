/*
 * Gives a user's avatar URIs, one at a time or as a map keyed by string, plus the anonymous
 * avatar's id.
 */
package com.pridedor.platform.api.user;

import java.net.URI;
import java.util.Map;

public interface UserAvatarService {
    URI getAvatarUrlNoPermCheck(TempoUser user);

    Map<String, URI> getAvatarURLs(TempoUser user);

    Long getAnonymousAvatarId();
}
