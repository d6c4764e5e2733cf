/*
 * Adapts a Jira Group to the platform's TempoGroup, exposing its name and the wrapped Group.
 */
package com.pridedor.platform.jira.user;

import com.atlassian.crowd.embedded.api.Group;
import com.pridedor.platform.api.user.TempoGroup;

public class JiraTempoGroup implements TempoGroup {

    private Group group;

    public JiraTempoGroup(Group group) {
        this.group = group;
    }

    public String getName() {
        // The wrapped group may be null, for example when built by getGroupEvenWhenUnknown, and
        // then the name is null.
        return group == null ? null : group.getName();
    }

    public Group getGroup() {
        return group;
    }

}
