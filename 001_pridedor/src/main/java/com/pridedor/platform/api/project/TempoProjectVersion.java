package com.pridedor.platform.api.project;

import java.util.Date;

import javax.annotation.Nullable;

public interface TempoProjectVersion {
    /**
     * Get the id of the version
     *
     * @return the id
     */
    Long getId();

    /**
     * Get the name of the version
     *
     * @return the name
     */
    String getName();

    /**
     * Get the description of the version
     *
     * @return the description, may be empty
     */
    String getDescription();

    /**
     * Get the id of the project the version belongs to
     *
     * @return the project id
     */
    Long getProjectId();

    boolean isReleased();

    boolean isArchived();

    /**
     * retrieve the start date of this version
     *
     * @return null if not set
     */
    @Nullable
    Date getStartDate();

    /**
     * retrieve the release date of this version
     *
     * @return null if not set
     */
    @Nullable
    Date getReleaseDate();
}
