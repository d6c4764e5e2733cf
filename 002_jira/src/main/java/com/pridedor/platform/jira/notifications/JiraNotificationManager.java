/*
 * Sends email notifications through Jira's mail queue using the default SMTP server.
 * sendEmailNotification first checks for a configured default server and a recipient address,
 * logging and returning when either is missing, and throws when the HTML content is empty. It then
 * builds a multipart message with one UTF-8 HTML part and queues it. Errors while composing are
 * logged and not rethrown.
 */
package com.pridedor.platform.jira.notifications;

import com.atlassian.jira.mail.Email;
import com.atlassian.mail.queue.MailQueue;
import com.atlassian.mail.queue.SingleMailQueueItem;
import com.atlassian.mail.server.MailServerManager;
import com.pridedor.platform.api.notifications.EmailNotification;
import com.pridedor.platform.api.notifications.NotificationException;
import com.pridedor.platform.api.notifications.NotificationManager;

import java.nio.charset.StandardCharsets;

import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class JiraNotificationManager implements NotificationManager {

    private static final Logger log = Logger.getLogger(JiraNotificationManager.class);

    private final MailServerManager mailServerManager;
    private final MailQueue mailQueue;

    public JiraNotificationManager(MailServerManager mailServerManager, MailQueue mailQueue) {
        this.mailServerManager = mailServerManager;
        this.mailQueue = mailQueue;
    }

    @Override
    public void sendEmailNotification(EmailNotification emailNotification) {
        // Without a default SMTP server there is no sender address or transport, so the
        // notification is dropped with a warning.
        if (!isEmailNotificationEnabled()) {
            log.warn("No default SMTP mail server configured. No mail sent to user " + emailNotification.getUserKey());
            return;
        }

        if (StringUtils.isEmpty(emailNotification.getToAddress())) {
            log.warn("Skipping notification due to empty email address for user " + emailNotification.getUserKey());
            return;
        }

        // A missing HTML body is treated as a caller error and throws, unlike a missing server or
        // address, which only log.
        if (StringUtils.isEmpty(emailNotification.getContentHtml())) {
            throw new NotificationException("No HTML content has been set.");
        }

        try {
            Email email = toEmail(emailNotification);
            mailQueue.addItem(new SingleMailQueueItem(email));
            log.debug("Email to: '" + emailNotification.getToAddress() + "' added to mail queue.");
        } catch (MessagingException ex) {
            log.warn("Error composing email.", ex);
        }
    }

    /**
     * The sender address comes from the default SMTP server, so callers must check
     * isEmailNotificationEnabled first, as sendEmailNotification does. The message is declared
     * multipart/alternative and holds a single HTML part.
     */
    private Email toEmail(EmailNotification emailNotification) throws MessagingException {
        Email email = new Email(emailNotification.getToAddress());
        email.setSubject(emailNotification.getSubject());
        email.setFrom(mailServerManager.getDefaultSMTPMailServer().getDefaultFrom());
        email.setMimeType("multipart/alternative");

        Multipart mailMultipart = new MimeMultipart();
        if (StringUtils.isNotEmpty(emailNotification.getContentHtml())) {
            MimeBodyPart htmlBodyPart = new MimeBodyPart();
            htmlBodyPart.setText(emailNotification.getContentHtml());
            // Sets an explicit charset so non-ASCII HTML is labelled UTF-8. The header value is
            // "text/html;charset=UTF-8".
            htmlBodyPart.setHeader("Content-Type", contentTypeHtml());
            mailMultipart.addBodyPart(htmlBodyPart);
        }

        email.setMultipart(mailMultipart);
        return email;
    }

    @Override
    public boolean isEmailNotificationEnabled() {
        return mailServerManager.isDefaultSMTPMailServerDefined();
    }

    private String contentTypeHtml() {
        return "text/html;charset=" + StandardCharsets.UTF_8.name();
    }

}
