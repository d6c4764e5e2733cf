// Stand-in for Atlassian's com.atlassian.mail.queue.SingleMailQueueItem: one queued email.
package com.atlassian.mail.queue;

import com.atlassian.jira.mail.Email;

public class SingleMailQueueItem {
    private final Email email;

    public SingleMailQueueItem(Email email) {
        this.email = email;
    }

    public Email getEmail() {
        return email;
    }
}
