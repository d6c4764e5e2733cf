/*
 * Permission with key, name, description and integer weight; instances are Comparable.
 */
package com.pridedor.platform.api.security;

public interface ModulePermission extends Comparable {

    String getKey();

    String getName();

    String getDescription();

    int getWeight();

}
