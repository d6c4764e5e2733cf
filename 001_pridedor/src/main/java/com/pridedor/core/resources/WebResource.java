/*
 * Contract for resources that render themselves as an HTML element string.
 */
package com.pridedor.core.resources;

public interface WebResource {

    String toElement();

}
