/*
 * Reads a classpath resource fully into a String, turning any I/O failure into an unchecked
 * exception.
 */
package com.pridedor.core.resources;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class ResourceUtils {

    public static String loadResourceAsString(String pathInClasspath) {
        Resource resource = new ClassPathResource(pathInClasspath);
        // Try-with-resources closes the stream even when reading fails.
        try (InputStream resourceInputStream = resource.getInputStream()) {
            return IOUtils.toString(resourceInputStream);
        } catch (IOException e) {
            // A missing resource also lands here, since getInputStream throws
            // FileNotFoundException.
            throw new RuntimeException(e);
        }
    }

}
