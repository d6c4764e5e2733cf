/*
 * Interface for publishing event objects and registering or unregistering listener objects.
 */
package com.pridedor.platform.api.event;

/**
 * Publishes and registers events.
 */
public interface EventPublisher {
    void publish(Object event);

    void register(Object listener);

    void unregister(Object listener);
}
