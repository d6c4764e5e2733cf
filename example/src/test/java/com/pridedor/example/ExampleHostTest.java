/*
 * Checks that the plugin context, started on the host services, holds a bean for each component of
 * the descriptor, of exactly its named class and implementing each interface it lists.
 */
package com.pridedor.example;

import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExampleHostTest {

    @Test
    public void everyDescriptorComponentIsCreatedWithItsInterfaces() throws Exception {
        try (GenericApplicationContext plugin = ExampleHost.startPlugin(ExampleHost.hostServices())) {
            NodeList components = ExampleHost.readDescriptor().getElementsByTagName("component");
            // The descriptor must hold exactly 27 components, so adding or removing one there
            // means changing this count.
            assertEquals(27, components.getLength());
            for (int i = 0; i < components.getLength(); i++) {
                Element component = (Element) components.item(i);
                Object bean = plugin.getBean(component.getAttribute("key"));
                // Compares class names exactly, so a subclass or proxy in place of the named class
                // fails.
                assertEquals(component.getAttribute("class"), bean.getClass().getName());
                NodeList interfaces = component.getElementsByTagName("interface");
                for (int j = 0; j < interfaces.getLength(); j++) {
                    assertTrue(Class.forName(interfaces.item(j).getTextContent()).isInstance(bean));
                }
            }
        }
    }
}
