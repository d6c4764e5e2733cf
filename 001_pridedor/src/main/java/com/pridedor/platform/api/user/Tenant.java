/*
 * A tenant, identified by a string key and the Origin it comes from.
 */
package com.pridedor.platform.api.user;

public interface Tenant {
    String getKey();

    Origin getOrigin();
}
