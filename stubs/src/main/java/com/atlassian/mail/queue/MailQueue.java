// Stand-in for Atlassian's com.atlassian.mail.queue.MailQueue: keeps the queued items for the host to send.
package com.atlassian.mail.queue;

import java.util.ArrayList;
import java.util.List;

public class MailQueue {
    private final List<SingleMailQueueItem> items = new ArrayList<>();

    public void addItem(SingleMailQueueItem item) {
        items.add(item);
    }

    public List<SingleMailQueueItem> getItems() {
        return items;
    }
}
