/*
 * Read-only view of a project: its id, name, key and description.
 */
package com.pridedor.platform.api.project;

public interface TempoProject {
    Long getId();

    String getName();

    String getKey();

    String getDescription();
}
