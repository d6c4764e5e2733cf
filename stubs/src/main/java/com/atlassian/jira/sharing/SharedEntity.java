// Stand-in for Atlassian's com.atlassian.jira.sharing.SharedEntity: the shares of a shared entity.
package com.atlassian.jira.sharing;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public interface SharedEntity {
    final class SharePermissions implements Iterable<SharePermission> {
        private final List<SharePermission> permissions;

        public SharePermissions(SharePermission... permissions) {
            this.permissions = Arrays.asList(permissions);
        }

        @Override
        public Iterator<SharePermission> iterator() {
            return permissions.iterator();
        }
    }
}
