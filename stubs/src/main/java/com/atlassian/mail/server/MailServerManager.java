// Stand-in for Atlassian's com.atlassian.mail.server.MailServerManager: the default SMTP server, if the host set one.
package com.atlassian.mail.server;

public class MailServerManager {
    private final SMTPMailServer defaultSMTPMailServer;

    public MailServerManager(SMTPMailServer defaultSMTPMailServer) {
        this.defaultSMTPMailServer = defaultSMTPMailServer;
    }

    public boolean isDefaultSMTPMailServerDefined() {
        return defaultSMTPMailServer != null;
    }

    public SMTPMailServer getDefaultSMTPMailServer() {
        return defaultSMTPMailServer;
    }
}
