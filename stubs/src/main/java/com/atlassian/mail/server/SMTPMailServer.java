// Stand-in for Atlassian's com.atlassian.mail.server.SMTPMailServer: an SMTP server's from-address.
package com.atlassian.mail.server;

public class SMTPMailServer {
    private final String defaultFrom;

    public SMTPMailServer(String defaultFrom) {
        this.defaultFrom = defaultFrom;
    }

    public String getDefaultFrom() {
        return defaultFrom;
    }
}
