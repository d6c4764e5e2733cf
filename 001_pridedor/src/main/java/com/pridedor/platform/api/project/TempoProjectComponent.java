/*
 * Read-only view of a project component and its owning project's id.
 */
package com.pridedor.platform.api.project;

public interface TempoProjectComponent {
    Long getId();

    String getName();

    String getDescription();

    Long getProjectId();
}
