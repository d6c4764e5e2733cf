package com.pridedor.platform.api.service;

import com.atlassian.jira.util.ErrorCollection;
import com.atlassian.jira.util.SimpleErrorCollection;

/**
 * A {@link SimpleErrorCollection} that REST responses can hand to their serializer.
 */
public class SimpleErrorCollectionSerializerFix extends SimpleErrorCollection {
    public SimpleErrorCollectionSerializerFix() {
    }

    public SimpleErrorCollectionSerializerFix(ErrorCollection errorCollection) {
        addErrorCollection(errorCollection);
    }
}
