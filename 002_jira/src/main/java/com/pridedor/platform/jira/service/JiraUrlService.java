/*
 * Exposes Jira's base URL and REST API base URL through the platform UrlService interface. get()
 * hands out the wrapped JiraBaseUrls for callers needing other Jira URLs.
 */
package com.pridedor.platform.jira.service;

import com.atlassian.jira.issue.fields.rest.json.beans.JiraBaseUrls;
import com.pridedor.platform.api.service.UrlService;

public class JiraUrlService implements UrlService {

	private final JiraBaseUrls jiraBaseUrls;

	public JiraUrlService(JiraBaseUrls jiraBaseUrls) {
		this.jiraBaseUrls = jiraBaseUrls;
	}

	@Override
	public String getBaseUrl() {
		return jiraBaseUrls.baseUrl();
	}

	@Override
	public String getRestApiUrl() {
		return jiraBaseUrls.restApi2BaseUrl();
	}

	public JiraBaseUrls get() {
		return jiraBaseUrls;
	}
}
