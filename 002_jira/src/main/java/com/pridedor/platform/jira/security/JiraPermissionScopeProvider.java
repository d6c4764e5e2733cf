/*
 * Answers the platform's request for a project's worklog permission scope, but the single method
 * throws NotImplementedException for every project id.
 */
package com.pridedor.platform.jira.security;

import com.pridedor.platform.api.security.PermissionScope;
import com.pridedor.platform.api.security.PermissionScopeProvider;

import org.apache.commons.lang.NotImplementedException;

/**
 * A security>permission project scope provider
 */
public class JiraPermissionScopeProvider implements PermissionScopeProvider {

    @Override
    public PermissionScope getWorklogPermissionScopeForProject(Long projectId) {
        throw new NotImplementedException("Not implemented for P2!");
    }

}
