package com.pridedor.platform.api.notifications;

/**
 * exception that is thrown by {@link NotificationManager} methods
 *
 */
public class NotificationException extends RuntimeException {
    public NotificationException(String message) {
        super(message);
    }
}
