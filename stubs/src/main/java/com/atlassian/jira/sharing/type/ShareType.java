// Stand-in for Atlassian's com.atlassian.jira.sharing.type.ShareType: the name of a type of share.
package com.atlassian.jira.sharing.type;

public interface ShareType {
    final class Name {
        private final String name;

        public Name(String name) {
            this.name = name;
        }

        public String get() {
            return name;
        }
    }
}
