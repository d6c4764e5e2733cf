// Stand-in for Atlassian's com.atlassian.jira.issue.search.SearchProvider: evaluates a query on the host's issues and saved filters.
package com.atlassian.jira.issue.search;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.query.Query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.lucene.analysis.KeywordAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.search.Collector;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.Version;

public class SearchProvider {
    private static final Pattern CUSTOM_FIELD = Pattern.compile("cf\\[(\\d+)\\]");

    private final IssueManager issueManager;
    private final SearchRequest[] savedFilters;

    public SearchProvider(IssueManager issueManager, SearchRequest... savedFilters) {
        this.issueManager = issueManager;
        this.savedFilters = savedFilters;
    }

    /**
     * Runs the collector over a Lucene index of the matching issues (fields issue_id, key, projid).
     */
    public void search(Query query, ApplicationUser user, Collector collector) throws SearchException {
        // Each call indexes only the matching issues, in a fresh in-memory index with three stored
        // fields. In JIRA, by contrast, the collector runs over the shared issue index, which
        // holds many more fields.
        RAMDirectory index = new RAMDirectory();
        try {
            IndexWriter writer = new IndexWriter(index, new IndexWriterConfig(Version.LUCENE_36, new KeywordAnalyzer()));
            for (Issue issue : matchingIssues(query)) {
                Document document = new Document();
                document.add(new Field("issue_id", String.valueOf(issue.getId()), Field.Store.YES, Field.Index.NOT_ANALYZED));
                document.add(new Field("key", issue.getKey(), Field.Store.YES, Field.Index.NOT_ANALYZED));
                document.add(new Field("projid", String.valueOf(issue.getProjectId()), Field.Store.YES, Field.Index.NOT_ANALYZED));
                writer.addDocument(document);
            }
            writer.close();
            try (IndexReader reader = IndexReader.open(index)) {
                new IndexSearcher(reader).search(new MatchAllDocsQuery(), collector);
            }
        } catch (IOException e) {
            throw new SearchException(e.toString());
        }
    }

    public SearchResults search(Query query, ApplicationUser user, PagerFilter pager) throws SearchException {
        List<Issue> issues = matchingIssues(query);
        int start = Math.min(pager.getStart(), issues.size());
        return new SearchResults(issues.subList(start, Math.min(start + pager.getMax(), issues.size())));
    }

    /**
     * Neither search method uses its user argument, so every matching issue is returned. JIRA, by
     * contrast, limits results to issues the user may browse.
     */
    private List<Issue> matchingIssues(Query query) throws SearchException {
        try {
            Predicate<Issue> matches = toPredicate(query);
            return issueManager.getIssueObjects().stream().filter(matches).collect(Collectors.toList());
        } catch (IllegalArgumentException e) {
            throw new SearchException(e.getMessage());
        }
    }

    private Predicate<Issue> toPredicate(Query query) {
        return query.toPredicate(this::condition);
    }

    /**
     * Only the id, issuekey, project, parent, filter and cf[n] fields are understood, and each is
     * tested only for membership in the given values. Any other field name throws, whereas JIRA
     * supports its full set of fields.
     */
    private Predicate<Issue> condition(String name, List<String> values) {
        Matcher customField = CUSTOM_FIELD.matcher(name);
        if (name.equals("id")) {
            return issue -> values.contains(String.valueOf(issue.getId()));
        } else if (name.equals("issuekey")) {
            return issue -> values.contains(issue.getKey());
        } else if (name.equals("project")) {
            return issue -> values.contains(String.valueOf(issue.getProjectId())) || values.contains(issue.getProjectObject().getKey());
        } else if (name.equals("parent")) {
            return issue -> issue.getParentObject() != null && values.contains(issue.getParentObject().getKey());
        } else if (name.equals("filter")) {
            Predicate<Issue> inAnyFilter = issue -> false;
            for (String filterId : values) {
                inAnyFilter = inAnyFilter.or(toPredicate(savedFilter(filterId).getQuery()));
            }
            return inAnyFilter;
        } else if (customField.matches()) {
            CustomField field = new CustomField(Long.valueOf(customField.group(1)), name, null);
            return issue -> valuesOf(issue.getCustomFieldValue(field)).stream().anyMatch(values::contains);
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist or you do not have permission to view it.");
    }

    private SearchRequest savedFilter(String id) {
        for (SearchRequest savedFilter : savedFilters) {
            if (String.valueOf(savedFilter.getId()).equals(id)) {
                return savedFilter;
            }
        }
        throw new IllegalArgumentException("A value with ID '" + id + "' does not exist for the field 'filter'.");
    }

    /**
     * @return an Issue's key, the ids of a list of sprint maps, or another value's string form
     */
    private static List<String> valuesOf(Object value) {
        if (value instanceof Issue) {
            return Collections.singletonList(((Issue) value).getKey());
        } else if (value instanceof List) {
            return ((List<?>) value).stream().map(sprint -> String.valueOf(((Map<?, ?>) sprint).get("id"))).collect(Collectors.toList());
        }
        return value == null ? Collections.emptyList() : Collections.singletonList(String.valueOf(value));
    }
}
