/*
 * Keeps the internal issue id list in a cached value that is loaded from the repository on demand.
 * Reads come from the cache, and every write goes to the repository first and then resets the
 * cache, so the next read reloads the table. Adding an id that is already present logs an error
 * and changes nothing.
 */
package com.pridedor.platform.jira.issue.internal.service;

import com.pridedor.platform.api.cache.ObjectCache;
import com.pridedor.platform.api.cache.ObjectCacheFactory;
import com.pridedor.platform.api.cache.ValueCache;
import com.pridedor.platform.jira.issue.internal.repository.InternalIssueRepository;

import java.util.List;

import org.apache.log4j.Logger;

public class InternalIssueManagerP2Cache implements InternalIssueManagerP2 {
    private static final Logger log = Logger.getLogger(InternalIssueManagerP2Cache.class);

    private final InternalIssueRepository internalIssueRepository;
    /**
     * Holds the whole id list as one cached value, filled by InternalIssueIdCacheSchemeLoader.
     */
    private final ValueCache<List<Long>> issueIdCache;

    public InternalIssueManagerP2Cache(InternalIssueRepository internalIssueRepository, ObjectCacheFactory objectCacheFactory) {
        this.internalIssueRepository = internalIssueRepository;
        this.issueIdCache = objectCacheFactory.getCachedReference(getClass(), "tempo.platform.jira.issue.internal.cache", new InternalIssueIdCacheSchemeLoader());
    }

    /**
     * Loader the cache calls after a reset or on first use, reading the full ordered list from the
     * repository.
     */
    class InternalIssueIdCacheSchemeLoader implements ObjectCache.ValueLoader<List<Long>> {
        @Override
        public List<Long> get() {
            return internalIssueRepository.getInternalIssueIds();
        }
    }

    @Override
    public void addIssueId(long issueId) {
        // Checks for a duplicate against the cached list, which may trigger a load, before
        // writing.
        if (getInternalIssueIds().contains(issueId)) {
            log.error(String.format("Trying to add issueId:%s to internalIssue, but it already is marked as internal", issueId));
            return;
        }
        internalIssueRepository.addIssueId(issueId);
        // Reset follows the write so the next load reads the updated table.
        issueIdCache.reset();
    }

    @Override
    public void removeIssueId(long issueId) {
        internalIssueRepository.removeIssueId(issueId);
        issueIdCache.reset();
    }

    @Override
    public void setInternalIssueIds(List<Long> issueIds) {
        internalIssueRepository.setInternalIssueIds(issueIds);
        issueIdCache.reset();
    }

    @Override
    public List<Long> getInternalIssueIds() {
        return issueIdCache.get();
    }
    
}
