/*
 * Kinds of tenant origin that Tenant.getOrigin can report; JIRA is the only constant.
 */
package com.pridedor.platform.api.user;

public enum Origin {
    JIRA
}
