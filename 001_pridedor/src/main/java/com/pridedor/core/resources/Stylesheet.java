/*
 * Wraps a stylesheet URL and renders it as an HTML link tag whose media is set to all.
 */
package com.pridedor.core.resources;

public class Stylesheet  implements WebResource {

    private String url;

    public Stylesheet(String url) {
        this.url = url;
    }

    @Override
    public String toElement() {
        return String.format("<link href=\"%s\" rel=\"stylesheet\" media=\"all\">", url);
    }
}
