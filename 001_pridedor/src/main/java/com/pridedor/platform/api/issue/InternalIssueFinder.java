/*
 * Interface that lists internal issue ids and tests whether a single id is internal.
 */
package com.pridedor.platform.api.issue;

import java.util.List;

public interface InternalIssueFinder {
   List<Long> findInternalIssueIds();
   boolean isInternalIssue(Long issueId);
}
