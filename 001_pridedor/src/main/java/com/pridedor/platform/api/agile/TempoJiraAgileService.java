/*
 * Declares queries for agile sprint names and the epic link field name used in JQL searches.
 */
package com.pridedor.platform.api.agile;

import javax.annotation.Nullable;

/**
 * Retrieves data from JIRA Agile
 */
public interface TempoJiraAgileService {
    boolean isEnabled();

    /**
     * The result may be null, so callers must check it before using the sprint name.
     */
    @Nullable
    String getSprintName(int sprintId);

    String getEpicLinkJQLSearchName();

}
