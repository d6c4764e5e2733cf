package com.pridedor.platform.api.security;

import com.atlassian.jira.util.ErrorCollection;

/**
 * Collection of common security checks
 *
 */
public interface SecurityCheckService {
    /**
     * Checks the license
     *
     * @return resulting error collection
     */
    ErrorCollection validateLicense();

    /**
     * Checks current user tempoAdmin permission
     *
     * @return resulting error collection
     */
    ErrorCollection validateTempoAdminPermission();
}
