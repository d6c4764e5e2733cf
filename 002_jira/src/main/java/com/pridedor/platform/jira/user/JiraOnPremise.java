/*
 * Identifies the on-premise Jira tenant, with a constant key and an origin that is always JIRA.
 * Since equals compares the class plus these two constant values and hashCode uses the same two,
 * every JiraOnPremise instance equals every other and they share one hash code.
 */
package com.pridedor.platform.jira.user;

import com.google.common.base.Objects;
import com.pridedor.platform.api.user.Origin;
import com.pridedor.platform.api.user.Tenant;

/**
 * Tenant implementation for any on-premise JIRA instance.
 */
public class JiraOnPremise implements Tenant {

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public Origin getOrigin() {
        return Origin.JIRA;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JiraOnPremise that = (JiraOnPremise) o;
        return Objects.equal(this.getKey(), that.getKey()) &&
                Objects.equal(this.getOrigin(), that.getOrigin());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey(), getOrigin());
    }
}
