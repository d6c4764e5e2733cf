/*
 * Collects the numeric ids of matching Lucene documents into a set, loading only the issue_id
 * field of each document and parsing it as a Long.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.issue.statistics.util.FieldableDocumentHitCollector;
import com.google.common.collect.Sets;

import java.util.Set;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.document.FieldSelectorResult;

/**
 * Collector that collects only issue identifiers from Lucene search index.
 */
public class IssueIdCollector extends FieldableDocumentHitCollector {
    private final Set<Long> issueIds = Sets.newHashSet();

    protected FieldSelector getFieldSelector() {
        return fieldName -> {
            if (fieldName.equals("issue_id")) {
                // LOAD_AND_BREAK stops loading further fields once issue_id is read, since no
                // other field is used.
                return FieldSelectorResult.LOAD_AND_BREAK;
            }
            return FieldSelectorResult.NO_LOAD;
        };
    }

    public void collect(final Document d) {
        String issueIdString = d.get("issue_id");
        // Duplicate ids collapse in the set; a missing or non-numeric value makes Long.valueOf
        // throw NumberFormatException.
        issueIds.add(Long.valueOf(issueIdString));
    }

    public Set<Long> getIssueIds() {
        return issueIds;
    }
}
