/*
 * Gathers the requested fields of each matching Lucene document into a SearchResultIssue. The
 * constructor maps the requested fields to index field names once. The field selector uses those
 * names to load only those fields. collect then reads them back per document and appends the
 * result to a list that getIssues returns.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.issue.statistics.util.FieldableDocumentHitCollector;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pridedor.platform.api.issue.IssueSearchField;
import com.pridedor.platform.api.issue.SearchResultIssue;

import java.util.List;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.document.FieldSelectorResult;

/**
 * Collector that collects configurable default issue fields from Lucene search index.
 */
public class IssueFieldsCollector extends FieldableDocumentHitCollector {
    private final List<IssueSearchField> issueResultFields;
    private Map<IssueSearchField, String> translatedFields;
    private final List<SearchResultIssue> issues = Lists.newArrayList();

    IssueFieldsCollector(List<IssueSearchField> issueResultFields) {
        this.issueResultFields = issueResultFields;
        this.translatedFields = JiraLuceneIssueFieldsTranslator.translateToJiraFields(issueResultFields);
    }

    protected FieldSelector getFieldSelector() {
        return fieldName -> {
            // values() is a collection view, so each check scans every translated name.
            if (translatedFields.values().contains(fieldName)) {
                return FieldSelectorResult.LOAD;
            }
            return FieldSelectorResult.NO_LOAD;
        };
    }

    public void collect(final Document d) {
        Map<IssueSearchField,Object> issueFields = Maps.newHashMap();
        for (IssueSearchField field : issueResultFields) {
            // If the document has no stored value for the index name, get yields null, but the
            // requested field still gets a map key.
            issueFields.put(field, d.get(translatedFields.get(field)));
        }
        issues.add(new SearchResultIssue(issueFields));
    }

    public List<SearchResultIssue> getIssues() {
        // Returns the live list, which grows with every collect call.
        return issues;
    }
}
