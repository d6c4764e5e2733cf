// Stand-in for Atlassian's com.atlassian.jira.web.bean.PagerFilter: the start and size of a page of results.
package com.atlassian.jira.web.bean;

public class PagerFilter {
    private final int start;
    private final int max;

    private PagerFilter(int start, int max) {
        this.start = start;
        this.max = max;
    }

    public static PagerFilter newPageAlignedFilter(int index, int max) {
        return new PagerFilter(index - index % max, max);
    }

    public int getStart() {
        return start;
    }

    public int getMax() {
        return max;
    }
}
