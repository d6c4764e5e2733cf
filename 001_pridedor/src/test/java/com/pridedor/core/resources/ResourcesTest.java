/*
 * Checks that a classpath text resource loads as a string, that a missing resource fails with a
 * runtime exception, and that a stylesheet path renders as a link element.
 */
package com.pridedor.core.resources;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ResourcesTest {

    @Test
    public void loadsClasspathResourceAsText() {
        assertEquals("Tempo resource\n", ResourceUtils.loadResourceAsString("resource.txt"));
    }

    @Test(expected = RuntimeException.class)
    public void missingResourceFails() {
        ResourceUtils.loadResourceAsString("no/such/resource.txt");
    }

    @Test
    public void stylesheetIsLinkElement() {
        assertEquals("<link href=\"/s/tempo.css\" rel=\"stylesheet\" media=\"all\">", new Stylesheet("/s/tempo.css").toElement());
    }
}
