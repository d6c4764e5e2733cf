/*
 * Immutable pair of a project's numeric id and its key, exposed as a
 * PermissionRepository.ProjectIdentifier. Equality and hashing both use the two fields together,
 * so it can key sets and maps.
 */
package com.pridedor.platform.api.project;

import com.pridedor.platform.api.security.PermissionRepository;

import java.util.Objects;

public class ProjectIdentifierImpl implements PermissionRepository.ProjectIdentifier {
    private final Long id;
    private final String key;

    public ProjectIdentifierImpl(Long id, String key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using instanceof lets a subclass instance compare equal to this one. A null argument
        // fails the check and gives false.
        if (!(o instanceof ProjectIdentifierImpl)) {
            return false;
        }
        ProjectIdentifierImpl that = (ProjectIdentifierImpl) o;
        // Objects.equals lets a null id or key match only another null.
        return Objects.equals(id, that.id) && Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, key);
    }
}
