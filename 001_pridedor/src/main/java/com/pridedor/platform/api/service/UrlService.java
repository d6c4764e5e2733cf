package com.pridedor.platform.api.service;

/**
 * A service for URL generation related functions.
 *
 */
public interface UrlService {

    /**
     * @return base url of the JIRA server application
     */
    String getBaseUrl();

    /**
     * @return the base url of the REST API of the plugin including the context.
     */
    String getRestApiUrl();

}
