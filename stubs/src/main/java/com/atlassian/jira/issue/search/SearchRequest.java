// Stand-in for Atlassian's com.atlassian.jira.issue.search.SearchRequest: a saved filter with its owner, query and shares.
package com.atlassian.jira.issue.search;

import com.atlassian.jira.sharing.SharedEntity;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.query.Query;

public class SearchRequest {
    private final Long id;
    private final String name;
    private final String description;
    private final ApplicationUser owner;
    private final Query query;
    private final SharedEntity.SharePermissions permissions;

    public SearchRequest(Long id, String name, String description, ApplicationUser owner, Query query, SharedEntity.SharePermissions permissions) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.owner = owner;
        this.query = query;
        this.permissions = permissions;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ApplicationUser getOwner() {
        return owner;
    }

    public Query getQuery() {
        return query;
    }

    public SharedEntity.SharePermissions getPermissions() {
        return permissions;
    }
}
