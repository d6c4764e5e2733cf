/*
 * Exercises internal issues end to end: the finder reads through the caching manager, which passes
 * each change on to the repository. Added ids keep the order of first insertion, and adding an id
 * again is ignored. Removing an unknown id does nothing, while setting a list replaces the old one
 * whole. The manager keeps serving its cached list until one of its own mutators runs, so ids
 * written straight to the repository stay unseen until then.
 */
package com.pridedor.platform.jira.issue.internal.repository;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.cache.CacheManager;
import com.atlassian.jira.issue.IssueManager;
import com.atlassian.jira.issue.MutableIssue;
import com.atlassian.jira.project.Project;
import com.pridedor.platform.jira.cache.JiraObjectCacheFactory;
import com.pridedor.platform.jira.issue.InternalIssueFinderP2;
import com.pridedor.platform.jira.issue.IssueRepositoryP2;
import com.pridedor.platform.jira.issue.internal.service.InternalIssueManagerP2Cache;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Internal issues as the plug-in wires them: finder over the caching manager over the ActiveObjects repository. */
public class InternalIssuesTest {
    private InternalIssueRepositoryImpl repository;
    private InternalIssueManagerP2Cache manager;
    private InternalIssueFinderP2 finder;

    @Before
    public void setUp() {
        // A new ActiveObjects for each test starts the store empty, which the first assertion of
        // the first test depends on.
        repository = new InternalIssueRepositoryImpl(new ActiveObjects(InternalIssueEntity.class));
        // A new cache manager for each test keeps a list cached in one test from leaking into the
        // next.
        manager = new InternalIssueManagerP2Cache(repository, new JiraObjectCacheFactory(new CacheManager()));
        finder = new InternalIssueFinderP2(manager);
    }

    @Test
    public void addsIssuesOnceAndListsThemInRankOrder() {
        assertEquals(emptyList(), finder.findInternalIssueIds());

        manager.addIssueId(30L);
        manager.addIssueId(10L);
        manager.addIssueId(20L);
        // Adding 10 a second time leaves three ids, 30, 10, 20, in the order they were first added
        // rather than sorted.
        manager.addIssueId(10L);

        assertEquals(asList(30L, 10L, 20L), manager.getInternalIssueIds());
        // The repository holds the same order, so every add through the manager reaches storage
        // and doesn't stay only in the cache.
        assertEquals(asList(30L, 10L, 20L), repository.getInternalIssueIds());
        assertTrue(finder.isInternalIssue(10L));
        assertFalse(finder.isInternalIssue(40L));

        MutableIssue issue = new MutableIssue(10L, "TP-1", new Project(1L, "TP", "Tempo", null, null), "Internal work");
        // An issue loaded by key through the issue repository reports itself internal because its
        // id, 10, is in the finder's list.
        assertTrue(new IssueRepositoryP2(new IssueManager(issue), null, finder, null).getIssueObject("TP-1").isInternalIssue());
    }

    @Test
    public void removesAndReplacesIssues() {
        manager.addIssueId(1L);
        manager.addIssueId(2L);
        manager.addIssueId(3L);

        manager.removeIssueId(2L);
        // Removing 99, which was never added, raises nothing and leaves the list unchanged.
        manager.removeIssueId(99L);
        assertEquals(asList(1L, 3L), finder.findInternalIssueIds());
        assertFalse(finder.isInternalIssue(2L));

        // Setting a list replaces the whole set and keeps the given order, so id 1 drops out and
        // the list reads 7, 3, 5.
        manager.setInternalIssueIds(asList(7L, 3L, 5L));
        assertEquals(asList(7L, 3L, 5L), manager.getInternalIssueIds());
        assertFalse(finder.isInternalIssue(1L));

        manager.addIssueId(1L);
        // A later add goes after the replaced list, giving 7, 3, 5, 1 in storage.
        assertEquals(asList(7L, 3L, 5L, 1L), repository.getInternalIssueIds());

        // An empty list clears every id, so the earlier ids no longer count as internal.
        manager.setInternalIssueIds(Collections.<Long>emptyList());
        assertEquals(emptyList(), manager.getInternalIssueIds());
        assertFalse(finder.isInternalIssue(7L));
    }

    @Test
    public void keepsTheListCachedUntilTheManagerChangesIt() {
        manager.addIssueId(1L);
        assertEquals(asList(1L), manager.getInternalIssueIds());

        // This write skips the manager, so the cached list still reads only 1 and the finder does
        // not yet see 2.
        repository.addIssueId(2L);
        assertEquals(asList(1L), manager.getInternalIssueIds());
        assertFalse(finder.isInternalIssue(2L));

        // A change made through the manager drops the cached list. The next read goes to the
        // repository and picks up 2, which was written there directly.
        manager.removeIssueId(1L);
        assertEquals(asList(2L), manager.getInternalIssueIds());
        assertTrue(finder.isInternalIssue(2L));
    }
}
