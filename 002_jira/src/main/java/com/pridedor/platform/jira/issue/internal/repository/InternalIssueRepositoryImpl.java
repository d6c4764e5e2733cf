/*
 * Stores internal issue ids in the INTERNAL_ISSUE table through Active Objects. Each added id
 * becomes a new row whose auto-incremented RANK follows insertion order, and reads return ids
 * sorted by RANK. A replace deletes rows and then adds the new ids in list order, so the list
 * order is kept.
 */
package com.pridedor.platform.jira.issue.internal.repository;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.google.common.collect.Lists;

import java.util.List;

import net.java.ao.DBParam;
import net.java.ao.Query;

public class InternalIssueRepositoryImpl implements InternalIssueRepository {
    private final ActiveObjects ao;

    InternalIssueRepositoryImpl(ActiveObjects ao) {
        this.ao = ao;
    }

    @Override
    public void addIssueId(long issueId) {
        this.ao.create(
            InternalIssueEntity.class,
            new DBParam(InternalIssueEntity.internalIssueColumn.ISSUE_ID.name(), issueId));
    }

    @Override
    public void removeIssueId(long issueId) {
        // Removing an id that has no row does nothing.
        InternalIssueEntity issueToBeRemoved = getIssueById(issueId);

        if (issueToBeRemoved != null) {
            this.ao.delete(issueToBeRemoved);
        }
    }

    @Override
    public void setInternalIssueIds(List<Long> issueIds) {
        // Deletes every row whose ISSUE_ID is not -1 before the new ids are added. A repeated id
        // in issueIds collides with the unique ISSUE_ID column.
        this.ao.deleteWithSQL(InternalIssueEntity.class, InternalIssueEntity.internalIssueColumn.ISSUE_ID.name() + " != ?", -1);
        issueIds.forEach(this::addIssueId);
    }

    @Override
    public List<Long> getInternalIssueIds() {
        List<Long> issueIds = Lists.newArrayList();
        // Ordering by RANK returns ids in the order they were added, for example [30, 10] after
        // adding 30 and then 10.
        this.ao.stream(
            InternalIssueEntity.class,
            Query.select(InternalIssueEntity.internalIssueColumn.names())
                .order(InternalIssueEntity.internalIssueColumn.RANK.name()),
            entity -> issueIds.add(entity.getIssueId()));

        return issueIds;
    }

    private InternalIssueEntity getIssueById(long issueId) {
        InternalIssueEntity[] entities = this.ao.find(
            InternalIssueEntity.class,
            Query.select().where(InternalIssueEntity.internalIssueColumn.ISSUE_ID + " = ?", issueId));

        // Because ISSUE_ID is unique, at most one row matches. This returns null when none does.
        return entities.length == 0 ? null : entities[0];
    }
}
