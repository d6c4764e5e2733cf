/*
 * Resolves a user-supplied string to an issue, treating numeric input as an issue id and anything
 * else as an issue key, with the lookup itself done by the issue repository.
 */
package com.pridedor.platform.jira.issue;

import com.pridedor.platform.api.issue.IssueFinder;
import com.pridedor.platform.api.issue.IssueRepository;
import com.pridedor.platform.api.issue.TempoIssue;

import java.util.regex.Pattern;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import org.apache.commons.lang.StringUtils;

@ParametersAreNonnullByDefault
public class IssueFinderP2 implements IssueFinder {
    /**
     * Accepts 1 to 18 digits with no leading zero, so "0" or "007" take the key path, and the
     * largest match, 999999999999999999, still fits in a long, so parseLong cannot overflow.
     */
    private static final Pattern ISSUE_ID_PATTERN = Pattern.compile("^[1-9]\\d{0,17}$");
    private final IssueRepository issueRepository;

    public IssueFinderP2(IssueRepository issueRepository) {
        this.issueRepository = issueRepository;
    }

    @Nullable
    public TempoIssue findIssue(String issueIdOrKey) {
        // Null, empty and whitespace-only input all return null without touching the repository.
        if (StringUtils.isBlank(issueIdOrKey)) {
            return null;
        }

        return isIssueId(issueIdOrKey) ?
                findIssueById(Long.parseLong(issueIdOrKey)) :
                findIssueByKey(issueIdOrKey);
    }

    private boolean isIssueId(String issueIdOrKey) {
        return ISSUE_ID_PATTERN.matcher(issueIdOrKey).matches();
    }

    private TempoIssue findIssueById(Long id) {
        return issueRepository.getIssueObject(id);
    }

    private TempoIssue findIssueByKey(String key) {
        TempoIssue issue = issueRepository.getIssueObject(key);
        // The second lookup runs only when the exact key finds nothing, e.g. "proj-12" is retried
        // as "PROJ-12".
        if (issue == null) {
            // Try to use the upper case variant, issue keys are upper case registered keys
            issue = issueRepository.getIssueObject(key.toUpperCase());
        }
        return issue;
    }
}
