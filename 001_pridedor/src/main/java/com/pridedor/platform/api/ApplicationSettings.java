/*
 * Supplies the application-wide default maximum used by search views.
 */
package com.pridedor.platform.api;

public interface ApplicationSettings {

    int getSearchViewsDefaultMax();

}
