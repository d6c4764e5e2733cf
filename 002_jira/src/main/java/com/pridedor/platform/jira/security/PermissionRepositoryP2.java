/*
 * Answers permission questions for a user given either as a key or as a TempoUser, asking Jira's
 * PermissionManager for project and issue checks and GlobalPermissionManager for global ones.
 * Key-based overloads resolve users, projects and issues through the repositories and forward to
 * object overloads, which return false for a null user, project or issue before any Jira call.
 * Each permission string is wrapped as a ProjectPermissionKey or GlobalPermissionKey only at call
 * time, so the same string can be tested as either kind. Project listing is restricted to the
 * authenticated user asking about themself.
 */
package com.pridedor.platform.jira.security;

import com.atlassian.jira.bc.ServiceOutcome;
import com.atlassian.jira.permission.GlobalPermissionKey;
import com.atlassian.jira.security.GlobalPermissionManager;
import com.atlassian.jira.security.PermissionManager;
import com.atlassian.jira.security.plugin.ProjectPermissionKey;
import com.google.common.collect.Sets;
import com.pridedor.platform.api.issue.IssueRepository;
import com.pridedor.platform.api.issue.TempoIssue;
import com.pridedor.platform.api.project.ProjectIdentifierImpl;
import com.pridedor.platform.api.project.ProjectRepository;
import com.pridedor.platform.api.project.TempoProject;
import com.pridedor.platform.api.security.PermissionRepository;
import com.pridedor.platform.api.security.PermissionResolver;
import com.pridedor.platform.api.user.TempoUser;
import com.pridedor.platform.api.user.UserAuthenticationContext;
import com.pridedor.platform.api.user.UserRepository;
import com.pridedor.platform.jira.issue.JiraTempoIssue;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import static com.atlassian.jira.permission.ProjectPermissions.BROWSE_PROJECTS;
import static com.pridedor.platform.jira.project.JiraProjectUtils.toProject;
import static com.pridedor.platform.jira.user.JiraUserUtils.toApplicationUser;

public class PermissionRepositoryP2 implements PermissionRepository, PermissionResolver {

	private final UserAuthenticationContext authContext;
	private final UserRepository userRepository;
	private final ProjectRepository projectRepository;
	private final IssueRepository issueRepository;
	private final PermissionManager jiraPermissionManager;
	private final GlobalPermissionManager globalPermissionManager;

	public PermissionRepositoryP2(
			UserAuthenticationContext authContext, UserRepository userRepository,
			ProjectRepository projectRepository, IssueRepository issueRepository,
			PermissionManager jiraPermissionManager, GlobalPermissionManager globalJiraPermissionManager) {
		this.authContext = authContext;
		this.userRepository = userRepository;
		this.projectRepository = projectRepository;
		this.issueRepository = issueRepository;
		this.jiraPermissionManager = jiraPermissionManager;
		this.globalPermissionManager = globalJiraPermissionManager;
	}

	@Override
	public boolean hasAllPermissions(String userKey, Set<String> permissionKeys) {
		return hasAllPermissions(userRepository.getUserByKey(userKey), permissionKeys);
	}

	@Override
	public boolean hasAllPermissions(TempoUser user, Set<String> permissionKeys) {
		if (user == null) {
			return false;
		}
		for (final String permissionKey : permissionKeys) {
			if (!hasProjectPermission(permissionKey, user) && !hasGlobalPermission(permissionKey, user)) {
				return false;
			}
		}
		return true;
	}


	@Override
	public boolean hasAnyOfThesePermissions(String userKey, Set<String> requiredPermissions) {
		TempoUser userByKey = userRepository.getUserByKey(userKey);
		if (userByKey == null) {
			return false;
		}
		// An empty requirement counts as satisfied, but only once the key has resolved to a user.
		if (requiredPermissions.isEmpty()) {
			return true;
		}
		return requiredPermissions.stream().anyMatch(r -> hasGlobalPermission(r, userByKey));
	}

	@Override
	public boolean hasProjectPermissions(String userKey, long projectId, Set<String> permissionKeys) {
		return hasProjectPermissions(userRepository.getUserByKey(userKey), projectId, permissionKeys);
	}

	@Override
	public boolean hasProjectPermissions(TempoUser user, long projectId, Set<String> permissionKeys) {
		// The lookup result is unwrapped with get() and handed to the private overload, which
		// checks every key against that one project.
		return hasProjectPermissions(user, projectRepository.getProject(projectId).get(), permissionKeys);
	}

	/**
	 * Every key must hold in this specific project; an empty key set gives true once user and
	 * project are non-null.
	 */
	private boolean hasProjectPermissions(TempoUser user, TempoProject project, Set<String> permissionKeys) {
		if (user == null || project == null) {
			return false;
		}
		for (final String permissionKey : permissionKeys) {
			if (!hasProjectPermission(permissionKey, project, user)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean hasIssuePermissions(String userKey, long issueId, Set<String> permissionKeys) {
		// The user and the issue are both looked up here, and either one coming back null makes
		// the answer false.
		return hasIssuePermissions(userRepository.getUserByKey(userKey), issueRepository.getIssueObject(issueId), permissionKeys);
	}

	private boolean hasIssuePermissions(TempoUser user, TempoIssue issue, Set<String> permissionKeys) {
		if (user == null || issue == null) {
			return false;
		}
		// internal issues are not checked for browse permission
		if (issue.isInternalIssue()) {
			// The browse key is removed from the caller's own set, so the set passed in is changed
			// by this call.
			permissionKeys.remove(BROWSE_PROJECTS.permissionKey());
		}
		// Each remaining key is checked against the issue itself, so Jira applies that issue's
		// project permissions.
		for (String permissionKey : permissionKeys) {
			if (!hasIssuePermission(permissionKey, issue, user)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public Set<ProjectIdentifier> getProjectPermissions(String userKey, String... permissions) {
		// Asking about any key other than the authenticated user's own fails with a
		// RuntimeException instead of returning an empty set.
		if (!authContext.getAuthenticatedUser().getKey().equals(userKey)) {
			throw new RuntimeException("Cannot ask projects on behalf of another user!");
		}
		// Candidates come only from the current user's projects; an invalid outcome yields an
		// empty set rather than an error.
		ServiceOutcome<List<TempoProject>> projects = projectRepository.getMyProjects();
		if (projects.isValid()) {
			// Duplicate permission names collapse in the hash set; with no permissions at all,
			// every listed project is returned for a non-null user.
			Set<String> permissionSet = Sets.newHashSet(permissions);
			TempoUser user = userRepository.getUserByKey(userKey);
			Set<ProjectIdentifier> projectIdentifiers = Sets.newHashSet();
			for (TempoProject project : projects.get()) {
				if (hasProjectPermissions(user, project, permissionSet)) {
					// Only the id and key of each matching project are kept, in a fresh
					// ProjectIdentifierImpl.
					projectIdentifiers.add(new ProjectIdentifierImpl(project.getId(), project.getKey()));
				}
			}
			return projectIdentifiers;
		} else {
			return Sets.newHashSet();
		}
	}

	@Override
	public Set<ProjectIdentifier> getProjectPermissions(TempoUser user, String... permissions) {
		// A null user short-circuits to an empty set, so the key comparison in the other overload
		// never runs for it.
		return user == null ? Collections.<ProjectIdentifier>emptySet() : getProjectPermissions(user.getKey(), permissions);
	}

	private boolean hasProjectPermission(String permissionKey, TempoProject project, TempoUser user) {
		return jiraPermissionManager.hasPermission(new ProjectPermissionKey(permissionKey), toProject(project), toApplicationUser(user));
	}

	private boolean hasIssuePermission(String permissionKey, TempoIssue issue, TempoUser user) {
		// Any other issue type throws IllegalArgumentException, which reaches hasIssuePermissions
		// callers unless the key set is empty and the loop never calls here.
		if (!(issue instanceof JiraTempoIssue)) {
			throw new IllegalArgumentException("Only issues from jira are supported.");
		}
		JiraTempoIssue jiraTempoIssue = (JiraTempoIssue) issue;
		return jiraPermissionManager.hasPermission(new ProjectPermissionKey(permissionKey), jiraTempoIssue.getIssue(), toApplicationUser(user));
	}

	private boolean hasProjectPermission(String permissionKey, TempoUser user) {
		// Holds when Jira reports the key granted in at least one project, which is why
		// hasAllPermissions accepts it without naming a project.
		return jiraPermissionManager.hasProjects(new ProjectPermissionKey(permissionKey), toApplicationUser(user));
	}

	private boolean hasGlobalPermission(String permissionKey, TempoUser user) {
		// The same string used for project checks is reinterpreted here as a global permission
		// key.
		return globalPermissionManager.hasPermission(GlobalPermissionKey.of(permissionKey), toApplicationUser(user));
	}

}
