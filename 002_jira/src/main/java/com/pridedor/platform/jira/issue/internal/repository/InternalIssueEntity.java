/*
 * Active Objects entity for the INTERNAL_ISSUE table, one row per internal issue id. RANK is an
 * auto-incremented key that records insertion order, and ISSUE_ID is unique.
 */
package com.pridedor.platform.jira.issue.internal.repository;

import net.java.ao.RawEntity;
import net.java.ao.schema.AutoIncrement;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.PrimaryKey;
import net.java.ao.schema.Table;
import net.java.ao.schema.Unique;

import org.apache.commons.lang3.StringUtils;

@Table("INTERNAL_ISSUE")
public interface InternalIssueEntity extends RawEntity<Long> {
    @AutoIncrement
    @PrimaryKey("RANK")
    @NotNull
    long getRank();

    @NotNull
    @Unique
    long getIssueId();

    /**
     * Column names used when building queries and DB parameters.
     */
    enum internalIssueColumn {
        ISSUE_ID,
        RANK;

        /**
         * Returns "ISSUE_ID,RANK", the select list used when streaming entities.
         */
        static String names() {
            return StringUtils.join(values(), ",");
        }
    }
}
