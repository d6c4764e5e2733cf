/*
 * Value object that names issues by any mix of project ids or keys, account ids, saved filter ids,
 * issue ids or keys, parent keys and epic keys, plus an account search name. IssueQueryBuilder
 * collects these through fluent with* calls and copies each input into a new set. build then
 * passes the builder to the constructor, which copies only the references. A property that was
 * never set stays null, while a null collection becomes an empty set, so consumers can see three
 * states: null, empty and filled. isEmpty, equals and hashCode let callers detect empty queries
 * and compare queries by content.
 */
package com.pridedor.platform.api.issue;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang3.ArrayUtils;

/**
 * Immutable input for all functionality that gets issues by one or several properties
 */
public class IssueQuery {

    /**
     * Each set is null when its with* method was never called; isEmpty treats null and empty
     * alike.
     */
    private Set<Long> projectIds;
    private Set<String> projectKeys;
    private Set<Long> accountIds;
    private Set<Long> jqlFilterIds;
    private Set<Long> issueIds;
    private Set<String> issueKeys;
    private Set<String> parentKeys;
    private Set<String> epicKeys;
    /**
     * A single value rather than a set; it is null unless withAccountJQLSearchName ran.
     */
    private String accountJqlSearchName;

    /**
     * Builder
     */
    public static class IssueQueryBuilder {

        /**
         * These mirror the query fields. Each with* call replaces the previous set rather than
         * adding to it, so withProjectIds(1L) followed by withProjectIds(2L) keeps only {2}.
         */
        private Set<Long> projectIds;
        private Set<String> projectKeys;
        private Set<Long> accountIds;
        private Set<Long> jqlFilterIds;
        private Set<Long> issueIds;
        private Set<String> issueKeys;
        private Set<String> parentKeys;
        private Set<String> epicKeys;
        private String accountJqlSearchName;

        /**
         * Entry point of the fluent chain; a fresh builder has every property null.
         */
        public static IssueQueryBuilder anIssueQuery() {
            return new IssueQueryBuilder();
        }

        public IssueQueryBuilder withProjectIds(Collection<Long> projectIds) {
            this.projectIds = newLongSet(projectIds);
            return this;
        }

        /**
         * In the varargs form, no arguments or a null array give an empty, mutable HashSet. The
         * Collection form instead maps null to the immutable Collections.emptySet.
         */
        public IssueQueryBuilder withProjectIds(Long... projectIds) {
            this.projectIds = newLongSet(projectIds);
            return this;
        }

        public IssueQueryBuilder withProjectKeys(Collection<String> projectKeys) {
            this.projectKeys = newStringSet(projectKeys);
            return this;
        }

        public IssueQueryBuilder withProjectKeys(String... projectKeys) {
            this.projectKeys = newStringSet(projectKeys);
            return this;
        }

        public IssueQueryBuilder withAccountIds(Collection<Long> accountIds) {
            this.accountIds = newLongSet(accountIds);
            return this;
        }

        public IssueQueryBuilder withAccountIds(Long... accountIds) {
            this.accountIds = newLongSet(accountIds);
            return this;
        }

        public IssueQueryBuilder withJqlFilterIds(Collection<Long> jqlFilterIds) {
            this.jqlFilterIds = newLongSet(jqlFilterIds);
            return this;
        }

        public IssueQueryBuilder withJqlFilterIds(Long... jqlFilterIds) {
            this.jqlFilterIds = newLongSet(jqlFilterIds);
            return this;
        }

        public IssueQueryBuilder withIssueIds(Collection<Long> issueIds) {
            this.issueIds = newLongSet(issueIds);
            return this;
        }

        public IssueQueryBuilder withIssueIds(Long... issueIds) {
            this.issueIds = newLongSet(issueIds);
            return this;
        }

        public IssueQueryBuilder withIssueKeys(Collection<String> issueKeys) {
            this.issueKeys = newStringSet(issueKeys);
            return this;
        }

        public IssueQueryBuilder withParentKeys(Collection<String> parentKeys) {
            this.parentKeys = newStringSet(parentKeys);
            return this;
        }

        public IssueQueryBuilder withIssueKeys(String... issueKeys) {
            this.issueKeys = newStringSet(issueKeys);
            return this;
        }

        public IssueQueryBuilder withEpicKeys(Collection<String> epicKeys) {
            this.epicKeys = newStringSet(epicKeys);
            return this;
        }

        public IssueQueryBuilder withEpicKeys(String... epicKeys) {
            this.epicKeys = newStringSet(epicKeys);
            return this;
        }

        /**
         * Stored as given, with no copying or null handling.
         */
        public IssueQueryBuilder withAccountJQLSearchName(String accountJqlSearchName) {
            this.accountJqlSearchName = accountJqlSearchName;
            return this;
        }

        /**
         * The builder can be reused after build. The query keeps references to the builder's
         * current sets, and a later with* call assigns a new set rather than changing the old one.
         */
        public IssueQuery build() {
            return new IssueQuery(this);
        }

        /**
         * This shortcut and the next two set one property and leave the rest null. A null argument
         * yields an empty set, so isEmpty is then true.
         */
        public static IssueQuery forIssueKeys(Collection<String> issueKeys) {
            return anIssueQuery()
                    .withIssueKeys(issueKeys)
                    .build();
        }

        public static IssueQuery forJqlFilterIds(Collection<Long> filterIds) {
            return anIssueQuery()
                    .withJqlFilterIds(filterIds)
                    .build();
        }

        public static IssueQuery forProjectIds(Collection<Long> projectIds) {
            return anIssueQuery()
                    .withProjectIds(projectIds)
                    .build();
        }

        private static Set<String> newStringSet(Collection<String> input) {
            // Copies the input into a new HashSet, so duplicates collapse and later changes to the
            // caller's collection do not reach the query. For example, ["A-1", "A-1"] becomes
            // {"A-1"}.
            return (input == null) ? Collections.<String>emptySet() : Sets.newHashSet(input);
        }

        private static Set<String> newStringSet(String[] array) {
            Set<String> set = Sets.newHashSet();
            // ArrayUtils.isNotEmpty guards against both a null array and a zero-length one. Null
            // elements inside the array are still added.
            if (ArrayUtils.isNotEmpty(array)) {
                set.addAll(Arrays.asList(array));
            }
            return set;
        }

        private static Set<Long> newLongSet(Collection<Long> input) {
            return (input == null) ? Collections.<Long>emptySet() : Sets.newHashSet(input);
        }

        private static Set<Long> newLongSet(Long[] array) {
            Set<Long> set = Sets.newHashSet();
            if (ArrayUtils.isNotEmpty(array)) {
                set.addAll(Arrays.asList(array));
            }
            return set;
        }
    }

    /**
     * Copies the builder's references as they stand. It is public, so any builder can be passed,
     * including one with all properties null.
     */
    public IssueQuery(IssueQueryBuilder builder) {
        this.projectIds = builder.projectIds;
        this.projectKeys = builder.projectKeys;
        this.accountIds = builder.accountIds;
        this.issueKeys = builder.issueKeys;
        this.parentKeys = builder.parentKeys;
        this.jqlFilterIds = builder.jqlFilterIds;
        this.issueIds = builder.issueIds;
        this.epicKeys = builder.epicKeys;
        this.accountJqlSearchName = builder.accountJqlSearchName;
    }

    public Set<Long> getProjectIds() {
        return projectIds;
    }

    public Set<String> getProjectKeys() {
        return projectKeys;
    }

    public Set<Long> getIssueIds() {
        return issueIds;
    }

    public Set<Long> getAccountIds() {
        return accountIds;
    }

    public Set<Long> getJqlFilterIds() {
        return jqlFilterIds;
    }

    public Set<String> getIssueKeys() {
        return issueKeys;
    }

    public Set<String> getParentKeys() {
        return parentKeys;
    }

    public Set<String> getEpicKeys() {
        return epicKeys;
    }

    public String getAccountJqlSearchName() {
        return accountJqlSearchName;
    }

    /**
     * True when no set property holds an element. For example, withIssueKeys() with no arguments
     * and nothing else set gives true. accountJqlSearchName is not checked, so a query holding
     * only that name still counts as empty.
     */
    public boolean isEmpty() {
        return areAllPropertiesEmpty(
                Lists.<Set<?>>newArrayList(
                        issueIds,
                        issueKeys,
                        parentKeys, projectIds,
                        projectKeys,
                        accountIds,
                        epicKeys,
                        jqlFilterIds
                )
        );
    }

    /**
     * Returns false at the first set that is non-null and non-empty. Null entries count as empty,
     * and an empty list yields true.
     */
    static boolean areAllPropertiesEmpty(List<Set<?>> props) {
        for (Set<?> property : props) {
            if (property != null && !property.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // IssueQuery.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        IssueQuery that = (IssueQuery) o;

        // Compares every property, including accountJqlSearchName. Sets compare by content, so
        // input order does not matter, but a null set differs from an empty one. For example,
        // forIssueKeys(null) is not equal to anIssueQuery().build(), even though both are isEmpty.
        return new EqualsBuilder()
                .append(getProjectIds(), that.getProjectIds())
                .append(getProjectKeys(), that.getProjectKeys())
                .append(getAccountIds(), that.getAccountIds())
                .append(getJqlFilterIds(), that.getJqlFilterIds())
                .append(getIssueIds(), that.getIssueIds())
                .append(getIssueKeys(), that.getIssueKeys())
                .append(getParentKeys(), that.getParentKeys())
                .append(getEpicKeys(), that.getEpicKeys())
                .append(getAccountJqlSearchName(), that.getAccountJqlSearchName())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same properties as equals, so equal queries share a hash. 17 and 37 are the
        // odd seed and multiplier that HashCodeBuilder expects.
        return new HashCodeBuilder(17, 37)
                .append(getProjectIds())
                .append(getProjectKeys())
                .append(getAccountIds())
                .append(getJqlFilterIds())
                .append(getIssueIds())
                .append(getIssueKeys())
                .append(getParentKeys())
                .append(getEpicKeys())
                .append(getAccountJqlSearchName())
                .toHashCode();
    }
}
