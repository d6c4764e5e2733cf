/*
 * Read-only view of a project category: its numeric id and name.
 */
package com.pridedor.platform.api.project;

public interface TempoProjectCategory {
    Long getId();

    String getName();
}
