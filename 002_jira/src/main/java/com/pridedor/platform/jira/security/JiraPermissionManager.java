/*
 * Adapts the platform's PermissionManager interface onto Jira's project permission manager and
 * global permission manager, converting each TempoUser and TempoProject argument with the static
 * toApplicationUser and toProject helpers right before the call. Project-scoped checks go to
 * delegate, while global checks and global permission administration go to globalDelegate. The
 * userRepository is used only by the string-key global check, to turn a user key into a user
 * first.
 */
package com.pridedor.platform.jira.security;

import com.atlassian.fugue.Option;
import com.atlassian.jira.permission.GlobalPermissionKey;
import com.atlassian.jira.permission.GlobalPermissionType;
import com.atlassian.jira.security.GlobalPermissionManager;
import com.atlassian.jira.security.plugin.ProjectPermissionKey;
import com.atlassian.jira.user.ApplicationUser;
import com.pridedor.platform.api.project.TempoProject;
import com.pridedor.platform.api.security.PermissionManager;
import com.pridedor.platform.api.user.TempoUser;
import com.pridedor.platform.api.user.UserRepository;

import java.util.Collection;

import static com.pridedor.platform.jira.project.JiraProjectUtils.toProject;
import static com.pridedor.platform.jira.user.JiraUserUtils.toApplicationUser;

public class JiraPermissionManager implements PermissionManager {

	private final com.atlassian.jira.security.PermissionManager delegate;
	private final GlobalPermissionManager globalDelegate;

	private final UserRepository userRepository;

	public JiraPermissionManager(com.atlassian.jira.security.PermissionManager delegate,
								 GlobalPermissionManager globalDelegate, UserRepository userRepository) {
		this.delegate = delegate;
		this.globalDelegate = globalDelegate;
		this.userRepository = userRepository;
	}

	@Override
	public boolean hasPermission(int id, TempoUser user) {
		// The numeric permission id is passed through unchanged to Jira's int-based check, with no
		// mapping to a permission key.
		return delegate.hasPermission(id, toApplicationUser(user));
	}

	@Override
	public boolean hasPermission(int id, TempoProject project, TempoUser user) {
		return delegate.hasPermission(id, toProject(project), toApplicationUser(user));
	}

	@Override
	public boolean hasPermission(ProjectPermissionKey projectPermissionKey, TempoProject project, TempoUser user) {
		return delegate.hasPermission(projectPermissionKey, toProject(project), toApplicationUser(user));
	}

	@Override
	public boolean hasProjects(ProjectPermissionKey projectPermissionKey, TempoUser user) {
		// Asks Jira whether the user holds this key in at least one project, with no particular
		// project named.
		return delegate.hasProjects(projectPermissionKey, toApplicationUser(user));
	}

	@Override
	public boolean hasGlobalPermission(GlobalPermissionKey key, TempoUser user) {
		return globalDelegate.hasPermission(key, toApplicationUser(user));
	}


	public Option<GlobalPermissionType> getGlobalPermission(String key) {
		return globalDelegate.getGlobalPermission(key);
	}

	public Collection<GlobalPermissionType> getAllGlobalPermissions() {
		return this.globalDelegate.getAllGlobalPermissions();
	}

	public boolean addGlobalPermission(GlobalPermissionType type, String groupName) {
		return this.globalDelegate.addPermission(type, groupName);
	}

	@Override
	public boolean hasGlobalPermission(GlobalPermissionKey key, String userKey) {
		// The key is resolved through the repository on every call, with no caching.
		ApplicationUser applicationUser = toApplicationUser(userRepository.getUserByKey(userKey));
		// When the key yields no Jira user, the result is false and the global manager is never
		// asked.
		return applicationUser != null && globalDelegate.hasPermission(key, applicationUser);
	}
}
