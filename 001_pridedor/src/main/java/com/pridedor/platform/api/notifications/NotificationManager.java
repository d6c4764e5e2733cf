package com.pridedor.platform.api.notifications;

/**
 * Interfaces of a service that can send email notifications
 *
 */
public interface NotificationManager {
    /**
     * sends the given email notification
     *
     * @param notification the notification to send
     * @throws NotificationException if anything goes wrong
     */
    void sendEmailNotification(EmailNotification notification) throws NotificationException;

    /**
     * @return whether email notifications are enabled in the application config
     */
    boolean isEmailNotificationEnabled();
}
