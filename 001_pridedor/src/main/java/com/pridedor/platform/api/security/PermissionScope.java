/*
 * Scope for a permission, given as a scope type string plus a value.
 */
package com.pridedor.platform.api.security;

public interface PermissionScope {

    String getScopeType();

    String getValue();

}
