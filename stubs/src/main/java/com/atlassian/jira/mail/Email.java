// Stand-in for Atlassian's com.atlassian.jira.mail.Email: an email's address, subject, sender, MIME type and body parts.
package com.atlassian.jira.mail;

import javax.mail.Multipart;

public class Email {
    private final String to;
    private String subject;
    private String from;
    private String mimeType;
    private Multipart multipart;

    public Email(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Multipart getMultipart() {
        return multipart;
    }

    public void setMultipart(Multipart multipart) {
        this.multipart = multipart;
    }
}
