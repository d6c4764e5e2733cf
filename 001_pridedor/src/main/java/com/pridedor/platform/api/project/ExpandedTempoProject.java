package com.pridedor.platform.api.project;

import java.util.Collection;

/**
 * A project along with its versions, components and category.
 */
public interface ExpandedTempoProject extends TempoProject {
    Collection<TempoProjectVersion> getVersions();

    Collection<TempoProjectComponent> getComponents();

    TempoProjectCategory getCategory();
}
