// Stand-in for Atlassian's com.atlassian.crowd.embedded.api.Group: a group's name.
package com.atlassian.crowd.embedded.api;

public class Group {
    private final String name;

    public Group(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
