// Stand-in for Atlassian's com.atlassian.jira.sharing.SharePermission: a share of a saved filter, typed, with its parameters.
package com.atlassian.jira.sharing;

import com.atlassian.jira.sharing.type.ShareType;

public class SharePermission {
    private final Long id;
    private final ShareType.Name type;
    private final String param1;
    private final String param2;

    public SharePermission(Long id, ShareType.Name type, String param1, String param2) {
        this.id = id;
        this.type = type;
        this.param1 = param1;
        this.param2 = param2;
    }

    public Long getId() {
        return id;
    }

    public ShareType.Name getType() {
        return type;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }
}
