/*
 * Checks how JiraNotificationManager turns an email notification into a queued HTML mail, using
 * one mail queue that the tests inspect afterwards. Sending needs a configured SMTP server, whose
 * from address becomes the sender. Without a server, or with an empty recipient, nothing is
 * queued. Empty HTML content raises NotificationException instead.
 */
package com.pridedor.platform.jira.notifications;

import com.atlassian.jira.mail.Email;
import com.atlassian.mail.queue.MailQueue;
import com.atlassian.mail.server.*;
import com.pridedor.platform.api.notifications.*;

import java.util.Arrays;

import javax.mail.BodyPart;

import org.junit.Test;

import static org.junit.Assert.*;

public class JiraNotificationManagerTest {
    /**
     * JUnit creates a new test instance for each test method, so this queue starts empty in each
     * test.
     */
    private final MailQueue queue = new MailQueue();

    private JiraNotificationManager manager(String smtpFrom) {
        // A null sender builds the mail server manager with no SMTP server at all, which is how
        // the disabled case is set up.
        return new JiraNotificationManager(new MailServerManager(smtpFrom == null ? null : new SMTPMailServer(smtpFrom)), queue);
    }

    private static EmailNotification mail(final String to, final String html) {
        return new EmailNotification() {
            public String getUserKey() { return "ann"; }
            public String getToAddress() { return to; }
            public String getSubject() { return "Hours"; }
            public String getContentHtml() { return html; }
        };
    }

    @Test
    public void notificationIsQueuedAsHtmlEmail() throws Exception {
        JiraNotificationManager manager = manager("jira@x");
        assertTrue(manager.isEmailNotificationEnabled());
        manager.sendEmailNotification(mail("ann@x", "<p>8h</p>"));
        Email email = queue.getItems().get(0).getEmail();
        assertEquals(Arrays.asList("ann@x", "Hours", "jira@x"), Arrays.asList(email.getTo(), email.getSubject(), email.getFrom()));
        // The HTML sits in the first body part of a multipart message, typed as HTML in UTF-8.
        BodyPart html = email.getMultipart().getBodyPart(0);
        assertEquals("<p>8h</p>", html.getContent());
        assertEquals("text/html;charset=UTF-8", html.getContentType());
    }

    @Test
    public void notSentWithoutSmtpServerAddressOrHtml() {
        JiraNotificationManager noServer = manager(null);
        assertFalse(noServer.isEmailNotificationEnabled());
        noServer.sendEmailNotification(mail("ann@x", "<p>8h</p>"));
        // An empty recipient is skipped without an exception, so the queue is still empty after
        // both sends.
        manager("jira@x").sendEmailNotification(mail("", "<p>8h</p>"));
        assertTrue(queue.getItems().isEmpty());
        // Empty content, unlike an empty recipient, fails loudly with NotificationException.
        assertThrows(NotificationException.class, () -> manager("jira@x").sendEmailNotification(mail("ann@x", "")));
    }
}
