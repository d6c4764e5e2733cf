/*
 * Builds Cache-Control values for REST responses. never() sets both no-cache and no-store, so
 * clients neither reuse nor keep the response.
 */
package com.pridedor.core.rest.api;

/**
 * Cache-Control headers for REST responses.
 */
public class CacheControl extends javax.ws.rs.core.CacheControl {
    public static CacheControl never() {
        CacheControl cacheControl = new CacheControl();
        cacheControl.setNoCache(true);
        cacheControl.setNoStore(true);
        return cacheControl;
    }
}
