/*
 * A group as this program sees it, identified only by its name.
 */
package com.pridedor.platform.api.user;

public interface TempoGroup {
    String getName();
}
