/*
 * Gives the authenticated user either directly or wrapped in a Guava Optional that may be absent.
 */
package com.pridedor.platform.api.user;

import com.google.common.base.Optional;

public interface UserAuthenticationContext {
    TempoUser getAuthenticatedUser();

    Optional<TempoUser> findAuthenticatedUser();
}
