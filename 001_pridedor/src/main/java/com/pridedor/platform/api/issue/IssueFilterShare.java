package com.pridedor.platform.api.issue;

/**
 * Interface for shares of a JIRA filter
 */
public interface IssueFilterShare
{
    Long getId();
    
    String getType();
}
