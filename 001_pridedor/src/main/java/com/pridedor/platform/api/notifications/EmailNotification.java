package com.pridedor.platform.api.notifications;

public interface EmailNotification {
    /**
     * @return the JIRA userKey of the user the email notification will be sent to
     */
    String getUserKey();

    /**
     * @return the To: email address
     */
    String getToAddress();

    /**
     * @return the subject text of the notification to send
     */
    String getSubject();

    /**
     * @return the HTML body of the notification to send
     */
    String getContentHtml();
}
