package com.pridedor.platform.api.event;

/**
 * Marker interface for all events.
 */
public interface Event {
}
