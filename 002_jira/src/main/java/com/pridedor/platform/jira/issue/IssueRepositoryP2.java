/*
 * Implements the issue repository on top of Jira's IssueManager and a JQL searcher. Single-issue
 * lookups load the Jira issue and wrap it as a JiraTempoIssue, tagged as internal or not by the
 * internal issue finder. Searches first map the platform IssueQuery to a JQL query with the query
 * mapper, then run it through the searcher. Search failures surface as an unchecked
 * IllegalStateException instead of the checked SearchException.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.jira.issue.search.SearchException;
import com.google.common.collect.Lists;
import com.pridedor.platform.api.issue.InternalIssueFinder;
import com.pridedor.platform.api.issue.IssueQuery;
import com.pridedor.platform.api.issue.IssueRepository;
import com.pridedor.platform.api.issue.IssueSearchField;
import com.pridedor.platform.api.issue.SearchResultIssue;
import com.pridedor.platform.api.issue.TempoIssue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

public class IssueRepositoryP2 implements IssueRepository {

    private final IssueManager issueManager;
    private final JqlIssueSearcher jqlIssueSearcher;
    private final InternalIssueFinder internalIssueFinder;
    private final JqlQueryMapper jqlQueryMapper;

    public IssueRepositoryP2(IssueManager issueManager, JqlIssueSearcher jqlIssueSearcher, InternalIssueFinder internalIssueFinder, JqlQueryMapper jqlQueryMapper) {
        this.issueManager = issueManager;
        this.jqlIssueSearcher = jqlIssueSearcher;
        this.internalIssueFinder = internalIssueFinder;
        this.jqlQueryMapper = jqlQueryMapper;
    }

    @Override
    public TempoIssue getIssueObject(Long id) {
        MutableIssue issueObject = issueManager.getIssueObject(id);
        // A missing issue yields null; only found issues go through the internal-issue check in
        // convertToTempoIssue.
        return issueObject == null ? null : convertToTempoIssue(issueObject);
    }

    @Override
    public TempoIssue getIssueObject(String key) {
        MutableIssue issueObject = issueManager.getIssueObject(key);
        return issueObject == null ? null : convertToTempoIssue(issueObject);
    }

    public List<SearchResultIssue> searchIssues(@Nonnull IssueQuery query, List<IssueSearchField> fields) {
        // The javax Nonnull annotation is not enforced at runtime, so this check turns a null
        // query into an IllegalArgumentException before the mapper sees it.
        if (query == null) {
            throw new IllegalArgumentException("IssueQuery argument must not be null.");
        }
        try {
            return jqlIssueSearcher.searchIssueFields(jqlQueryMapper.toQuery(query), fields);
        } catch (SearchException e) {
            throw new IllegalStateException("JQL search for issues failed. Threw SearchException: " + e.getMessage());
        }
    }

    /**
     * Same null guard and error translation as searchIssues, but the searcher is asked for ids
     * only.
     */
    public Set<Long> getIssueIds(@Nonnull IssueQuery query) {
        if (query == null) {
            throw new IllegalArgumentException("IssueQuery argument must not be null.");
        }
        try {
            return jqlIssueSearcher.searchIssueIds(jqlQueryMapper.toQuery(query));
        } catch (SearchException e) {
            throw new IllegalStateException("JQL search for issues failed. Threw SearchException: " + e.getMessage());
        }
    }

    public boolean isParentIssue(Long id) {
        Issue issue = issueManager.getIssueObject(id);
        // False both for an id with no issue and for an issue with no sub-tasks.
        return issue != null && !issue.getSubTaskObjects().isEmpty();
    }

    public boolean isIssueEditable(Long id) {
        Issue issue = issueManager.getIssueObject(id);
        // A missing issue counts as not editable.
        return issue != null && issue.isEditable();
    }

    public Set<String> getSubtaskKeys(Set<String> parentKeys) {
        try {
            // Sub-tasks are found by searching for issues whose parent key is in the given set and
            // fetching only the key field; collecting into a set drops repeated keys.
            IssueQuery query = new IssueQuery.IssueQueryBuilder()
                    .withParentKeys(parentKeys)
                    .build();
            return jqlIssueSearcher.searchIssueFields(
                    jqlQueryMapper.toQuery(query),
                    Lists.newArrayList(IssueSearchField.ISSUE_KEY)
            ).stream().map(x -> x.getIssueKey()).collect(Collectors.toSet());
        } catch (SearchException e) {
            throw new IllegalStateException("JQL search for issues failed. Threw SearchException: " + e.getMessage());
        }
    }

    private TempoIssue convertToTempoIssue(Issue issue) {
        // Each conversion makes one call to the internal issue finder; the flag is then fixed
        // inside the wrapper.
        boolean isInternal = internalIssueFinder.isInternalIssue(issue.getId());
        return new JiraTempoIssue(issue, isInternal);
    }

}
