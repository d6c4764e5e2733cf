/*
 * Builds a small JIRA world for the issue and Agile tests and wires the repository, searcher, JQL
 * mapper and Agile service the way the tests use them. Fields are set up in declaration order, so
 * the issue manager, search provider and auth context exist before the mapper and repository that
 * need them; the constructor then adds epic links, sprints, a reporter and A-3's details. agile()
 * builds a new Agile service for the given plug-ins and custom fields.
 */
package com.pridedor.platform.jira.issue;

import com.atlassian.cache.CacheManager;
import com.atlassian.jira.bc.issue.search.SearchService;
import com.atlassian.jira.bc.project.component.ProjectComponent;
import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.jira.issue.customfields.CustomFieldType;
import com.atlassian.jira.issue.fields.CustomField;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.issue.resolution.Resolution;
import com.atlassian.jira.issue.search.SearchProvider;
import com.atlassian.jira.issue.search.SearchRequest;
import com.atlassian.jira.issue.status.SimpleStatus;
import com.atlassian.jira.issue.status.Status;
import com.atlassian.jira.issue.status.category.StatusCategory;
import com.atlassian.jira.jql.builder.JqlQueryBuilder;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.version.Version;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.plugin.PluginAccessor;
import com.google.common.collect.ImmutableMap;
import com.pridedor.platform.api.issue.InternalIssueFinder;
import com.pridedor.platform.jira.agile.TempoJiraAgileServiceP2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in host for the issue and Agile tests: projects A and B; epic A-1 with A-2 and B-2 linked to it;
 * A-3 a sub-task of A-2; saved filter 500 (project B); wired as the plug-in wires it.
 */
public class IssueHost {
    /**
     * Public so the Agile tests can choose which of these fields the Agile service sees.
     */
    public final CustomField epicLink = field(10100L, "com.pyxis.greenhopper.jira:gh-epic-link");
    public final CustomField sprint = field(10101L, "com.pyxis.greenhopper.jira:gh-sprint");
    /**
     * The search tests refer to this field id in the cf[10200] clause.
     */
    final CustomField account = field(10200L, "account");
    private final Project a = new Project(10000L, "A", "A", null, null);
    private final Project b = new Project(10001L, "B", "B", null, null);
    /**
     * Ids 1 to 5 follow key order, and the tests refer to issues by these ids.
     */
    final MutableIssue a1 = issue(1L, "A-1", a), a2 = issue(2L, "A-2", a), a3 = issue(3L, "A-3", a);
    public final MutableIssue b1 = issue(4L, "B-1", b), b2 = issue(5L, "B-2", b);
    private final IssueManager issueManager = new IssueManager(a1, a2, a3, b1, b2);
    /**
     * Saved filter 500 holds a query on project B, so searching by this filter id returns B-1 and
     * B-2.
     */
    private final SearchProvider searchProvider = new SearchProvider(issueManager, new SearchRequest(500L, "B", null, null,
            JqlQueryBuilder.newClauseBuilder().addStringCondition("project", Collections.singleton("B")).buildQuery(), null));
    private final JiraAuthenticationContext auth = new JiraAuthenticationContext(null, Locale.ENGLISH);
    /**
     * The mapper gets an Agile service with no plug-ins but with the epic link field, and epic
     * clauses then use cf[10100], as the search test shows.
     */
    final JqlQueryMapper mapper = new JqlQueryMapper(agile(new PluginAccessor(), epicLink));
    /**
     * Issue 3, A-3, is the only internal issue, which is why the issue view test reads
     * isInternalIssue as true for it.
     */
    final IssueRepositoryP2 repository = new IssueRepositoryP2(issueManager, new JqlIssueSearcher(searchProvider, auth), new InternalIssueFinder() {
        public List<Long> findInternalIssueIds() {
            return Collections.singletonList(3L);
        }

        public boolean isInternalIssue(Long issueId) {
            return findInternalIssueIds().contains(issueId);
        }
    }, mapper);

    public IssueHost() {
        // A-2 and B-2 point at epic A-1, which is why an epic key search for A-1 returns ids 1, 2
        // and 5.
        a2.setCustomFieldValue(epicLink, a1);
        b2.setCustomFieldValue(epicLink, a1);
        // Sprint values are maps of id and name, and A-2 is in sprints 1 and 2.
        a2.setCustomFieldValue(sprint, Arrays.asList(ImmutableMap.of("id", 1, "name", "S1"), ImmutableMap.of("id", 2, "name", "S2")));
        // Only A-2 gets a reporter; B-1 has none, which gives the empty reporter name.
        a2.setReporter(new ApplicationUser("alice", "alice", "Alice", null, true));
        // Making A-3 a sub-task of A-2 makes A-2 a parent issue and gives A-3 its parent key.
        a3.setParentObject(a2);
        // These values are what the A-3 row of the issue view test expects: estimate 3600,
        // resolved, status Done in green, component 20, version 30 and account 7.
        a3.setEstimate(3600L);
        a3.setResolution(new Resolution("Done"));
        a3.setStatus(new Status(new SimpleStatus("Done", new StatusCategory("green"))));
        a3.addComponent(new ProjectComponent(20L, 10000L, "UI", null));
        a3.addFixVersion(new Version(30L, 10000L, "1.0", null, false, false, null, null));
        a3.setCustomFieldValue(account, 7L);
    }

    public TempoJiraAgileServiceP2 agile(PluginAccessor plugins, CustomField... fields) {
        // Each call gets its own CacheManager, so services from separate calls share no cache.
        return new TempoJiraAgileServiceP2(plugins, new CacheManager(), new CustomFieldManager(fields), auth, new SearchService(searchProvider));
    }

    /**
     * The type key serves both as the field's key and as its type's key.
     */
    private static CustomField field(Long id, String typeKey) {
        return new CustomField(id, typeKey, new CustomFieldType(typeKey));
    }

    private static MutableIssue issue(Long id, String key, Project project) {
        // Each issue gets the Task type with icon /task.png, which the issue view test expects.
        MutableIssue issue = new MutableIssue(id, key, project, key);
        issue.setIssueType(new IssueType("Task", "/task.png"));
        return issue;
    }
}
